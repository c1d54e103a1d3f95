package unnamed;

import android.view.ViewGroup;

/**
 * The menus of a map page that sit in containers of its layout (the status bar's menu and the
 * parking entrance).
 */
public final class MenuLayout {

    private MenuLayout() {
    }

    /** Puts the menus into the page's containers and keeps them up to date. */
    public interface Controller {

        /** Puts the menus into the containers of the page's (new) root view. */
        void attach(ViewGroup statusBarMenu, ViewGroup parkingEntrance);

        /** Takes the menus out of the containers (the page's view goes). */
        void detach();

        /** Shows the menus as the settings have them now. */
        void refresh();
    }
}
