/*
 * Declares general calls a delegate handles: adcode lookups both ways, message card and customer
 * requests, leaving or backgrounding the app, spoken text, external screen cross and map settings,
 * traffic report pictures and views, half screen display and volume responses.
 */
package com.autonavi.amapauto.adapter.external.delegate;

import android.os.Bundle;

import java.util.List;

import unnamed.CustomerHandleRequest;

public interface ICommonDelegate {
    List<String> adcode2Address(int adcode);

    void controlMessageCard(Bundle bundle);

    Object customerHandle(CustomerHandleRequest customerHandleRequest);

    boolean exitApp();

    void getActiveState();

    /**
     * Takes longitude before latitude.
     */
    int getAdCode(double longitude, double latitude);

    void getChangeAppRect(int left, int top, int right, int bottom);

    void goBack();

    boolean goBackground(int type);

    void playSound(String text);

    void setExternalScreenCrossControl(int screen, boolean enable);

    void setExternalScreenCrossType(int screen, int crossType, boolean enable);

    void setExternalScreenDynamicLevelLock(int screen, boolean lock);

    void setExternalScreenMapStatus(int screen, int mode, int level, int state);

    void setTrafficReportPic(String path, int type);

    void showHalfScreen(boolean show);

    void systemVolumeResponse(int volume);

    void trafficReportViewOperate(int viewType, int operation);
}
