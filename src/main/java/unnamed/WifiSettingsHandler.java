package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * 该类继承自 BasePreassembleDelegateImpl，用于处理与 Wi-Fi 设置相关的操作。
 * 主要职责是打开设备的 Wi-Fi 设置界面，并提供设备的唯一标识符（UUID）。
 */
public class WifiSettingsHandler extends BasePreassembleDelegateImpl {
    // 用于日志记录的标签，为类的简单名称
    public final String tag;
    // Android 应用程序上下文，用于启动设置界面
    public Context context;

    /**
     * WifiSettingsHandler 类的构造函数。
     * 初始化日志标签，并获取应用程序上下文以供后续操作使用。
     */
    public WifiSettingsHandler() {
        this.tag = getClass().getSimpleName();
        // The application context is captured at construction, so JNIContext must already hold the
        // application.
        this.context = JNIContext.getInstance().getApplication().getApplicationContext();
    }

    /**
     * 启动组件，直接调用父类的 startup 方法。
     *
     * @return 父类 startup 方法的返回值。
     */
    @Override
    public boolean startup() {
        return super.startup();
    }

    /**
     * 打开 Wi-Fi 设置界面。
     * 尝试启动一个特定的 Intent 来打开系统的 Wi-Fi 设置页面。
     * 如果启动失败，则尝试启动默认的 Wi-Fi 设置页面作为后备方案。
     *
     * @return 总是返回 true，表示操作已执行（尽管具体结果由系统决定）。
     */
    public final boolean openWifiSettings() {
        try {
            Logger2.log(this.tag, "showNetworkSetting start!");
            Intent intent = new Intent("com.yftech.intent.action.start.wifi.setting");
            // NEW_TASK is required because an application context, not an Activity, starts the
            // screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
        } catch(Exception e) {
            // If the custom action cannot be started, the standard Wi-Fi settings screen is
            // opened; an exception there propagates to the caller.
            e.printStackTrace();

            // 尝试打开默认的 Wi-Fi 设置界面
            Intent intent = new Intent("android.settings.WIFI_SETTINGS");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
        }

        return true;
    }

    /**
     * 获取布尔类型的值。
     * 类型值为 10001 时打开 Wi-Fi 设置界面，其余交给父类处理。
     *
     * @param type 要获取的数据类型。
     * @return 根据不同的类型返回相应的布尔值。
     */
    @Override
    public boolean getBooleanValue(int type) {
        switch(type) {
            case 10001:
                // Querying this value has the side effect of opening a settings screen.
                return openWifiSettings();
        }

        return super.getBooleanValue(type);
    }

    /**
     * 获取字符串类型的值。
     * 根据传入的类型值，返回相应的字符串数据。
     * 支持的类型值包括 15111（返回 "C04010739001"）和 40003（返回设备的 UUID）。
     *
     * @param type 要获取的数据类型。
     * @return 根据不同的类型返回相应的字符串数据。
     */
    @Override
    public String getStringValue(int type) {
        switch(type) {
            case 15111:
                return "C04010739001";
            case 40003:
                return getUUID();
        }

        return super.getStringValue(type);
    }

    /**
     * 获取设备的唯一标识符（UUID）。
     * 通过系统属性获取设备的序列号，并将其记录到日志中。
     *
     * @return 返回设备的序列号作为 UUID。
     */
    public final String getUUID() {
        String uuid = SystemPropertiesHelper.getProperty("persist.vehicle.sn");
        Logger2.log(this.tag, "getUUID uuid={?}", uuid);
        return uuid;
    }
}
