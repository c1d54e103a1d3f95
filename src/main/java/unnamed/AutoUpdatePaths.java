/*
 * Builds relative paths to the update folders under one run folder. Each getter joins runDir, a
 * subfolder name and a trailing separator.
 */
package unnamed;

import java.io.File;

public abstract class AutoUpdatePaths {

    public String rootDir = "AutoUpdate";
    public String runDirName = "run";
    public String libDirName = "lib";
    public String dexDirName = "dex";
    public String resDirName = "res";
    public String gframeDirName = "gframe";
    public String rootDirName = "AutoUpdate";
    /**
     * Set once at construction from rootDirName, not rootDir. On a '/' system it is
     * AutoUpdate/run, and getLibDir then gives AutoUpdate/run/lib/.
     */
    public String runDir = this.rootDirName + File.separator + this.runDirName;

    public String getGframeDir() {
        return this.runDir + File.separator + this.gframeDirName + File.separator;
    }

    public String getLibDir() {
        return this.runDir + File.separator + this.libDirName + File.separator;
    }

    public String getResDir() {
        return this.runDir + File.separator + this.resDirName + File.separator;
    }
}
