/*
 * Builds a device identifier as the MD5 of the android id, Build.DISPLAY and Build.ID, and
 * persists it with those three inputs. getDiu4 reads a stored value through readDiu4Store, which
 * tries the old store first and then the new one, and either validates it or computes and saves a
 * fresh one. Each store is tried in order: Settings.System, a comma-separated file under diuDir,
 * then the "auto_diu4_sp" preferences, and a value found in a lower tier is written back to the
 * higher ones. New-store values are AES ciphertexts; an old-store hit is re-saved into the new
 * store through saveDiu4, which also blanks the old settings and deletes the old file. File,
 * preference and delete work runs through ThreadUtils2.execute, so it may finish after the calling
 * method returns.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.autonavi.amapauto.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Diu4Provider {

    private static final String TAG = "Diu4Provider";

    public static final String diuDir =  PathUtils.getInnerSdcardPath() + "/.AutoDiu";
    public static final String oldDiuFile = diuDir + "/auto_diu4.txt";
    public static final String newDiuFile = diuDir + "/new_auto_diu4.txt";

    /**
     * These three fields hold the inputs of the last identifier read or computed; validateDiu4
     * compares against them and saveDiu4 encrypts them, so they must be set before saveDiu4 runs.
     */
    public String androidId;
    public String buildDisplay;
    public String buildId;

    /**
     * 验证Diu4
     */
    public final String validateDiu4(String currentDiu4) {
        // Recomputes the hash from the current android id with the stored build values. A match
        // keeps the stored id. Otherwise, if the current android id is non-empty and differs from
        // the stored one, a fresh id is computed from current values and saved; else the
        // recomputed hash is returned without being saved. Example: stored id "a", current "b"
        // gives a new saved id; stored "a", current "a", but a mismatched hash returns md5AutoDiu
        // unsaved.
        String androidId = DeviceUtil.getAndroidId();
        String md5AutoDiu = Md5Utils.md5(androidId + this.buildDisplay + this.buildId);
        Logger2.log(TAG, "checkDiu4 currentDiu4={?},md5AutoDiu={?},androidId={?},mBuildsiaplay={?},mBuildid={?}", currentDiu4, md5AutoDiu, androidId, this.buildDisplay, this.buildId);
        if (!TextUtils.isEmpty(currentDiu4) && currentDiu4.equals(md5AutoDiu)) {
            Logger2.log(TAG, "checkDiu4 equals diu4 = {?}", currentDiu4);
            return currentDiu4;
        } else {
            if (!TextUtils.isEmpty(androidId) && !androidId.equals(this.androidId)) {
                currentDiu4 = generateNewDiu42();
                Logger2.log(TAG, "checkDiu4 campare1 = {?}", currentDiu4);
            } else {
                currentDiu4 = md5AutoDiu;
                Logger2.log(TAG, "checkDiu4 campare2 = {?}", currentDiu4);
            }
            return currentDiu4;
        }

    }

    /**
     * deleteOldFile sits inside the try, so if any settings write throws, the old file is not
     * deleted and the exception is only logged.
     */
    public final void clearOldSettings() {
        try {
            Settings.System.putString(JNIContext.getInstance().getContext().getContentResolver(), "auto_device_diu4", "");
            Settings.System.putString(JNIContext.getInstance().getContext().getContentResolver(), "auto_device_androidid", "");
            Settings.System.putString(JNIContext.getInstance().getContext().getContentResolver(), "auto_device_build_display", "");
            Settings.System.putString(JNIContext.getInstance().getContext().getContentResolver(), "auto_device_build_id", "");
            deleteOldFile();
        } catch (Exception e) {
            Logger2.log(TAG, "clear old DiuToSystemSetting : Exception = {?}=", e.toString());
        }
    }

    public final void deleteOldFile() {
        ThreadUtils2.execute(new Runnable() {
            @Override
            public void run() {
	            Logger2.log(TAG, "deleteOldDiu4File");
                // Runs on a worker thread, so deleteOldFile returns before the file is gone.
                FileUtils.checkAndDeleteFile(getOldDiu4Path());
            }
        });
    }

    public String generateNewDiu42() {
        // computeDiu4 refreshes the three fields, so saveDiu4 then persists the current device
        // inputs alongside the new id.
        String newDiu4 = computeDiu4();
        Logger2.log(TAG, "generateNewDiu4() = {?}", newDiu4);
        saveDiu4(newDiu4);
        return newDiu4;
    }

    /**
     * 获取diu4
     */
    public String getDiu4() {
        // Returns "" when an exception escapes; a non-empty stored id is validated, while an empty
        // one is replaced by a freshly computed and saved id.
        Logger2.log(TAG, "get() start");
        String diu4 = "";
        try {
            diu4 = readDiu4Store();
            if (!TextUtils.isEmpty(diu4)) {
                diu4 = validateDiu4(diu4);
            } else {
                diu4 = computeDiu4();
                saveDiu4(diu4);
            }
        } catch (Exception e) {
            Logger2.log(TAG, "get error = {?}", e.toString());
        }
        Logger2.log(TAG, "get() = {?}", diu4);
        return diu4;
    }

    public final String readNewDiu4Store() {
        String diu4 = null;
        try {
            // Settings tier: all four values are ciphertexts, decrypted here to fill the fields.
            diu4 = Settings.System.getString(JNIContext.getInstance().getContext().getContentResolver(), "new_auto_device_diu4");
            Logger2.log(TAG, "getDiu4FromNewStore Settings.System diu4 = {?}", diu4);
            if (!TextUtils.isEmpty(diu4)) {
                String androidId = Settings.System.getString(JNIContext.getInstance().getContext().getContentResolver(), "new_auto_device_androidid");
                String buildDisplay = Settings.System.getString(JNIContext.getInstance().getContext().getContentResolver(), "new_auto_device_build_display");
                String buildId = Settings.System.getString(JNIContext.getInstance().getContext().getContentResolver(), "new_auto_device_build_id");
                Logger2.log(TAG, "getDiu4FromNewStore Settings before decryptAES diu4 = {?}", diu4);
                diu4 = AesEncryptUtils.decryptAes(diu4);
                this.androidId = AesEncryptUtils.decryptAes(androidId);
                this.buildDisplay = AesEncryptUtils.decryptAes(buildDisplay);
                this.buildId = AesEncryptUtils.decryptAes(buildId);
                Logger2.log(TAG, "getDiu4FromNewStore System diu4={?} mAndroidId={?},mBuildsiaplay={?},mBuildid={?}", diu4, this.androidId, this.buildDisplay, this.buildId);
                return diu4;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // File tier: the whole file is read as "diu4,androidId,buildDisplay,buildId" ciphertexts.
        // A file with fewer than four parts throws ArrayIndexOutOfBoundsException, which is
        // logged, and the search moves to the next tier.
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(newDiuFile);
            int length = fis.available();
            byte[] buffer = new byte[length];
            int readLength = fis.read(buffer);
            Logger2.log(TAG, "getDiu4FromNewStore available length = {?}, read length = {?}, path={?}", length, readLength, newDiuFile);

            String data = StringCodec.decode(buffer, "UTF-8");
            String[] values = data.split(",");
            if (!TextUtils.isEmpty(values[0])) {
                String diuFile = values[0];
                String androidId = values[1];
                String buildDisplay = values[2];
                String buildId = values[3];

                // The ciphertexts are copied back into Settings before decrypting, restoring the
                // higher tier.
                saveDiu4ToSettings(diuFile, androidId, buildDisplay, buildId);

                diu4 = AesEncryptUtils.decryptAes(diuFile);
                this.androidId = AesEncryptUtils.decryptAes(androidId);
                this.buildDisplay = AesEncryptUtils.decryptAes(buildDisplay);
                this.buildId = AesEncryptUtils.decryptAes(buildId);
                Logger2.log(TAG, "getDiu4FromNewStore FileInputStream diu4={?},mAndroidId={?},mBuildsiaplay={?},mBuildid={?}", diu4, this.androidId, this.buildDisplay, this.buildId);
                return diu4;
            }
        } catch (Exception e1) {
            Logger2.log(TAG, "occur an Exception !! e:", e1);
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

        // A non-empty diu4 here ends the search before the preferences tier.
        if (!TextUtils.isEmpty(diu4)) {
            return diu4;
        }

        // 存储在sp中
        try {
            // Preferences tier: a hit restores both Settings and the file from the stored
            // ciphertexts before decrypting.
            SharedPreferences sharedPreferences = JNIContext.getInstance().getContext().getSharedPreferences("auto_diu4_sp", Activity.MODE_PRIVATE);

            String spDiu4 = sharedPreferences.getString("new_auto_device_diu4", "");
            Logger2.log(TAG, "getDiu4FromNewStore SharedPreferences diu4 = {?}", spDiu4);
            if (!TextUtils.isEmpty(spDiu4)) {
                String androidId = sharedPreferences.getString("new_auto_device_androidid", "");
                String buildDisplay = sharedPreferences.getString("new_auto_device_build_display", "");
                String buildId = sharedPreferences.getString("new_auto_device_build_id", "");

                saveDiu4ToSettings(spDiu4, androidId, buildDisplay, buildId);
                saveDiu4ToFile(spDiu4, androidId, buildDisplay, buildId);

                diu4 = AesEncryptUtils.decryptAes(spDiu4);
                this.androidId = AesEncryptUtils.decryptAes(androidId);
                this.buildDisplay = AesEncryptUtils.decryptAes(buildDisplay);
                this.buildId = AesEncryptUtils.decryptAes(buildId);
                Logger2.log(TAG, "getDiu4FromNewStore SharedPreferences diu4={?},mAndroidId={?},mBuildsiaplay={?},mBuildid={?}", diu4, this.androidId, this.buildDisplay, this.buildId);
                return diu4;
            }

        } catch (Exception e) {
            Logger2.log(TAG, "getDiu4FromNewStore  Exception !! e:", e.getMessage());
        }
        return diu4;

    }

    public final String readOldDiu4Store() {
        String diu4 = null;
        try {
            // Old keys hold plain values that are not decrypted; any hit sets the fields and calls
            // saveDiu4, which moves the record into the new store and clears the old settings and
            // file.
            diu4 = Settings.System.getString(JNIContext.getInstance().getContext().getContentResolver(), "auto_device_diu4");
            Logger2.log(TAG, "getDiu4FromOldStore Settings.System diu4 = {?}", diu4);
            if (!TextUtils.isEmpty(diu4)) {
                androidId = Settings.System.getString(JNIContext.getInstance().getContext().getContentResolver(), "auto_device_androidid");
                buildDisplay = Settings.System.getString(JNIContext.getInstance().getContext().getContentResolver(), "auto_device_build_display");
                buildId = Settings.System.getString(JNIContext.getInstance().getContext().getContentResolver(), "auto_device_build_id");

                saveDiu4(diu4);

                Logger2.log(TAG, "getDiu4FromOldStore System mAndroidId={?},mBuildsiaplay={?},mBuildid={?}", androidId, buildDisplay, buildId);
                return diu4;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(oldDiuFile);
            int length = fis.available();
            byte[] buffer = new byte[length];
            int readLength = fis.read(buffer);
            Logger2.log(TAG, "getDiu4FromOldStore available length = {?}, read length = {?}, path={?}", length, readLength, oldDiuFile);

            String data = StringCodec.decode(buffer, "UTF-8");
            // Same four-part layout as the new file, but in plain text.
            String[] values = data.split(",");
            if (!TextUtils.isEmpty(values[0])) {
                diu4 = values[0];
                androidId = values[1];
                buildDisplay = values[2];
                buildId = values[3];
                saveDiu4(diu4);
                Logger2.log(TAG, "getDiu4FromOldStore FileInputStream diu4={?},mAndroidId={?},mBuildsiaplay={?},mBuildid={?}", diu4, androidId, buildDisplay, buildId);
                return diu4;
            }
        } catch (Exception e1) {
            Logger2.log(TAG, "occur an Exception !! e:", e1);
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(diu4)) {
            return diu4;
        }

        // 存储在sp中
        try {
            SharedPreferences sharedPreferences = JNIContext.getInstance().getContext().getSharedPreferences("auto_diu4_sp", Activity.MODE_PRIVATE);
            // saveDiu4ToPrefs blanks these old keys, so after one migration this tier reads as
            // empty.
            diu4 = sharedPreferences.getString("auto_device_diu4", "");
            Logger2.log(TAG, "getDiu4FromOldStore SharedPreferences diu4 = {?}", diu4);
            if (!TextUtils.isEmpty(diu4)) {
                androidId = sharedPreferences.getString("auto_device_androidid", "");
                buildDisplay = sharedPreferences.getString("auto_device_build_display", "");
                buildId = sharedPreferences.getString("auto_device_build_id", "");
                saveDiu4(diu4);
                Logger2.log(TAG, "getDiu4FromOldStore SharedPreferences diu4={?},mAndroidId={?},mBuildsiaplay={?},mBuildid={?}", diu4, androidId, buildDisplay, buildId);
                return diu4;
            }
        } catch (Exception e) {
            Logger2.log(TAG, "getDiu4FromSp  Exception !! e:", e.getMessage());
        }
        return diu4;
    }

    /**
     * 从存储的地方获取已经存储的DIU4
     */
    public final String readDiu4Store() {
        // The old store is read first so a leftover old record is migrated before the new store is
        // consulted; an escaping exception yields null.
        String diu4 = null;
        try {
            diu4 = readOldDiu4Store();
            if (TextUtils.isEmpty(diu4)) {
                diu4 = readNewDiu4Store();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return diu4;
    }

    /**
     * 计算AutoDiu4
     */
    public final String computeDiu4() {
        // Inputs are joined without separators, e.g. id "x", display "d", build "i" hash "xdi"; a
        // null input becomes the text "null" in the hash input.
        androidId = DeviceUtil.getAndroidId();
        buildDisplay = Build.DISPLAY;
        buildId = Build.ID;

        String md5Diu = Md5Utils.md5(androidId + buildDisplay + buildId);
        Logger2.log(TAG, "obtainAutoDiu4 md5Diu={?},mAndroidId={?},mBuildsiaplay={?},mBuildid={?}", md5Diu, androidId, buildDisplay, buildId);
        return md5Diu;
    }

    /**
     * 保存DIU4
     */
    public final void saveDiu4(String diu4) {
        try {
            // If any encryption throws, none of the stores is written and the exception is only
            // logged.
            String encryptDiu4 = AesEncryptUtils.encryptAes(diu4);
            String encryptAndroidId = AesEncryptUtils.encryptAes(androidId);
            String encryptBuildDisplay = AesEncryptUtils.encryptAes(buildDisplay);
            String encryptBuildId = AesEncryptUtils.encryptAes(buildId);

            // Settings are written synchronously; the file and preferences are written on worker
            // threads.
            saveDiu4ToSettings(encryptDiu4, encryptAndroidId, encryptBuildDisplay, encryptBuildId);
            saveDiu4ToFile(encryptDiu4, encryptAndroidId, encryptBuildDisplay, encryptBuildId);
            saveDiu4ToPrefs(encryptDiu4, encryptAndroidId, encryptBuildDisplay, encryptBuildId);

            clearOldSettings();
        } catch (Exception e) {
            Logger2.log(TAG, "saveAutoDiu4 Exception: {?}", e.toString());
        }
    }

    public final void saveDiu4ToPrefs(final String diu4, final String androidId, final String buildDisplay, final String buildId) {
        Logger2.log(TAG, "saveDiu4ToSp");
        ThreadUtils2.execute(new Runnable() {
            @Override
            public void run() {
                // One edit blanks the old keys and writes the new ones; apply() commits in the
                // background.
                SharedPreferences.Editor editor = JNIContext.getInstance().getContext().getSharedPreferences("auto_diu4_sp", Activity.MODE_PRIVATE).edit();
                editor.putString("auto_device_androidid", "");
                editor.putString("auto_device_build_display", "");
                editor.putString("auto_device_build_id", "");
                editor.putString("auto_device_diu4", "");
                editor.putString("new_auto_device_androidid", androidId);
                editor.putString("new_auto_device_build_display", buildDisplay);
                editor.putString("new_auto_device_build_id", buildId);
                editor.putString("new_auto_device_diu4", diu4);
                editor.apply();
            }
        });
    }

    public final void saveDiu4ToSettings(String diu4, String androidId, String buildDisplay, String buildId) {
        Logger2.log(TAG, "saveDiu4ToSystemSetting");
        try {
            // The first exception skips the remaining keys and is only logged, leaving the
            // Settings record possibly partial.
            Settings.System.putString(JNIContext.getInstance().getContext().getContentResolver(), "new_auto_device_androidid", androidId);
            Settings.System.putString(JNIContext.getInstance().getContext().getContentResolver(), "new_auto_device_build_display", buildDisplay);
            Settings.System.putString(JNIContext.getInstance().getContext().getContentResolver(), "new_auto_device_build_id", buildId);
            Settings.System.putString(JNIContext.getInstance().getContext().getContentResolver(), "new_auto_device_diu4", diu4);
        } catch (Exception e) {
            Logger2.log(TAG, "saveDiu4ToSystemSetting : Exception = {?}=", e.toString());
        }
    }

    public final void saveDiu4ToFile(final String diu4, final String androidId, final String buildDisplay, final String buildId) {
        Logger2.log(TAG, "saveDiu4ToSdCard diu4={?}, path={?}", diu4, newDiuFile);
        ThreadUtils2.execute(new Runnable() {
            @Override
            public void run() {
                FileOutputStream fos = null;
                try {
                    // mkdirs creates the hidden directory when missing, and append mode false
                    // makes the file hold only the latest record.
                    new File(diuDir).mkdirs();
                    fos = new FileOutputStream(getNewDiu4Path(), false);
                    fos.write((diu4 + "," + androidId + "," + buildDisplay + "," + buildId).getBytes());
                    fos.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger2.log(TAG, "saveDiu4ToSdCard Exception: {?}", e.toString());
                } finally {
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public static String getNewDiu4Path() {
        return newDiuFile;
    }

    public static String getOldDiu4Path() {
        return oldDiuFile;
    }
}
