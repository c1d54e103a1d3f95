/*
 * Reply to an update check on top of the response base, carrying a list of GWsAppConfAppUpdateMemo
 * entries that starts empty.
 */
package com.autonavi.gbl.aosclient.model;

import java.util.ArrayList;

/**
 * @Description:更新提醒
 */
public class GWsAppConfAppUpdateResponseParam extends BLResponseBase {
    /* 更新信息 */
    public ArrayList<GWsAppConfAppUpdateMemo> memoList;
    public GWsAppConfAppUpdateResponseParam(){
        memoList = new ArrayList<GWsAppConfAppUpdateMemo>();
    }
}
