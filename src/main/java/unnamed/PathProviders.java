/*
 * Supplies an ordered array of twenty sources of candidate USB disk paths, each a ListModuleFunc
 * whose getList returns path strings and whose isHandled says whether it applies. Fixed sources
 * return copies of constant paths. The others read storage volumes through StorageManager, read a
 * global setting or a system property, scan /mnt/media_rw, hold paths given through setStrings, or
 * defer to DynamicFuncManager. Failure looks different from source to source: some return null,
 * some an empty list, some a list holding null, so a caller walking the array has to handle each
 * form.
 */
package unnamed;

import android.content.Context;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.Settings;

import com.autonavi.amapauto.business.deviceadapter.dynamicfunction.DynamicFuncManager;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class PathProviders {
    /**
     * Read once when the class initialises, so JNIContext has to hold a context before
     * PathProviders is first used.
     */
    public static Context appContext = JNIContext.getInstance().getContext();

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * isHandled defaults to true; only the last entry of the array overrides it.
     */
    public static abstract class PathProvider implements CommonModuleFuncGroup.ListModuleFunc {
        @Override
        public boolean isHandled() {
            return true;
        }
    }

    /**
     * paths is captured by the anonymous class. Each getList builds a new ArrayList, so callers
     * may change it without affecting later calls; setStrings does nothing.
     */
    public static CommonModuleFuncGroup.ListModuleFunc createFixedProvider(final String... paths) {
        return new PathProvider() {
            @Override
            public List getList() {
                return new ArrayList(Arrays.asList(paths));
            }

            @Override
            public void setStrings(String... strings) {
            }
        };
    }

    // Candidate USB disk path providers
    public static final CommonModuleFuncGroup.ListModuleFunc[] usbPathProviders = new CommonModuleFuncGroup.ListModuleFunc[]{createFixedProvider("/storage/usb"), createFixedProvider("/mnt/udisk"), new PathProvider() {
        @Override
        public List getList() {
            List<String> paths = new ArrayList();
            StorageManager storageManager = JNIContext.getInstance().getContext().getSystemService(StorageManager.class);
            if (storageManager == null) {
                return paths;
            }
            List<StorageVolume> volumes = storageManager.getStorageVolumes();
            Logger2.log("UsbDiskPathFuncRepository", "volumeList " + volumes.size());
            for (StorageVolume volume : volumes) {
                Logger2.log("UsbDiskPathFuncRepository", "volume.isRemovable() " + volume.isRemovable());
                // Each removable volume yields /storage/ plus its UUID whether or not that
                // directory exists, since the exists check only feeds the log. A volume whose
                // getUuid returns null yields /storage/null.
                if (volume.isRemovable()) {
                    String uuid = volume.getUuid();
                    Logger2.log("UsbDiskPathFuncRepository", "fsUuid " + uuid + " exists " + new File("/storage/" + uuid).exists());
                    paths.add("/storage/" + uuid);
                }
            }
            return paths;
        }

        @Override
        public void setStrings(String... strings) {
        }
    }, createFixedProvider("/mnt/media_rw/usb0/", "/mnt/media_rw/usb1/"), createFixedProvider("/storage/usb0/"), new PathProvider() {
        @Override
        public List getList() {
            List<String> paths = new ArrayList();
            // Settings.Global.getString returns null when the key is unset, and that null is still
            // added, giving a one-element list holding null.
            String usbPath = Settings.Global.getString(PathProviders.getAppContext().getContentResolver(), "ivi.storage.external_usb_dir");
            Logger2.log("UsbDiskPathFuncRepository", "getUsbUpdataPath Settings.Global.getString usbPath={?}", usbPath);
            paths.add(usbPath);
            return paths;
        }

        @Override
        public void setStrings(String... strings) {
        }
    }, createFixedProvider("/mnt/udisk"), new PathProvider() {
        @Override
        public List getList() {
            Class<?> cls;
            List<String> paths = new ArrayList();
            StorageManager storageManager = (StorageManager) PathProviders.getAppContext().getSystemService("storage");
            if (storageManager == null) {
                Logger2.log("UsbDiskPathFuncRepository", "getUsbUpdataPath StorageManager null");
                return paths;
            }
            List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();
            try {
                // getPath and isRemovable are called through reflection. Any failure is logged,
                // and the paths gathered up to that point are still returned.
                cls = Class.forName("android.os.storage.StorageVolume");
                Method getPath = cls.getMethod("getPath");
                Method isRemovable = cls.getMethod("isRemovable");
                int i=0;
                // Walks indexes 0 to size - 1, adding the path of each removable volume.
                while(true){
                    if (i<storageVolumes.size()){
                        StorageVolume volume = storageVolumes.get(i);
                        String path = (String)getPath.invoke(volume);
                        boolean isRemov = (boolean)isRemovable.invoke(volume);
                        if(isRemov){
                            Logger2.log("UsbDiskPathFuncRepository", "find udisk:" + path);
                            paths.add(path);
                        }

                        i++;
                    }else{
                        break;
                    }
                }
            } catch (Exception e) {
                Logger2.logException("UsbDiskPathFuncRepository", "getUsbUpdataPath:", e);
            }
            return paths;
        }

        @Override
        public void setStrings(String... strings) {
        }
    }, new PathProvider() {
        @Override
        public List getList() {
            String ret = null;
            try {
                // android.os.SystemProperties is read through reflection for the property key; if
                // that throws, ret stays null.
                Class<?> clazz = Class.forName("android.os.SystemProperties");
                Method get = clazz.getMethod("get", new Class[]{String.class});
                ret = (String) get.invoke(null, new Object[]{"hazens.svup.path"});
                Logger2.log("UsbDiskPathFuncRepository", "getUsbPath, SystemProperties.get(hazens.svup.path), ret={?}", ret);
            } catch (Exception e) {
                Logger2.logException("UsbDiskPathFuncRepository", "getUsbPath, SystemProperties.get(hazens.svup.path) Exception:", e);
            }
            Logger2.log("UsbDiskPathFuncRepository", "getUsbPath, ret={?}", ret);
            // Returns an immutable one-element list either way, holding null when the lookup
            // threw.
            return Collections.singletonList(ret);
        }

        @Override
        public void setStrings(String... strings) {
        }
    }, createFixedProvider("/mnt/udisk2"), createFixedProvider("/mnt/media_rw/udisk1", "/mnt/media_rw/udisk3"), createFixedProvider("/mnt/usbhost"), new PathProvider() {
        @Override
        public List getList() {
            String udiskPath = "/mnt/usb/sda1";
            File mountDir = new File("/mnt/usb/sda1");
            Logger2.log("UsbDiskPathFuncRepository", "Acme:getAvailableExternalPaths ACME_UDISK_PATH= {?}", udiskPath);
            // File.length returns 0 for a missing path, and null comes back then. Otherwise only
            // the first entry listed, in no guaranteed order, is used, and it must be a readable,
            // writable directory or null is returned.
            if (mountDir.length() <= 0) {
                return null;
            }
            File[] entries = mountDir.listFiles();
            if (entries == null || entries.length <= 0) {
                return null;
            }
            File firstEntry = entries[0];
            if (!firstEntry.isDirectory() || !firstEntry.canRead() || !firstEntry.canWrite()) {
                return null;
            }
            List<String> paths = new ArrayList();
            paths.add(firstEntry.getAbsolutePath());
            Logger2.log("UsbDiskPathFuncRepository", "Acme:udisk path= {?}", firstEntry.getAbsolutePath());
            return paths;
        }

        @Override
        public void setStrings(String... strings) {
        }
    }, new PathProvider() {
        @Override
        public List getList() {
            boolean isGetPath = false;
            File mediaRwDir = new File("/mnt/media_rw");
            List<String> paths = new ArrayList();
            try {
                File[] entries = mediaRwDir.listFiles();
                if (entries != null && entries.length > 0) {
                    for (File dir : entries) {
                        // Keeps writable subdirectories of /mnt/media_rw not named sdcard. Returns
                        // null instead of an empty list when none qualify.
                        if (dir.isDirectory() && dir.canWrite() && !"sdcard".equals(dir.getName()) && !"/".equals(dir.getName())) {
                            String uDiskPath = dir.getPath();
                            paths.add(uDiskPath);
                            isGetPath = true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return isGetPath ? paths : null;
        }

        @Override
        public void setStrings(String... strings) {
        }
    }, createFixedProvider("/storage/udisk1"), createFixedProvider("/udisk"), createFixedProvider("/storage/udisk"), new PathProvider() {
        @Override
        public List getList() {
            // Same scan as the entry four places earlier, but it logs each path and returns an
            // empty list, not null, when nothing qualifies. It is entry 17 of the array, matching
            // its log text.
            Logger2.log("UsbDiskPathFuncRepository", "getUsbDiskPath func:17");
            File mediaRwDir = new File("/mnt/media_rw");
            List<String> paths = new ArrayList();
            try {
                File[] entries = mediaRwDir.listFiles();
                if (entries != null && entries.length > 0) {
                    for (File dir : entries) {
                        if (dir.isDirectory() && dir.canWrite()) {
                            if (!("sdcard".equals(dir.getName())) && !("/".equals(dir.getName()))) {
                                String uDiskPath = dir.getPath();
                                paths.add(uDiskPath);
                                Logger2.log("UsbDiskPathFuncRepository", "getUsbUpdataPath uDiskPath={?}", uDiskPath);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger2.logException("UsbDiskPathFuncRepository", "getUsbUpdataPath Exception:", e);
            }
            return paths;
        }

        @Override
        public void setStrings(String... strings) {
        }
    }, new PathProvider() {
        // Null until setStrings is called, so getList returns null before then; each setStrings
        // call replaces the whole list.
        public List paths;

        @Override
        public List getList() {
            return this.paths;
        }

        @Override
        public void setStrings(String... strings) {
            this.paths = new ArrayList();
            // Collections.addAll copies the given strings into the new list, so later changes to
            // the varargs array do not reach paths.
            Collections.addAll(this.paths, strings);
        }
    }, new PathProvider() {
        @Override
        public boolean isHandled() {
            // The one entry that can report false; getList calls getImplProxy without checking
            // availability itself.
            return DynamicFuncManager.getInstance().isAvailable();
        }

        @Override
        public List getList() {
            return DynamicFuncManager.getInstance().getImplProxy().getUsbUpdataPath();
        }

        @Override
        public void setStrings(String... strings) {
        }
    }};
}
