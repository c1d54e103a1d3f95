package com.autonavi.amapauto.location.model;

import java.util.ArrayList;

/**
 * Map-match feedback that the positioning engine reports back for the DR device.
 */
public class LocMMFeedbackInfo {
    public long ticktime;
    public ArrayList<LocFeedbackNode> feedbackNodes;

    @Override
    public String toString() {
        return "{ticktime=" + ticktime + ", feedbackNodes=" + feedbackNodes + "}";
    }
}
