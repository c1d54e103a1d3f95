/*
 * Holds a fixed table of launchers, each of which opens a Wi-Fi or network settings screen through
 * one route: an explicit component, an action intent, a package's launch intent, or a broadcast.
 * The table is filled once in the static initializer, in a fixed order. Launchers that start
 * activities return the result of AdapterUtils.startActivity2, or of startComponentActivity in one
 * case. Broadcast launchers return true whether or not anything receives the broadcast. Some
 * launchers return false when a package has no launch intent or a probe fails.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

public abstract class WifiSettingLaunchers {
    /**
     * Captured once when the class loads, so JNIContext must already hold its context before
     * anything touches this class. Most launchers below start or broadcast through this value.
     */
    public static final Context appContext;
    /**
     * Index order follows the initializer below, so inserting or removing an entry shifts every
     * later index.
     */
    public static final SettingLauncher[] launchers;

    public abstract static class SettingLauncher implements MainModuleFuncGroup.ToggleFunc {
        @Override
        public boolean isHandled() {
            // No launcher in the table overrides this, so each one reports itself as handled.
            return true;
        }
    }

    // Opens the settings app of the given package with a WIFI extra.
    public static class PackageSettingLauncher extends SettingLauncher {
        /**
         * The same class serves two packages in the table and differs only in this field.
         */
        public String packageName;

        public PackageSettingLauncher(String targetPackage) {
            packageName = targetPackage;
        }

        @Override
        public boolean launch() {
            Intent launchIntentForPackage = WifiSettingLaunchers.getContext().getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntentForPackage != null) {
                launchIntentForPackage.putExtra("WIFI", 666);
                // FLAG_ACTIVITY_NEW_TASK is required when starting an activity
                // from a non-activity context such as the application context. setFlags also
                // replaces any flags the launch intent already had.
                launchIntentForPackage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return AdapterUtils.startActivity2(launchIntentForPackage);
            }
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launcher activity, and this launcher then logs and reports failure.
            Logger2.log("ChanganImplShowWifiSettingFunc", "setWifiSetting, getLaunchIntentForPackage return null.settingPackage={?}", packageName);
            return false;
        }
    }

    static {
        Context context = JNIContext.getInstance().getContext();
        appContext = context;
        launchers = new SettingLauncher[]{new SettingLauncher() {
            @Override
            public boolean launch() {
                // The component pairs the settings package with an activity class under a
                // different package name; RESET_TASK_IF_NEEDED lets an existing task be reset when
                // it is brought forward.
                return AdapterUtils.startComponentActivity("android.intent.action.MAIN", new ComponentName("com.android.settings", "com.banyac.midrive.connectionsettings.activity.WifiActivity"), Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            }
        }, new SettingLauncher() {
            @Override
            public boolean launch() {
                Intent intent = new Intent("com.caros.launcher.action.START_APP");
                intent.putExtra("com.caros.launcher.extra.APP_TYPE", 1011);
                // sendBroadcast gives no delivery result, so true only means the broadcast was
                // sent.
                WifiSettingLaunchers.getContext().sendBroadcast(intent);
                return true;
            }
        }, new SettingLauncher() {
            @Override
            public boolean launch() {
                // Broadcasts a bare action with no extras and reports success unconditionally.
                WifiSettingLaunchers.getContext().sendBroadcast(new Intent("action.dudu.launcher.startWifiSetting"));
                return true;
            }
        }, new SettingLauncher() {
            @Override
            public boolean launch() {
                // The same intent as the launcher that catches failures itself; this one leaves
                // failure handling to AdapterUtils.startActivity2.
                Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                intent.setPackage("com.cneeds.gosmart.setting");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return AdapterUtils.startActivity2(intent);
            }
        }, new SettingLauncher() {
            @Override
            public boolean launch() {
                Intent intent = new Intent("android.intent.action.MAIN");
                // Targets the activity by explicit component, so no intent resolution takes place.
                intent.setComponent(new ComponentName("com.hsae.d531mc.systemsetting", "com.hsae.d531mc.systemsetting.connect.activity.WifiActivity"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return AdapterUtils.startActivity2(intent);
            }
        }, new SettingLauncher() {
            @Override
            public boolean launch() {
                // No package is set, so any activity that declares this action may answer it.
                Intent intent = new Intent("com.broadsense.set.WIFI_SETTINGS");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return AdapterUtils.startActivity2(intent);
            }
        }, new SettingLauncher() {
            @Override
            public boolean launch() {
                Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                intent.setPackage("com.cneeds.gosmart.setting");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    // Calls startActivity directly, so a missing target throws here. The handler
                    // shows a short toast through the context JNIContext holds at that moment, not
                    // the cached one, records the failure and returns false.
                    WifiSettingLaunchers.getContext().startActivity(intent);
                    return true;
                } catch (Exception e) {
                    Toast.makeText(JNIContext.getInstance().getContext(), "应用不存在", Toast.LENGTH_SHORT).show();
                    AdaptResultCollector.recordTrigger(3, 0, 2, 0, DeviceAdapterManager.getInstance().getUpdateTime(), e.getMessage());
                    return false;
                }
            }
        }, new SettingLauncher() {
            @Override
            public boolean launch() {
                Intent intent = new Intent("action_switch_settings_page");
                intent.putExtra("extra_page", "无线网络");
                // The page is chosen only by the string extra, and the send counts as success.
                WifiSettingLaunchers.getContext().sendBroadcast(intent);
                return true;
            }
        }, new SettingLauncher() {
            @Override
            public boolean launch() {
                Intent intent = new Intent("com.spt.carengine.VOICE.OFFLINE.COMMAND");
                // The command value is passed as is; the sender reports success without any reply.
                intent.putExtra("com.spt.carengine.VOICE.OFFLINE.COMMAND.VALUE", 22);
                WifiSettingLaunchers.getContext().sendBroadcast(intent);
                return true;
            }
        }, new SettingLauncher() {
            @Override
            public boolean launch() {
                // Uses the platform's general wireless settings action, which is broader than a
                // Wi-Fi-only screen.
                Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return AdapterUtils.startActivity2(intent);
            }
        }, new SettingLauncher() {
            @Override
            public boolean launch() {
                Intent intent = new Intent("android.intent.action.autoai.settings");
                // The target screen is chosen by the "gosettings" extra, not by the action alone.
                intent.putExtra("gosettings", "wifi");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return AdapterUtils.startActivity2(intent);
            }
        }, new SettingLauncher() {
            @Override
            public boolean launch() {
                // The $ in the class name is the binary name of a nested activity class in the
                // stock settings package.
                Intent intent = new Intent().setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$WifiSettingsActivity"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return AdapterUtils.startActivity2(intent);
            }
        }, new SettingLauncher() {
            @Override
            public boolean launch() {
                // Fails quietly with false when the package has no launch intent; the fragment to
                // open travels in a bundle extra.
                Intent launchIntentForPackage = WifiSettingLaunchers.getContext().getPackageManager().getLaunchIntentForPackage("com.adayo.settings");
                if (launchIntentForPackage != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("settings_fragment_name", "WIFI_SETTINGS");
                    launchIntentForPackage.putExtras(bundle);
                    // The flags are added on top of the launch intent's own flags.
                    launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    return AdapterUtils.startActivity2(launchIntentForPackage);
                }
                return false;
            }
        }, new SettingLauncher() {
            @Override
            public boolean launch() {
                Intent intent = new Intent();
                intent.setAction("ACTION_SETTINGS_WIFI_SETTING");
                // On a fresh intent, addFlags has the same effect as setFlags.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("type", 1);
                return AdapterUtils.startActivity2(intent);
            }
        }, new SettingLauncher() {
            @Override
            public boolean launch() {
                Intent intent = new Intent("com.skyworth.car.systemsettings.action.WIFI");
                // Limiting the intent to one package stops other apps that declare the action from
                // answering it.
                intent.setPackage("com.skyworth.car.systemsettings");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return AdapterUtils.startActivity2(intent);
            }
        }, new SettingLauncher() {
            @Override
            public boolean launch() {
                Intent intent = new Intent();
                // Opens the package's main settings activity, not a Wi-Fi-specific page.
                intent.setComponent(new ComponentName("com.hcn.hcnsettings", "com.hcn.hcnsettings.activity.SettingsActivity"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return AdapterUtils.startActivity2(intent);
            }
        }, new SettingLauncher() {
            @Override
            public boolean launch() {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.hazens.hazenswifi", "com.hazens.hazenswifi.WifiActivity"));
                // EXCLUDE_FROM_RECENTS keeps the started activity out of the recent-apps list.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                return AdapterUtils.startActivity2(intent);
            }
        }, new SettingLauncher() {
            @Override
            public boolean launch() {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.leeco.settings");
                Bundle bundle = new Bundle();
                bundle.putString("letv_setting_action", "letv_setting_wifi");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The bundle is merged into the extras, so the order relative to setFlags does not
                // matter.
                intent.putExtras(bundle);
                return AdapterUtils.startActivity2(intent);
            }
        }, new SettingLauncher() {
            @Override
            public boolean launch() {
                // The string is set as the intent's action; no category is added.
                Intent intent = new Intent("com.android.settings.category.wireless");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return AdapterUtils.startActivity2(intent);
            }
        }, new PackageSettingLauncher("com.neusoft.ca.setting"), new PackageSettingLauncher("com.incall.apps.setting"), new SettingLauncher() {
            @Override
            public boolean launch() {
                // Uses the same package as the second PackageSettingLauncher but sends different
                // extras, sets no flags of its own and logs nothing when the launch intent is
                // null.
                Intent launchIntentForPackage = WifiSettingLaunchers.getContext().getPackageManager().getLaunchIntentForPackage("com.incall.apps.setting");
                if (launchIntentForPackage != null) {
                    launchIntentForPackage.putExtra("IS_SYSTEMUI", false);
                    launchIntentForPackage.putExtra("otherApp", "WIFI");
                    return AdapterUtils.startActivity2(launchIntentForPackage);
                }
                return false;
            }
        }, new SettingLauncher() {
            @Override
            public boolean launch() {
                // An action-only intent with no package; resolution decides the target.
                Intent intent = new Intent("coagent.settings.WIFI_SETTINGS");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return AdapterUtils.startActivity2(intent);
            }
        }, new SettingLauncher() {
            @Override
            public boolean launch() {
                try {
                    // Probes for a vehicle platform class first; if it is absent, nothing is
                    // started and the failure is recorded before false is returned.
                    Class.forName("android.vehicle.listeners.VehicleListenerBase");
                } catch (Exception e) {
                    Log.d("quangqi", "VehicleListenerBase exception");
                    AdaptResultCollector.recordTrigger(3, 0, 2, 0, DeviceAdapterManager.getInstance().getUpdateTime(), e.getMessage());
                    return false;
                }
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.gaei.settings", "com.gaei.settings.SettingsActivity"));
                intent.putExtra("tab_index", 4);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return AdapterUtils.startActivity2(intent);
            }
        }, new SettingLauncher() {
            @Override
            public boolean launch() {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.ts.app.settings", "com.ts.app.settings.MainActivity"));
                // The page is chosen by the integer index extra; a log line is written before the
                // start.
                intent.putExtra("index", 8);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Logger2.log("GuangQiMMA18InteractionImpl", "getBooleanValue() SHOW_NETWORK_SETTING");
                return AdapterUtils.startActivity2(intent);
            }
        }, new SettingLauncher() {
            @Override
            public boolean launch() {
                Intent launchIntentForPackage = WifiSettingLaunchers.getContext().getPackageManager().getLaunchIntentForPackage("com.iflytek.autofly.setting");
                if (launchIntentForPackage != null) {
                    // The boolean extra marks the request as coming from navigation, and false is
                    // returned when the package has no launch intent.
                    launchIntentForPackage.putExtra("isFromNavi", true);
                    return AdapterUtils.startActivity2(launchIntentForPackage);
                }
                return false;
            }
        }, new SettingLauncher() {
            @Override
            public boolean launch() {
                Intent intent = new Intent("com.autopai.system.settings.ACTION");
                intent.setComponent(new ComponentName("com.autopai.system.settings", "com.autopai.system.settings.MainActivity"));
                intent.putExtra("module", "network");
                // The explicit component, not the action, decides which activity starts.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                return AdapterUtils.startActivity2(intent);
            }
        }};
    }

    /**
     * Returns the context captured at class load; later changes in JNIContext are not seen here.
     */
    public static Context getContext() {
        return appContext;
    }
}
