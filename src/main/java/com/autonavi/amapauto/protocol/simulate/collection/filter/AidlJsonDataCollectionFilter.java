/*
 * Excludes the three JSON-over-AIDL test clients from collection; any other source, or a null one,
 * passes isNeedCollection.
 */
package com.autonavi.amapauto.protocol.simulate.collection.filter;

import com.autonavi.amapauto.protocol.simulate.constant.PackageNameDefine;

/**
 * Desc: AIDl--Json方式的数据采集过滤器
 */
public class AidlJsonDataCollectionFilter extends AbstractDataCollectionFilter {
    public AidlJsonDataCollectionFilter() {
        super();
    }

    /**
     * Runs from the base constructor, once per instance, so these three entries are in place
     * before the object is usable.
     */
    @Override
    public void initSimulateSources() {
        super.initSimulateSources();
        simulateSourceArrayList.add(PackageNameDefine.AidlJsonPackageName.SIMULATE_SOURCE_JSON_SDK_CLIENT);
        simulateSourceArrayList.add(PackageNameDefine.AidlJsonPackageName.SIMULATE_SOURCE_JSON_SIMULATE_CLIENT);
        simulateSourceArrayList.add(PackageNameDefine.AidlJsonPackageName.SIMULATE_SOURCE_POCO_SERVICE);
    }


}
