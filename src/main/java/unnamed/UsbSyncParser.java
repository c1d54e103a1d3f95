package unnamed;

import com.autonavi.auto.remote.model.AbstractSyncCity;
import com.autonavi.auto.remote.model.RemoteSyncFill;
import com.autonavi.auto.remote.model.UsbSyncCity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The sync data of a USB disk (its JSON description) and the sync items built from it.
 * <p>
 * Keys read: {@code sync_data_version}, {@code protocol_version}, {@code full_sync};
 * {@code city_list} (entries {@code adcode, pinyin, path, size, version}); {@code city_info}
 * ({@code path}; UsbFillFragment reads {@code config_file} itself); {@code file_list} (entries
 * {@code path, size, md5});
 * {@code adas_data}, {@code tts_data} and {@code activate_file} (each {@code path}, or a list
 * {@code files} of paths). Paths are relative to the disk root ({@link #usbPath}) and to the local
 * data root ({@link #localRoot}).
 */
public class UsbSyncParser {
    public static final int ID_ADAS = 8001;
    public static final int ID_TTS = 8003;
    public static final int ID_FILL = 8005;
    public static final int ID_ACTIVATE = 8007;

    /** A file of the fill: its path (relative), size and checksum. */
    public static class FileEntry {
        public String path;
        public long size;
        public String md5;

        public FileEntry(String path, long size, String md5) {
            this.path = path;
            this.size = size;
            this.md5 = md5;
        }
    }

    public int syncDataVersion;
    public int protocolVersion;
    /** The disk holds the whole data (not only some cities). */
    public boolean fullSync;
    public String usbPath;
    public String localRoot;
    /** The items are to be built for copying (not only the description read). */
    public boolean needSave;
    /** Bytes described so far. */
    public long parsedSize;
    /** Bytes of all items. */
    public long totalSize;

    public List<UsbSyncCity> cityList = new ArrayList<>();
    public List<AbstractSyncCity> citySyncs = new ArrayList<>();
    public List<FileEntry> fileList = new ArrayList<>();
    public UsbSyncCity cityInfo;
    public UsbSyncCity configCity;
    public RemoteSyncFill adasSync;
    public RemoteSyncFill ttsSync;
    public RemoteSyncFill syncFill;
    public RemoteSyncFill activateSync;
    /** The description of the fill, applied once the fill has finished (UsbPathUtils.applyFill). */
    public JSONObject fillData;

    /** Reads the description found on the disk at usbPath. */
    public void parse(JSONObject json, String usbPath, boolean needSave) {
        this.usbPath = usbPath;
        this.needSave = needSave;
        if (json == null) {
            // Only the activation files of the disk are taken.
            setLocalRoot(usbPath);
            this.activateSync = parseActivateFiles();
            return;
        }
        this.syncDataVersion = json.optInt("sync_data_version");
        this.protocolVersion = json.optInt("protocol_version");
        this.fullSync = json.optBoolean("full_sync", false);
        this.fillData = json;
        this.parsedSize = 0;
        setLocalRoot(usbPath);
        this.cityList = parseCityList(json);
        this.citySyncs = new ArrayList<AbstractSyncCity>(cityList);
        this.fileList = parseFileList(json);
        this.adasSync = parseFiles(json.optJSONObject("adas_data"), ID_ADAS);
        this.ttsSync = parseFiles(json.optJSONObject("tts_data"), ID_TTS);
        this.activateSync = parseFiles(json.optJSONObject("activate_file"), ID_ACTIVATE);
        this.totalSize = parsedSize;
    }

    /** The local data root the items are copied to: the storage root the fill writes to. */
    public void setLocalRoot(String usbPath) {
        String root = UsbPathUtils.getUsbRootPath();
        if (root != null && root.endsWith(File.separator)) {
            root = root.substring(0, root.length() - 1);
        }
        this.localRoot = root;
    }

    /** The activation files of the disk as one sync item. */
    private RemoteSyncFill parseActivateFiles() {
        RemoteSyncFill item = new RemoteSyncFill();
        item.id = ID_ACTIVATE;
        File[] files = new File(usbPath + UsbPathUtils.ACTIVATE_DIR).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    item.addFile(file.getAbsolutePath(),
                            localRoot + UsbPathUtils.ACTIVATE_DIR + File.separator + file.getName(), file.length());
                }
            }
        }
        return item;
    }

    /** The cities of the description; also reads {@link #cityInfo}. */
    public List<UsbSyncCity> parseCityList(JSONObject json) {
        List<UsbSyncCity> cities = new ArrayList<>();
        JSONArray array = json.optJSONArray("city_list");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject entry = array.optJSONObject(i);
                if (entry == null) {
                    continue;
                }
                UsbSyncCity city = new UsbSyncCity();
                city.id = entry.optInt("adcode");
                city.pinyin = entry.optString("pinyin");
                String path = entry.optString("path");
                city.cityUsbPath = usbPath != null ? usbPath + path : path;
                city.cityLocalPath = localRoot != null ? localRoot + path : path;
                city.cityLocalTempPath = city.cityLocalPath + ".temp";
                city.cityTotalSize = entry.optInt("size");
                city.cityVersion = entry.optInt("version");
                city.hasCityData = true;
                city.isCityUpdate = AbstractSyncCity.NEED_UPDATE;
                city.totalSize = city.cityTotalSize;
                parsedSize += city.cityTotalSize;
                cities.add(city);
            }
        }
        JSONObject info = json.optJSONObject("city_info");
        if (info != null) {
            cityInfo = new UsbSyncCity();
            cityInfo.cityUsbPath = info.optString("path");
        }
        return cities;
    }

    /** The files of the fill. */
    public List<FileEntry> parseFileList(JSONObject json) {
        List<FileEntry> files = new ArrayList<>();
        JSONArray array = json.optJSONArray("file_list");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject entry = array.optJSONObject(i);
                if (entry != null && isUnderLocalRoot(entry.optString("path"))) {
                    FileEntry file = new FileEntry(entry.optString("path"), entry.optLong("size"), entry.optString("md5", null));
                    files.add(file);
                    parsedSize += file.size;
                }
            }
        }
        return files;
    }

    /** The fill as one sync item: every file of the list, the city info and the config file. */
    public RemoteSyncFill buildSyncFill() {
        RemoteSyncFill fill = new RemoteSyncFill();
        fill.id = ID_FILL;
        for (FileEntry file : fileList) {
            fill.addFile(usbPath + file.path, localRoot + file.path, file.size);
        }
        if (cityInfo != null && cityInfo.cityUsbPath != null && cityInfo.cityLocalPath != null) {
            fill.addFile(cityInfo.cityUsbPath, cityInfo.cityLocalPath, new File(cityInfo.cityUsbPath).length());
        }
        if (configCity != null && configCity.cityUsbPath != null && configCity.cityLocalPath != null) {
            fill.addFile(configCity.cityUsbPath, configCity.cityLocalPath, new File(configCity.cityUsbPath).length());
        }
        this.totalSize = fill.totalSize;
        return fill;
    }

    private RemoteSyncFill parseFiles(JSONObject json, int id) {
        if (json == null) {
            return null;
        }
        RemoteSyncFill item = new RemoteSyncFill();
        item.id = id;
        List<String> paths = new ArrayList<>();
        if (json.has("path")) {
            paths.add(json.optString("path"));
        }
        JSONArray files = json.optJSONArray("files");
        if (files != null) {
            for (int i = 0; i < files.length(); i++) {
                paths.add(files.optString(i));
            }
        }
        for (String path : paths) {
            if (!isUnderLocalRoot(path)) {
                continue;
            }
            String source = usbPath + path;
            long size = new File(source).length();
            item.addFile(source, localRoot + path, size);
            parsedSize += size;
        }
        return item;
    }

    /** Whether the relative path stays inside the local data root. */
    private boolean isUnderLocalRoot(String path) {
        try {
            String root = new File(String.valueOf(localRoot)).getCanonicalPath();
            String target = new File(localRoot + path).getCanonicalPath();
            return target.startsWith(root + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
