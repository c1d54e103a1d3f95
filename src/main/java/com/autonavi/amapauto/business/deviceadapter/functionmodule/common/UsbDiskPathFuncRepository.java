/*
 * Offers a list of interchangeable strategies for finding USB disk mount paths, each implementing
 * getUsbDiskPath. Some strategies return fixed paths built by createPathFunc. Others ask
 * StorageManager for removable volumes, read a global setting or a system property, or scan mount
 * directories. The last entry only returns paths stored earlier through setUsbDiskPath, and every
 * other entry ignores that call. Results differ by entry: null, an empty list or a list holding
 * null are all possible, so callers must check for each.
 */
package com.autonavi.amapauto.business.deviceadapter.functionmodule.common;

import android.content.Context;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.Settings;
import android.support.annotation.RequiresApi;

import com.autonavi.amapauto.business.utils.ALLogUtils;
import com.autonavi.amapauto.utils.Logger;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.x5;

public class UsbDiskPathFuncRepository {
    public static final String TAG = "UsbDiskPathFuncRepository";
    /**
     * Read once when the class is initialized; the settings-based and reflection-based entries
     * below depend on it, while the first StorageManager entry fetches its own context on each
     * call.
     */
    public static Context mContext = x5.t().e();
    /**
     * Only an entry's array position tells it apart from the others, and "/mnt/udisk" appears
     * twice at positions 1 and 6. The directory-scanning entry logs "func:17", which matches its
     * zero-based index, so inserting or reordering entries shifts every index after the change.
     */
    public static final CommonModuleFuncGroup.IUsbDiskPathFunc[] FUNCS = {
            createPathFunc("/storage/usb"),
            createPathFunc("/mnt/udisk"),
            new CommonModuleFuncGroup.IUsbDiskPathFunc() {
                @RequiresApi(api = Build.VERSION_CODES.N)
                @Override
                public List<String> getUsbDiskPath() {
                    List<String> uDiskPathList = new ArrayList<>();
                    StorageManager storageManager =
                            x5.t().e().getSystemService(StorageManager.class);
                    List<StorageVolume> volumeList = storageManager.getStorageVolumes();
                    Logger.d(TAG, "volumeList " + volumeList.size());
                    // Only removable volumes qualify; the internal or emulated storage reported by
                    // getStorageVolumes is skipped.
                    for (StorageVolume volume : volumeList) {
                        Logger.d(TAG, "volume.isRemovable() " + volume.isRemovable());
                        if (volume.isRemovable()) {
                            String fsUuid = volume.getUuid();
                            // The path is derived as "/storage/" plus the volume UUID, for example
                            // "/storage/1A2B-3C4D". It is added even when the directory does not
                            // exist, since existence is only logged.
                            File file = new File("/storage/" + fsUuid);
                            Logger.d(TAG, "fsUuid " + fsUuid + " exists " + file.exists());
                            uDiskPathList.add("/storage/" + fsUuid);
                        }
                    }
                    return uDiskPathList;
                }

                @Override
                public void setUsbDiskPath(String... usbPaths) {

                }
            },
            createPathFunc("/mnt/media_rw/usb0/", "/mnt/media_rw/usb1/"),
            createPathFunc("/storage/usb0/"),
            new CommonModuleFuncGroup.IUsbDiskPathFunc() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                @Override
                public List<String> getUsbDiskPath() {
                    List<String> usbList = new ArrayList<>();
                    // Settings.Global.getString returns null when the key is unset, so the result
                    // is then a one-element list containing null rather than an empty list.
                    String usbPath = Settings.Global.getString(mContext.getContentResolver(), "ivi.storage.external_usb_dir");
                    ALLogUtils.dAl2Sys(TAG, "getUsbUpdataPath Settings.Global.getString usbPath={?}", usbPath);
                    usbList.add(usbPath);
                    return usbList;
                }

                @Override
                public void setUsbDiskPath(String... usbPaths) {

                }
            },
            createPathFunc("/mnt/udisk"),
            new CommonModuleFuncGroup.IUsbDiskPathFunc() {
                @RequiresApi(api = Build.VERSION_CODES.N)
                @Override
                public List<String> getUsbDiskPath() {
                    List<String> uPanList = new ArrayList<>();
                    StorageManager storageManager = (StorageManager) mContext.getSystemService("storage");
                    // A missing StorageManager yields an empty, mutable list instead of an
                    // exception.
                    if (storageManager == null) {
                        ALLogUtils.dSys2Al(TAG, "getUsbUpdataPath StorageManager null");
                        return uPanList;
                    }
                    List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();

                    try {
                        // getPath is not part of the public StorageVolume API, so it is looked up
                        // by reflection, and isRemovable is fetched the same way for consistency.
                        Class<?> storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");
                        Method getPath = storageVolumeClazz.getMethod("getPath");
                        Method isRemovable = storageVolumeClazz.getMethod("isRemovable");

                        // Any reflection failure jumps to the catch, which ends the loop but still
                        // returns the paths collected before it.
                        for (int i = 0; i < storageVolumes.size(); i++) {
                            StorageVolume storageVolume = storageVolumes.get(i);
                            String path = (String) getPath.invoke(storageVolume);
                            Boolean removable = (Boolean) isRemovable.invoke(storageVolume);
                            // Unboxing here throws if invoke returns null, and the outer catch
                            // handles that as well.
                            if (removable) {
                                ALLogUtils.dSys2Al(TAG, "find udisk:" + path);
                                uPanList.add(path);
                            }
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, "getUsbUpdataPath:", e);
                    }
                    return uPanList;
                }

                @Override
                public void setUsbDiskPath(String... usbPaths) {

                }
            },
            new CommonModuleFuncGroup.IUsbDiskPathFunc() {
                @Override
                public List<String> getUsbDiskPath() {
                    String ret = null;
                    try {
                        // SystemProperties is a hidden platform class, so it is reached by
                        // reflection; on any failure ret stays null.
                        Class<?> mClassType = Class.forName("android.os.SystemProperties");
                        Method mGetMethod = mClassType.getMethod("get",
                                new Class<?>[] { String.class });
                        ret = (String) mGetMethod.invoke(null, "hazens.svup.path");
                        Logger.d(TAG, "getUsbPath, SystemProperties.get(hazens.svup.path), ret={?}", ret);

                    } catch (Exception e) {
                        Logger.e(TAG, "getUsbPath, SystemProperties.get(hazens.svup.path) Exception:", e);
                    }
                    Logger.d(TAG, "getUsbPath, ret={?}", ret);
                    // The list is immutable and always has exactly one element, which may be null.
                    return Collections.singletonList(ret);
                }

                @Override
                public void setUsbDiskPath(String... usbPaths) {

                }
            },
            createPathFunc("/mnt/udisk2"),
            createPathFunc("/mnt/media_rw/udisk1", "/mnt/media_rw/udisk3"),
            createPathFunc("/mnt/usbhost"),
            new CommonModuleFuncGroup.IUsbDiskPathFunc() {
                /** U盘路径 */
                public static final String LUCHANG_UDISK_PATH = "/mnt/usb/sda1";

                @Override
                public List<String> getUsbDiskPath() {
                    File fd = new File(LUCHANG_UDISK_PATH);
                    Logger.d(TAG, "路畅:getAvailableExternalPaths LUCHANG_UDISK_PATH= {?}", LUCHANG_UDISK_PATH);
                    // Continues only when length() of the mount point is non-zero. It then
                    // inspects only the first child from listFiles, whose order is not guaranteed,
                    // and requires it to be a readable and writable directory.
                    if (fd.length() > 0) {
                        File[] files = fd.listFiles();
                        if (files != null && files.length > 0) {
                            File file = files[0];
                            if (file.isDirectory() && file.canRead() && file.canWrite()) {
                                List<String> paths = new ArrayList<>();
                                paths.add(file.getAbsolutePath());
                                Logger.d(TAG, "路畅:udisk path= {?}", file.getAbsolutePath());
                                return paths;
                            }
                        }
                    }
                    // Returns null, not an empty list, whenever no usable directory is found.
                    return null;
                }

                @Override
                public void setUsbDiskPath(String... usbPaths) {

                }
            },
            new CommonModuleFuncGroup.IUsbDiskPathFunc() {

                /** U盘路径 */
                public final String YUEGE_USB_PATH = "/mnt/media_rw";

                @Override
                public List<String> getUsbDiskPath() {
                    File fd = new File(YUEGE_USB_PATH);
                    List<String> paths = new ArrayList<>();
                    boolean isSuccess = false;
                    try {
                        File[] files = fd.listFiles();
                        if (files != null && files.length > 0) {
                            for (File file : files) {
                                // Accepts each writable subdirectory of /mnt/media_rw except the
                                // one named "sdcard", so several paths can be returned.
                                if (file.isDirectory() && file.canWrite()
                                        && !"sdcard".equals(file.getName())
                                        && !"/".equals(file.getName())) {
                                    paths.add(file.getPath());
                                    isSuccess = true;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // With no match the result is null instead of the empty list.
                    return isSuccess ? paths : null;
                }

                @Override
                public void setUsbDiskPath(String... usbPaths) {

                }
            },
            createPathFunc("/storage/udisk1"),
            createPathFunc("/udisk"),
            createPathFunc("/storage/udisk"),
            new CommonModuleFuncGroup.IUsbDiskPathFunc() {
                @Override
                public List<String> getUsbDiskPath() {
                    Logger.d(TAG, "getUsbDiskPath func:17");
                    // Uses the same filter as the previous scanning entry, but returns an empty
                    // list when nothing matches and logs failures instead of printing them.
                    File fd = new File("/mnt/media_rw");
                    List<String> paths = new ArrayList<>();
                    try {
                        final File[] files = fd.listFiles();
                        if (files != null && files.length > 0) {
                            for (File file : files) {
                                if (file.isDirectory() && file.canWrite()
                                        && !"sdcard".equals(file.getName())
                                        && !"/".equals(file.getName())) {
                                    String uDiskPath = file.getPath();
                                    paths.add(uDiskPath);
                                    Logger.d(TAG, "getUsbUpdataPath uDiskPath={?}", uDiskPath);
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, "getUsbUpdataPath Exception:", e);
                    }
                    return paths;
                }

                @Override
                public void setUsbDiskPath(String... usbPaths) {

                }
            },
            new CommonModuleFuncGroup.IUsbDiskPathFunc() {
                // Stays null until setUsbDiskPath is first called, so getUsbDiskPath returns null
                // before then.
                public List<String> listPath;

                @Override
                public List<String> getUsbDiskPath() {
                    return listPath;
                }

                @Override
                public void setUsbDiskPath(String... usbPaths) {
                    // Each call replaces the previous paths entirely. A call with no arguments
                    // stores an empty list, and a null array makes addAll throw.
                    listPath = new ArrayList<>();
                    Collections.addAll(listPath, usbPaths);
                }
            }
    };

    /**
     * Builds an entry that always reports the given paths. Each call to getUsbDiskPath returns a
     * new mutable copy, so a caller changing the list does not affect later calls. setUsbDiskPath
     * is ignored.
     */
    public static CommonModuleFuncGroup.IUsbDiskPathFunc createPathFunc(final String... usbPath){
        return new CommonModuleFuncGroup.IUsbDiskPathFunc(){
            @Override
            public List<String> getUsbDiskPath() {
                return new ArrayList<>(Arrays.asList(usbPath));
            }

            @Override
            public void setUsbDiskPath(String... usbPaths) {

            }
        };
    }

}
