/*
 * Base filter that decides whether data from a simulate source should be collected: subclasses
 * fill the shared list of excluded source names during construction, and isNeedCollection rejects
 * only exact matches against that list.
 */
package com.autonavi.amapauto.protocol.simulate.collection.filter;

import com.autonavi.amapauto.utils.Logger;

import java.util.ArrayList;

/**
 * Desc: 数据采集过滤器--虚基类
 */
public class AbstractDataCollectionFilter implements IDataCollectionFilter {

    private static final String TAG = "[ALSimulate] AbstractDataCollectionFilter";
    ArrayList<String> simulateSourceArrayList = new ArrayList<>();

    /**
     * The list is already set by its field initializer when this body runs, so subclass overrides
     * of initSimulateSources can add to it here; fields declared in a subclass are not yet
     * initialized at this point.
     */
    public AbstractDataCollectionFilter() {
        if (simulateSourceArrayList == null) {
            simulateSourceArrayList = new ArrayList<>();
        }
        initSimulateSources();
    }

    /**
     * 将需要添加的采集源放入此列表中,
     */
    @Override
    public void initSimulateSources() {
        // do nothing for AbstractDataCollectionFilter,子类按需实现
    }

    /**
     * A null source is collected; otherwise each entry is compared with case-sensitive equals, so
     * in the broadcast filter "atf" returns false and any unlisted name returns true.
     */
    @Override
    public boolean isNeedCollection(String simulateSource) {
        if (null == simulateSource) {
            Logger.d(TAG, "isNeedCollection simulateSource == null");
            return true;
        }
        Logger.d(TAG, "isNeedCollection simulateSource = {?},simulateSourceArrayList = {?}",
                simulateSource, simulateSourceArrayList.toString());
        for (String simulateSources : simulateSourceArrayList) {
            if (simulateSource.equals(simulateSources)) {
                return false;
            }
        }
        return true;
    }

}
