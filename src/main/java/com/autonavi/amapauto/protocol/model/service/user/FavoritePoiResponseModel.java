/*
 * Parcelable reply message holding a result code and a type. writeToParcel and the Parcel
 * constructor both handle the base fields first, then resultCode, then type only when
 * getDataVersion() is at least 1, so both sides must apply the same version check in the same
 * order to keep the stream aligned.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

//收藏响应消息
public class FavoritePoiResponseModel extends ProtocolBaseModel{
    public int resultCode;
    /**
     * Only travels in a parcel when the data version is 1 or more.
     */
    public int type;

    public static final Parcelable.Creator<FavoritePoiResponseModel> CREATOR =
            new Parcelable.Creator<FavoritePoiResponseModel>() {
                public FavoritePoiResponseModel createFromParcel(Parcel in) {
                    return new FavoritePoiResponseModel(in);
                }

                public FavoritePoiResponseModel[] newArray(int size) {
                    return new FavoritePoiResponseModel[size];
                }
            };

    public FavoritePoiResponseModel(int resultCode) {
        this.setProtocolID(30509);
        this.resultCode = resultCode;
    }

    public int getType() {
        return this.type;
    }

    public int getResultCode() {
        return this.resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getModelVersion() {
        return 1;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.resultCode);
        if (this.getDataVersion() >= 1) {
            dest.writeInt(this.type);
        }
    }

    public FavoritePoiResponseModel(Parcel in) {
        super(in);
        this.resultCode = in.readInt();
        // With a data version below 1, nothing more is read and type stays 0; the writer skips it
        // under the same test.
        if (this.getDataVersion() >= 1) {
            this.type = in.readInt();
        }
    }

    public int describeContents() {
        return 0;
    }
}
