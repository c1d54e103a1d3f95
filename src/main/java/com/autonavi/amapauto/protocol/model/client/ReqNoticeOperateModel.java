/*
 * Parcelable request that carries two ints, option and type, under protocol ID 80081 so it can
 * pass between processes. writeToParcel writes option and then type after the base class data. The
 * Parcel constructor reads them back in that same order, so the write side and the read side must
 * change together.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class ReqNoticeOperateModel extends ProtocolBaseModel {
    /**
     * The Parcelable contract requires a static field named CREATOR; it rebuilds each instance
     * through the Parcel constructor.
     */
    public static final Parcelable.Creator<ReqNoticeOperateModel> CREATOR = new Parcelable.Creator<ReqNoticeOperateModel>() {
        @Override // android.os.Parcelable.Creator
        public ReqNoticeOperateModel createFromParcel(Parcel source) {
            return new ReqNoticeOperateModel(source);
        }

        @Override // android.os.Parcelable.Creator
        public ReqNoticeOperateModel[] newArray(int size) {
            return new ReqNoticeOperateModel[size];
        }
    };
    private int option;
    private int type;

    public ReqNoticeOperateModel() {
        setProtocolID(80081);
    }

    @Override // com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel, android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public int getOption() {
        return this.option;
    }

    public int getType() {
        return this.type;
    }

    public void setOption(int option) {
        this.option = option;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * For option 2 and type 5 this returns "option: 2\ntype: 5\n"; each value is followed by a
     * newline.
     */
    public String toString() {
        return "option: " + this.option + '\n' + "type: " + this.type + '\n';
    }

    @Override // com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel, android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.option);
        dest.writeInt(this.type);
    }

    /**
     * Passes the same protocol ID as the no-arg constructor instead of calling it, so a new ID has
     * to be set in both places.
     */
    public ReqNoticeOperateModel(int option, int type) {
        setProtocolID(80081);
        this.option = option;
        this.type = type;
    }

    public ReqNoticeOperateModel(Parcel parcel) {
        // The base part has to be read first, because writeToParcel wrote it before option and
        // type.
        super(parcel);
        this.option = parcel.readInt();
        this.type = parcel.readInt();
    }
}
