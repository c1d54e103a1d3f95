/*
 * Holds the state of one app update download: a status starting at DOWNLOAD_CHECK, a progress
 * percent, the URL, the save file name and a Cancelable. AutoAppDownLoader writes the status and
 * progress into it through AutoAppUpdateManager.getUpdateAppDto().
 */
package com.autonavi.minimap.appdownload;

import com.autonavi.common.Callback;
import com.autonavi.minimap.offline.base.model.BaseBean;

public class UpdateAppDto extends BaseBean {
    private AutoAppUpdateManager.EDownLoadStatus currentStatus = AutoAppUpdateManager.EDownLoadStatus.DOWNLOAD_CHECK;
    private String downLoadUrl;
    private Callback.Cancelable mCancelable;
    /**
     * Whole percent from 0 to 100, set from download progress and reset to 0 once the download
     * finishes.
     */
    private int loadingValue = 0;
    private String saveAppFileName;

    public int getLoadingValue() {
        return this.loadingValue;
    }

    public void setLoadingValue(int value) {
        this.loadingValue = value;
    }

    public AutoAppUpdateManager.EDownLoadStatus getCurrentStatus() {
        return this.currentStatus;
    }

    public void setCurrentStatus(AutoAppUpdateManager.EDownLoadStatus eDownLoadStatus) {
        this.currentStatus = eDownLoadStatus;
    }

    public String getSaveAppFileName() {
        return this.saveAppFileName;
    }

    public void setSaveAppFileName(String fileName) {
        this.saveAppFileName = fileName;
    }

    public String getDownLoadUrl() {
        return this.downLoadUrl;
    }

    public void setDownLoadUrl(String url) {
        this.downLoadUrl = url;
    }

    public Callback.Cancelable getCancelable() {
        return this.mCancelable;
    }

    public void setCancelable(Callback.Cancelable cancelable) {
        this.mCancelable = cancelable;
    }
}
