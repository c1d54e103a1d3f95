package com.autonavi.amapauto.jni.issueclusion;

/**
 * Texts of the issue popup: its type, title, the cause found and the proposed solution.
 */
public class IssuePopupInfoDetail {
    public int popupType;
    public String title;
    public String reason;
    public String solution;

    @Override
    public String toString() {
        return "IssuePopupInfoDetail{popupType=" + popupType + ", title=" + title + ", reason=" + reason + ", solution=" + solution + "}";
    }
}
