/*
 * Callback that delivers one event as three string values in a single onEvent call.
 */
package unnamed;

/**
 * 接收三个字符串参数的回调接口
 */
public interface ThreeStringListener {
    void onEvent(String param1, String param2, String param3);
}
