package unnamed;

/**
 * 标记页面：它在栈顶时，下面的页面仍然显示（例如对话框页面盖在地图页上）。
 */
public interface KeepVisibleFragment {

    /**
     * Whether the page shows its own dimmed background over the page below; pages that draw one
     * override this.
     */
    default void showBackground(boolean showBackground) {
    }
}
