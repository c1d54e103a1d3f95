// Stand-in for the old map engine (com.autonavi.ae.gmap.GLMapEngine, native renderer): no engine is loaded, so it reports no version.
package com.autonavi.ae.gmap;

public class GLMapEngine {

    /** The native renderer's version for the engine id; empty, as no renderer is loaded. */
    public static String nativeGetMapEngineVersion(int engineId) {
        return "";
    }
}
