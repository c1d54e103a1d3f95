package com.autonavi.amapauto.protocol.model.client.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * The request fields that a keyword search and an around search share: the keyword, the position
 * of the user, the number of results, the filters that the result should carry, and the app that
 * asks.
 */
public class SearchBaseModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<SearchBaseModel> CREATOR = new Parcelable.Creator<SearchBaseModel>() {
        @Override
        public SearchBaseModel createFromParcel(Parcel in) {
            return new SearchBaseModel(in);
        }

        @Override
        public SearchBaseModel[] newArray(int size) {
            return new SearchBaseModel[size];
        }
    };

    private String keywords;
    /** 0 for a keyword search, 1 for an around search. */
    private int searchType;
    private int requestType;
    private double mylocLat;
    private double mylocLon;
    private int dev;
    private int maxMount;
    private int sortrule;
    private int needClassify;
    private int needSort;
    private int needRange;
    private int needCharge;
    private int needChildPoi;
    private String classify;
    private String sort;
    private String range;
    private String charge;

    public SearchBaseModel() {
    }

    public SearchBaseModel(int searchType, String keywords) {
        this.searchType = searchType;
        this.keywords = keywords;
    }

    public SearchBaseModel(Parcel in) {
        super(in);
        this.keywords = in.readString();
        this.searchType = in.readInt();
        this.requestType = in.readInt();
        this.mylocLat = in.readDouble();
        this.mylocLon = in.readDouble();
        this.dev = in.readInt();
        this.maxMount = in.readInt();
        this.sortrule = in.readInt();
        this.needClassify = in.readInt();
        this.needSort = in.readInt();
        this.needRange = in.readInt();
        this.needCharge = in.readInt();
        this.needChildPoi = in.readInt();
        this.classify = in.readString();
        this.sort = in.readString();
        this.range = in.readString();
        this.charge = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(keywords);
        dest.writeInt(searchType);
        dest.writeInt(requestType);
        dest.writeDouble(mylocLat);
        dest.writeDouble(mylocLon);
        dest.writeInt(dev);
        dest.writeInt(maxMount);
        dest.writeInt(sortrule);
        dest.writeInt(needClassify);
        dest.writeInt(needSort);
        dest.writeInt(needRange);
        dest.writeInt(needCharge);
        dest.writeInt(needChildPoi);
        dest.writeString(classify);
        dest.writeString(sort);
        dest.writeString(range);
        dest.writeString(charge);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public double getMylocLat() {
        return mylocLat;
    }

    public void setMylocLat(double mylocLat) {
        this.mylocLat = mylocLat;
    }

    public double getMylocLon() {
        return mylocLon;
    }

    public void setMylocLon(double mylocLon) {
        this.mylocLon = mylocLon;
    }

    public int getDev() {
        return dev;
    }

    public void setDev(int dev) {
        this.dev = dev;
    }

    public int getMaxMount() {
        return maxMount;
    }

    public void setMaxMount(int maxMount) {
        this.maxMount = maxMount;
    }

    public int getSortrule() {
        return sortrule;
    }

    public void setSortrule(int sortrule) {
        this.sortrule = sortrule;
    }

    public int getNeedClassify() {
        return needClassify;
    }

    public void setNeedClassify(int needClassify) {
        this.needClassify = needClassify;
    }

    public int getNeedSort() {
        return needSort;
    }

    public void setNeedSort(int needSort) {
        this.needSort = needSort;
    }

    public int getNeedRange() {
        return needRange;
    }

    public void setNeedRange(int needRange) {
        this.needRange = needRange;
    }

    public int getNeedCharge() {
        return needCharge;
    }

    public void setNeedCharge(int needCharge) {
        this.needCharge = needCharge;
    }

    public int getNeedChildPoi() {
        return needChildPoi;
    }

    public void setNeedChildPoi(int needChildPoi) {
        this.needChildPoi = needChildPoi;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    @Override
    public String toString() {
        return "SearchBaseModel{" + "keywords=" + keywords + ", "
                + "searchType=" + searchType + ", "
                + "requestType=" + requestType + ", "
                + "mylocLat=" + mylocLat + ", "
                + "mylocLon=" + mylocLon + ", "
                + "dev=" + dev + ", "
                + "maxMount=" + maxMount + ", "
                + "sortrule=" + sortrule + ", "
                + "needClassify=" + needClassify + ", "
                + "needSort=" + needSort + ", "
                + "needRange=" + needRange + ", "
                + "needCharge=" + needCharge + ", "
                + "needChildPoi=" + needChildPoi + ", "
                + "classify=" + classify + ", "
                + "sort=" + sort + ", "
                + "range=" + range + ", "
                + "charge=" + charge + "}";
    }
}
