package com.autonavi.gbl.biz.observer;

import com.autonavi.gbl.biz.model.BizBundle;
import com.autonavi.gbl.biz.model.BizCallbackData;

/**
 * Hears about the clicks on the items of an overlay and their focus changes.
 */
public interface IOverlayObserver {

    void onFocusChange(BizCallbackData data, BizBundle bundle, boolean hasFocus);

    void onClick(BizCallbackData data, BizBundle bundle);
}
