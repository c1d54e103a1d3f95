package com.autonavi.gbl.aos.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 用户反馈上报请求参数: what the user reports (type, subtype, description, contact), where
 * (adcode, longitude, latitude), the map data version and plate, and which page sent it.
 */
@JniDto
public class GFeedbackReportRequestParam extends BLRequestBase {
    /* 反馈类型 */
    public String type;
    /* 反馈子类型 */
    public String subtype;
    /* 反馈描述 */
    public GFeedbackDescription description;
    /* 附加信息 */
    public GFeedbackExtraInfo extra_info;
    /* 联系方式 */
    public String contact;
    /* 城市编码 */
    public String adcode;
    /* 经度 */
    public float longitude;
    /* 纬度 */
    public float latitude;
    /* 离线地图数据版本 */
    public String mapver;
    /* 车牌号 */
    public String plate;
    /* 来源页面 */
    public int sourcepage;
    /* 错误id */
    public int error_id;

    public GFeedbackReportRequestParam() {
        type = "";
        subtype = "";
        description = new GFeedbackDescription();
        extra_info = new GFeedbackExtraInfo();
        contact = "";
        adcode = "";
    }
}
