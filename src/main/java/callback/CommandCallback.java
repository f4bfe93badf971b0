/*
 * Binder interface handed in with a print or settings command; the proxy sends only its binder.
 */
package callback;

import android.os.IInterface;

public interface CommandCallback extends IInterface {

}
