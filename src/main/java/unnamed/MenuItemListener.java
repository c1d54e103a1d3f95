/*
 * Listener told when a menu item is hovered or selected, receiving the menu and the item.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuItemListener {
    void onMenuItemHovered(androidx.appcompat.view.menu.d menu, MenuItem menuItem);

    void onMenuItemSelected(androidx.appcompat.view.menu.d menu, MenuItem menuItem);
}
