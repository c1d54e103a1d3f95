/*
 * Excludes broadcasts from the three listed simulate sources, such as "AutoHelper", from
 * collection; other senders and null sources are collected.
 */
package com.autonavi.amapauto.protocol.simulate.collection.filter;

import com.autonavi.amapauto.protocol.simulate.constant.PackageNameDefine;

/**
 * Desc: 广播数据采集过滤器
 */
public class BroadcastDataCollectionFilter extends AbstractDataCollectionFilter {
    public BroadcastDataCollectionFilter() {
        super();
    }

    /**
     * Invoked during super() construction, before this class's own constructor body.
     */
    @Override
    public void initSimulateSources() {
        super.initSimulateSources();
        simulateSourceArrayList.add(PackageNameDefine.BroadcastPackageName.SIMULATE_SOURCE_AL);
        simulateSourceArrayList.add(PackageNameDefine.BroadcastPackageName.SIMULATE_SOURCE_AUTO_HELPER);
        simulateSourceArrayList.add(PackageNameDefine.BroadcastPackageName.SIMULATE_SOURCE_ATF);
    }
}
