package com.autonavi.amapauto.protocol.model.base;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Base of every protocol model exchanged with client apps, over AIDL (as a Parcelable) or as JSON.
 * It carries the envelope fields common to all models; each subclass writes its own fields after
 * these in writeToParcel and reads them back after super(in).
 */
public class ProtocolBaseModel implements Parcelable {

    public static final Parcelable.Creator<ProtocolBaseModel> CREATOR = new Parcelable.Creator<ProtocolBaseModel>() {
        @Override
        public ProtocolBaseModel createFromParcel(Parcel in) {
            return new ProtocolBaseModel(in);
        }

        @Override
        public ProtocolBaseModel[] newArray(int size) {
            return new ProtocolBaseModel[size];
        }
    };

    /** Not part of the JSON body: the JSON envelope carries it as "protocolId". */
    private transient int protocolID;
    private String packageName;
    private String clientPackageName;
    private int callbackId;
    private long timeStamp;
    private String var1;
    /** Version of the data this instance holds; below 0 means "this class's own model version". */
    private transient int dataVersion = -1;

    public ProtocolBaseModel() {
        this.timeStamp = System.currentTimeMillis();
    }

    public ProtocolBaseModel(Parcel in) {
        this.protocolID = in.readInt();
        this.packageName = in.readString();
        this.clientPackageName = in.readString();
        this.callbackId = in.readInt();
        this.timeStamp = in.readLong();
        this.var1 = in.readString();
        // The sender's data version gates the version-dependent fields that the subclass reads next.
        this.dataVersion = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(protocolID);
        dest.writeString(packageName);
        dest.writeString(clientPackageName);
        dest.writeInt(callbackId);
        dest.writeLong(timeStamp);
        dest.writeString(var1);
        dest.writeInt(getDataVersion());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getProtocolID() {
        return protocolID;
    }

    public void setProtocolID(int protocolID) {
        this.protocolID = protocolID;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getClientPackageName() {
        return clientPackageName;
    }

    public void setClientPackageName(String clientPackageName) {
        this.clientPackageName = clientPackageName;
    }

    public int getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(int callbackId) {
        this.callbackId = callbackId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getVar1() {
        return var1;
    }

    public void setVar1(String var1) {
        this.var1 = var1;
    }

    /**
     * The highest data version this model class knows. Subclasses that added fields over time
     * override it.
     */
    public int getModelVersion() {
        return 0;
    }

    /**
     * The version of the data this instance carries: the sender's, for a model read from a
     * Parcel, otherwise this class's own model version.
     */
    public int getDataVersion() {
        return dataVersion < 0 ? getModelVersion() : dataVersion;
    }

    public void setDataVersion(int dataVersion) {
        this.dataVersion = dataVersion;
    }

    /**
     * The model as the JSON "data" object: through the class's generated serializer
     * ({@code <Class>_JsonLubeSerializer.serialize}) where there is one, otherwise field by field.
     */
    public JSONObject toJsonObject() {
        try {
            Class<?> serializer = Class.forName(getClass().getName() + "_JsonLubeSerializer");
            Method serialize = serializer.getMethod("serialize", getClass());
            Object json = serialize.invoke(null, this);
            if (json instanceof JSONObject) {
                return (JSONObject) json;
            }
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            // No generated serializer: fall through to the field mapping.
        } catch (Exception e) {
            Log.w("ProtocolBaseModel", "toJsonObject " + getClass().getSimpleName(), e);
        }
        return ModelJsonMapper.toJson(this);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{protocolID=" + protocolID + ", packageName=" + packageName
                + ", clientPackageName=" + clientPackageName + ", callbackId=" + callbackId
                + ", timeStamp=" + timeStamp + ", var1=" + var1 + ", dataVersion=" + getDataVersion() + "}";
    }
}
