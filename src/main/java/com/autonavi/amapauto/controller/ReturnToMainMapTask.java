/*
 * Runnable that shows the main map fragment by its qualified name through the controller's
 * fragment stack, with the special action asking it to dismiss everything shown over it.
 */
package com.autonavi.amapauto.controller;

import com.autonavi.framework.NodeFragmentBundle;

final class ReturnToMainMapTask implements Runnable {
    final AutoIntentController controller;

    ReturnToMainMapTask(AutoIntentController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        NodeFragmentBundle bundle = new NodeFragmentBundle("plugin.minimap.MainMapFragment", "com.autonavi.amapauto");
        bundle.putString("key_special_action", "special_action_dismiss_all");
        this.controller.getFragmentStack().showFragment(bundle, 0);
    }
}
