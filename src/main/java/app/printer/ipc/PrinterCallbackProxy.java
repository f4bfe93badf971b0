/*
 * Wraps an IBinder as a PrinterCallback. asBinder returns the public binder field, which stays
 * null until assigned, and the four notification methods have empty bodies.
 */
package app.printer.ipc;

import android.os.IBinder;

/**
 * Holds the remote binder behind a {@link PrinterCallback}.
 */
public final class PrinterCallbackProxy implements PrinterCallback {

    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError() {
    }

    @Override
    public void onTransactionEnd() {
    }

    @Override
    public void onTransactionStart() {
    }
}
