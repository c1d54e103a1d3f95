/*
 * Builds relative directory paths under AutoUpdate: a run directory with dex, gframe, lib and res
 * subdirectories, and a bak backup directory. The subdirectory, run and base getters end in a
 * separator; getBackupDir does not.
 */
package unnamed;

import java.io.File;

public class UpdatePaths {
    public String rootName = "AutoUpdate";
    public String runName = "run";
    public String backupName = "bak";
    public String libName = "lib";
    public String dexName = "dex";
    public String resName = "res";
    public String frameName = "gframe";
    public String baseName = "AutoUpdate";
    /**
     * Computed once at construction from the fields above, so later changes to baseName, runName
     * or backupName do not reach runDir or backupDir.
     */
    public String runDir = baseName + File.separator + runName;
    public String backupDir = baseName + File.separator + backupName;

    public UpdatePaths() {
    }

    public static UpdatePaths getInstance() {
        return Holder.getInstance();
    }

    /**
     * With a / separator this gives AutoUpdate/run/dex/.
     */
    public String getDexDir() {
        return runDir + File.separator + dexName + File.separator;
    }

    public String getFrameDir() {
        return runDir + File.separator + frameName + File.separator;
    }

    public String getLibDir() {
        return runDir + File.separator + libName + File.separator;
    }

    public String getResDir() {
        return runDir + File.separator + resName + File.separator;
    }

    public String getBackupDir() {
        return backupDir;
    }

    public String getRunDir() {
        return runDir + File.separator;
    }

    public String getBaseDir() {
        return baseName + File.separator;
    }

    public static abstract class Holder {
        public static final UpdatePaths instance = new UpdatePaths();

        public static UpdatePaths getInstance() {
            return instance;
        }
    }
}
