package unnamed;

/**
 * 能在被隐藏时通知监听者的页面。
 */
public interface HiddenAware {

    /**
     * 页面被隐藏时的回调。
     */
    interface HiddenListener {
        void onHidden();
    }

    void setHiddenListener(HiddenListener listener);
}
