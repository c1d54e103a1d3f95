package com.autonavi.auto.bl.puglin.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that native code reads or writes.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.CLASS)
public @interface JniField {
}
