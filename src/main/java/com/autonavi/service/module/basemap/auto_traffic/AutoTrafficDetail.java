/*
 * Holds one parsed traffic event, plus any sub-events, for a detail card. parseAutoTrafficDetail
 * checks the response code. GTraffic2AutoTraffic then copies the main event and passes each raw
 * sub-event through convertGTrafficEvent2AutoTraffic. Both turn the raw update time into a
 * relative-time phrase. The card pages through the event with currentPage, which getCurrentDetail
 * maps to this object or to one sub-event. getDisplayTitle and getLastupdateFormatedWithUser build
 * the text the card shows.
 */
package com.autonavi.service.module.basemap.auto_traffic;

import android.text.TextUtils;

import com.autonavi.amapauto.R;
import com.autonavi.core.utils.Logger;
import com.autonavi.gbl.aos.model.GSubTraEventDetail;
import com.autonavi.gbl.aos.model.GTraEventDetail;
import com.autonavi.gbl.aos.model.GTrafficEventDetailResponseParam;
import com.autonavi.gbl.aos.model.GTrifficSocolPicture;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;

/**
 * 路况事件详情的model类
 *
 */
public class AutoTrafficDetail implements Serializable {
    /**
     * 突发
     */
    public static final int MOOD = 1040;
    /**
     * 事故
     */
    public static final int ACCIDENT = 1050;
    /**
     * 拥堵
     */
    public static final int JAM = 1055;
    /**
     * 施工
     */
    public static final int CONSTRUCTION = 1065;
    /**
     * 管制
     */
    public static final int CONTROL = 1085;
    /**
     * 管制图标
     */
    public static final int CONTROL_ICON = 1060;
    /**
     * 自媒体
     */
    public static final int SINA = 1070;
    /**
     * 警察出没
     */
    public static final int POLICE = 1095;
    /**
     * 测速
     */
    public static final int CAMERA = 1105;
    /**
     * 积水
     */
    public static final int WATER = 1100;
    /**
     * 紧急事件
     */
    public static final int EMERGENCY_EVENT = 1110;
    /**
     * 危险提醒
     */
    public static final int DANGER = 1075;
    /**
     * 需要注意
     */
    public static final int NOTIFY = 1080;

    /**
     * 事故-车辆事故
     */
    public static final int ACCIDENT_VEHICLE = 11010;
    /**
     * 事故-车辆碰撞
     */
    public static final int ACCIDENT_CRASH = 11011;
    /**
     * 事故-道路障碍物
     */
    public static final int ACCIDENT_BARRIER = 11012;

    /**
     * 拥堵-缓行
     */
    public static final int JAM_SLOW = 11020;
    /**
     * 拥堵-拥堵
     */
    public static final int JAM_CROWDED = 11021;
    /**
     * 拥堵-停滞
     */
    public static final int JAM_STILL = 11022;
    /**
     * 拥堵-畅通
     */
    public static final int JAM_UNBLOCKED = 11023;

    /**
     * 警察出没-管制
     */
    public static final int POLICE_CONTROL = 11030;
    /**
     * 管制-管制
     */
    public static final int CONTROL_CONTROL = 11031;
    /**
     * 警察出没-酒驾
     */
    public static final int POLICE_DRUNK = 11032;
    /**
     * 警察出没-执法
     */
    public static final int POLICE_LAW_ENFORCE = 11033;

    /**
     * 施工-施工
     */
    public static final int SHIGONG = 11040;

    /**
     * 危险提醒-儿童出行
     */
    public static final int DANGER_CHILD = 11060;

    /**
     * 管制-封路
     */
    public static final int CONTROL_CLOSE = 11050;

    /**
     * 公告
     */
    public static final int ANNOUNCEMENT = 11070;
    /**
     * 测速-相机
     */
    public static final int CAMERA_TAG = 11071;
    /**
     * 紧急事件-紧急事件
     */
    public static final int EMERGENCY_EVENT_TAG = 11072;
    /**
     * 积水-icon
     */
    public static final int WATER_TAG = 11100;

