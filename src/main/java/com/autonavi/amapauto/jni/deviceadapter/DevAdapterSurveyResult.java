package com.autonavi.amapauto.jni.deviceadapter;

import java.util.List;

/**
 * How the survey ended (resultType), the answers given and the contact the user left.
 */
public class DevAdapterSurveyResult {
    public int resultType;
    public List<DevAdapterAnswer> listAnswers;
    public String contact;

    @Override
    public String toString() {
        return "DevAdapterSurveyResult{resultType=" + resultType + ", listAnswers=" + listAnswers + ", contact=" + contact + "}";
    }
}
