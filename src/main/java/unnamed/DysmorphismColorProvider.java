package unnamed;

/**
 * 提供异形屏（刘海、圆角等）补色区域颜色的页面或视图。
 */
public interface DysmorphismColorProvider {
    /**
     * 补色区域的颜色（ARGB）；Integer.MAX_VALUE 表示不指定。
     */
    int getDysmorphismColor();
}
