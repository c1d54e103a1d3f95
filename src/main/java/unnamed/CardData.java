package unnamed;

/**
 * 应用窗口（地图与页面所在的区域）的尺寸与显示方式。窗口尺寸变化时，页面拿新旧两份比较来决定是否重建视图。
 */
public class CardData {
    /** 宽，像素。 */
    public int width;
    /** 高，像素。 */
    public int height;
    /** 窗口底色（ARGB）。 */
    public int color;
    /** 显示方式（全屏、分屏等），取值由屏幕配置决定。 */
    public int displayMode;

    public CardData() {
    }

    public CardData(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CardData)) {
            return false;
        }
        CardData other = (CardData) o;
        return width == other.width && height == other.height && color == other.color
                && displayMode == other.displayMode;
    }

    @Override
    public int hashCode() {
        int result = width;
        result = 31 * result + height;
        result = 31 * result + color;
        result = 31 * result + displayMode;
        return result;
    }

    @Override
    public String toString() {
        return "CardData{" + width + "x" + height + ", color=" + Integer.toHexString(color)
                + ", displayMode=" + displayMode + "}";
    }
}
