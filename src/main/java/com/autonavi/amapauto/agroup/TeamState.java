/*
 * Declares the TeamStateVal annotation, which is kept only in source, for marking team state
 * values.
 */
package com.autonavi.amapauto.agroup;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract interface TeamState
{
  @Retention(RetentionPolicy.SOURCE)
  public static @interface TeamStateVal {}
}
