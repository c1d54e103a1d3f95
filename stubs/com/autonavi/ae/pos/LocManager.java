// Stand-in for the old navigation engine's positioning engine (com.autonavi.ae.pos.LocManager, native): no engine is loaded, so it reports no version.
package com.autonavi.ae.pos;

public class LocManager {

    /** The native engine's version; empty, as no native engine is loaded. */
    public static String getVersion() {
        return "";
    }
}
