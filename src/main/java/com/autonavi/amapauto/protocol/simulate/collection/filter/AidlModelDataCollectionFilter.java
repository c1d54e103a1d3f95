/*
 * Excludes the model-class AIDL test clients from collection, including the poco service under
 * both its package name and the empty caller name it arrives with.
 */
package com.autonavi.amapauto.protocol.simulate.collection.filter;

import com.autonavi.amapauto.protocol.simulate.constant.PackageNameDefine;

/**
 * Desc: AIDL--ModelClass模式的数据采集过滤器
 */
public class AidlModelDataCollectionFilter extends AbstractDataCollectionFilter {

    public AidlModelDataCollectionFilter() {
        super();
    }

    /**
     * Called from the base constructor; since DataCollectionFilterManager builds a single
     * instance, these four entries are added once per process.
     */
    @Override
    public void initSimulateSources() {
        super.initSimulateSources();
        simulateSourceArrayList.add(PackageNameDefine.AidlModelPackageName.SIMULATE_SOURCE_MODEL_SDK_CLIENT);
        simulateSourceArrayList.add(PackageNameDefine.AidlModelPackageName.SIMULATE_SOURCE_MODEL_SIMULATE_CLIENT);
        simulateSourceArrayList.add(PackageNameDefine.AidlModelPackageName.SIMULATE_SOURCE_NETEASE_OPEN_POCO_SERVICE);
        simulateSourceArrayList.add(PackageNameDefine.AidlModelPackageName.SIMULATE_SOURCE_NETEASE_OPEN_POCO_SERVICE_EMPTY);
    }
}
