/*
 * Holds one voice-package record as a mutable bean. Text fields cover names, description, images,
 * links, md5 and version strings, Long fields count total and loaded bytes, and Integer fields
 * carry codes such as status, use status and a new-voice flag. The no-argument constructor gives
 * every field a default, the subname constructor builds on it, and the full constructor copies its
 * arguments unchanged. Getters and setters each read or write one field with no checks or
 * conversion.
 */
package com.autonavi.auto.offline.voice.dbgen;

import com.autonavi.minimap.offline.base.model.BaseBean;

import java.util.Date;

public class AutoVoice extends BaseBean {

    private Integer voiceid;
    private String recommendFlag;
    private String desc;
    private String subname;
    private String tryUrl;
    private String name;
    private String md5;
    private String autoname;
    private String image;
    private String subimage;
    private String name2;
    private String url;
    private String size;
    /**
     * version and currentversion both start as the string "0.0" and stay strings, so any ordering
     * between versions is left to the caller.
     */
    private String version;
    private String voicename;
    /**
     * Total and loaded sizes are Long objects that start at 0L; code that unboxes them must handle
     * null if the full constructor was given null.
     */
    private Long totalsize;
    private Long loadsize;
    private String currentversion;
    private Integer servicenumber;
    private Integer status;
    private Integer usestatus;
    /**
     * Defaults to the moment the object is built, through new Date(), not to a fixed value.
     */
    private java.util.Date date;
    private Integer newvoice;

    /**
     * Gives every field a non-null starting value: empty strings, "0.0" for the two version
     * fields, zero for numbers and the current time for date. A getter on a default instance
     * returns null only after a setter has stored null.
     */
    public AutoVoice() {
        voiceid = 0;
        recommendFlag = "";
        desc = "";
        subname = "";
        tryUrl = "";
        name = "";
        md5 = "";

        autoname = "";
        image = "";
        subimage = "";
        name2 = "";
        url = "";
        size = "";
        version = "0.0";
        voicename = "";
        totalsize = 0L;
        loadsize = 0L;
        currentversion = "0.0";
        servicenumber = 0;
        status = 0;
        usestatus = 0;
        date = new java.util.Date();
        newvoice = 0;
    }
    /**
     * Runs the default constructor first so every other field gets its default, then overrides
     * only subname.
     */
    public AutoVoice(String subname) {
        this();
        this.subname = subname;
    }

    /**
     * Copies all 23 arguments as they are, in declaration order, with no null checks or defaults;
     * a null argument stays null in the bean.
     */
    public AutoVoice(Integer voiceid, String recommendFlag, String desc, String subname, String tryUrl, String name, String md5, String autoname, String image, String subimage, String name2, String url, String size, String version, String voicename, Long totalsize, Long loadsize, String currentversion, Integer servicenumber, Integer status, Integer usestatus, java.util.Date date, Integer newvoice) {
        this.voiceid = voiceid;
        this.recommendFlag = recommendFlag;
        this.desc = desc;
        this.subname = subname;
        this.tryUrl = tryUrl;
        this.name = name;
        this.md5 = md5;
        this.autoname = autoname;
        this.image = image;
        this.subimage = subimage;
        this.name2 = name2;
        this.url = url;
        this.size = size;
        this.version = version;
        this.voicename = voicename;
        this.totalsize = totalsize;
        this.loadsize = loadsize;
        this.currentversion = currentversion;
        this.servicenumber = servicenumber;
        this.status = status;
        this.usestatus = usestatus;
        this.date = date;
        this.newvoice = newvoice;
    }

    public Integer getVoiceid() {
        return voiceid;
    }

    public void setVoiceid(Integer voiceid) {
        this.voiceid = voiceid;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSubname() {
        return subname;
    }

    public void setSubname(String subname) {
        this.subname = subname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSubimage() {
        return subimage;
    }

    public void setSubimage(String subimage) {
        this.subimage = subimage;
    }

    public String getName2() {
        return name2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getVoicename() {
        return voicename;
    }

    public void setVoicename(String voicename) {
        this.voicename = voicename;
    }

    public Long getTotalsize() {
        return totalsize;
    }

    public void setTotalsize(Long totalsize) {
        this.totalsize = totalsize;
    }

    public Long getLoadsize() {
        return loadsize;
    }

    public void setLoadsize(Long loadsize) {
        this.loadsize = loadsize;
    }

    public Integer getServicenumber() {
        return servicenumber;
    }

    public void setServicenumber(Integer servicenumber) {
        this.servicenumber = servicenumber;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getUsestatus() {
        return usestatus;
    }

    public void setUsestatus(Integer usestatus) {
        this.usestatus = usestatus;
    }

    public java.util.Date getDate() {
        return date;
    }

    /**
     * Stores the reference given, so later changes to that Date object show through getDate.
     */
    public void setDate(java.util.Date date) {
        this.date = date;
    }

    public Integer getNewvoice() {
        return newvoice;
    }

    public void setNewvoice(Integer newvoice) {
        this.newvoice = newvoice;
    }
    /**
     * These accessors use an underscore name, recommend_flag, while the field is recommendFlag;
     * the getter and setter both act on that one field.
     */
    public String getRecommend_flag() {
        return recommendFlag;
    }

    public void setRecommend_flag(String recommend_flag) {
        this.recommendFlag = recommend_flag;
    }

    /**
     * As with recommend_flag, this underscore-named pair reads and writes the camel-case field
     * tryUrl.
     */
    public String getTry_url() {
        return tryUrl;
    }

    public void setTry_url(String try_url) {
        this.tryUrl = try_url;
    }

    public String getAutoname() {
        return autoname;
    }

    public void setAutoname(String autoname) {
        this.autoname = autoname;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCurrentversion() {
        return currentversion;
    }

    public void setCurrentversion(String currentversion) {
        this.currentversion = currentversion;
    }

}
