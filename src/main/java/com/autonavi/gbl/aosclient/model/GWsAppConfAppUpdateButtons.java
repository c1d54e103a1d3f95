/*
 * Button labels for an app update prompt: cancel, download now, install now, quit and automatic
 * download. Each label starts as an empty string until it is filled in.
 */
package com.autonavi.gbl.aosclient.model;

/**
 * @Description:更新提醒按钮
 */
public class GWsAppConfAppUpdateButtons {
  /* 取消 */
  public String  cancel;
  /* 前台升级立即下载stable_new_version_down_now */
  public String  download_now;
  /* 立即安装 */
  public String  install_now;
  /* 退出应用 */
  public String  quit;
  /* 后台静默更新时，一般经过2g、3g才需要点击“下载”，直接显示“下载”就行 stable_new_version_down*/
  public String  download_auto;
  public GWsAppConfAppUpdateButtons() {
    cancel =  "";
    download_now =  "";
    install_now =  "";
    quit =  "";
    download_auto =  "";
  }
}
