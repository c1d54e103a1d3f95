// Stand-in for the input-method engine (pinyin keys, association, handwriting recognition): no engine is present, so every call reports failure and yields no results.
package com.iflytek.inputmethod;

public class AimeApi {
    /** Return code of every call: the engine is not there. */
    private static final int ERROR_NO_ENGINE = -1;

    public static int AIMESetSerialNumber(String serialNumber) {
        return ERROR_NO_ENGINE;
    }

    public static int AIMESetMachineCode(String machineCode) {
        return ERROR_NO_ENGINE;
    }

    public static int AIMEActivate(String dynamicResDir) {
        return ERROR_NO_ENGINE;
    }

    public static int AIMECreate(String initParam) {
        return ERROR_NO_ENGINE;
    }

    public static int AIMEDestory() {
        return ERROR_NO_ENGINE;
    }

    public static int AIMEKeyMngrClassDict(int dictClass, int flag) {
        return ERROR_NO_ENGINE;
    }

    public static String AIMEKeyInputKey(char key, int x, int y) {
        return null;
    }

    public static String AIMEKeyGetResult(int start, int end, int flag, int type) {
        return null;
    }

    public static String AIMEKeyChooseWord(int index) {
        return null;
    }

    public static int AIMEKeyReset() {
        return ERROR_NO_ENGINE;
    }

    public static String AIMEWordAssociate(char[] word, int length, int flag) {
        return null;
    }

    public static int AIMEKeyCtrlUsrWord(char[] word, int length, int ctrl, int type, int flag) {
        return ERROR_NO_ENGINE;
    }

    public static int AIMEHcrStart() {
        return ERROR_NO_ENGINE;
    }

    public static int AIMEHcrStop() {
        return ERROR_NO_ENGINE;
    }

    public static int AIMEHcrSetArea(int left, int top, int right, int bottom) {
        return ERROR_NO_ENGINE;
    }

    public static int AIMEHcrPutPoints(int[] xPoints, int[] yPoints, int num) {
        return ERROR_NO_ENGINE;
    }

    public static byte[] AIMEHcrGetResult(int maxCandNum) {
        return null;
    }

    public static int AIMEHcrLearnChar(int[] xPoints, int[] yPoints, int num) {
        return ERROR_NO_ENGINE;
    }
}
