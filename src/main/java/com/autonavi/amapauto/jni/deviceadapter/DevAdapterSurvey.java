package com.autonavi.amapauto.jni.deviceadapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The survey the native side shows: title and questions.
 */
public class DevAdapterSurvey {
    public String title;
    public List<DevAdapterQuestion> listQuestion = new ArrayList<>();

    @Override
    public String toString() {
        return "DevAdapterSurvey{title=" + title + ", listQuestion=" + listQuestion + "}";
    }
}
