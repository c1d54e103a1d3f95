package com.autonavi.service.module.drive.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Consecutive sections of a route on the same road, shown as one step: the road's name, the
 * first section's index and the number of sections, their total length in meters, the toll and
 * the number of traffic lights on them.
 */
public class GroupNavigationSection {
    public String m_GroupName;
    public int m_nStartSegId;
    public int m_nSegCount;
    public int m_nDistance;
    public int m_nToll;
    public int m_nTrafficLights;
    public List<NavigationSection> mSectionList = new ArrayList<NavigationSection>();
}
