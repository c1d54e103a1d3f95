package com.autonavi.gbl.aosclient.model;

/**
 * @Description:更新提醒信息
 */
public class GWsAppConfAppUpdateMemo {
  /* 提醒文案 */
  public GWsAppConfAppUpdateDoc  doc;
  /**
   * doc is created up front, so its texts can be read without a null check.
   */
  public GWsAppConfAppUpdateMemo() {
    doc =  new GWsAppConfAppUpdateDoc();
  }
}
