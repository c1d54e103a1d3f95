package unnamed;

import java.io.File;

import dalvik.system.DexClassLoader;

/**
 * Optimizes a downloaded dex file ahead of use: loading it once through a DexClassLoader makes
 * the runtime write its optimized form into the given folder.
 */
public final class DexOptimizer {

    /** Told when the optimization of a dex file ends. */
    public interface Callback {
        void onOptimized(File dexFile, boolean success);
    }

    private DexOptimizer() {
    }

    /** False when the dex file is missing or the runtime rejects it. */
    public static boolean optimize(File dexFile, File optimizedDir, Callback callback) {
        boolean success;
        if (dexFile == null || !dexFile.exists()) {
            success = false;
        } else {
            try {
                if (optimizedDir != null && !optimizedDir.exists()) {
                    optimizedDir.mkdirs();
                }
                new DexClassLoader(dexFile.getAbsolutePath(), optimizedDir != null ? optimizedDir.getAbsolutePath() : null,
                        null, DexOptimizer.class.getClassLoader());
                success = true;
            } catch (Throwable e) {
                Logger2.log("DexOptimizer", "optimize {?} failed: {?}", dexFile.getAbsolutePath(), e.toString());
                success = false;
            }
        }
        if (callback != null) {
            callback.onOptimized(dexFile, success);
        }
        return success;
    }
}
