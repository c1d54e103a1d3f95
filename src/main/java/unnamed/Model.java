package unnamed;

/**
 * MVP 页面的数据模型，与 {@link Presenter} 配对。
 */
public interface Model {
}
