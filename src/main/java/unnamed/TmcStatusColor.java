/*
 * Maps each traffic status, in day and night variants plus FASTEST, to fixed RGB components from 0
 * to 255; BLOCK and GRIDLOCKED use the same color by day and by night.
 */
package unnamed;

public enum TmcStatusColor {
    NOTRAFFIC(146, 157, 165), // 无路况
    NOTRAFFIC_NIGHT(45, 43, 43),
    UNKNOWN(27, 127, 251), // 未知
    UNKNOWN_NIGHT(50, 132, 255),
    UNBLOCK(0, 169, 56), // 畅通
    UNBLOCK_NIGHT(50, 197, 94),
    SLOW(247, 151, 1), // 缓行
    SLOW_NIGHT(254, 164, 51),
    BLOCK(238, 46, 32), // 拥堵
    BLOCK_NIGHT(238, 46, 32),
    GRIDLOCKED(141, 7, 71), // 严重拥堵
    GRIDLOCKED_NIGHT(141, 7, 71),
    FASTEST(0, 125, 93);   // 最优

    public int red;
    public int green;
    public int blue;
    /**
     * Builds a new array in declaration order on each call, so a caller may change it without
     * touching other callers.
     */
    public static TmcStatusColor[] allValues() {
        return new TmcStatusColor[]{NOTRAFFIC, NOTRAFFIC_NIGHT, UNKNOWN, UNKNOWN_NIGHT, UNBLOCK,
                UNBLOCK_NIGHT, SLOW, SLOW_NIGHT, BLOCK, BLOCK_NIGHT, GRIDLOCKED, GRIDLOCKED_NIGHT, FASTEST};
    }

    TmcStatusColor(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /**
     * 获取红色的整型值
     *
     * @return 红色的整型值
     */
    public int getRed() {
        return red;
    }

    /**
     * 获取绿色的整型值
     *
     * @return 绿色的整型值
     */
    public int getGreen() {
        return green;
    }

    /**
     * 获取蓝色的整型值
     *
     * @return 蓝色的整型值
     */
    public int getBlue() {
        return blue;
    }

    @Override
    public String toString() {
        // Prints the constant name with its RGB triple, for example SLOW(247，151，1), joined by
        // full-width commas.
        return super.toString() + "(" + this.red + "，" + this.green + "，" + this.blue + ")";
    }
}
