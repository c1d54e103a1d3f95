/*
 * Enumerates thread categories, each with a fixed integer value; values 5 and 6 are not used.
 */
package unnamed;

public enum ThreadType {
    DEFALUT(0),
    /**
     * 搜索
     */
    SEARCH(1),
    /**
     * 网络任务
     */
    NET_WORK(2),
    /**
     * 视频解码器解码线程
     */
    DECODER_HANDLER(3),
    /**
     * 视频解码输出线程
     */
    DECODER_HANDLER_OUT(4),
    USER_BL(7),
    /**
     * 同步消息IO通信
     */
    SYNC_SDK_IO(8),
    ADAPTER(9),
    DIM(10);

    public int value;

    ThreadType(int value) {
        this.value = value;
    }

    /**
     * Returns a new array in declaration order on each call, so callers may modify it.
     */
    public static ThreadType[] allValues() {
        return new ThreadType[] { DEFALUT, SEARCH, NET_WORK, DECODER_HANDLER, DECODER_HANDLER_OUT, USER_BL, SYNC_SDK_IO,
            ADAPTER, DIM };
    }
}
