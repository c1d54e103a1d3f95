/*
 * Runnable that opens MainMapFragment through the controller with a bundle asking it to move to
 * the current position and, through the special-action key, to dismiss everything shown over the
 * map.
 */
package com.autonavi.amapauto.controller;

import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.map.main.MainMapFragment;

final class MoveToCurrentPositionTask implements Runnable {
    final AutoIntentController controller;

    MoveToCurrentPositionTask(AutoIntentController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putString("key_action", "action_move_to_current");
        bundle.putString("key_special_action", "special_action_dismiss_all");
        this.controller.startFragment(MainMapFragment.class, bundle);
    }
}
