package com.autonavi.amapauto.protocol.simulate.collection.filter;

/**
 * Implementations fill their source list once at construction, then answer per source whether to
 * collect.
 */
public interface IDataCollectionFilter {
    /**
     * 将需要添加的采集源放入此列表中,
     */
    void initSimulateSources();

    /**
     * 确定是否需要采集,creator----simulate-------model 会根据模拟源筛选哪些是主流程上的,哪些是测试过程中的
     *
     * @param simulateSource 模拟源
     * @return 是否需要采集
     */
    boolean isNeedCollection(String simulateSource);
}
