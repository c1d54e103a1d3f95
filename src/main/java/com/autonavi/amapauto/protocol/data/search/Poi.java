package com.autonavi.amapauto.protocol.data.search;

public class Poi {
}
