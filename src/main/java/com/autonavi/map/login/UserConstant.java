package com.autonavi.map.login;

/**
 * Constants of the login pages.
 */
public final class UserConstant {

    private UserConstant() {
    }

    /** Kinds of SMS verification code (the login page asks for type 1 to log in). */
    public enum CodeType {
        MOBILE_LOGIN(1);

        private final int codeType;

        CodeType(int codeType) {
            this.codeType = codeType;
        }

        public int getCodeType() {
            return codeType;
        }
    }
}
