package unnamed;

/**
 * 状态变化监听器接口
 */
public interface StateChangeListener extends MainPageStatus {
    /**
     * 当状态发生改变时触发的回调
     * @param state 新状态
     */
    void onStateChange(int state);

    /**
     * Separate from onStateChange; implementations decide what state is cleared.
     */
    void reset();
}
