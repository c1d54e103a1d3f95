/*
 * An abstract verification that takes a Context and four strings and yields pass or fail.
 */
package unnamed;

import android.content.Context;

public abstract class LicenseChecker {
    public abstract boolean verify(Context context, String first, String second, String third, String fourth);
}
