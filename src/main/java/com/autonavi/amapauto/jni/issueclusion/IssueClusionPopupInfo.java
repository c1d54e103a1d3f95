package com.autonavi.amapauto.jni.issueclusion;

import java.util.ArrayList;

/**
 * Answer of the Java side when the native side asks whether to show the known-issue popup.
 */
public class IssueClusionPopupInfo {
    public boolean isNeedPopup;
    public boolean isShowRedDot;
    public boolean isShowFeedbackBtn;
    public boolean isViewedAnswer;
    public ArrayList<String> listSolution = new ArrayList<>();
    public IssuePopupInfoDetail issuePopupInfoDetail;

    @Override
    public String toString() {
        return "IssueClusionPopupInfo{isNeedPopup=" + isNeedPopup + ", isShowRedDot=" + isShowRedDot
                + ", isShowFeedbackBtn=" + isShowFeedbackBtn + ", isViewedAnswer=" + isViewedAnswer
                + ", listSolution=" + listSolution + ", issuePopupInfoDetail=" + issuePopupInfoDetail + "}";
    }
}
