/*
 * Pairs one navigation-info search result with its child results. The no-argument constructor
 * allocates naviInfo but leaves childrenItem null.
 */
package com.autonavi.gbl.search.model;

public class SearchNaviInfoItem {
    public SearchNaviInfoBase naviInfo; // 搜索结果
    public SearchNaviInfoBase[] childrenItem; // 搜索结果子项

    public SearchNaviInfoItem() {
        this.naviInfo = new SearchNaviInfoBase();
    }

    public SearchNaviInfoItem(SearchNaviInfoBase naviInfo, SearchNaviInfoBase[] childrenItem) {
        this.naviInfo = naviInfo;
        this.childrenItem = childrenItem;
    }

}
