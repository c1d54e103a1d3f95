/*
 * Runs handwriting recognition through static AimeApi calls on one shared instance: startHcr sets
 * the recognition area from the stored board size and starts the engine, recognize submits one
 * path's points and parses up to 16 candidates, and stopHcr ends the session. setHcrArea both
 * configures the engine and remembers right and bottom for the next startHcr.
 */
package com.autonavi.minimap.ime.manager;

import com.autonavi.minimap.ime.model.TaImeWritingPath;
import com.autonavi.minimap.ime.utils.ImeLog;
import com.iflytek.inputmethod.AimeApi;
import com.iflytek.inputmethod.model.AImeHcrGetResultItem;

/**
 * 手写
 */
public class HandwritingManager {
    public static final String TAG = "[InputMethod].HandwritingManager";

    public static final int HCR_MAX_CAND_NUM = 16;
    private int mHandWritingBoardRight = 0;
    private int mHandWritingBoardBottom = 0;

    static class SingleInstanceHolder {
        private static HandwritingManager sInstance = new HandwritingManager();

        private SingleInstanceHolder() {}
    }

    private HandwritingManager() {
    }

    public static HandwritingManager getInstance() {
        return SingleInstanceHolder.sInstance;
    }

    public String[] recognize(TaImeWritingPath handWritingPath) {
        if (handWritingPath == null) {
            return null;
        }
        // Only a return code of 0 fetches results; any other code, like a null path, makes
        // recognize return null.
        int ret = AimeApi.AIMEHcrPutPoints(handWritingPath.getXPoints(), handWritingPath.getYPoints(), handWritingPath.getNum());
        ImeLog.d(TAG, "recognize AIMEHcrPutPoints " + ret);
        if (ret == 0) {
            byte[] result = AimeApi.AIMEHcrGetResult(HCR_MAX_CAND_NUM);
            return AImeHcrGetResultItem.parseHcrResult(result);
        }
        return null;
    }

    public void stopHcr() {
        int ret = AimeApi.AIMEHcrStop();
        ImeLog.d(TAG, "stopHcr ret " + ret);
    }

    public void startHcr() {
        // Until setHcrArea has been called both stored values are 0, so the area passed is
        // 0,0,0,0.
        setHcrArea(0, 0, mHandWritingBoardRight, mHandWritingBoardBottom);
        int ret = AimeApi.AIMEHcrStart();
        ImeLog.d(TAG, "startHcr ret " + ret);
    }

    public void setHcrArea(int left, int top, int right, int bottom) {
        int ret = AimeApi.AIMEHcrSetArea(left, top, right, bottom);
        // Stored even if the engine returns an error; left and top are not kept, so startHcr
        // always uses origin 0,0.
        mHandWritingBoardRight = right;
        mHandWritingBoardBottom = bottom;
        ImeLog.d(TAG, "AIMEHcrSetArea right = " + right + " bottom= " + bottom + " ret= " + ret);
    }

    public void learnHcrChar(int[] xPoints, int[] yPoints, int num) {
        int ret = AimeApi.AIMEHcrLearnChar(xPoints, yPoints, num);
        ImeLog.d(TAG, "learnHcrChar ret = " + ret);
    }
}
