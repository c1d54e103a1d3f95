package com.autonavi.map.fragmentcontainer;

/**
 * Launch modes a page declares by implementing one of the nested marker interfaces.
 */
public interface LaunchMode {

    /** Only one instance of the page stands in the stack; opening it again brings it back. */
    interface launchModeSingleTask {
    }

    /** The page stands alone in the stack. */
    interface launchModeSingleInstance {
    }
}
