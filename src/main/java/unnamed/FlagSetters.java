/*
 * Builds two flag-editing functions at class load, each taking an int bit mask and returning it
 * with bits set or cleared according to enable. The target argument picks what to touch: 0 means
 * every group, 1 the first bit group, and 2 the second. The first group's bit depends on platform
 * level, 8192 from Android M on and 8 before it. Only the second function also handles bit 16.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public abstract class FlagSetters {
    public static final Context context;
    public static final MainModuleFuncGroup.ParamFunc[] flagSetters;

    static {
        context = JNIContext.getInstance().getContext();
        flagSetters = new MainModuleFuncGroup.ParamFunc[2];
        FlagSetters.flagSetters[0] = new MainModuleFuncGroup.ParamFunc() {
            @Override
            public int applyFlags(int flags, int target, boolean enable) {
                boolean shouldAct = true;
                // Target 0 leaves shouldAct true; any other target acts only when it equals 1, so
                // target 2 leaves the flags untouched here.
                if (target != 0) {
                    shouldAct = (target == 1);
                }
                if (shouldAct) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        shouldAct = enable;
                        if (shouldAct) {
                            flags |= 8192;
                        } else {
                            // -8193 is ~8192, so the AND clears that one bit and keeps the rest;
                            // -9 and -17 below do the same for 8 and 16.
                            flags &= -8193;
                        }
                    } else if (enable) {
                        flags |= 8;
                    } else {
                        flags &= -9;
                    }
                }
                return flags;
            }

            @Override
            public boolean isHandled() {
                return true;
            }
        };
        FlagSetters.flagSetters[1] = new MainModuleFuncGroup.ParamFunc() {
            @Override
            public int applyFlags(int flags, int target, boolean enable) {
                boolean shouldAct = true;
                if (target != 0) {
                    shouldAct = (target == 1);
                }
                if (shouldAct) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        shouldAct = enable;
                        if (shouldAct) {
                            flags |= 8192;
                        } else {
                            flags &= -8193;
                        }
                    } else if (enable) {
                        flags |= 8;
                    } else {
                        flags &= -9;
                    }
                }
                // Resets the test for the second group, so with target 0 both groups change; for
                // example flags 0 with enable true on M or later gives 8192, then 8192 | 16 =
                // 8208.
                shouldAct = true;
                if (target != 0) {
                    shouldAct = (target == 2);
                }
                if (shouldAct) {
                    boolean wakeKey;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        wakeKey = enable;
                    } else {
                        wakeKey = enable;
                    }
                    if (wakeKey) {
                        return flags | 16;
                    }
                    return flags & -17;
                }
                return flags;
            }

            @Override
            public boolean isHandled() {
                return true;
            }
        };
    }
}
