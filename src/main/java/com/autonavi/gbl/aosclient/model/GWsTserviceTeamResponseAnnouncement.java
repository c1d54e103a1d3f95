/*
 * Team announcement text with its change timestamp ts as a long, starting empty and at 0.
 */
package com.autonavi.gbl.aosclient.model;

/**
 * @Description:团队公告
 */
public class GWsTserviceTeamResponseAnnouncement {
  /* 公告正文 */
  public String  content;
  /* 修改时间戳 */
  public long ts;
  public GWsTserviceTeamResponseAnnouncement() {
    content =  "";
    ts =  0;
  }
}
