package com.autonavi.gbl.alc.model;

/**
 * 上传类型: what makes ALC upload its logs (ALCManager.upload).
 */
public enum ALCTriggerType {
    /* 手动上传 */
    ALC_TRIGGER_MANUAL(0);

    private final int num;

    ALCTriggerType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
