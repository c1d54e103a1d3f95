package com.autonavi.minimap.favorites;

import java.util.List;

import unnamed.SavePointEntity;

/**
 * Saved points that clash under one group name (for instance two homes) after merging the data
 * of two accounts.
 */
public class PointGroup {
    public String grouName;
    public List<SavePointEntity> points;
}
