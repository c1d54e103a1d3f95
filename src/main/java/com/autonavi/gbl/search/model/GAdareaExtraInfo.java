package com.autonavi.gbl.search.model;

/**
 * The names of an administrative area, looked up by its adcode in the search data.
 */
public class GAdareaExtraInfo {
    private int adcode;
    private String pzProvName;
    private String pzCityName;
    private String pzDistName;

    public GAdareaExtraInfo() {
    }

    public GAdareaExtraInfo(int adcode, String pzProvName, String pzCityName, String pzDistName) {
        this.adcode = adcode;
        this.pzProvName = pzProvName;
        this.pzCityName = pzCityName;
        this.pzDistName = pzDistName;
    }

    public int getAdcode() {
        return adcode;
    }

    public void setAdcode(int adcode) {
        this.adcode = adcode;
    }

    public String getPzProvName() {
        return pzProvName;
    }

    public void setPzProvName(String pzProvName) {
        this.pzProvName = pzProvName;
    }

    public String getPzCityName() {
        return pzCityName;
    }

    public void setPzCityName(String pzCityName) {
        this.pzCityName = pzCityName;
    }

    public String getPzDistName() {
        return pzDistName;
    }

    public void setPzDistName(String pzDistName) {
        this.pzDistName = pzDistName;
    }
}
