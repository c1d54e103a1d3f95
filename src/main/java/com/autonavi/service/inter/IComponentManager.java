/*
 * Declares a manager that adds a named component to a page id with two bundles, then checks for it
 * or fetches it by name.
 */
package com.autonavi.service.inter;

import com.autonavi.framework.NodeFragmentBundle;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.Component;

public interface IComponentManager {

    /**
     * With SOURCE retention the tag is dropped when the code is compiled.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ComponentName {
    }

    void init();

    void release();

    /**
     * @param componentName 在{@link ComponentName}里定义
     */
    void addComponent(@ComponentName String componentName, String pageId, NodeFragmentBundle displayBundle, NodeFragmentBundle addComponentBundle);


    boolean hasComponent(@ComponentName String componentName);

    Component getComponent(String componentName);
}
