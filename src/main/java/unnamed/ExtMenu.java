/*
 * Marker interface: an android.view.Menu that declares no members of its own.
 */
package unnamed;

import android.view.Menu;

public interface ExtMenu extends Menu {

}
