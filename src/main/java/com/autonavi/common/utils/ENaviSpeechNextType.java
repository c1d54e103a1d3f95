package com.autonavi.common.utils;

/**
 * What follows a spoken prompt once it is played: the normal speaker operations, a help tip, the
 * success operations, or nothing to do.
 */
public enum ENaviSpeechNextType {
    TIMEOUT_NORMAL_SPEAKER_OPS,
    TIMEOUT_HELP_TIP_OPS,
    TIMEOUT_SUCCESS_OPS,
    TIMEOUT_UNTODO_OPS
}
