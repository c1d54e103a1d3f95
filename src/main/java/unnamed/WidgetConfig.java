/*
 * Reads a widget UI configuration JSON and caches its status entries in the static statusMap,
 * keyed by integer id. readConfigText tries the file under the app root's widget directory, then
 * the same file name under configDir, then a bundled asset. loadStatusByType parses the arrays
 * jingmo_status, xunhang_status and daohang_status, one or all depending on uiType, into that
 * single map. The isStatus*On checks read the map afterwards, so a load must run first. Entries
 * accumulate across loads, and a repeated id replaces the earlier item.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.autonavi.amapauto.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class WidgetConfig {
    public static final String TAG = "mb";

    public static final String WIDGET_DIR = PathUtils.getAppRootPath() + "widget";

    public static final String CONFIG_PATH = WIDGET_DIR + "/widget_ui_config.txt";

    /**
     * Optional second location for the config file. When it is null or empty, the lookup goes
     * straight from the primary file to the asset.
     */
    public static String configDir = null;
    /**
     * Shared by every loader and returned by them. Keys are boxed Integer ids and values are
     * StatusItem objects.
     */
    public static HashMap statusMap = new HashMap();

    /**
     * uiType 1, 2 and 3 each load one array; 4 and any other value load all three. The loaders'
     * return values are ignored, so the shared map is returned even if parsing failed.
     */
    public static HashMap loadStatusByType(Context context, int uiType) {
        String jsonStr = readConfigText(context, CONFIG_PATH);
        Logger.info(TAG, "jsonStr == " + jsonStr);
        switch (uiType) {
            case 1:
                loadJingmoStatus(jsonStr);
                break;
            case 2:
                loadXunhangStatus(jsonStr);
                break;
            case 3:
                loadDaohangStatus(jsonStr);
                break;
            case 4:
                loadAllStatus(jsonStr);
                break;
            default:
                loadAllStatus(jsonStr);
        }
        return statusMap;
    }

    public static HashMap loadAllStatus(String jsonStr) {
        loadJingmoStatus(jsonStr);
        loadXunhangStatus(jsonStr);
        loadDaohangStatus(jsonStr);
        return statusMap;
    }

    public static HashMap loadJingmoStatus(String jsonStr) {
        return loadStatusList(jsonStr, "jingmo_status");
    }

    public static HashMap loadDaohangStatus(String jsonStr) {
        return loadStatusList(jsonStr, "daohang_status");
    }

    public static HashMap loadXunhangStatus(String jsonStr) {
        return loadStatusList(jsonStr, "xunhang_status");
    }

    /**
     * Returns the shared map, or null when the text isn't a JSON object. A missing array leaves
     * the map unchanged.
     */
    public static HashMap loadStatusList(String jsonStr, String name) {
        HashMap status = null;
        try {
            JSONObject root = new JSONObject(jsonStr);
            JSONArray arr = root.optJSONArray(name);
            status = parseStatusItems(arr);
        } catch (JSONException e) {
            status = null;
        }
        return status;
    }

    /**
     * Missing fields take org.json defaults: id 0, empty strings and visibility 0, so an item
     * without visibility counts as on. With [{"id":3,"visibility":0}] the map gets key 3 and
     * isStatus3On returns true.
     */
    public static HashMap parseStatusItems(JSONArray arr) {
        int length = 0;
        if (arr != null) {
            length = arr.length();
        }
        for (int i = 0; i < length; i++) {
            JSONObject itemObj = arr.optJSONObject(i);
            int id = itemObj.optInt("id");
            String category = itemObj.optString("category");
            String name = itemObj.optString("name");
            int visibility = itemObj.optInt("visibility");
            statusMap.put(id, new StatusItem(id, category, name, visibility));
        }
        return statusMap;
    }

    /**
     * A status is on when an entry exists for the id and its visibility is exactly 0; any other
     * value, such as 1, means off. The five methods below follow the same rule for their own ids.
     */
    public static boolean isStatus6On() {
        return (statusMap != null) && (((StatusItem) statusMap.get(Integer.valueOf(6))) != null) && (((StatusItem) statusMap.get(Integer.valueOf(6))).visibility == 0);
    }

    public static boolean isStatus3On() {
        return (statusMap != null) && (((StatusItem) statusMap.get(Integer.valueOf(3))) != null) && (((StatusItem) statusMap.get(Integer.valueOf(3))).visibility == 0);
    }

    public static boolean isStatus2On() {
        return (statusMap != null) && (((StatusItem) statusMap.get(Integer.valueOf(2))) != null) && (((StatusItem) statusMap.get(Integer.valueOf(2))).visibility == 0);
    }

    public static boolean isStatus7On() {
        return (statusMap != null) && (((StatusItem) statusMap.get(Integer.valueOf(7))) != null) && (((StatusItem) statusMap.get(Integer.valueOf(7))).visibility == 0);
    }

    public static boolean isStatus101On() {
        return (statusMap != null) && (((StatusItem) statusMap.get(Integer.valueOf(101))) != null) && (((StatusItem) statusMap.get(Integer.valueOf(101))).visibility == 0);
    }

    public static boolean isStatus103On() {
        return (statusMap != null) && (((StatusItem) statusMap.get(Integer.valueOf(103))) != null) && (((StatusItem) statusMap.get(Integer.valueOf(103))).visibility == 0);
    }

    /**
     * Returns the file text, or the asset text when neither file exists. After an exception it
     * returns whatever bytes were read so far, which is an empty string if none were.
     */
    public static String readConfigText(Context context, String filePath) {
        InputStream is = null;
        ByteArrayBuilder byteSb = new ByteArrayBuilder(4000);
        try {
            String path = FileUtils.replaceIllegalChar(filePath);

            File file = new File(path);
            if ((file.isFile()) && (file.exists())) {
                is = new FileInputStream(file);
            } else {
                // Fall back to the self-update directory, then to the bundled asset
                if (!TextUtils.isEmpty(configDir)) {
                    path = configDir + "/widget_ui_config.txt";

                    file = new File(path);
                    if ((file.isFile()) && (file.exists())) {
                        is = new FileInputStream(file);
                    } else {
                        Logger.info(TAG, "SelfUpdate配置文件缺失！");
                    }
                }
                // Reached when both file lookups fail. The finally block still runs but has no
                // stream to close.
                if (is == null) {
                    Logger.info(TAG, "内存卡上配置文件缺失！");
                    return FileUtils.readStringFromAsets(context, "widget_ui_config.txt");
                }
            }
            // Reads in 1024-byte chunks into a builder that starts at 4000 bytes. The bytes are
            // decoded with the platform default charset.
            byte[] tmp = new byte[1024];
            int len = 0;
            while (-1 != (len = is.read(tmp))) {
                byteSb.append(tmp, 0, len);
            }
            return new String(byteSb.getBuffer(), 0, byteSb.length());
        } catch (Exception e) {
            Logger.error(TAG, "Exception={?}", e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Logger.error(TAG, "Exception={?}", e);
                }
            }
        }
        return new String(byteSb.getBuffer(), 0, byteSb.length());
    }
}
