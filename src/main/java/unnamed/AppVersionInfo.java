package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Small app-wide helpers over the application's resources.
 */
public final class AppVersionInfo {

    private AppVersionInfo() {
    }

    /**
     * Decodes the drawable resource of the app into a bitmap; null when it is not a bitmap.
     */
    public static Bitmap decodeBitmap(int resId) {
        return BitmapFactory.decodeResource(AppContextHolder2.getContext().getResources(), resId);
    }

    /** The installed app's version name ("" when unknown). */
    public static String getAppVersion() {
        try {
            android.content.Context c = AppContextHolder2.getContext();
            String name = c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /** The installed app's build number: its version code ("0" when unknown). */
    public static String getBuildNumber() {
        try {
            android.content.Context c = AppContextHolder2.getContext();
            return String.valueOf(c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionCode);
        } catch (Exception e) {
            return "0";
        }
    }

    /** Shows the alert on the app's page stack (the application's fragment_manager_service, else the current page stack). */
    public static void showDialog(android.app.Application app,
                                  com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment.Builder builder) {
        Object service = app instanceof ServiceRegistry ? ((ServiceRegistry) app).getService("fragment_manager_service") : null;
        if (service instanceof com.autonavi.service.inter.IFragmentContainerManager) {
            ((com.autonavi.service.inter.IFragmentContainerManager) service).showAlertDialog(builder);
        } else {
            com.autonavi.framework.fragmentcontainer.AutoNodeFragment.createAlertDialog(builder);
        }
    }

    /** The installed app's version code (0 when unknown). */
    public static int getVersionCode() {
        try {
            android.content.Context c = AppContextHolder2.getContext();
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** Plays the app's raw sound resource once; the player is released when it ends. */
    public static void playSound(int rawResId) {
        android.content.Context c = AppContextHolder2.getContext();
        if (c == null) {
            return;
        }
        android.media.MediaPlayer player = android.media.MediaPlayer.create(c, rawResId);
        if (player == null) {
            return;
        }
        player.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(android.media.MediaPlayer mp) {
                mp.release();
            }
        });
        player.start();
    }
}
