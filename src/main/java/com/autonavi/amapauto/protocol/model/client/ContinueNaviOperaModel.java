package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamRange;

/**
 * 终端继续导航询问页面操作
 */
@Keep
public class ContinueNaviOperaModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<ContinueNaviOperaModel> CREATOR = new Parcelable.Creator<ContinueNaviOperaModel>() {
        @Override
        public ContinueNaviOperaModel createFromParcel(Parcel in) {
            return new ContinueNaviOperaModel(in);
        }

        @Override
        public ContinueNaviOperaModel[] newArray(int size) {
            return new ContinueNaviOperaModel[size];
        }
    };

    /**
     * 0:不继续,1:继续导航
     */
    @ParamRange(minValue = 0, maxValue = 1, isMustFill = true)
    private int operaSelect = 0;

    /**
     * Every new instance carries protocol ID 30423. The Parcel constructor does not pass through
     * here.
     */
    public ContinueNaviOperaModel() {
        setProtocolID(30423);
    }

    public int getOperaSelect() {
        return this.operaSelect;
    }

    public void setOperaSelect(final int param) {
        this.operaSelect = param;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // This must come after the base fields and match the read order in the Parcel constructor.
        dest.writeInt(operaSelect);
    }

    public ContinueNaviOperaModel(Parcel in) {
        super(in);
        // This reads back the one int written last by writeToParcel, so any new field must be
        // added at the same position in both methods.
        operaSelect = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
