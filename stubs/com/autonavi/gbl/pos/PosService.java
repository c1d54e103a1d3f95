// Stand-in for the navigation engine's positioning service (com.autonavi.gbl.pos.PosService, native): no engine is loaded, so it reports no version.
package com.autonavi.gbl.pos;

public class PosService {

    /** The native positioning engine's version; empty, as no engine is loaded. */
    public static String getEngineVersion() {
        return "";
    }
}
