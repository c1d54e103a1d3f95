/*
 * Single-method callback contract; implementers receive two raw long values through onPost.
 */
package com.autonavi.gbl.search.observer;

public interface IUITaskThread {

    /**
     * 异步回调接口
     */
    void onPost(long userData, long nativeJsonObserver);
}
