package com.autonavi.gbl.search.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * State of a search task (gbl::SearchRunStatus).
 */
public class SearchRunStatus {
    /** 未开始 */
    public static final int SearchRunStatusNone = 0;
    /** 执行中 */
    public static final int SearchRunStatusRunning = 1;
    /** 已完成 */
    public static final int SearchRunStatusFinished = 2;
    /** 已取消 */
    public static final int SearchRunStatusCanceled = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface SearchRunStatus1 {
    }
}
