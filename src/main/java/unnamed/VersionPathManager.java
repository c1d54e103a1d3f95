/*
 * Lays out an app's update directories under a root directory and reconciles them with a list of
 * decoded version packages. The constructor builds every path. setVersions then picks the first
 * two valid packages, searching from the end of the list, whose version code equals the current
 * version. It parks the run directory under the second package's name if that folder is missing,
 * and moves the first package's folder into the run directory. A displaced run directory goes to
 * one of ten numbered backup slots, or is deleted when all slots are taken.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;

public class VersionPathManager {
    public final int maxBackups = 10;
    public String rootDir;
    public String currentVersion;
    public String versionRootPath;
    public String currentPath;
    public String libPath;
    public String dexPath;
    public String framePath;
    public String resPath;
    public String backupPath;
    /**
     * Elements are read as DecodedPacket; null entries and invalid packages are skipped.
     */
    public ArrayList versions = null;
    public DecodedPacket lastVersion;
    public DecodedPacket subNewVersion;

    public VersionPathManager(String appRootPath, String version) {
        this.rootDir = appRootPath;
        this.currentVersion = version;
        this.initPaths();
    }

    public void setVersions(ArrayList versions) {
        this.versions = versions;
        this.processVersions();
    }

    public final void initPaths() {
        // With no root, every path stays null, and movePath and runPathProc then do nothing.
        if (this.rootDir != null) {
            this.versionRootPath = this.rootDir + File.separator + UpdatePaths.getInstance().getBaseDir();
            this.currentPath = this.rootDir + File.separator + UpdatePaths.getInstance().getRunDir();
            this.libPath = this.rootDir + File.separator + UpdatePaths.getInstance().getLibDir();
            this.dexPath = this.rootDir + File.separator + UpdatePaths.getInstance().getDexDir();
            this.framePath = this.rootDir + File.separator + UpdatePaths.getInstance().getFrameDir();
            this.resPath = this.rootDir + File.separator + UpdatePaths.getInstance().getResDir();
            this.backupPath = this.rootDir + File.separator + UpdatePaths.getInstance().getBackupDir();
        }

    }

    /**
     * Deletes children depth first and returns false at the first child that cannot be removed,
     * leaving the rest in place.
     */
    public final boolean deleteRecursively(File fileOrDir) {
        if (fileOrDir != null && fileOrDir.isDirectory()) {
            String[] files = fileOrDir.list();

            for(int i = 0; i < files.length; ++i) {
                if (!this.deleteRecursively(new File(fileOrDir, files[i]))) {
                    return false;
                }
            }
        }

        return fileOrDir.delete();
    }

    public final boolean movePath(String srcPath, String destPath) {
        boolean rlt = false;
        if (srcPath != null && destPath != null) {
            File src = new File(srcPath);
            if (src.exists()) {
                File dest = new File(destPath);
                // An existing destination is emptied first, ignoring whether that worked; a
                // missing one is created with its parents, so the result is just that of renameTo.
                if (dest.exists()) {
                    Log.d(LogTags.TAG, "deleteDir:" + destPath);
                    this.deleteRecursively(dest);
                } else {
                    dest.mkdirs();
                }

                rlt = src.renameTo(dest);
                Log.d(LogTags.TAG, "mvPath:" + srcPath + " To " + destPath + " rlt=" + rlt);
            }
        }

        return rlt;
    }

    // Moves the run directory into the first free backup slot; deletes it when all slots are taken.
    public final void runPathProc() {
        if (this.currentPath != null && this.backupPath != null) {
            File f = new File(this.currentPath);
            if (f.exists()) {
                Log.d(LogTags.TAG, "runPathProc start");

                int slot;
                String bakPath;
                // Free slots are tried in order, and a failed move just tries the next one: with
                // slots _0 and _1 present, the run directory goes to slot _2.
                for(slot = 0; slot < 10; ++slot) {
                    bakPath = this.backupPath + "_" + slot;
                    if (!new File(bakPath).exists() && this.movePath(this.currentPath, bakPath)) {
                        Log.d(LogTags.TAG, "run path bak complete,bak=" + bakPath);
                        break;
                    }
                }

                if (slot >= 10) {
                    boolean rlt = this.deleteRecursively(f);
                    Log.d(LogTags.TAG, "deleteDir:" + f + " rlt=" + rlt);
                }

            }
        }
    }

    public void processVersions() {
        if (this.versions != null && this.currentVersion != null) {
            this.lastVersion = null;
            this.subNewVersion = null;

            // Walks from the last element to the first, so later entries win: for [A, B, C] all
            // matching, C becomes lastVersion, B becomes subNewVersion and A is never looked at.
            for(int i = this.versions.size(); i > 0; --i) {
                DecodedPacket decodeVer = (DecodedPacket)this.versions.get(i - 1);
                if (decodeVer != null && decodeVer.valid) {
                    String verCode = decodeVer.versionCode;
                    // Packages with another version code or none are passed over; only those that
                    // have a code are logged.
                    if (verCode == null || !this.currentVersion.equals(verCode)) {
                        if (decodeVer.versionCode != null) {
                            Log.d(LogTags.TAG, "invalid  version code " + decodeVer.versionCode);
                        }
                    } else if (this.lastVersion == null) {
                        this.lastVersion = decodeVer;
                    } else if (this.subNewVersion == null) {
                        this.subNewVersion = decodeVer;
                        break;
                    }
                }
            }

            if (this.subNewVersion != null) {
                Log.d(LogTags.TAG, "subNewVerName= " + this.subNewVersion.name);
                String pathSub = this.versionRootPath + File.separator + this.subNewVersion.name;
                File f = new File(pathSub);
                // If the sub-new folder is missing, the run directory is moved there; once moved,
                // the run step below finds nothing left to back up.
                if (!f.exists()) {
                    this.movePath(this.currentPath, this.versionRootPath + File.separator + this.subNewVersion.name);
                }
            }

            if (this.lastVersion != null) {
                Log.d(LogTags.TAG, "mLastVerName= " + this.lastVersion.name);
                String pathMain = this.versionRootPath + File.separator + this.lastVersion.name;
                if (pathMain != null) {
                    File f = new File(pathMain);
                    if (f.exists()) {
                        // An existing last-version folder first clears the run directory into a
                        // backup slot.
                        this.runPathProc();
                    }
                }

                // Tried even when the folder is missing; movePath then returns false and nothing
                // changes.
                this.movePath(this.versionRootPath + File.separator + this.lastVersion.name, this.currentPath);
            }
        }

        // Also reached when versions or currentVersion is null and lastVersion is unset, so the
        // run directory is still backed up.
        if (this.lastVersion == null) {
            Log.d(LogTags.TAG, "no last Ver");
            this.runPathProc();
        }

    }
}
