/*
 * Holds one instance of each of the three collection filters in a process-wide singleton, so every
 * caller shares the same filters and their exclusion lists.
 */
package com.autonavi.amapauto.protocol.simulate.collection.filter;

/**
 * Desc: 数据采集过滤器--管理类
 */
public class DataCollectionFilterManager {
    private AidlModelDataCollectionFilter aidlModelDataCollectionFilter;
    private AidlJsonDataCollectionFilter aidlJsonDataCollectionFilter;
    private BroadcastDataCollectionFilter broadcastDataCollectionFilter;

    /**
     * Building the filters here runs each one's initSimulateSources, so their lists are filled
     * before getInstance first returns.
     */
    private DataCollectionFilterManager() {
        aidlModelDataCollectionFilter = new AidlModelDataCollectionFilter();
        aidlJsonDataCollectionFilter = new AidlJsonDataCollectionFilter();
        broadcastDataCollectionFilter = new BroadcastDataCollectionFilter();
    }

    /**
     * Created eagerly when the class is loaded.
     */
    private static DataCollectionFilterManager instance = new DataCollectionFilterManager();

    public static synchronized DataCollectionFilterManager getInstance() {
        if (instance == null) {
            instance = new DataCollectionFilterManager();
        }
        return instance;
    }

    /**
     * Returns the shared filter itself, so any change to its list is seen by every caller.
     */
    public AidlJsonDataCollectionFilter getAidlJsonDataCollectionFilter() {
        return aidlJsonDataCollectionFilter;
    }

    public AidlModelDataCollectionFilter getAidlModelDataCollectionFilter() {
        return aidlModelDataCollectionFilter;
    }

    public BroadcastDataCollectionFilter getBroadcastDataCollectionFilter() {
        return broadcastDataCollectionFilter;
    }
}
