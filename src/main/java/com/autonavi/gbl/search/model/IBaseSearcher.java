/*
 * Records a search task's result type and run status as ints, tagged with the ResultType1 and
 * SearchRunStatus1 annotations.
 */
package com.autonavi.gbl.search.model;

//IBaseSearcher.h
// @brief    把任务过程产生的信息
// @details
public class IBaseSearcher {
	/** 结果类型
	*	@ see	gbl::ResultType
	 */
	@ResultType.ResultType1  public int mResultType;
	
	/** 任务执行状态
	*	@ see	gbl::SearchRunStatus
	 */
	@SearchRunStatus.SearchRunStatus1 public int mRunStatus;

    /**
     * Both fields start at plain 0.
     */
    public IBaseSearcher() {
        mResultType = 0;
        mRunStatus = 0;
    }

    public IBaseSearcher(@ResultType.ResultType1 int mResultType, @SearchRunStatus.SearchRunStatus1 int mRunStatus) {
        this.mResultType = mResultType;
        this.mRunStatus = mRunStatus;
    }
}
