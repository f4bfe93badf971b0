/*
 * Exposes the public binder field through asBinder; onStatusChanged has an empty body.
 */
package app.printer.ipc;

import android.os.IBinder;

public final class StatusCallbackProxy implements StatusCallback {

    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    @Override
    public void onStatusChanged() {
    }

}
