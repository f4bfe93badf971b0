/*
 * Binder interface handed in with a print request that reports a result; the proxy sends only its
 * binder.
 */
package callback;

import android.os.IInterface;

public interface ResultCallback extends IInterface {

}
