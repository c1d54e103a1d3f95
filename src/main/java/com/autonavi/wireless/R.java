package com.autonavi.wireless;

public final class R {

    private R() {
    }
}
