// Stand-in for the minimap renderer's resource cache (com.sydedex.minimap.map.gmap.MapTilsCacheAndResManager): reads the style, icon and texture files from the app's map resource folder or assets.
package com.sydedex.minimap.map.gmap;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Hands out the renderer's resource files (styles, icon sets, textures). A file is read from the
 * downloaded copy in the files folder ("map_res/") first, else from the assets ("map_res/"); null
 * when neither has it. Remembers when each file was last checked for an update.
 */
public class MapTilsCacheAndResManager {

    /** Folder, under the files folder and the assets, that holds the map resource files. */
    public static final String RES_FOLDER = "map_res";
    /** A file is checked for an update at most once a day. */
    public static final long UPDATE_INTERVAL_MS = 24L * 60 * 60 * 1000;
    private static final String PREF_NAME = "map_res_update";

    private static MapTilsCacheAndResManager sInstance;

    private final Context mContext;

    /** What a lookup found: the file name used. */
    public static class RetStyleIconsFile {
        public String fullName;
    }

    private MapTilsCacheAndResManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized MapTilsCacheAndResManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MapTilsCacheAndResManager(context);
        }
        return sInstance;
    }

    public byte[] getStyleData(String styleName, RetStyleIconsFile fileInfo) {
        return readRes(styleName, fileInfo);
    }

    public byte[] getIconsData(String iconName, RetStyleIconsFile fileInfo) {
        return readRes(iconName, fileInfo);
    }

    public byte[] getPolyIconFilePath(String iconName, RetStyleIconsFile fileInfo) {
        return readRes(iconName, fileInfo);
    }

    public byte[] getOtherResData(String name) {
        return readRes(name, null);
    }

    /** True when the file was never checked for an update, or last checked more than a day ago. */
    public boolean canUpate(String fullName) {
        if (fullName == null || fullName.length() == 0) {
            return false;
        }
        long last = prefs().getLong(fullName, 0L);
        return System.currentTimeMillis() - last > UPDATE_INTERVAL_MS;
    }

    /** Notes that the file was checked for an update now. */
    public void setUpdateChecked(String fullName) {
        if (fullName != null) {
            prefs().edit().putLong(fullName, System.currentTimeMillis()).apply();
        }
    }

    /** The downloaded copy of a resource file (it may not exist). */
    public File getResFile(String fullName) {
        return new File(new File(mContext.getFilesDir(), RES_FOLDER), fullName);
    }

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private byte[] readRes(String name, RetStyleIconsFile fileInfo) {
        if (fileInfo != null) {
            fileInfo.fullName = name;
        }
        if (name == null || name.length() == 0) {
            return null;
        }
        File file = getResFile(name);
        InputStream in = null;
        try {
            in = file.isFile() ? new FileInputStream(file) : mContext.getAssets().open(RES_FOLDER + "/" + name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
