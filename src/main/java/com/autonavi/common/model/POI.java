package com.autonavi.common.model;

public interface POI {
}
