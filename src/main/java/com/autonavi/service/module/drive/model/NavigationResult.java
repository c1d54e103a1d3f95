package com.autonavi.service.module.drive.model;

/**
 * The routes of a car route result, in the order the engine ranked them.
 */
public class NavigationResult {
    public int mPathNum;
    public NavigationPath[] mPaths;
}
