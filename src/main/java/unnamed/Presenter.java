package unnamed;

/**
 * MVP 页面的 presenter（模型-视图-presenter 三分的页面用它与 {@link Model} 配对）。
 */
public interface Presenter {
}
