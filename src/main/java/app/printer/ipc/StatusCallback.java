/*
 * Binder interface carrying a single no-argument status-change notification.
 */
package app.printer.ipc;

import android.os.IInterface;

public interface StatusCallback extends IInterface {

    public void onStatusChanged();

}
