/*
 * Looks up and stores a device identifier through AdiuProviderUtil, keyed by an MD5 of a fixed
 * name, using one shared instance per process. getInstance builds that instance once. acquireAdiu
 * reads the stored value and can fall back to a second key. saveAdiu writes under the primary key.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

public class AdiuManager {
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public static volatile AdiuManager instance;
    public final Context appContext;
    public final String adiuKey;

    /**
     * Both branches derive the same uppercase MD5 key; only the log text changes with the network
     * condition.
     */
    public AdiuManager(Context context) {
        this.appContext = context.getApplicationContext();
        String name = "amap_device_adiu";
        if ("test".equals(NetConditionCache.getInstance(context).getNetCondition())) {
            adiuKey = CryptoUtils.md5Upper(name);
            String adiu = adiuKey;
            Logger2.log("AdiuManager", "networkDbug true , mKey:{?}", adiu);
        } else {
            adiuKey = CryptoUtils.md5Upper(name);
            String adiu = adiuKey;
            Logger2.log("AdiuManager", "networkDbug false , mKey:{?}", adiu);
        }
    }

    public static AdiuManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdiuManager.class) {
                if (instance == null) {
                    instance = new AdiuManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Queries the uppercase-MD5 key first and returns its first entry. The lowercase-MD5 key is
     * tried only when that query gives null or no entries. So a present but empty first entry
     * returns null without trying the fallback.
     */
    public synchronized String acquireAdiu() {
        List<String> adius = AdiuProviderUtil.queryValues(appContext, adiuKey);
        Logger2.log("AdiuManager", "acquireAdiu adius:{?}", adius == null ? "is null " : adius.toString());
        if (adius != null && adius.size() > 0) {
            String adiu = adius.get(0);
            if (!TextUtils.isEmpty(adiu)) {
                return adiu;
            }
        } else {
            List<String> md5LowerAdius = AdiuProviderUtil.queryValues(appContext, CryptoUtils.md5Lower("amap_device_adiu"));
            if (md5LowerAdius != null && md5LowerAdius.size() > 0) {
                String adiu = md5LowerAdius.get(0);
                if (!TextUtils.isEmpty(adiu)) {
                    return adiu;
                }
            }
        }
        return null;
    }

    /**
     * Null or empty values are refused with false; writes go only to the uppercase-MD5 key, never
     * the lowercase one.
     */
    public synchronized boolean saveAdiu(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        AdiuProviderUtil.insertValue(appContext, adiuKey, value);
        return true;
    }
}
