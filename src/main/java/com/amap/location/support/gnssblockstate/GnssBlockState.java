package com.amap.location.support.gnssblockstate;

/**
 * Whether the GNSS fixes get through the checks of the fusion: state 1 blocked (with the check
 * that blocked them as sub state: 1 spoofed, 2 fence, 3 cheat, 5 indoor), 2 passed, 3 passed with
 * doubt. Kept apart for the system and the soft (own engine) GNSS.
 */
public final class GnssBlockState {
    private static volatile int blockState;
    private static volatile int subBlockState;
    private static volatile int softBlockState;
    private static volatile int softSubBlockState;

    private GnssBlockState() {
    }

    public static void setGnssBlockState(int state, int subState, boolean soft) {
        if (soft) {
            softBlockState = state;
            softSubBlockState = subState;
        } else {
            blockState = state;
            subBlockState = subState;
        }
    }

    public static void setGnssBlockState(int state, boolean soft) {
        setGnssBlockState(state, 0, soft);
    }

    public static int getBlockState() {
        return blockState;
    }

    public static int getSubBlockState() {
        return subBlockState;
    }

    public static int getSoftBlockState() {
        return softBlockState;
    }

    public static int getSoftSubBlockState() {
        return softSubBlockState;
    }
}
