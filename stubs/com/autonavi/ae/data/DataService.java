// Stand-in for the old navigation engine's data engine (com.autonavi.ae.data.DataService, native): no engine is loaded, so it reports no version.
package com.autonavi.ae.data;

public class DataService {

    /** The native engine's version; empty, as no native engine is loaded. */
    public static String getEngineVersion() {
        return "";
    }
}
