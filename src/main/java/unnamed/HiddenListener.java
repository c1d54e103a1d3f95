package unnamed;

/**
 * 页面被隐藏时的回调。
 */
public interface HiddenListener {
    void onHidden();
}
