/*
 * Implements DeviceEnvironment as a stateless adapter. Each call is forwarded to app-wide
 * singletons, JNI flags, trace sections or configuration. The one exception is isDebugBuild, which
 * returns a constant false.
 */
package unnamed;

import android.os.Message;
import android.util.Log;

import com.autonavi.amapauto.Debug.AutoSysTrace;
import com.autonavi.amapauto.MapApplication;
import com.autonavi.amapauto.framework.AutoLoader;
import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.eaglet.surfacemng.cfg.VarBuilder;

public class EagletBridgeImpl implements DeviceEnvironment {

   @Override
   public boolean isDebugBuild() {
      return false;
   }

   @Override
   public boolean isRealDevices() {
      return ChannelManager.getInstance().isRealDevices();
   }

   @Override
   public boolean isEmulator() {
      return AutoLoader.getInstance().isEmulator();
   }

   @Override
   public boolean isGpsEnabled() {
      return GAdaAndroid.jniLoadScreenFlag();
   }

   @Override
   public int getPlatformType() {
      Logger.debug("Eaglet", "in cpp getCustomDensity calls");
      // Returns JNIContext's custom density value, as the log line notes.
      return JNIContext.getInstance().getCustomDensity();
   }

   @Override
   public void setLogTag(String sectionName) {
      // Ends the AutoSysTrace section with the given name; setDeviceId begins a section with a
      // name, so the two calls form a pair.
      AutoSysTrace.EndSection(sectionName);
   }

   @Override
   public void setDeviceId(String sectionName) {
      // Begins an AutoSysTrace section with the given name; a later setLogTag call with the same
      // name ends it.
      AutoSysTrace.BeginSection(sectionName);
   }

   @Override
   public void setDebugMode(boolean doDestroy) {
      // The flag is logged through both Log and Logger, then passed to JNIContext.setCarMode.
      Log.i("Eaglet", "doDestroy :" + doDestroy);
      Logger.debug("Eaglet", "setDoDestroyState :" + doDestroy);
      JNIContext.getInstance().setCarMode(doDestroy);
   }

   @Override
   public void setTimeOffset(long delay) {
      // Schedules MapApplication.configSelfUpdate(true) to run once after the given delay; the
      // argument itself is not stored.
      AppContext.getInstance().postDelayed2(new Runnable() {
         @Override
         public void run() {
            MapApplication.instance.configSelfUpdate(true);
         }
      }, delay);
   }

   @Override
   public String getDeviceId() {
      // Returns the absolute path of the external files directory that PathUtils resolves for a
      // null type argument.
      String path = PathUtils.getExternalFilesDirOrInner((String)null).getAbsolutePath();
      Logger.debug("Eaglet", "path " + path);
      return path;
   }

   @Override
   public void setLogEnabled(boolean enabled) {
      // Stores the flag as JNIContext's launched state, which isNetworkAvailable reads back.
      JNIContext.getInstance().setLaunched(enabled);
   }

   @Override
   public void logD(String tag, String format, Object... args) {
      Logger.debug(tag, format, args);
   }

   @Override
   public void recordEvent(String key, String value) {
      AutoLoader.getInstance().recordEvent(key, value);
   }

   @Override
   public String getProperty(String key) {
      return AutoLoader.getInstance().getProperty(key);
   }

   @Override
   public int getAppVersionCode() {
      // Reads the config entry under waitForIncrementTimesKey, passing 200 as the default value.
      return ConfigManager2.getInstance().getInt(ConfigManager2.waitForIncrementTimesKey, 200);
   }

   @Override
   public boolean isNetworkAvailable() {
      // Reports the same JNIContext launched flag that setLogEnabled writes.
      return JNIContext.getInstance().isLaunched();
   }

   @Override
   public boolean hasPermissions(String[] permissions) {
      // A null or empty array counts as granted. Otherwise every permission must pass
      // PermissionUtils2. If WRITE_EXTERNAL_STORAGE is among them, storage must also not be
      // unmounted; for example, that permission granted with the card unmounted returns false.
      if (null != permissions && permissions.length > 0) {
         if (!PermissionUtils2.checkPermissions(MapApplication.appContext, permissions)) {
            Logger.debug("Eaglet", "hasPermission checkPermissions fail");
            return false;
         }

         for (String permission : permissions) {
            if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permission)) {
               String storagePath = StorageHelper.getInstance().getStoragePath();
               Logger.debug("Eaglet", "sdcard " + storagePath + " state=" + StorageHelper.getInstance().getMountState());
               if (StorageHelper.getInstance().isUnmounted()) {
                  Logger.debug("Eaglet", "sdcard " + storagePath + " unmounted");
                  return false;
               }
            }
         }
      }

      return true;
   }

   @Override
   public boolean isTablet() {
      return JNIContext.getInstance().isTablet();
   }

   @Override
   public int handleMessage(Message message) {
      // Hands the message to VarBuilder and returns its result unchanged.
      return VarBuilder.redirectMsgForChannel(message);
   }
}
