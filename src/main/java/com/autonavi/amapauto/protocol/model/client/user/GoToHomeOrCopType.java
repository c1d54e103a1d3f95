/*
 * Parcelable protocol message with one int that chooses which page to open. The int constructor
 * tags it with protocol ID 30010, and the parcel methods write and read that int after the base
 * fields.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamRange;

/**
 * 处理自定义地图首页点击，走到主页还是ucop页面；
 */
@Keep
public class GoToHomeOrCopType extends ProtocolBaseModel {
    public static final Parcelable.Creator<GoToHomeOrCopType> CREATOR = new Parcelable.Creator<GoToHomeOrCopType>() {
        @Override
        public GoToHomeOrCopType createFromParcel(Parcel in) {
            return new GoToHomeOrCopType(in);
        }

        @Override
        public GoToHomeOrCopType[] newArray(int size) {
            return new GoToHomeOrCopType[size];
        }
    };
    /**
     * Annotated as required and limited to 0 or 1, giving two page choices. Nothing in this class
     * checks the bound, so setmGoToPageType accepts any int.
     */
    @ParamRange(isMustFill = true, minValue = 0,maxValue = 1)
    private int mGoToPageType;
    public int getmGoToPageType() {
        return mGoToPageType;
    }
    public void setmGoToPageType(int type) {
        this.mGoToPageType = type;
    }
    public GoToHomeOrCopType(int type) {
        setProtocolID(30010);
        this.mGoToPageType = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // Must stay in step with the readInt in the Parcel constructor, which also comes after the
        // base class data.
        out.writeInt(mGoToPageType);
    }

    public GoToHomeOrCopType(Parcel in) {
        super(in);
        mGoToPageType = in.readInt();
    }
}
