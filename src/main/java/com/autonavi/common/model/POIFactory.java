package com.autonavi.common.model;

public class POIFactory {
}
