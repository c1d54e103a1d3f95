/*
 * Reports the paging and scroll position of a search-result list in a Parcelable model with
 * protocol ID 80034. It keeps ten values, four ints and six booleans, which are set one by one or
 * all at once through the ten-argument constructor. The wire order is totalPage, planRoute,
 * curPage, choice, isFirstPage, isLastPage, isListTop, back, poinum, isListBottom. That order
 * differs from the field declaration order, and writeToParcel, the Parcel constructor and the
 * ten-argument constructor all follow it. No setter checks the flags against the page numbers, so
 * isLastPage stays whatever the caller passed, even when curPage equals totalPage.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * 搜索返回结果列表的状态
 */
@Keep
public class RspSendSearchResultListStateModel extends ProtocolBaseModel {

    /**
     * 是否处于回退页面
     */
    private boolean back;

    /**
     * Second value on the wire, written as a single byte.
     */
    private boolean planRoute;

    /**
     * Fourth value on the wire, written right after curPage.
     */
    private int choice;

    /**
     * 当前所处的页数
     */
    private int curPage;

    /**
     * 是否为第一页
     */
    private boolean isFirstPage;

    /**
     * 是否为最后一页
     */
    private boolean isLastPage;

    /**
     * 搜索结果列表是否已经到了最底部
     */
    private boolean isListBottom;

    /**
     * 是否为搜索列表的第一条
     */
    private boolean isListTop;

    /**
     * Ninth value on the wire, the only int written after the run of four boolean bytes.
     */
    private int poinum;

    /**
     * 总页数
     */
    private int totalPage;

    public static final Parcelable.Creator<RspSendSearchResultListStateModel> CREATOR = new Parcelable.Creator<RspSendSearchResultListStateModel>() {
        @Override
        public RspSendSearchResultListStateModel createFromParcel(Parcel source) {
            return new RspSendSearchResultListStateModel(source);
        }

        @Override
        public RspSendSearchResultListStateModel[] newArray(int size) {
            return new RspSendSearchResultListStateModel[size];
        }
    };

    public RspSendSearchResultListStateModel() {
        // Sets the protocol ID only; all ten values start at 0 or false.
        setProtocolID(80034);
    }

    public boolean getBack() {
        return back;
    }

    public int getChoice() {
        return choice;
    }

    public int getCurPage() {
        return curPage;
    }

    public boolean getIsFirstPage() {
        return isFirstPage;
    }

    public boolean getIsLastPage() {
        return isLastPage;
    }

    public boolean getIsListBottom() {
        return isListBottom;
    }

    public boolean getIsListTop() {
        return isListTop;
    }

    public boolean getPlanRoute() {
        return planRoute;
    }

    public int getPoinum() {
        return poinum;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setBack(boolean back) {
        this.back = back;
    }

    public void setChoice(int choice) {
        this.choice = choice;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public void setIsFirstPage(boolean isFirstPage) {
        this.isFirstPage = isFirstPage;
    }

    public void setIsLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public void setIsListBottom(boolean isListBottom) {
        this.isListBottom = isListBottom;
    }

    public void setIsListTop(boolean isListTop) {
        this.isListTop = isListTop;
    }

    public void setPlanRoute(boolean planRoute) {
        this.planRoute = planRoute;
    }

    public void setPoinum(int poinum) {
        this.poinum = poinum;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    @Override
    public String toString() {
        // Prints fields in wire order, one "name: value" line each.
        return "totalPage: " + totalPage + "\n" + "planRoute: " + planRoute + "\n" + "curPage: " + curPage + "\n"
                + "choice: " + choice + "\n" + "isFirstPage: " + isFirstPage + "\n" + "isLastPage: " + isLastPage + "\n"
                + "isListTop: "
                + isListTop + "\n" + "back: " + back + "\n" + "poinum: " + poinum + "\n" + "isListBottom: "
                + isListBottom + "\n";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Ints use writeInt and booleans are written as one byte each (1 or 0); the reader decodes
        // any non-zero byte as true.
        dest.writeInt(totalPage);
        dest.writeByte(planRoute ? (byte) 1 : (byte) 0);
        dest.writeInt(curPage);
        dest.writeInt(choice);
        dest.writeByte(isFirstPage ? (byte) 1 : (byte) 0);
        dest.writeByte(isLastPage ? (byte) 1 : (byte) 0);
        dest.writeByte(isListTop ? (byte) 1 : (byte) 0);
        dest.writeByte(back ? (byte) 1 : (byte) 0);
        dest.writeInt(poinum);
        dest.writeByte(isListBottom ? (byte) 1 : (byte) 0);
    }

    /**
     * Parameters follow wire order, not declaration order, and adjacent booleans such as isListTop
     * and back can be swapped by a caller without any compile error.
     */
    public RspSendSearchResultListStateModel(int totalPage, boolean planRoute, int curPage, int choice,
                                             boolean isFirstPage,
                                             boolean isLastPage, boolean isListTop,
                                             boolean back, int poinum, boolean isListBottom) {
        this.totalPage = totalPage;
        this.planRoute = planRoute;
        this.curPage = curPage;
        this.choice = choice;
        this.isFirstPage = isFirstPage;
        this.isLastPage = isLastPage;
        this.isListTop = isListTop;
        this.back = back;
        this.poinum = poinum;
        this.isListBottom = isListBottom;
        // Sets the same protocol ID as the no-argument constructor; the Parcel constructor does
        // not call setProtocolID.
        setProtocolID(80034);
    }

    public RspSendSearchResultListStateModel(Parcel in) {
        // The base state is consumed first, matching super.writeToParcel, and then the ten values
        // are read in wire order.
        super(in);
        this.totalPage = in.readInt();
        this.planRoute = in.readByte() != 0;
        this.curPage = in.readInt();
        this.choice = in.readInt();
        this.isFirstPage = in.readByte() != 0;
        this.isLastPage = in.readByte() != 0;
        this.isListTop = in.readByte() != 0;
        this.back = in.readByte() != 0;
        this.poinum = in.readInt();
        this.isListBottom = in.readByte() != 0;
    }
}
