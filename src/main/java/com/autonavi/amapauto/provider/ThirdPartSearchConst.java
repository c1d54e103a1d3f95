/*
 * Result codes for third-party search: one success value, one error value.
 */
package com.autonavi.amapauto.provider;

public final class ThirdPartSearchConst {
    public enum ErrType {
        SUCCESS, NORMARLERR
    }
}
