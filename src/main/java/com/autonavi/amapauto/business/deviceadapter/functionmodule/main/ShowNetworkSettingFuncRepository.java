/*
 * Holds an ordered table of strategies, each trying to open one device's Wi-Fi or network settings
 * screen. Some entries start an activity, mostly through AdapterUtils.startWifiActivity, and
 * return its boolean result. Others send a broadcast and return true at once. All of them share
 * the static application context taken from x5 when the class initializes, so that call must
 * already work before any entry is touched. Entries are identified only by their position in the
 * array, so inserting or removing one shifts every later index.
 */
package com.autonavi.amapauto.business.deviceadapter.functionmodule.main;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.autonavi.amapauto.business.deviceadapter.AdapterUtils;
import com.autonavi.amapauto.business.deviceadapter.DeviceAdapterManager;
import com.autonavi.amapauto.business.deviceadapter.tools.AdapteResultCollectionUtils;
import com.autonavi.amapauto.utils.Logger;

import unnamed.x5;

public class ShowNetworkSettingFuncRepository {
    /**
     * Resolved once in the static initializer and used by every entry for broadcasts, direct
     * activity starts and package-manager lookups. Because it is an application context rather
     * than an Activity, the entries that start activities set FLAG_ACTIVITY_NEW_TASK.
     */
    public static final Context mContext = x5.t().e().getApplicationContext();
    /**
     * Each element implements the same single-method interface. A true result means the request
     * was dispatched or the start call reported success, not that the screen is actually visible.
     */
    public static final MainModuleFuncGroup.IShowNetworkSettingFunc[] SHOW_NETWORK_SETTING_FUNCS = {new MainModuleFuncGroup.IShowNetworkSettingFunc() {
        @Override
        public boolean showNetworkSetting() {
            // Uses the action-plus-component overload. 270532608 is FLAG_ACTIVITY_NEW_TASK
            // combined with FLAG_ACTIVITY_RESET_TASK_IF_NEEDED.
            return AdapterUtils.startWifiActivity("android.intent.action.MAIN", new ComponentName("com.android.settings", "com.banyac.midrive.connectionsettings.activity.WifiActivity"), 270532608);
        }
    }, new MainModuleFuncGroup.IShowNetworkSettingFunc() {
        @Override
        public boolean showNetworkSetting() {
            // Broadcast entries cannot tell whether any receiver handled the intent, so this one
            // returns true unconditionally once sendBroadcast returns.
            Intent intent = new Intent("com.caros.launcher.action.START_APP");
            intent.putExtra("com.caros.launcher.extra.APP_TYPE", 1011);
            ShowNetworkSettingFuncRepository.mContext.sendBroadcast(intent);
            return true;
        }
    }, new MainModuleFuncGroup.IShowNetworkSettingFunc() {
        public static final String ACTION_START_WIFISETTING = "action.dudu.launcher.startWifiSetting";

        @Override
        public boolean showNetworkSetting() {
            // Sends a bare action with no extras and reports success regardless of delivery.
            ShowNetworkSettingFuncRepository.mContext.sendBroadcast(new Intent(ACTION_START_WIFISETTING));
            return true;
        }
    }, new MainModuleFuncGroup.IShowNetworkSettingFunc() {
        @Override
        public boolean showNetworkSetting() {
            Intent intent = new Intent("android.settings.WIFI_SETTINGS");
            // setPackage limits resolution to that one package, so the generic WIFI_SETTINGS
            // action cannot fall through to another settings app.
            intent.setPackage("com.cneeds.gosmart.setting");
            intent.addCategory("android.intent.category.DEFAULT");
            // 268435456 is FLAG_ACTIVITY_NEW_TASK, needed because the start is made from the
            // application context.
            intent.setFlags(268435456);
            return AdapterUtils.startWifiActivity(intent);
        }
    }, new MainModuleFuncGroup.IShowNetworkSettingFunc() {
        @Override
        public boolean showNetworkSetting() {
            Intent intent = new Intent("android.intent.action.MAIN");
            // An explicit component is given, so the launch fails rather than resolving elsewhere
            // if that activity is not installed.
            intent.setComponent(new ComponentName("com.hsae.d531mc.systemsetting", "com.hsae.d531mc.systemsetting.connect.activity.WifiActivity"));
            intent.setFlags(268435456);
            return AdapterUtils.startWifiActivity(intent);
        }
    }, new MainModuleFuncGroup.IShowNetworkSettingFunc() {
        public static final String ACTION_WIFI_SETTING = "com.broadsense.set.WIFI_SETTINGS";

        @Override
        public boolean showNetworkSetting() {
            // Only the vendor action identifies the target; whichever activity declares it will be
            // chosen.
            Intent intent = new Intent(ACTION_WIFI_SETTING);
            intent.setFlags(268435456);
            return AdapterUtils.startWifiActivity(intent);
        }
    }, new MainModuleFuncGroup.IShowNetworkSettingFunc() {
        @Override
        public boolean showNetworkSetting() {
            // Builds the same intent as the entry above, but calls startActivity itself instead of
            // going through AdapterUtils, so the failure handling below is local to this entry.
            Intent intent = new Intent("android.settings.WIFI_SETTINGS");
            intent.setPackage("com.cneeds.gosmart.setting");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setFlags(268435456);
            try {
                ShowNetworkSettingFuncRepository.mContext.startActivity(intent);
                return true;
            } catch (Exception e) {
                // Duration 0 is Toast.LENGTH_SHORT. After the toast, the failure and its exception
                // message are reported through the result collector, and false is returned.
                Toast.makeText(x5.t().e(), "\u5e94\u7528\u4e0d\u5b58\u5728", 0).show();
                AdapteResultCollectionUtils.collectResult(3, 0, 2, 0, DeviceAdapterManager.getInstance().getCurrentVersionStr(), e.getMessage());
                return false;
            }
        }
    }, new MainModuleFuncGroup.IShowNetworkSettingFunc() {
        @Override
        public boolean showNetworkSetting() {
            // The extra carries the name of the page the receiver should switch to; true is
            // returned whether or not anything listens.
            Intent intent = new Intent("action_switch_settings_page");
            intent.putExtra("extra_page", "无线网络");
            ShowNetworkSettingFuncRepository.mContext.sendBroadcast(intent);
            return true;
        }
    }, new MainModuleFuncGroup.IShowNetworkSettingFunc() {
        @Override
        public boolean showNetworkSetting() {
            // The numeric command value travels as an int extra. As with the other broadcasts, no
            // outcome is observed.
            Intent intent = new Intent("com.spt.carengine.VOICE.OFFLINE.COMMAND");
            intent.putExtra("com.spt.carengine.VOICE.OFFLINE.COMMAND.VALUE", 22);
            ShowNetworkSettingFuncRepository.mContext.sendBroadcast(intent);
            return true;
        }
    }, new MainModuleFuncGroup.IShowNetworkSettingFunc() {
        @Override
        public boolean showNetworkSetting() {
            // Uses the broader wireless-settings action rather than a Wi-Fi-specific one.
            Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
            intent.setFlags(268435456);
            return AdapterUtils.startWifiActivity(intent);
        }
    }, new MainModuleFuncGroup.IShowNetworkSettingFunc() {
        @Override
        public boolean showNetworkSetting() {
            // The gosettings extra selects the Wi-Fi page inside the settings app that answers
            // this action.
            Intent intent = new Intent("android.intent.action.autoai.settings");
            intent.putExtra("gosettings", "wifi");
            intent.setFlags(268435456);
            return AdapterUtils.startWifiActivity(intent);
        }
    }, new MainModuleFuncGroup.IShowNetworkSettingFunc() {
        @Override
        public boolean showNetworkSetting() {
            // The class name uses '$' because the target is a nested activity class inside the
            // settings package.
            Intent intent = new Intent().setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$WifiSettingsActivity"));
            intent.setFlags(268435456);
            return AdapterUtils.startWifiActivity(intent);
        }
    }, new MainModuleFuncGroup.IShowNetworkSettingFunc() {
        @Override
        public boolean showNetworkSetting() {
            // getLaunchIntentForPackage returns null when the package is absent or has no
            // launchable activity. That case ends in false without any start attempt.
            Intent launchIntentForPackage = ShowNetworkSettingFuncRepository.mContext.getPackageManager().getLaunchIntentForPackage("com.adayo.settings");
            if (launchIntentForPackage != null) {
                Bundle bundle = new Bundle();
                bundle.putString("settings_fragment_name", "WIFI_SETTINGS");
                launchIntentForPackage.putExtras(bundle);
                // 268468224 is FLAG_ACTIVITY_NEW_TASK with FLAG_ACTIVITY_CLEAR_TASK, so an
                // existing task of that app is cleared and it opens on the requested fragment.
                launchIntentForPackage.addFlags(268468224);
                return AdapterUtils.startWifiActivity(launchIntentForPackage);
            }
            return false;
        }
    }, new MainModuleFuncGroup.IShowNetworkSettingFunc() {
        @Override
        public boolean showNetworkSetting() {
            Intent intent = new Intent();
            // The action is set on an empty intent, and the int extra type=1 goes with it.
            // Resolution therefore depends only on which app declares this action.
            intent.setAction("ACTION_SETTINGS_WIFI_SETTING");
            intent.addFlags(268435456);
            intent.putExtra("type", 1);
            return AdapterUtils.startWifiActivity(intent);
        }
    }, new MainModuleFuncGroup.IShowNetworkSettingFunc() {
        @Override
        public boolean showNetworkSetting() {
            Intent intent = new Intent("com.skyworth.car.systemsettings.action.WIFI");
            // Both the action and the package are fixed, so only that package's activity can
            // match.
            intent.setPackage("com.skyworth.car.systemsettings");
            intent.setFlags(268435456);
            return AdapterUtils.startWifiActivity(intent);
        }
    }, new MainModuleFuncGroup.IShowNetworkSettingFunc() {
        public static final String CLASS_NAME = "com.hcn.hcnsettings.activity.SettingsActivity";
        public static final String PACKAGE_NAME = "com.hcn.hcnsettings";

        @Override
        public boolean showNetworkSetting() {
            Intent intent = new Intent();
            // The target is fixed by the package and class constants declared on this anonymous
            // class.
            intent.setComponent(new ComponentName(PACKAGE_NAME, CLASS_NAME));
            intent.setFlags(268435456);
            return AdapterUtils.startWifiActivity(intent);
        }
    }, new MainModuleFuncGroup.IShowNetworkSettingFunc() {
        public static final String CLASS_NAME = "com.hazens.hazenswifi.WifiActivity";
        public static final String PACKAGE_NAME = "com.hazens.hazenswifi";

        @Override
        public boolean showNetworkSetting() {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(PACKAGE_NAME, CLASS_NAME));
            // 276824064 is FLAG_ACTIVITY_NEW_TASK plus FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS, which
            // keeps the Wi-Fi screen out of the recents list.
            intent.setFlags(276824064);
            return AdapterUtils.startWifiActivity(intent);
        }
    }, new MainModuleFuncGroup.IShowNetworkSettingFunc() {
        public final String LETV_SETTING_ACTION = "android.intent.action.leeco.settings";
        public final String LETV_SETTING_KEY = "letv_setting_action";
        public final String LETV_SETTING_WIFI = "letv_setting_wifi";

        @Override
        public boolean showNetworkSetting() {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.leeco.settings");
            // The bundle maps the setting-action key to the Wi-Fi value, which selects the page.
            // putExtras copies it into the intent after the flags are set.
            Bundle bundle = new Bundle();
            bundle.putString("letv_setting_action", "letv_setting_wifi");
            intent.setFlags(268435456);
            intent.putExtras(bundle);
            return AdapterUtils.startWifiActivity(intent);
        }
    }, new MainModuleFuncGroup.IShowNetworkSettingFunc() {
        @Override
        public boolean showNetworkSetting() {
            // A category-style string is used here as the intent action.
            Intent intent = new Intent("com.android.settings.category.wireless");
            intent.setFlags(268435456);
            return AdapterUtils.startWifiActivity(intent);
        }
    }, new ChanganImplShowWifiSettingFunc("com.neusoft.ca.setting"), new ChanganImplShowWifiSettingFunc("com.incall.apps.setting"), new MainModuleFuncGroup.IShowNetworkSettingFunc() {
        @Override
        public boolean showNetworkSetting() {
            // Targets the same package as the second ChanganImplShowWifiSettingFunc entry but with
            // different extras, and sets no flags of its own.
            Intent launchIntentForPackage = ShowNetworkSettingFuncRepository.mContext.getPackageManager().getLaunchIntentForPackage("com.incall.apps.setting");
            if (launchIntentForPackage != null) {
                launchIntentForPackage.putExtra("IS_SYSTEMUI", false);
                launchIntentForPackage.putExtra("otherApp", "WIFI");
                return AdapterUtils.startWifiActivity(launchIntentForPackage);
            }
            return false;
        }
    }, new MainModuleFuncGroup.IShowNetworkSettingFunc() {
        @Override
        public boolean showNetworkSetting() {
            Intent intent = new Intent("coagent.settings.WIFI_SETTINGS");
            intent.setFlags(268435456);
            return AdapterUtils.startWifiActivity(intent);
        }
    }, new MainModuleFuncGroup.IShowNetworkSettingFunc() {
        @Override
        public boolean showNetworkSetting() {
            // Probes for a platform class first. If it cannot be loaded, the failure is logged and
            // reported, and false is returned before any intent is built.
            try {
                Class.forName("android.vehicle.listeners.VehicleListenerBase");
            } catch (Exception e) {
                Log.d("quangqi", "VehicleListenerBase exception");
                AdapteResultCollectionUtils.collectResult(3, 0, 2, 0, DeviceAdapterManager.getInstance().getCurrentVersionStr(), e.getMessage());
                return false;
            }
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.gaei.settings", "com.gaei.settings.SettingsActivity"));
            // tab_index selects a tab inside the settings activity; the value is passed through
            // unchanged.
            intent.putExtra("tab_index", 4);
            intent.setFlags(268435456);
            return AdapterUtils.startWifiActivity(intent);
        }
    }, new MainModuleFuncGroup.IShowNetworkSettingFunc() {
        @Override
        public boolean showNetworkSetting() {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.ts.app.settings", "com.ts.app.settings.MainActivity"));
            // The log line runs before the start attempt, so it appears even when the launch
            // fails.
            intent.putExtra("index", 8);
            intent.setFlags(268435456);
            Logger.d("GuangQiMMA18InteractionImpl", "getBooleanValue() SHOW_NETWORK_SETTING");
            return AdapterUtils.startWifiActivity(intent);
        }
    }, new MainModuleFuncGroup.IShowNetworkSettingFunc() {
        @Override
        public boolean showNetworkSetting() {
            Intent launchIntentForPackage = ShowNetworkSettingFuncRepository.mContext.getPackageManager().getLaunchIntentForPackage("com.iflytek.autofly.setting");
            if (launchIntentForPackage != null) {
                // The extra tells the settings app the request came from navigation. A missing
                // package yields false.
                launchIntentForPackage.putExtra("isFromNavi", true);
                return AdapterUtils.startWifiActivity(launchIntentForPackage);
            }
            return false;
        }
    }, new MainModuleFuncGroup.IShowNetworkSettingFunc() {
        @Override
        public boolean showNetworkSetting() {
            Intent intent = new Intent("com.autopai.system.settings.ACTION");
            intent.setComponent(new ComponentName("com.autopai.system.settings", "com.autopai.system.settings.MainActivity"));
            intent.putExtra("module", "network");
            // The component is set alongside the action, and an explicit component decides the
            // target. 335544320 is FLAG_ACTIVITY_NEW_TASK with FLAG_ACTIVITY_CLEAR_TOP.
            intent.addFlags(335544320);
            return AdapterUtils.startWifiActivity(intent);
        }
    }};

    /**
     * Parameterised by package name, so one implementation serves several head units that share
     * the same launch-intent protocol.
     */
    public static class ChanganImplShowWifiSettingFunc implements MainModuleFuncGroup.IShowNetworkSettingFunc {
        /**
         * Public and non-final. It is read on every call, so a later assignment changes which
         * package the next call targets.
         */
        public String wifiSettingPackage;

        public ChanganImplShowWifiSettingFunc(String wifiSettingPackage) {
            this.wifiSettingPackage = wifiSettingPackage;
        }

        @Override
        public boolean showNetworkSetting() {
            // The lookup is repeated on each call, so installing or removing the package takes
            // effect without rebuilding the array.
            Intent launchIntentForPackage = ShowNetworkSettingFuncRepository.mContext.getPackageManager().getLaunchIntentForPackage(this.wifiSettingPackage);
            if (launchIntentForPackage != null) {
                // The int extra WIFI=666 is what these settings apps read. setFlags replaces any
                // flags the launch intent already carried with NEW_TASK alone.
                launchIntentForPackage.putExtra("WIFI", 666);
                launchIntentForPackage.setFlags(268435456);
                return AdapterUtils.startWifiActivity(launchIntentForPackage);
            }
            // Logs the package name when no launch intent exists, then returns false, the only
            // failure path in this class.
            Logger.d("ChanganImplShowWifiSettingFunc", "setWifiSetting, getLaunchIntentForPackage return null.settingPackage={?}", this.wifiSettingPackage);
            return false;
        }
    }
}
