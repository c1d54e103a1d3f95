package com.autonavi.iflytek.bean;

public class Poi {
}
