package com.autonavi.map.traffic;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.autonavi.amapauto.R;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.service.module.basemap.auto_traffic.AutoTrafficDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * A traffic event shown on the map (a jam, an accident, a closure...): where it is (20-level
 * pixels and map tile), what it is (layer id and tag), who reported it and when, and the events
 * grouped under it.
 */
public class TrafficTopic {
    /**
     * The icon of an event by its layer tag (the kind of event): accidents, breakdowns and
     * obstacles, construction and water have their own icon, the other kinds the default one.
     */
    public static final SparseIntArray LayerTag2Icon = new SparseIntArray();
    /** The name of an event's layer (the group of events it belongs to) by its layer id. */
    public static final SparseArray<String> LayerTag2Title = new SparseArray<String>();
    /** The name of who reported an event, by its source type; empty until sources are known. */
    public static final SparseArray<String> GovSouceTypeList = new SparseArray<String>();

    static {
        int[] tags = {AutoTrafficDetail.ACCIDENT_VEHICLE, AutoTrafficDetail.ACCIDENT_CRASH,
                AutoTrafficDetail.ACCIDENT_BARRIER, AutoTrafficDetail.JAM_SLOW, AutoTrafficDetail.JAM_CROWDED,
                AutoTrafficDetail.JAM_STILL, AutoTrafficDetail.JAM_UNBLOCKED, AutoTrafficDetail.POLICE_CONTROL,
                AutoTrafficDetail.CONTROL_CONTROL, AutoTrafficDetail.POLICE_DRUNK,
                AutoTrafficDetail.POLICE_LAW_ENFORCE, AutoTrafficDetail.SHIGONG, AutoTrafficDetail.CONTROL_CLOSE,
                AutoTrafficDetail.DANGER_CHILD, AutoTrafficDetail.ANNOUNCEMENT, AutoTrafficDetail.CAMERA_TAG,
                AutoTrafficDetail.EMERGENCY_EVENT_TAG, AutoTrafficDetail.WATER_TAG};
        for (int tag : tags) {
            LayerTag2Icon.put(tag, R.drawable.auto_ic_navi_traffic_event_default);
        }
        LayerTag2Icon.put(AutoTrafficDetail.ACCIDENT_VEHICLE, R.drawable.auto_ic_navi_traffic_event_accident);
        LayerTag2Icon.put(AutoTrafficDetail.ACCIDENT_CRASH, R.drawable.auto_ic_navi_traffic_event_accident);
        LayerTag2Icon.put(AutoTrafficDetail.ACCIDENT_BARRIER, R.drawable.auto_ic_navi_traffic_event_malfunction);
        LayerTag2Icon.put(AutoTrafficDetail.SHIGONG, R.drawable.auto_ic_navi_traffic_event_project);
        LayerTag2Icon.put(AutoTrafficDetail.WATER_TAG, R.drawable.auto_ic_navi_traffic_event_water);

        LayerTag2Title.put(AutoTrafficDetail.MOOD, "突发");
        LayerTag2Title.put(AutoTrafficDetail.ACCIDENT, "事故");
        LayerTag2Title.put(AutoTrafficDetail.JAM, "拥堵");
        LayerTag2Title.put(AutoTrafficDetail.CONTROL_ICON, "管制");
        LayerTag2Title.put(AutoTrafficDetail.CONSTRUCTION, "施工");
        LayerTag2Title.put(AutoTrafficDetail.SINA, "自媒体");
        LayerTag2Title.put(AutoTrafficDetail.DANGER, "危险提醒");
        LayerTag2Title.put(AutoTrafficDetail.NOTIFY, "需要注意");
        LayerTag2Title.put(AutoTrafficDetail.CONTROL, "管制");
        LayerTag2Title.put(AutoTrafficDetail.POLICE, "警察出没");
        LayerTag2Title.put(AutoTrafficDetail.WATER, "积水");
        LayerTag2Title.put(AutoTrafficDetail.CAMERA, "测速");
        LayerTag2Title.put(AutoTrafficDetail.EMERGENCY_EVENT, "紧急事件");
    }

    private int x;
    private int y;
    private String tileId;
    private String id;
    private String title;
    private String address;
    private String audio;
    private int audiolen;
    private long createTime;
    private int criticism;
    private int deltaSeconds;
    private String direction;
    private String displayname;
    private String faceUrl;
    private int isPoly;
    private long lastActiveTime;
    private int layerId;
    private int layerTag;
    private String picUrl;
    private int polyCount;
    private String polyRange;
    private int praise;
    private String snippet;
    private String source;
    private String tagId;
    private String way;
    private List<TrafficTopic> subinfo = new ArrayList<TrafficTopic>();

    /** The event's position. */
    public GeoPoint getPoint() {
        return new GeoPoint(x, y);
    }

    /** The events grouped under this one (several reports at one place). */
    public List<TrafficTopic> getSubinfo() {
        return subinfo;
    }

    public void setSubinfo(List<TrafficTopic> subinfo) {
        this.subinfo = subinfo;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public String getTileId() {
        return tileId;
    }

    public void setTileId(String tileId) {
        this.tileId = tileId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public int getAudiolen() {
        return audiolen;
    }

    public void setAudiolen(int audiolen) {
        this.audiolen = audiolen;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getCriticism() {
        return criticism;
    }

    public void setCriticism(int criticism) {
        this.criticism = criticism;
    }

    public int getDeltaSeconds() {
        return deltaSeconds;
    }

    public void setDeltaSeconds(int deltaSeconds) {
        this.deltaSeconds = deltaSeconds;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getDisplayname() {
        return displayname;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public int getIsPoly() {
        return isPoly;
    }

    public void setIsPoly(int isPoly) {
        this.isPoly = isPoly;
    }

    public long getLastActiveTime() {
        return lastActiveTime;
    }

    public void setLastActiveTime(long lastActiveTime) {
        this.lastActiveTime = lastActiveTime;
    }

    public int getLayerId() {
        return layerId;
    }

    public void setLayerId(int layerId) {
        this.layerId = layerId;
    }

    public int getLayerTag() {
        return layerTag;
    }

    public void setLayerTag(int layerTag) {
        this.layerTag = layerTag;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getPolyCount() {
        return polyCount;
    }

    public void setPolyCount(int polyCount) {
        this.polyCount = polyCount;
    }

    public String getPolyRange() {
        return polyRange;
    }

    public void setPolyRange(String polyRange) {
        this.polyRange = polyRange;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }
}
