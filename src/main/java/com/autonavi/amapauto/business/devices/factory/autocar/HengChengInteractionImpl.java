/*
 * Serves configuration for its channel and points external storage at one fixed mount directory.
 * The two external-path getters share getRootPaths. getRootPaths lists the writable subdirectories
 * of that mount, leaves out any path containing the OTG name, and falls back to the parent's path
 * list when nothing qualifies.
 */
package com.autonavi.amapauto.business.devices.factory.autocar;

import android.content.Context;

import com.autonavi.annotaion.ChannelAnnotation;
import com.autonavi.service.module.adapter.internal.util.AdapterStorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@ChannelAnnotation("C04010001033")
public class HengChengInteractionImpl extends DefaultAutoCarImpl {

    /**
     * Returned for string keys 13060 and 13061, and scanned by getRootPaths.
     */
    private final String HENGCHENG_UDISK_PATH = "/mnt/media_rw/sdcard0";
    /**
     * Any child path containing this text is left out, whatever else the path contains.
     */
    private final String HENGCHENG_UDISK_DEFAULT_OTG = "usbotg";

    public HengChengInteractionImpl(Context context) {
        super(context);
    }


    @Override
    public int getIntValue(int type) {
        switch (type) {
            case 12031:
                return getQuanZhiFps();
            default:
                return super.getIntValue(type);
        }
    }

    @Override
    public boolean getBooleanValue(int type) {
        switch (type) {
            case 12032:
                return false;
            case 12041:
                return false;
            case 13062:
                return true;
            case 18003:
                return false;
            case 18007:
                return true;
            case 18021:
                return true;
            case 18035:
                return true;
            case 18063:
                return true;
            case 18065:
                return false;
            case 12046:
                return true;
            case 12047:
                return true;
        }
        return super.getBooleanValue(type);
    }

    @Override
    public String getStringValue(int type) {
        switch (type) {
            case 13060:
                return HENGCHENG_UDISK_PATH;
            case 13061:
                return HENGCHENG_UDISK_PATH;
            default:
                return super.getStringValue(type);
        }
    }

    @Override
    public List<String> getAvailableExternalPaths() {
        return getRootPaths();
    }

    @Override
    public List<String> getAvailableExternalRootPaths() {
        return getRootPaths();
    }

    /**
     * Builds a new list on each call, so the result reflects the mount's state at that moment.
     */
    private List<String> getRootPaths() {
        List<String> paths = new ArrayList<String>();
        File file = new File(HENGCHENG_UDISK_PATH);
        if (file.exists() && file.isDirectory()) {
            // listFiles returns null on an I/O error; a null or empty listing leads to the
            // fallback below.
            final File[] rootPaths = file.listFiles();
            if (rootPaths != null && rootPaths.length > 0) {
                for (final File rootFile : rootPaths) {
                    final String rootPath = rootFile.getAbsolutePath();
                    // A child is kept only if it is a directory, is writable according to
                    // AdapterStorageUtil, is not already listed and does not contain the OTG name.
                    if (rootFile.isDirectory() && AdapterStorageUtil.isWritable(rootPath)
                            && !paths.contains(rootPath) && !rootPath.contains(HENGCHENG_UDISK_DEFAULT_OTG)) {
                        paths.add(rootPath);
                    }
                }
            }
        }

        // The fallback is the parent's getAvailableExternalPaths for both callers, including
        // getAvailableExternalRootPaths.
        return paths.size() == 0 ? super.getAvailableExternalPaths() : paths;
    }


}
