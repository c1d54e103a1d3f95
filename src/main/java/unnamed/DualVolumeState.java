/*
 * Holds two values, A and B, whose slots can be swapped by a switched flag, with saved values
 * layered over defaults. Integer.MIN_VALUE marks a missing saved value or, in setDefaults, an
 * argument to leave unchanged. setSavedValues and setSwitched both map saved A and B onto the
 * slots crosswise while switched. setDefaults drops the saved values, so later switches restore
 * the defaults.
 */
package unnamed;

/**
 * A/B 双值状态，可交换并恢复保存的值
 */
public class DualVolumeState {
    public int valueA = 0;
    public int valueB = 0;
    /**
     * MIN_VALUE means nothing was saved for this slot, and setSwitched falls back to the slot's
     * default.
     */
    public int savedA = Integer.MIN_VALUE;
    public int savedB = Integer.MIN_VALUE;
    public int defaultA = 0;
    public int defaultB = 0;
    public boolean switched = false;
    public boolean hasSaved = false;

    public int getValueA() {
        return valueA;
    }

    public int getValueB() {
        return valueB;
    }

    /**
     * <p>This method will return switched ? valueA : valueB;</p>
     */
    public int getInactiveValue() {
        return switched ? valueA : valueB;
    }

    /**
     * <p>This method will return switched ? valueB : valueA;</p>
     */
    public int getActiveValue() {
        return switched ? valueB : valueA;
    }

    /**
     * 设置默认值，Integer.MIN_VALUE 表示不修改
     * @param defAValue
     * @param defBValue
     */
    public void setDefaults(int defAValue, int defBValue) {
        hasSaved = false;
        if (defAValue != Integer.MIN_VALUE) {
            defaultA = defAValue;
            valueA = defaultA;
        }
        if (defBValue != Integer.MIN_VALUE) {
            defaultB = defBValue;
            valueB = defaultB;
        }
    }

    public void setSwitched(boolean switched) {
        if (switched != this.switched) {
            this.switched = switched;
            if (hasSaved) {
                if (switched) {
                    // While switched, the saved values cross over: savedA 30 and savedB 70 give
                    // valueA 70 and valueB 30. A missing saved value takes the slot's own default.
                    valueA = savedB == Integer.MIN_VALUE ? defaultA : savedB;
                    valueB = savedA == Integer.MIN_VALUE ? defaultB : savedA;
                } else {
                    valueA = savedA == Integer.MIN_VALUE ? defaultA : savedA;
                    valueB = savedB == Integer.MIN_VALUE ? defaultB : savedB;
                }
            } else {
                // Without saved values, both slots return to their defaults.
                valueA = defaultA;
                valueB = defaultB;
            }
        }
    }

    public void setSavedValues(int savedAValue, int savedBValue) {
        savedA = savedAValue;
        savedB = savedBValue;
        hasSaved = true;
        // Unlike setSwitched, a missing saved value here leaves the current slot value unchanged
        // instead of resetting it to the default.
        if (switched) {
            if (savedB != Integer.MIN_VALUE) {
                valueA = savedB;
            }
            if (savedA != Integer.MIN_VALUE) {
                valueB = savedA;
            }
        } else {
            if (savedA != Integer.MIN_VALUE) {
                valueA = savedA;
            }
            if (savedB != Integer.MIN_VALUE) {
                valueB = savedB;
            }
        }
    }
}
