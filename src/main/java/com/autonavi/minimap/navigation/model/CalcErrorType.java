package com.autonavi.minimap.navigation.model;

import com.autonavi.amapauto.R;
import com.autonavi.common.utils.ResUtil;

import unnamed.ToastUtil;

/**
 * The kinds of route calculation error the guide engine reports, by error code: network errors
 * (2 time-out, 3 no connection), position errors (6 bad start, 10 no road near the start, 11 no
 * road near the end, 12 no road near a via point) and service errors (14 to 16, 19). Each kind has
 * its message; prefer 1 (the user prefers offline routing) words the general failure after the
 * offline data.
 */
public final class CalcErrorType {
    public static final int NETWORK_TIMEOUT = 2;
    public static final int NETWORK_FAILED = 3;
    public static final int START_POINT_ERROR = 6;
    public static final int NO_ROAD_NEAR_START = 10;
    public static final int NO_ROAD_NEAR_END = 11;
    public static final int NO_ROAD_NEAR_VIA = 12;
    public static final int SERVICE_NOT_FOUND = 14;
    public static final int SERVICE_RESPONSE_ERROR = 15;
    public static final int SERVICE_REFUSED = 16;
    public static final int UNKNOWN_ERROR = 19;

    public final int code;

    private CalcErrorType(int code) {
        this.code = code;
    }

    public static CalcErrorType fromCode(int code) {
        return new CalcErrorType(code);
    }

    public static boolean isNetwork(int code) {
        return code == NETWORK_TIMEOUT || code == NETWORK_FAILED;
    }

    /** Errors of the current position: with GPS off the user is told to turn it on. */
    public static boolean isGpsError(int code) {
        return code == START_POINT_ERROR || code == NO_ROAD_NEAR_START;
    }

    private static boolean isPositionError(int code) {
        return code == START_POINT_ERROR || code == NO_ROAD_NEAR_START || code == NO_ROAD_NEAR_END
                || code == NO_ROAD_NEAR_VIA;
    }

    /**
     * Whether the calculation may be tried again in the other mode. A failed offline attempt may
     * go online unless the points themselves have no road; a failed online attempt may go offline
     * on network and service errors.
     */
    public static boolean canFallback(boolean fromOffline, int code) {
        if (fromOffline) {
            return !isPositionError(code);
        }
        return isNetwork(code) || code == SERVICE_NOT_FOUND || code == SERVICE_RESPONSE_ERROR
                || code == SERVICE_REFUSED || code == UNKNOWN_ERROR;
    }

    public String message(int prefer) {
        int resId;
        switch (code) {
            case NETWORK_TIMEOUT:
            case NETWORK_FAILED:
                resId = R.string.calc_error_network;
                break;
            case START_POINT_ERROR:
            case NO_ROAD_NEAR_START:
                resId = R.string.calc_error_start;
                break;
            case NO_ROAD_NEAR_END:
                resId = R.string.calc_error_end;
                break;
            case NO_ROAD_NEAR_VIA:
                resId = R.string.calc_error_via;
                break;
            case SERVICE_NOT_FOUND:
            case SERVICE_RESPONSE_ERROR:
            case SERVICE_REFUSED:
                resId = R.string.calc_error_service;
                break;
            default:
                resId = prefer == 1 ? R.string.calc_error_offline_data : R.string.calc_error_default;
                break;
        }
        return ResUtil.getResources().getString(resId);
    }

    public void toastMessege(int prefer) {
        ToastUtil.showLong(message(prefer));
    }

    /**
     * The error history of one guidance: the last error code, whether an offline attempt failed,
     * and whether a retry (avoid-jam reroute) is running.
     */
    public static class State {
        public int errorCode;
        public boolean failed;
        public boolean offlineFailed;
        public boolean retrying;

        public void setRetrying(boolean retrying) {
            this.retrying = retrying;
        }

        public boolean hasFailed() {
            return failed;
        }

        public boolean isOfflineFailed() {
            return offlineFailed;
        }

        public boolean isNetworkError(int code) {
            return isNetwork(code);
        }
    }
}
