/*
 * Binder interface of four no-argument printer notifications: transaction start, end, error and
 * completion.
 */
package app.printer.ipc;

import android.os.IInterface;

public interface PrinterCallback extends IInterface {

    public void onTransactionStart();

    public void onTransactionEnd();

    public void onError();

    public void onComplete();

}
