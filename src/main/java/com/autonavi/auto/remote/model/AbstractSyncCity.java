/*
 * Describes one city's offline data for syncing. It covers the city, POI, route, grid city, cross
 * and 3D cross parts, each with versions, sizes, CRC and MD5 strings and local and temporary
 * paths, plus DownloadFiles groups. Each part has an update flag that uses NEED_UPDATE (0) or
 * NO_NEED_UPDATE (1) and defaults to 1. The two size getters compute a sum once and reuse it while
 * it is nonzero, so flags and sizes should be set before the first call.
 */
package com.autonavi.auto.remote.model;

import com.autonavi.minimap.offline.offlinedata.db.dbgen.AdminRegion;

public abstract class AbstractSyncCity extends BaseSync {
    public static final String IDX_PINYIN = "gridcity";
    public static final String JCB_PINYIN = "jichugongnengbao";
    public static final int NEED_UPDATE = 0;
    public static final int NO_NEED_UPDATE = 1;
    public static final String ZHIXIASHI_PINYIN = "zhixiashi";
    public AdminRegion adminRegion;
    public int cityLocalVersion;
    public DownloadFiles m1;
    public DownloadFiles m2;
    public DownloadFiles m2_adas;
    public String m2_adasLocalPath;
    public String m2_adasLocalTempPath;
    public DownloadFiles m3;
    public DownloadFiles m4_pro;
    public DownloadFiles m5a;
    public DownloadFiles m5b;
    /**
     * Cache for getNeedDownloadSize, where 0 means not yet computed. A city whose real result is 0
     * is therefore summed again on every call.
     */
    private int needDownloadSize;
    public String pinyin;
    public int poiLocalVersion;
    public int routeLocalVersion;
    public String crossLocalPath;
    public String crossLocalTempPath;
    public String d3crossLocalPath;
    public String d3crossLocalTempPath;
    public String cityCRC;
    public String cityMd5;
    public String poiCRC;
    public String poiMd5;
    public String routeCRC;
    public String routeMd5;
    public String gridCityCRC;
    public String gridCityMd5;
    public int cityVersion;
    public int cityTotalSize;
    public int poiVersion;
    public int poiTotalSize;
    public int routeVersion;
    public int routeTotalSize;
    public int gridcitySize;

    public boolean hasCityData;
    public boolean hasPoiData;
    public boolean hasRouteData;
    public boolean hasGridCity;
    public int isCityUpdate = 1;
    public int isPoiUpdate = 1;
    public int isRouteUpdate = 1;
    public int isGridCityUpdate = 1;
    public int iscrossUpdate = 1;
    public int isd3crossUpdate = 1;
    public String cityLocalPath;
    public String cityLocalTempPath;
    public String poiLocalPath;
    public String poiLocalTempPath;
    public String routeLocalPath;
    public String routeLocalTempPath;
    public String gridCityLocalPath;
    public String gridCityLocalTempPath;

    /**
     * Adds the size of each part whose flag equals NEED_UPDATE. For cross it uses m4_pro.totalSize
     * and for 3D cross m5a.totalSize, so those objects must be non-null whenever their flag is 0.
     * Example: isCityUpdate 0 with cityTotalSize 100 and isPoiUpdate 0 with poiTotalSize 50, all
     * other flags 1, gives 150. Changing a flag after a nonzero result does not change the
     * returned value.
     */
    public long getNeedDownloadSize() {
        if (this.needDownloadSize == 0) {
            if (isCityUpdate == 0) {
                this.needDownloadSize += cityTotalSize;
            }
            if (isPoiUpdate == 0) {
                this.needDownloadSize += poiTotalSize;
            }
            if (isRouteUpdate == 0) {
                this.needDownloadSize += routeTotalSize;
            }
            if (isGridCityUpdate == 0) {
                this.needDownloadSize += gridcitySize;
            }
            if (this.iscrossUpdate == 0) {
                this.needDownloadSize += this.m4_pro.totalSize;
            }
            if (this.isd3crossUpdate == 0) {
                this.needDownloadSize += this.m5a.totalSize;
            }
        }
        return needDownloadSize;
    }

    /**
     * Counts every part whatever its update flag says. m4_pro and m5a are read unconditionally and
     * must be set, while a null m2_adas adds 0. As with getNeedDownloadSize, a nonzero totalSize
     * is returned unchanged.
     */
    public long getTotalSize() {
        if (totalSize == 0) {
            totalSize = cityTotalSize + poiTotalSize + routeTotalSize + gridcitySize + this.m4_pro.totalSize + this.m5a.totalSize + (this.m2_adas != null ? this.m2_adas.totalSize : 0);
        }
        return totalSize;
    }

    @Override
    public String toString() {
        return "AbstractSyncCity{pinyin='" + this.pinyin + '\'' + ", cityVersion=" + this.cityVersion + ", cityTotalSize=" + this.cityTotalSize + ", cityMd5='" + this.cityMd5 + '\'' + ", poiVersion=" + this.poiVersion + ", poiTotalSize=" + this.poiTotalSize + ", poiMd5='" + this.poiMd5 + '\'' + ", routeVersion=" + this.routeVersion + ", routeTotalSize=" + this.routeTotalSize + ", routeMd5='" + this.routeMd5 + '\'' + ", gridcitySize=" + this.gridcitySize + ", gridCityMd5='" + this.gridCityMd5 + '\'' + ", totalSize=" + this.totalSize + ", downloadSize=" + this.downloadSize + ", hasCityData=" + this.hasCityData + ", hasPoiData=" + this.hasPoiData + ", hasRouteData=" + this.hasRouteData + ", hasGridCity=" + this.hasGridCity + ", cityLocalVersion=" + this.cityLocalVersion + ", poiLocalVersion=" + this.poiLocalVersion + ", routeLocalVersion=" + this.routeLocalVersion + ", cityLocalPath='" + this.cityLocalPath + '\'' + ", cityLocalTempPath='" + this.cityLocalTempPath + '\'' + ", poiLocalPath='" + this.poiLocalPath + '\'' + ", poiLocalTempPath='" + this.poiLocalTempPath + '\'' + ", routeLocalPath='" + this.routeLocalPath + '\'' + ", routeLocalTempPath='" + this.routeLocalTempPath + '\'' + ", gridCityLocalPath='" + this.gridCityLocalPath + '\'' + ", gridCityLocalTempPath='" + this.gridCityLocalTempPath + '\'' + ", downloadStatus=" + this.downloadStatus + '}';
    }
}
