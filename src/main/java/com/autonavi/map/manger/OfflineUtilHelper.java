/*
 * Single-method contract that checks offline navigation for a fragment, driven by an
 * OfflineNaviCheckParam.
 */
package com.autonavi.map.manger;

import com.autonavi.map.fragmentcontainer.NodeFragment;

import unnamed.OfflineNaviCheckParam;

/**
 * <p>
 * <b>File Name：</b> OfflineUtilHelper.java<br>
 * <b>Description:</b>离线util接口.<br>
 */
public interface OfflineUtilHelper {
    public void checkOfflineNavi(NodeFragment nodeFragment, OfflineNaviCheckParam param);

}
