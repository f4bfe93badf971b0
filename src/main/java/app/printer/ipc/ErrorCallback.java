/*
 * Binder interface carrying a single no-argument failure notification.
 */
package app.printer.ipc;

import android.os.IInterface;

public interface ErrorCallback extends IInterface {

    public void onFailure();

}
