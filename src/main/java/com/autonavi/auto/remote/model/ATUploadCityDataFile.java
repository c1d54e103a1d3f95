package com.autonavi.auto.remote.model;

import com.autonavi.auto.remote.service.JSONModel;

/**
 * One data file of a city the phone sends: type (map, route, poi, cross, 3dcross), name, version, MD5, total length and the offset it resumes from. Read and written as JSON by {@link JSONModel} (keys are the field names).
 */
public class ATUploadCityDataFile extends JSONModel {
    private String fileType;
    private String fileName;
    private String version;
    private String md5;
    private long length;
    private long offset;

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }
}
