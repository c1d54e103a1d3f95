/*
 * Static entry points that pass a source name, a numeric data id and a message string to three
 * native collection calls, two of which also take a priority. Each call catches Throwable, errors
 * as well as exceptions, and logs it under "GLogSpy", so a failing native call does not reach the
 * caller.
 */
package unnamed;

import com.autonavi.amapauto.jni.GAdaAndroid;

public abstract class GAdaCollector {
    public static void collectData(String source, int dataId, String message) {
        try {
            GAdaAndroid.nativeCollectionData(source, dataId, message);
        } catch (Throwable e) {
            Logger2.error("GLogSpy", "collectData throwable", e);
        }
    }

    public static void collectDataEx(String source, int dataId, String message, int priority) {
        try {
            GAdaAndroid.nativeCollectionDataEx(source, dataId, message, priority);
        } catch (Throwable e) {
            Logger2.error("GLogSpy", "collectDataEx throwable", e);
        }
    }

    public static void collectDataDB(String source, int dataId, String message, int priority) {
        try {
            GAdaAndroid.nativeCollectionDataDB(source, dataId, message, priority);
        } catch (Throwable e) {
            Logger2.error("GLogSpy", "collectDataDB throwable", e);
        }
    }
}
