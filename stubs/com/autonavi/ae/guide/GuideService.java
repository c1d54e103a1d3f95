// Stand-in for the old navigation engine's guide engine (com.autonavi.ae.guide.GuideService, native): no engine is loaded, so it reports no version.
package com.autonavi.ae.guide;

public class GuideService {

    /** The native engine's version; empty, as no native engine is loaded. */
    public static String getEngineVersion() {
        return "";
    }
}
