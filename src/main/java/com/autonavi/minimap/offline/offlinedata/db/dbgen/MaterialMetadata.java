package com.autonavi.minimap.offline.offlinedata.db.dbgen;

/**
 * One offline data package of a region: region (adminCode, cityId), kind (category), name, download path (subUrl), MD5, version, the persistence (download) status, the bytes downloaded, packed and unpacked size, whether it holds navigation data, and when it changed.
 */
public class MaterialMetadata {
    private Long id;
    private Integer adminCode;
    private Integer category;
    private String name;
    private String subUrl;
    private String md5;
    private Integer versionNum;
    private Integer persistenceStatus;
    private Long downloadedSize;
    private Long zipSize;
    private Long unzipSize;
    private Integer includeNavi;
    private Long time;
    private Integer cityId;

    public MaterialMetadata() {
    }

    public MaterialMetadata(Long id) {
        this.id = id;
    }

    public MaterialMetadata(Long id, Integer adminCode, Integer category, String name, String subUrl, String md5, Integer versionNum, Integer persistenceStatus, Long downloadedSize, Long zipSize, Long unzipSize, Integer includeNavi, Long time, Integer cityId) {
        this.id = id;
        this.adminCode = adminCode;
        this.category = category;
        this.name = name;
        this.subUrl = subUrl;
        this.md5 = md5;
        this.versionNum = versionNum;
        this.persistenceStatus = persistenceStatus;
        this.downloadedSize = downloadedSize;
        this.zipSize = zipSize;
        this.unzipSize = unzipSize;
        this.includeNavi = includeNavi;
        this.time = time;
        this.cityId = cityId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getAdminCode() {
        return adminCode;
    }

    public void setAdminCode(Integer adminCode) {
        this.adminCode = adminCode;
    }

    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubUrl() {
        return subUrl;
    }

    public void setSubUrl(String subUrl) {
        this.subUrl = subUrl;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public Integer getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(Integer versionNum) {
        this.versionNum = versionNum;
    }

    public Integer getPersistenceStatus() {
        return persistenceStatus;
    }

    public void setPersistenceStatus(Integer persistenceStatus) {
        this.persistenceStatus = persistenceStatus;
    }

    public Long getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(Long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public Long getZipSize() {
        return zipSize;
    }

    public void setZipSize(Long zipSize) {
        this.zipSize = zipSize;
    }

    public Long getUnzipSize() {
        return unzipSize;
    }

    public void setUnzipSize(Long unzipSize) {
        this.unzipSize = unzipSize;
    }

    public Integer getIncludeNavi() {
        return includeNavi;
    }

    public void setIncludeNavi(Integer includeNavi) {
        this.includeNavi = includeNavi;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }
}
