/*
 * Handles screenshot-finished messages on a given looper: what 1 handles a bitmap and what 2
 * handles a file path carried in msg.obj. For a file, the handler stores a copy under one of two
 * alternating bakimage names, either flipped vertically or simply renamed, pushes the result to
 * BitmapRecycler and may broadcast its path to the internal widget. For a bitmap, it either
 * broadcasts to the internal widget or, when native int 3006 is 1, pops a bitmap from
 * BitmapRecycler, saves it as JPEG, renames it to an alternating backup and sends that path
 * through AndroidProtocolExe. Extra debug copies are written while a widget_<yyyyMMddHHmm> folder
 * exists under the config directory for the current minute or one of the two before it. The index
 * counters are static, shared by every call, and unsynchronized.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ScreenShotHandler extends Handler {
    /**
     * Counts debug saves and resets to 0 once it passes 60.
     */
    public static long debugSaveCount = 0;
    /**
     * Alternates 0 and 1 to choose bakimage0.jpg or bakimage1.jpg in handleFileMessage.
     */
    public static int fileImageIndex = 0;
    /**
     * Alternates 0 and 1 to choose backupFile0.jpg or backupFile1.jpg in backupScreenshotFile.
     */
    public static int imageIndex = 0;
    public static final SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyyMMddHHmm");
    public static final SimpleDateFormat millisFormat = new SimpleDateFormat("yyyyMMdd_HH_mm_ss__SSS");
    /**
     * Gives each thread its own SimpleDateFormat, since one instance must not be shared across
     * threads.
     */
    public static final ThreadLocal minuteFormatLocal = new ThreadLocal() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyyMMddHHmm");
        }
    };
    public static final ThreadLocal millisFormatLocal = new ThreadLocal() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyyMMdd_HH_mm_ss__SSS");
        }
    };

    public ScreenShotHandler(Looper looper) {
        super(looper);
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Logger2.logWithoutTag("截图：onScreenShotFinished ScreenShotHandler handleMessage msg={?} ", msg);
        // Any other what value is ignored.
        switch (msg.what) {
            case 1:
                Logger2.logWithoutTag("截图：onScreenShotFinished ScreenShotHandler handleMessage MSG_FROM_BITMAP");
                handleBitmapMessage();
                return;
            case 2:
                Logger2.logWithoutTag("截图：onScreenShotFinished ScreenShotHandler handleMessage MSG_FROM_FILE");
                // msg.obj must be a String, or this cast throws ClassCastException.
                String filePath = (String) msg.obj;
                handleFileMessage(filePath, true);
                return;
            default:
                return;
        }
    }

    /**
     * With cleanFile true, the file is decoded, flipped, saved under the new name and the original
     * is left in place. With false, the original is renamed and then decoded. For example,
     * /a/b/x.jpg with fileImageIndex 0 becomes /a/b/bakimage0.jpg, and the index moves to 1.
     */
    public static void handleFileMessage(String filePath, boolean cleanFile) {
        Logger2.logWithoutTag("截图：onScreenShotFinished ScreenShotHandler handleMessage MSG_FROM_FILE filePath=" + filePath);
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        // The sanitised path is used for the existence check and decoding, and the new name is
        // built from its parent.
        String cleanPath = FileUtils.replaceIllegalChar(filePath);
        File oldFile = new File(cleanPath);
        Logger2.logWithoutTag("截图：onScreenShotFinished ScreenShotHandler handleMessage MSG_FROM_FILE oldFile.exist ={?}", Boolean.valueOf(oldFile.exists()));
        if (!oldFile.exists()) {
            return;
        }
        String parentPath = oldFile.getParent();
        Logger2.logWithoutTag("截图：onScreenShotFinished ScreenShotHandler handleMessage MSG_FROM_FILE parentPath=" + parentPath + " imageIndex=" + fileImageIndex);
        String newFileName = parentPath + "/bakimage" + fileImageIndex + ".jpg";
        Logger2.logWithoutTag("截图：onScreenShotFinished ScreenShotHandler handleMessage MSG_FROM_FILE parentPath=" + newFileName + " imageIndex=" + fileImageIndex);
        if (cleanFile) {
            Bitmap bmp = fileToBitmap(cleanPath, newFileName);
            BitmapRecycler.addBitmap(bmp);
        } else {
            oldFile.renameTo(new File(FileUtils.replaceIllegalChar(newFileName)));
            Bitmap bitmap = pathToBitmap(newFileName);
            BitmapRecycler.addBitmap(bitmap);
        }
        // The index toggles only when the source file existed, because the earlier returns skip
        // it.
        fileImageIndex++;
        fileImageIndex %= 2;
        Logger2.logWithoutTag("截图：onScreenShotFinished ScreenShotHandler handleMessage MSG_FROM_FILE imageIndex=" + fileImageIndex);
        Logger2.logWithoutTag("截图：onScreenShotFinished ScreenShotHandler handleMessage MSG_FROM_FILE UseInternalWidget WidgetLifeCycleManager.isWidgetAdded = " + WidgetLifeCycleManager.hasFourXThreeWidget());
        // The broadcast goes out only when a 4x3 widget exists. It carries an empty bitmap extra
        // and passes the image through extra_auto_bitmap_path.
        if (!WidgetLifeCycleManager.hasFourXThreeWidget()) {
            return;
        }
        Logger2.logWithoutTag("截图：onScreenShotFinished ScreenShotHandler handleMessage MSG_FROM_FILE UseInternalWidget WidgetLifeCycleManager.isWidgetAdded()");
        Intent intent = new Intent("action_internal_widget_auto_bitmap");
        intent.setPackage(JNIContext.getInstance().getPackageName2());
        intent.putExtra("extra_auto_bitmap_type", 1);
        intent.putExtra("extra_auto_bitmap", "");
        intent.putExtra("extra_auto_bitmap_path", newFileName);
        JNIContext.getInstance().getContext().sendBroadcast(intent);
        onInternalWidgetUpdated();
    }

    public static void onInternalWidgetUpdated() {
    }

    public static void handleBitmapMessage() {
        // When the widget config is enabled but no 4x3 widget exists, nothing happens; the
        // native-save branch runs only when the widget config is disabled.
        if (WidgetScreenShotConfig.isWidgetEnabled()) {
            if (WidgetLifeCycleManager.hasFourXThreeWidget()) {
                Logger2.logWithoutTag("截图：onScreenShotFinished ScreenShotHandler handleMessage MSG_FROM_BITMAP useInternalWidget WidgetLifeCycleManager.isWidgetAdded()");
                Intent intent = new Intent("action_internal_widget_auto_bitmap");
                intent.setPackage(JNIContext.getInstance().getPackageName2());
                intent.putExtra("extra_auto_bitmap_type", 1);
                intent.putExtra("extra_auto_bitmap", "");
                try {
                    JNIContext.getInstance().getContext().sendBroadcast(intent);
                } catch (RuntimeException e) {
                    Logger2.logError("ScreenShotHandler", "handleScreenShotBitamp occur a Exception!!!", e);
                }
                onInternalWidgetUpdated();
            }
        } else if (1 == AndroidAdapterConfiger.nativeGetIntValue(3006)) {
            Bitmap bitmap = BitmapRecycler.popBitmap();
            if (bitmap == null) {
                Logger2.log("ScreenShotHandler", "handleScreenShotBitmap popBitmap == null");
                return;
            }
            // The config value is used as a directory, and the main save always writes to the same
            // amapauto_screenshot.jpg inside it.
            String configPath = AndroidAdapterConfiger.nativeGetStringValue(5001);
            String saveFile = configPath + File.separator + "amapauto_screenshot.jpg";
            String folder = String.format("widget_%s", ((SimpleDateFormat) minuteFormatLocal.get()).format(new Date()));
            File file = new File(configPath, folder);
            boolean needDebugSave = file.exists();
            Logger2.log("ScreenShotHandler", "截图 handleScreenShotBitamp saveScreenShotHook configDir:{?} needDebug:{?}", file.getAbsolutePath(), Boolean.valueOf(file.exists()));
            // When debug saving is on, a timestamped copy is also written under screenshot/.
            boolean debugSave = !needDebugSave ? needDebugSave(configPath) : needDebugSave;
            // The debug copy is written only after the main save succeeds. It goes to a screenshot
            // folder under configPath, because saveFile's parent is configPath.
            boolean saveSuccess = saveImage(saveFile, bitmap, false);
            if (saveSuccess && debugSave) {
                saveImage(saveFile, bitmap, true);
            }
            if (!saveSuccess) {
                Logger2.log("ScreenShotHandler", "handleScreenShotBitmap saveImage fail!");
                return;
            }
            // The fixed save name is renamed away at once, so the next save writes a fresh file
            // and the external widget receives backupFile0 or backupFile1 in turn.
            String showPath = backupScreenshotFile(saveFile);
            Logger2.log("ScreenShotHandler", "notify external widget bitmap path = {?}", showPath);
            AndroidProtocolExe.sendWidgetScreenShowPath(showPath);
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    // Debug saving is enabled by a widget_<minute> folder for either of the two previous minutes
    public static boolean needDebugSave(String configPath) {
        Calendar calendar1 = Calendar.getInstance();
        // add carries into the hour, so at 14:00 the folders checked
        // end in 1359 and 1358.
        calendar1.add(Calendar.MINUTE, -1);
        Date date1 = calendar1.getTime();
        String folder1 = String.format("widget_%s", ((SimpleDateFormat) minuteFormatLocal.get()).format(date1));
        File file1 = new File(configPath, folder1);
        // Subtracts one more minute from the already shifted calendar, giving the second previous
        // minute.
        calendar1.add(Calendar.MINUTE, -1);
        Date date2 = calendar1.getTime();
        String folder2 = String.format("widget_%s", ((SimpleDateFormat) minuteFormatLocal.get()).format(date2));
        File file2 = new File(configPath, folder2);
        boolean needDebugSave = file1.exists() || file2.exists();
        Logger2.log("ScreenShotHandler", "截图 saveScreenShotHook configDir1+2:{?} needDebug1+2:{?}", file1.getAbsolutePath() + "," + file2.getAbsolutePath(), Boolean.valueOf(needDebugSave));
        return needDebugSave;
    }

    /**
     * Decodes the file, then newBitmap flips it, saves it under newName and recycles the decoded
     * source. Returns null when decoding fails.
     */
    public static Bitmap fileToBitmap(String imagePath, String newName) {
        Bitmap bitmap = pathToBitmap(imagePath);
        return newBitmap(newName, bitmap, false, true);
    }

    public static Bitmap pathToBitmap(String imagePath) {
        long startTime = System.currentTimeMillis();
        Bitmap bitmap = null;
        FileInputStream fispic = null;
        try {
            fispic = new FileInputStream(FileUtils.cleanIllegalString(imagePath));
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4. An inSampleSize of 1 keeps
            // full resolution.
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            opts.inPurgeable = true;
            opts.inSampleSize = 1;
            SoftReference<Bitmap> wr = new SoftReference<>(BitmapFactory.decodeStream(fispic, null, opts));
            bitmap = wr.get();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            IoUtils2.closeQuietly(fispic);
        }
        long endTime = System.currentTimeMillis();
        Logger2.log("MapManager", "AutoWidgetProvider onReceive action_auto_bitmap pathToBitmap time = " + (endTime - startTime));
        return bitmap;
    }

    /**
     * Mirrors the bitmap vertically with scale (1, -1) into a new filtered bitmap. If ignorePath
     * is set or the name is empty, the copy goes to saveScreenShot, which writes only when debug
     * saving is on; otherwise it is saved to newFileName. recycleFlag recycles the source, never
     * the returned copy. A null or recycled input returns null.
     */
    public static Bitmap newBitmap(String newFileName, Bitmap bitmap, boolean ignorePath, boolean recycleFlag) {
        if (bitmap != null && !bitmap.isRecycled()) {
            Logger2.log("MapManager", "AutoWidgetProvider onReceive action_auto_bitmap newBitmap bitmap=" + bitmap.getByteCount());
            Matrix matrix = new Matrix();
            matrix.postScale(1.0f, -1.0f);
            Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            Logger2.log("MapManager", "AutoWidgetProvider onReceive action_auto_bitmap pathToBitmap newBitmap=" + bmp.getByteCount());
            if (ignorePath) {
                saveScreenShot(bmp);
            } else if (!TextUtils.isEmpty(newFileName)) {
                saveImage(newFileName, bmp, false);
            } else {
                saveScreenShot(bmp);
            }
            if (recycleFlag && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            return bmp;
        }
        return null;
    }

    // Renames the screenshot to one of two alternating backup files and returns the resulting path
    public static String backupScreenshotFile(String screenShotPath) {
        // Returns the input path unchanged when it is empty or the file does not exist. For
        // /cfg/amapauto_screenshot.jpg with imageIndex 1, it returns /cfg/backupFile1.jpg and the
        // index becomes 0, whatever renameTo reports.
        String parentPath = screenShotPath;
        try {
            if (!TextUtils.isEmpty(screenShotPath)) {
                File oldFile = new File(FileUtils.cleanIllegalString(screenShotPath));
                Logger2.logWithoutTag("截图：onScreenShotFinished ScreenShotHandler backupScreenshotFile oldFile.exist ={?}", Boolean.valueOf(oldFile.exists()));
                if (oldFile.exists()) {
                    parentPath = oldFile.getParent();
                    Logger2.logWithoutTag("截图：onScreenShotFinished ScreenShotHandler backupScreenshotFile parentPath=" + parentPath + " imageIndex=" + imageIndex);
                    String newFileName = "/backupFile" + imageIndex + ".jpg";
                    parentPath = parentPath + newFileName;
                    Logger2.logWithoutTag("截图：onScreenShotFinished ScreenShotHandler backupScreenshotFile parentPath=" + parentPath + " imageIndex=" + imageIndex);
                    File newFile = new File(FileUtils.replaceIllegalChar(parentPath));
                    oldFile.renameTo(newFile);
                    imageIndex++;
                    imageIndex %= 2;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parentPath;
    }

    /**
     * Returns false only when an exception is thrown. A null or recycled bitmap writes nothing and
     * still returns true. Images are written as JPEG at quality 80.
     */
    public static boolean saveImage(String filePath, Bitmap bitmap, boolean needDebugSave) {
        FileOutputStream foutStream = null;
        try {
            String picPath = FileUtils.replaceIllegalChar(filePath);
            File f = new File(picPath);
            if (needDebugSave) {
                // Debug copies go to a timestamped file in a screenshot folder next to the target
                String time = ((SimpleDateFormat) millisFormatLocal.get()).format(new Date());
                // Builds <parent>/screenshot/screenshot_<yyyyMMdd_HH_mm_ss__SSS>.jpg, so each
                // debug save gets a new name down to the millisecond.
                String debugPicPath = f.getParent() + "/screenshot/screenshot_" + time + ".jpg";
                f = new File(FileUtils.replaceIllegalChar(debugPicPath));
                Logger2.log("ScreenShotHandler", "saveImage debugSave:{?}", f.getAbsolutePath());
                if (++debugSaveCount > 60L) {
                    debugSaveCount = 0L;
                }
            }
            // Creates the screenshot folder on the first debug save.
            if (!f.getParentFile().exists()) {
                f.getParentFile().mkdirs();
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                foutStream = new FileOutputStream(f);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, foutStream);
                foutStream.flush();
            }
            return true;
        } catch (Exception e) {
            Logger2.log("ScreenShotHandler", "saveImage Exception {?}", Log.getStackTraceString(e));
            return false;
        } finally {
            IoUtils2.closeQuietly(foutStream);
        }
    }

    /**
     * Writes a debug copy only when a widget_ minute folder is present, and ignores the result.
     * Because configPath itself is passed as the file, the copy lands in the screenshot folder
     * under configPath's parent, not under configPath.
     */
    public static void saveScreenShot(Bitmap bitmap) {
        String configPath = AndroidAdapterConfiger.nativeGetStringValue(5001);
        String folder = String.format("widget_%s", ((SimpleDateFormat) minuteFormatLocal.get()).format(new Date()));
        File file = new File(configPath, folder);
        boolean needDebugSave = file.exists();
        Logger2.log("ScreenShotHandler", "截图 saveScreenShotHook configDir:{?} needDebug:{?}", file.getAbsolutePath(), Boolean.valueOf(file.exists()));
        if (!needDebugSave) {
            needDebugSave = needDebugSave(configPath);
        }
        if (needDebugSave) {
            saveImage(configPath, bitmap, true);
        }
    }
}
