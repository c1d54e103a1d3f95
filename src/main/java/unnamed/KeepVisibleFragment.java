package unnamed;

/**
 * 标记页面：它在栈顶时，下面的页面仍然显示（例如对话框页面盖在地图页上）。
 */
public interface KeepVisibleFragment {
}
