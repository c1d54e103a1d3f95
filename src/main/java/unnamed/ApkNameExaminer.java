/*
 * Reads the package name and version through JNIContext. For packages other than the two base
 * names, and only when a version is known, it sends them through AdaptResultCollector unless a
 * PreferenceStore flag says they were already sent. load2 fills the two fields that collectResult
 * reports, and a shared instance comes from getInstance().
 */
package unnamed;

public class ApkNameExaminer {
    public String appVersion = "";
    public String appName = "";

    public abstract static class SingletonHolder {
        public static final ApkNameExaminer INSTANCE = new ApkNameExaminer();

        public static ApkNameExaminer getInstance() {
            return INSTANCE;
        }
    }

    public static ApkNameExaminer getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Builds comma-separated key=value pairs, e.g.
     * ApkNameExaminer=1,app_version=<version>,app_name=<name>; a null field appears as the text
     * null.
     */
    public void collectResult() {
        StringBuilder sb = new StringBuilder();
        sb.append("ApkNameExaminer=1");
        sb.append(",");
        sb.append("app_version");
        sb.append("=");
        sb.append(this.appVersion);
        sb.append(",");
        sb.append("app_name");
        sb.append("=");
        sb.append(this.appName);
        Logger2.info("ApkNameExaminer", "collectionResult, remark:{?}", sb);
        AdaptResultCollector.sendDynamicFunc(sb.toString());
    }

    public void load2() {
        Logger2.info("ApkNameExaminer", "load()");
        this.appName = JNIContext.getInstance().getPackageName2();
        this.appVersion = JNIContext.getInstance().getAppVersion();
        if ("com.autonavi.amapauto".equals(this.appName) || "com.autonavi.amapautolite".equals(this.appName)) {
            Logger2.info("ApkNameExaminer", "It's base channel pkg name");
        } else if (this.appVersion == null) {
            Logger2.info("ApkNameExaminer", "Can't get apk version!");
        } else {
            PreferenceStore preferenceStore = new PreferenceStore("ApkNameExaminer");
            if (!preferenceStore.getBoolean("key_is_upload_apk_name", false)) {
                collectResult();
                // The flag is set only after collectResult returns, so a later load2 logs instead
                // of sending again.
                preferenceStore.setBoolean("key_is_upload_apk_name", true);
                return;
            }
            Logger2.info("ApkNameExaminer", "Don't upload");
        }
    }

    public ApkNameExaminer() {
    }
}
