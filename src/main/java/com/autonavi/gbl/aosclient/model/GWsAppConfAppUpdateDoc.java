/*
 * Text for an update prompt: a reminder, a completion message and the nested button labels. The
 * constructor builds the buttons object, so it is non-null after construction.
 */
package com.autonavi.gbl.aosclient.model;

/**
 * @Description:更新提醒文案
 */
public class GWsAppConfAppUpdateDoc {
  /* 提醒 */
  public String  mobile_remind;
  /* 更新完成 */
  public String  finish;
  /* 更新提醒按钮*/
  public GWsAppConfAppUpdateButtons  buttons;
  public GWsAppConfAppUpdateDoc() {
    mobile_remind =  "";
    finish =  "";
    buttons =  new GWsAppConfAppUpdateButtons();
  }
}
