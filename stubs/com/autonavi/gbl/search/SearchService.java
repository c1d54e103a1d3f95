// Stand-in for the navigation engine's search service (native): no engine is loaded, so it reports no version.
package com.autonavi.gbl.search;

public class SearchService {

    /** The native search SDK's version; empty, as no native engine is loaded. */
    public static String getSdkVersionS() {
        return "";
    }
}
