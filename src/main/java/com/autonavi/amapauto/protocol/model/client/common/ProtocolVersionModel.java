package com.autonavi.amapauto.protocol.model.client.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import java.util.HashMap;
import java.util.Map;

/**
 * The version handshake between a client and the navigation app (protocol 99999): the version name
 * of the side that sends it and the versions of the models it knows, by class name. A client sends
 * its own model versions; the navigation app answers with its own.
 */
public class ProtocolVersionModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<ProtocolVersionModel> CREATOR = new Parcelable.Creator<ProtocolVersionModel>() {
        @Override
        public ProtocolVersionModel createFromParcel(Parcel in) {
            return new ProtocolVersionModel(in);
        }

        @Override
        public ProtocolVersionModel[] newArray(int size) {
            return new ProtocolVersionModel[size];
        }
    };

    private String versionName;
    private HashMap<String,Integer> modelVersions;

    public ProtocolVersionModel() {
        setProtocolID(99999);
    }

    public ProtocolVersionModel(String versionName, Map<String, Integer> modelVersions) {
        this();
        this.versionName = versionName;
        this.modelVersions = modelVersions == null ? null : new HashMap<>(modelVersions);
    }

    public ProtocolVersionModel(Parcel in) {
        super(in);
        this.versionName = in.readString();
        this.modelVersions = new HashMap<>();
        in.readMap(this.modelVersions, getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(versionName);
        dest.writeMap(modelVersions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public HashMap<String,Integer> getModelVersions() {
        return modelVersions;
    }

    public void setModelVersions(HashMap<String,Integer> modelVersions) {
        this.modelVersions = modelVersions;
    }

    /** The model versions of the client, in a model that a client sent. */
    public Map<String, Integer> getMapClientModelVersion() {
        return modelVersions;
    }
    
    /** The model versions of the navigation app, in its answer. */
    public Map<String, Integer> getMapServiceModelVersion() {
        return modelVersions;
    }

    @Override
    public String toString() {
        return "ProtocolVersionModel{" + "versionName=" + versionName + ", "
                + "modelVersions=" + modelVersions + "}";
    }
}
