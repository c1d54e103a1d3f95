/*
 * Holds one process-wide cache map, created lazily with double-checked locking, from which the
 * network condition string is read under the key net_condition.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public class NetConditionCache {
    public static volatile NetConditionCache instance;
    public HashMap cache;
    public Context context;

    public NetConditionCache(Context context) {
        this.context = context;
        this.cache = new HashMap();
    }

    public static NetConditionCache getInstance(Context context) {
        if(instance == null) {
            synchronized(NetConditionCache.class) {
                if(instance == null) {
                    // Only the first caller's context is kept; later calls ignore their argument.
                    instance = new NetConditionCache(context);
                }
            }
        }

        return instance;
    }

    public String getNetCondition() {
        return (String)this.cache.get("net_condition");
    }
}
