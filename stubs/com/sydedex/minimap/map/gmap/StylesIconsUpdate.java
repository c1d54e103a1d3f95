// Stand-in for the minimap renderer's style/icon updater (com.sydedex.minimap.map.gmap.StylesIconsUpdate, asks the map style server for newer files): no style server is reachable here, so it only notes the check.
package com.sydedex.minimap.map.gmap;

import android.content.Context;

import com.sydedex.minimap.map.gmap.MapTilsCacheAndResManager.RetStyleIconsFile;

/**
 * Checks the map style server for a newer copy of a style or icon file and runs the given
 * runnable once a newer copy was stored. Here no server answers: the check is noted (so the file
 * is not checked again within a day) and nothing newer is stored, so the runnable does not run.
 */
public class StylesIconsUpdate {

    private final Context mContext;
    private final RetStyleIconsFile mFileInfo;

    public StylesIconsUpdate(Context context, RetStyleIconsFile fileInfo, Runnable onUpdated) {
        mContext = context;
        mFileInfo = fileInfo;
    }

    /** Starts the check against the server url (e.g. "<server>/ws/mps/vmap?"). */
    public void start(String url) {
        if (mContext == null || mFileInfo == null) {
            return;
        }
        MapTilsCacheAndResManager.getInstance(mContext).setUpdateChecked(mFileInfo.fullName);
    }

}