    /**
     * Holds the decimal text of the response's integer layertag.
     */
    private String layertag;
    private String title;
    private String eventname;
    private String nick;
    private String infotimeseg;
    private String infoenddate;
    /**
     * After parsing, this holds a localized relative-time phrase, not the raw timestamp.
     */
    private String lastupdate;
    private String head;
    private String desc;
    private String infostartdate;
    private String lane;
    private String iconstyle;
    /**
     * Set only for an expired response, and such an object carries no other event data.
     */
    private boolean isExpire;
    /**
     * 子事件数据
     */
    private List<AutoTrafficDetail> subinfo;
    /*当前页*/
    private int currentPage = 1;
    /*参考图片*/
    private String picUrl;
    /*社会事件*/
    private GTrifficSocolPicture socolPicture;

    public boolean isExpire() {
        return isExpire;
    }

    public void setIsExpire(boolean isExpire) {
        this.isExpire = isExpire;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public String getLayertag() {
        return layertag;
    }

    public void setLayertag(String layertag) {
        this.layertag = layertag;
    }

    public String getTitle() {
        return title;
    }

    /** The title the card shows: the event's title, else its event name. */
    public String getDisplayTitle() {
        // title is filled only when the response had no head, so events with a head fall back to
        // eventname. A null eventname gives an empty string, never null.
        return !TextUtils.isEmpty(title) ? title : (eventname != null ? eventname : "");
    }

    /** The icon the card shows for the event. */
    public int getIconRes() {
        return R.drawable.traffic_event_icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getInfotimeseg() {
        return infotimeseg;
    }

    public void setInfotimeseg(String infotimeseg) {
        this.infotimeseg = infotimeseg;
    }

    public String getInfoenddate() {
        return infoenddate;
    }

    public void setInfoenddate(String infoenddate) {
        this.infoenddate = infoenddate;
    }

    public String getLastupdate() {
        return lastupdate;
    }

    public void setLastupdate(String lastupdate) {
        this.lastupdate = lastupdate;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLane() {
        return lane;
    }

    public void setLane(String lane) {
        this.lane = lane;
    }

    public String getIconstyle() {
        return iconstyle;
    }

    public void setIconstyle(String iconstyle) {
        this.iconstyle = iconstyle;
    }

    public String getEventname() {
        return eventname;
    }

    public void setEventname(String eventname) {
        this.eventname = eventname;
    }

    public List<AutoTrafficDetail> getSubinfo() {
        return subinfo;
    }

    public void setSubinfo(List<AutoTrafficDetail> subinfo) {
        this.subinfo = subinfo;
    }

    public String getInfostartdate() {
        return infostartdate;
    }

    public void setInfostartdate(String infostartdate) {
        this.infostartdate = infostartdate;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public GTrifficSocolPicture getSocolData() {
        return socolPicture;
    }

    public void setSocolData(GTrifficSocolPicture socolData) {
        this.socolPicture = socolData;
    }

    /**
     * 获取当前展示的详情
     */
    public AutoTrafficDetail getCurrentDetail() {
        // Page 1 is the main event. Page n of 2 or more maps to subinfo index n − 2, so page 3
        // shows the second kept sub-event.
        if (currentPage == 1) {
            return this;
        } else {
            if (currentPage - 2 < subinfo.size()) {
                return subinfo.get(currentPage - 2);
            } else {
                // A page past the last sub-event falls back to the main event.
                return this;
            }
        }
    }

    /**
     * 解析路况事件详情
     *
     * @param response
     * @return 过期时返回只带过期标记的对象，解析失败返回null
     */
    public static AutoTrafficDetail parseAutoTrafficDetail(GTrafficEventDetailResponseParam response) {
        // Code 7 returns an otherwise empty object marked expired. Code 1 returns the converted
        // object, or null if conversion rejected it. Any other code, or a null response, gives
        // null.
        AutoTrafficDetail autoTrafficDetail = new AutoTrafficDetail();
        if (response != null) {
            if (response.code == 7) {
                autoTrafficDetail.setIsExpire(true);
                return autoTrafficDetail;
            } else if (response.code == 1) {
                boolean ret = GTraffic2AutoTraffic(autoTrafficDetail, response.EventData);
                // A conversion that fails after partly filling the object is discarded here, so
                // callers never see a half-filled detail.
                return ret ? autoTrafficDetail : null;
            }
        }
        return null;
    }

    /**
     * 将GTraffic返回的数据转成AutoTraffic里面的数据
     *
     * @param iTrafficEventDetail
     * @param eventDetail
     * @return 是否转换成功
     */
    private static boolean GTraffic2AutoTraffic(AutoTrafficDetail iTrafficEventDetail, GTraEventDetail eventDetail) {
        // Fields are written into the passed object as they are read, so a false return can leave
        // it partly filled.
        if (iTrafficEventDetail != null && eventDetail != null) {
            /*标记*/
            iTrafficEventDetail.setLayertag(Integer.toString(eventDetail.layertag));
            /*网友昵称*/
            iTrafficEventDetail.setNick(eventDetail.nick);
            /*有子事件*/
            if (eventDetail.subinfo != null && eventDetail.subinfo.size() > 0) {
                // Each raw sub-event is converted into its own object, and only the ones that
                // convert are kept. subinfo stays null when none survive, so getSubinfo can return
                // null.
                List<AutoTrafficDetail> autoTrafficDetailList = new ArrayList<AutoTrafficDetail>(eventDetail.subinfo.size());
                for (GSubTraEventDetail gSubTraEventDetail : eventDetail.subinfo) {
                    AutoTrafficDetail autoTraffic = new AutoTrafficDetail();
                    if (convertGTrafficEvent2AutoTraffic(autoTraffic, gSubTraEventDetail)) {
                        autoTrafficDetailList.add(autoTraffic);
                    }
                }
                if (autoTrafficDetailList.size() > 0) {
                    iTrafficEventDetail.setSubinfo(autoTrafficDetailList);
                }
            }
            /*上次更新时间*/
            long timestamp = Long.parseLong(eventDetail.lastupdate);
            // Only a positive timestamp is accepted. Zero or negative rejects the whole event,
            // even though the sub-events were already converted.
            if (timestamp > 0) {
                iTrafficEventDetail.setLastupdate(AutoTrafficDetail.getLastUpdateTimeStr(timestamp));
            } else {
                return false;
            }
            /*图标*/
            iTrafficEventDetail.setIconstyle(eventDetail.iconstyle);
            /*事件名称*/
            iTrafficEventDetail.setEventname(eventDetail.eventname);
            String head = eventDetail.head;
            // An empty head selects the short form that keeps only the title. Otherwise the
            // descriptive fields are copied and title stays null.
            if (TextUtils.isEmpty(head)) {
                iTrafficEventDetail.setTitle(eventDetail.title);
            } else {
                iTrafficEventDetail.setHead(head);
                iTrafficEventDetail.setDesc(eventDetail.desc);
                iTrafficEventDetail.setLane(eventDetail.lane);
                iTrafficEventDetail.setInfoenddate(eventDetail.infoenddate);
                iTrafficEventDetail.setInfotimeseg(eventDetail.infotimeseg);
                iTrafficEventDetail.setInfostartdate(eventDetail.infostartdate);
                if (eventDetail.subinfo != null && eventDetail.subinfo.size() > 0) {
                    // The picture comes from the first raw sub-event, even when that sub-event
                    // failed conversion and was dropped from subinfo.
                    iTrafficEventDetail.setPicUrl(eventDetail.subinfo.get(0).picurl);
                } else {
                    iTrafficEventDetail.setPicUrl(eventDetail.picurl);
                }
                iTrafficEventDetail.setSocolData(eventDetail.socol_picture);// 设置社会事件
            }

            return true;

        }
        return false;
    }

    /**
     * 将GTraffic返回的子事件数据转成AutoTraffic里面的数据
     *
     * @param iTrafficEventDetail
     * @param eventDetail
     * @return 是否转换成功
     */
    private static boolean convertGTrafficEvent2AutoTraffic(AutoTrafficDetail iTrafficEventDetail,
                                                           GSubTraEventDetail eventDetail) {
        // Follows the same steps as the main-event conversion, but with no nested sub-events, and
        // it always takes the picture from the sub-event itself.
        if (iTrafficEventDetail != null && eventDetail != null) {
            /*标记*/
            iTrafficEventDetail.setLayertag(Integer.toString(eventDetail.layertag));
            /*网友昵称*/
            iTrafficEventDetail.setNick(eventDetail.nick);
            /*上次更新时间*/
            long timestamp = Long.parseLong(eventDetail.lastupdate);
            // The same positive-time rule applies. A zero or negative time makes the caller drop
            // this sub-event.
            if (timestamp > 0) {
                iTrafficEventDetail.setLastupdate(AutoTrafficDetail.getLastUpdateTimeStr(timestamp));
            } else {
                return false;
            }
            /*图标*/
            iTrafficEventDetail.setIconstyle(eventDetail.iconstyle);
            /*事件名称*/
            iTrafficEventDetail.setEventname(eventDetail.eventname);
            String head = eventDetail.head;
            if (TextUtils.isEmpty(head)) {
                iTrafficEventDetail.setTitle(eventDetail.title);
            } else {
                iTrafficEventDetail.setHead(head);
                iTrafficEventDetail.setDesc(eventDetail.desc);
                iTrafficEventDetail.setLane(eventDetail.lane);
                iTrafficEventDetail.setInfoenddate(eventDetail.infoenddate);
                iTrafficEventDetail.setInfotimeseg(eventDetail.infotimeseg);
                iTrafficEventDetail.setInfostartdate(eventDetail.infostartdate);
                iTrafficEventDetail.setPicUrl(eventDetail.picurl);
                iTrafficEventDetail.setSocolData(eventDetail.socol_picture);// 设置社会事件
            }
            return true;
        }
        return false;
    }

    /**
     * 更新时间带用户名
     */
    public String getLastupdateFormatedWithUser() {
        StringBuilder sb = new StringBuilder();
        // Logs the raw values before the nickname is shortened.
        Logger.logDebug("TAG", "traffic_event: 昵称={?}, 上次更新时间={?}", getNick(), getLastupdate());
        String nick = getNick();
        // A nickname longer than six characters is cut to six plus an ellipsis, so abcdefgh
        // becomes abcdef.... A null nickname becomes empty.
        nick = nick == null ? "" : (nick.length() > 6 ? (nick.substring(0, 6) + "...") : nick);
        String lastUpdate = getLastupdate();
        lastUpdate = lastUpdate == null ? "" : lastUpdate;
        // The middle dot is added only when both parts are present. If one is missing the other
        // shows alone, and if both are missing the result is an empty string.
        if (!TextUtils.isEmpty(nick) && !TextUtils.isEmpty(lastUpdate)) {
            sb.append(nick).append("·").append(lastUpdate);
        } else {
            sb.append(nick).append(lastUpdate);
        }

        return sb.toString();
    }

    /**
     * Turns an update time into a localized relative phrase, using string resources from the
     * application context.
     */
    private static String getLastUpdateTimeStr(long lupdate) {
        // Works in seconds: now is converted from milliseconds, so lupdate is treated as seconds
        // since the epoch.
        long now = System.currentTimeMillis() / 1000;
        long min = 60;
        long hour = min * 60;
        long day = hour * 24;
        long justDuaring = 60;

        long duaring = now - lupdate;
        String info;
        // Under 60 seconds gives the just-now phrase. A time ahead of the clock gives a negative
        // duration, which also lands here.
        if (duaring < justDuaring) {
            info = AppContextHolder.getContext().getString(R.string.auto_update_time_just);
        } else if (duaring / min < min) {
            info = AppContextHolder.getContext().getString(R.string.auto_update_time_with_minute, duaring / min);
        } else if (duaring / hour < 24) {
            info = AppContextHolder.getContext().getString(R.string.auto_update_time_with_hour, duaring / hour);
        } else {
            // Everything else shows whole days. For example, 90000 seconds is 25 hours, which
            // shows 1 day.
            info = AppContextHolder.getContext().getString(R.string.auto_update_time_with_day, duaring / day);
        }
        return info;
    }
}
