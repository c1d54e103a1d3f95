package com.autonavi.gbl.search.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Where a search result came from (gbl::ResultType).
 */
public class ResultType {
    /** 未知 */
    public static final int ResultTypeNone = 0;
    /** 在线结果 */
    public static final int ResultTypeOnline = 1;
    /** 离线结果 */
    public static final int ResultTypeOffline = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ResultType1 {
    }
}
