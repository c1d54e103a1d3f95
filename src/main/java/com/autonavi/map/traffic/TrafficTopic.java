package com.autonavi.map.traffic;

import com.autonavi.common.model.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * A traffic event shown on the map (a jam, an accident, a closure...): where it is (20-level
 * pixels and map tile), what it is (layer id and tag), who reported it and when, and the events
 * grouped under it.
 */
public class TrafficTopic {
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
