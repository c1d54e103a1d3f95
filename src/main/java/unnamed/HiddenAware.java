package unnamed;

/**
 * 能在被隐藏时通知监听者的页面。
 */
public interface HiddenAware {
    void setHiddenListener(HiddenListener listener);
}
