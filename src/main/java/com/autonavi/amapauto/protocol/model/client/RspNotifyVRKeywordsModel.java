/*
 * Carries a voice-recognition keyword notification across Android IPC as a Parcelable tagged with
 * protocol ID 80171. The notification holds the strings keyword, pageId, id, func and value. The
 * base class writes and reads its own fields first. This class then adds keyword and pageId, and
 * adds id, func and value only when getDataVersion() is at least 1. The writer and the parcel
 * constructor must list fields in the same order, or every later string lands in the wrong field.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class RspNotifyVRKeywordsModel extends ProtocolBaseModel {
    /**
     * Android finds this static field by name to rebuild instances from a parcel; createFromParcel
     * delegates to the parcel constructor.
     */
    public static final Parcelable.Creator<RspNotifyVRKeywordsModel> CREATOR = new Parcelable.Creator<RspNotifyVRKeywordsModel>(){
        public RspNotifyVRKeywordsModel createFromParcel(Parcel parcel) {
            return new RspNotifyVRKeywordsModel(parcel);
        }

        public RspNotifyVRKeywordsModel[] newArray(int size) {
            return new RspNotifyVRKeywordsModel[size];
        }
    };
    private String func;
    private String id;
    private String keyword;
    private String pageId;
    private String value;

    public RspNotifyVRKeywordsModel() {
        this.setProtocolID(80171);
    }

    public int describeContents() {
        return 0;
    }

    public String getFunc() {
        return this.func;
    }

    public String getId() {
        return this.id;
    }

    /**
     * Reports model version 1; the parcel code gates id, func and value on a data version of at
     * least 1.
     */
    public int getModelVersion() {
        return 1;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public String getPageId() {
        return this.pageId;
    }

    public String getValue() {
        return this.value;
    }

    public void setFunc(String func) {
        this.func = func;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Builds one "name: value" line per field, each ending in a newline, and null fields print as
     * the text null. pageId is appended directly, which gives the same text because StringBuilder
     * prints a null reference as null.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("keyword").append(": ");
        Object fieldValue = this.keyword;
        if (fieldValue == null) {
            fieldValue = "null";
        }
        stringBuilder.append(fieldValue).append("\n");
        stringBuilder.append("pageId").append(": ").append(this.pageId).append("\n");
        stringBuilder.append("id").append(": ");
        fieldValue = this.id;
        if (fieldValue == null) {
            fieldValue = "null";
        }
        stringBuilder.append(fieldValue).append("\n");
        stringBuilder.append("func").append(": ");
        fieldValue = this.func;
        if (fieldValue == null) {
            fieldValue = "null";
        }
        stringBuilder.append(fieldValue).append("\n");
        stringBuilder.append("value").append(": ");
        fieldValue = this.value;
        if (fieldValue == null) {
            fieldValue = "null";
        }
        stringBuilder.append(fieldValue).append("\n");
        return stringBuilder.toString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.keyword);
        parcel.writeString(this.pageId);
        // These fields exist from data version 1 on. For a lower version they are neither written
        // here nor read back, so a reader ends with id, func and value null.
        if (this.getDataVersion() >= 1) {
            parcel.writeString(this.id);
            parcel.writeString(this.func);
            parcel.writeString(this.value);
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes: base fields, keyword, pageId, then the
     * version-gated trio.
     */
    public RspNotifyVRKeywordsModel(Parcel parcel) {
        super(parcel);
        this.keyword = parcel.readString();
        this.pageId = parcel.readString();
        if (this.getDataVersion() >= 1) {
            this.id = parcel.readString();
            this.func = parcel.readString();
            this.value = parcel.readString();
        }
    }
}
