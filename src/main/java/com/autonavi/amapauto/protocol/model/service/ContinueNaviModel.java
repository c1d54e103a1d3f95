package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * A prompt to continue the last navigation (protocol 30422): the text, the message type and
 * whether the message shows and stays on top.
 */
public class ContinueNaviModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<ContinueNaviModel> CREATOR = new Parcelable.Creator<ContinueNaviModel>() {
        @Override
        public ContinueNaviModel createFromParcel(Parcel in) {
            return new ContinueNaviModel(in);
        }

        @Override
        public ContinueNaviModel[] newArray(int size) {
            return new ContinueNaviModel[size];
        }
    };

    private String content;
    private int messageType;
    private boolean isShow;
    private boolean isTop;
    /** Range (endurance) data shown with the continue-navigation message. */
    private String enduranceData;

    public ContinueNaviModel() {
        setProtocolID(30422);
    }

    public ContinueNaviModel(Parcel in) {
        super(in);
        this.content = in.readString();
        this.messageType = in.readInt();
        this.isShow = in.readByte() != 0;
        this.isTop = in.readByte() != 0;
        this.enduranceData = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(content);
        dest.writeInt(messageType);
        dest.writeByte((byte) (isShow ? 1 : 0));
        dest.writeByte((byte) (isTop ? 1 : 0));
        dest.writeString(enduranceData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public boolean getIsShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public String getEnduranceData() {
        return enduranceData;
    }

    public void setEnduranceData(String enduranceData) {
        this.enduranceData = enduranceData;
    }

    public boolean getIsTop() {
        return isTop;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    /** Same as {@link #getContent}. */
    public String r() {
        return getContent();
    }

    /** Same as {@link #getMessageType}. */
    public int s() {
        return getMessageType();
    }

    /** Same as {@link #getIsShow}. */
    public boolean t() {
        return getIsShow();
    }

    /** Same as {@link #getIsTop}. */
    public boolean u() {
        return getIsTop();
    }

    @Override
    public String toString() {
        return "ContinueNaviModel{" + "content=" + content + ", "
                + "messageType=" + messageType + ", "
                + "isShow=" + isShow + ", "
                + "isTop=" + isTop + "}";
    }
}
