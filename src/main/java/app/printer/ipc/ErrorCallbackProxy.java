/*
 * Exposes the public binder field through asBinder; onFailure has an empty body.
 */
package app.printer.ipc;

import android.os.IBinder;

public final class ErrorCallbackProxy implements ErrorCallback {

    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    @Override
    public void onFailure() {
    }

}
