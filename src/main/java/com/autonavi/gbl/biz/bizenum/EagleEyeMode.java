/*
 * Integer codes for the eagle-eye view: 0 for preview and 1 for the normal partial view. The
 * nested annotation is kept in source only.
 */
package com.autonavi.gbl.biz.bizenum;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class EagleEyeMode {

    /**
     * 预览模式
     */
    public static final int EagleEyePreviewMode = 0;

    /**
     * 正常展示模式
     */
    public static final int EagleEyePartViewMode = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface EagleEyeMode1 {

    }

}
