/*
 * Holds the shared strings that let senders and receivers agree on intent actions, categories,
 * extra keys and system property names, plus a few int codes read with some of them. Android
 * matches actions, categories and extra keys by exact, case-sensitive string equality. The values
 * here mix prefixes, separators and casing, so code should compare against these constants and not
 * rebuild strings from the constant names. The one method forwards intent resolution to the intent
 * itself.
 */
package jallatec.content;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

public class IntentHelper {
    /**
     * These values sit in the "android.intent.action." namespace even though they are defined
     * here, so a receiver's filter must list them exactly as written.
     */
    public static final String ACTION_GOTINGTO_SLEEP = "android.intent.action.GOING_TO_SLEEP";
    public static final String ACTION_CLOSE_RUNNING_APPS = "android.intent.action.CLOSE_RUNNING_APPS";
    public static final String ACTION_CLOSE_RUNNING_APPS_FINISHED = "android.intent.action.CLOSE_RUNNING_APPS_FINISHED";
    public static final String ACTION_FORCE_KILL = "android.intent.action.FORCE_KILL";
    /**
     * An Android intent filter matches only if it declares every category the intent carries, so a
     * receiver for an intent sent with this action and CATEGORY_POI_SEARCH must list both. The
     * AUTONAVI and VOICE_RECOGNIZE pairs below work the same way.
     */
    public static final String ACTION_POI_SEARCH = "android.intent.action.POI_SEARCH";
    public static final String CATEGORY_POI_SEARCH = "android.intent.category.POI_SEARCH";
    public static final String ACTION_USER_SWITCHED = "android.intent.action.USER_SWITCHED";
    /**
     * This extra key ends in lowercase "user_handle", unlike the uppercase action above it, and
     * Bundle lookups are case-sensitive.
     */
    public static final String EXTRA_USER_HANDLE = "android.intent.extra.user_handle";
    /**
     * The mute actions are all lowercase and dot-separated, and open and close are two separate
     * actions, not one action with an extra.
     */
    public static final String JALLATEC_ACTION_MUTE_CLOSE = "jallatec.intent.action.mute.close";
    public static final String JALLATEC_ACTION_MUTE_OPEN = "jallatec.intent.action.mute.open";
    public static final String ACTION_AUTONAVI = "android.intent.action.AUTONAVI";
    public static final String CATEGORY_AUTONAVI = "android.intent.category.AUTONAVI";
    public static final String ACTION_VOICE_RECOGNIZE = "android.intent.action.VOICE_RECOGNIZE";
    public static final String CATEGORY_VOICE_RECOGNIZE = "android.intent.category.VOICE_RECOGNIZE";
    public static final String CATEGORY_SMART_LAUNCHER = "android.intent.category.SMART_LAUNCHER";
    /**
     * Key-event action values come in two shapes. For example, POWER uses
     * "JALLATEC_KEY_POWER_EVENT", while AST uses "JALLATEC_KEY_EVENT_AST_EVENT". A receiver
     * therefore has to match each constant as written.
     */
    public static final String JALLATEC_ACTION_JALLATEC_KEY_POWER_EVENT = "jallatec.intent.action.JALLATEC_KEY_POWER_EVENT";
    public static final String JALLATEC_ACTION_JALLATEC_KEY_ENGINMODE_EVENT = "jallatec.intent.action.JALLATEC_KEY_ENGINMODE_EVENT";
    public static final String JALLATEC_ACTION_JALLATEC_KEY_MEDIA_EVENT = "jallatec.intent.action.JALLATEC_KEY_MEDIA_EVENT";
    public static final String JALLATEC_ACTION_JALLATEC_KEY_NAVI_EVENT = "jallatec.intent.action.JALLATEC_KEY_NAVI_EVENT";
    public static final String JALLATEC_ACTION_JALLATEC_KEY_AST_EVENT = "jallatec.intent.action.JALLATEC_KEY_EVENT_AST_EVENT";
    public static final String JALLATEC_ACTION_JALLATEC_KEY_RSRC_EVENT = "jallatec.intent.action.JALLATEC_KEY_RSRC_EVENT";
    public static final String JALLATEC_ACTION_JALLATEC_KEY_RINKANET_EVENT = "jallatec.intent.action.JALLATEC_KEY_RINKANET_EVENT";
    public static final String JALLATEC_ACTION_JALLATEC_KEY_RCALL_EVENT = "jallatec.intent.action.JALLATEC_KEY_RCALL_EVENT";
    public static final String JALLATEC_ACTION_JALLATEC_KEY_CALL_EVENT = "jallatec.intent.action.JALLATEC_KEY_CALL_EVENT";
    public static final String JALLATEC_ACTION_JALLATEC_KEY_CD_EVENT = "jallatec.intent.action.JALLATEC_KEY_EVENT_CD_EVENT";
    public static final String JALLATEC_ACTION_JALLATEC_KEY_SRC_EVENT = "jallatec.intent.action.JALLATEC_KEY_SRC_EVENT";
    public static final String JALLATEC_ACTION_JALLATEC_KEY_BACK_EVENT = "jallatec.intent.action.JALLATEC_KEY_EVENT_BACK_EVENT";
    public static final String JALLATEC_ACTION_JALLATEC_KEY_SET_EVENT = "jallatec.intent.action.JALLATEC_KEY_EVENT_SET_EVENT";
    public static final String JALLATEC_ACTION_JALLATEC_KEY_SCAN_EVENT = "jallatec.intent.action.JALLATEC_KEY_EVENT_SCAN_EVENT";
    public static final String JALLATEC_ACTION_JALLATEC_KEY_AUDIO_EVENT = "jallatec.intent.action.JALLATEC_KEY_EVENT_AUDIO_EVENT";
    public static final String JALLATEC_ACTION_JALLATEC_KEY_RIVOKA_EVENT = "jallatec.intent.action.JALLATEC_KEY_EVENT_RIVOKA_EVENT";
    public static final String JALLATEC_ACTION_JALLATEC_KEY_RCARPLAY_EVENT = "jallatec.intent.action.JALLATEC_KEY_EVENT_RCARPLAY_EVENT";
    public static final String JALLATEC_ACTION_JALLATEC_KEY_MIRRLINK_EVENT = "jallatec.intent.action.JALLATEC_KEY_EVENT_MIRRLINK_EVENT";
    public static final String JALLATEC_ACTION_JALLATEC_KEY_SIRI_EVENT = "jallatec.intent.action.JALLATEC_KEY_EVENT_SIRI_EVENT";
    public static final String JALLATEC_ACTION_JALLATEC_KEY_SIRI_PREWARM_EVENT = "jallatec.intent.action.JALLATEC_KEY_EVENT_SIRI_PREWARM_EVENT";
    /**
     * This action value ends in RESTRICTION_STATE with no EVENT part. The extra key with the same
     * suffix below differs only by its "jallatec.extra." prefix, so the two strings are not
     * interchangeable.
     */
    public static final String JALLATEC_ACTION_JALLATEC_KEY_RESTRICTION_STATE = "jallatec.intent.action.JALLATEC_KEY_RESTRICTION_STATE";
    /**
     * Extra keys read with JALLATEC_ACTION_JALLATEC_KEY_RESTRICTION_STATE.
     */
    public static final String JALLATEC_EXTRA_JALLATEC_KEY_UNRESTRICTED_KEYS = "jallatec.extra.UNRESTRICTED_KEYS";
    public static final String JALLATEC_EXTRA_JALLATEC_KEY_RESTRICTION_STATE = "jallatec.extra.RESTRICTION_STATE";
    public static final String JALLATEC_ACTION_JALLATEC_KEY_BAND_EVENT = "jallatec.intent.action.JALLATEC_KEY_EVENT_BAND_EVENT";
    public static final String JALLATEC_ACTION_JALLATEC_KEY_TUNE_EVENT = "jallatec.intent.action.JALLATEC_KEY_EVENT_TUNE_EVENT";
    public static final String JALLATEC_ACTION_JALLATEC_KEY_EJECT_EVENT = "jallatec.intent.action.JALLATEC_KEY_EVENT_EJECT_EVENT";
    /**
     * This is an extra key placed among the key-event actions. It is read from an intent's extras
     * and never set as an action.
     */
    public static final String JALLATEC_EXTRA_JALLATEC_KEY_EVENT_TYPE = "jallatec.extra.JALLATEC_KEY_EVENT_TYPE";
    public static final String JALLATEC_ACTION_JALLATEC_KEY_RADIO_EVENT = "jallatec.intent.action.JALLATEC_KEY_EVENT_RADIO_EVENT";
    public static final String JALLATEC_ACTION_WIFIAP_OPEN = "jallatec.intent.action.wifiap.open";
    public static final String JALLATEC_ACTION_WIFIAP_CLOSE = "jallatec.intent.action.wifiap.close";
    /**
     * The lowercase value does not spell out the constant name, so match it only through this
     * constant.
     */
    public static final String JALLATEC_ACTION_RESTORE_MULTIMEDIA_BACKGROUND = "jallatec.intent.action.restore.mutlimedia.bg";
    /**
     * The intent action to notify the bt service has started.
     */

    public static final String JALLATEC_ACTION_BT_SERVICE_STARTED = "jallatec.intent.action.BT_SERVICE_STARTED";
    /**
     * The intent action to start the iAP2 service.
     */
    public static final String JALLATEC_ACTION_IAP2_SERVICE_NAME = "jallatec.intent.action.START_IAP2_SERVICE";
    /**
     * Category paired with JALLATEC_ACTION_IAP2_SERVICE_NAME.
     */
    public static final String JALLATEC_CATEGORY_IAP2_SERVICE = "jallatec.intent.category.iAP2";

    /**
     * Category paired with JALLATEC_ACTION_BT_SERVICE_STARTED.
     */
    public static final String JALLATEC_CATEGORY_BT_SERVICE_STARTED = "jallatec.intent.category.BT";

    /**
     * The intent action to notify the nav service has started.
     */
    public static final String JALLATEC_ACTION_NAVI_SERVICE_STARTED = "jallatec.intent.action.NAVI_SERVICE_STARTED";

    /**
     * The action and the extra share the suffix TBOX_CONNECTION_STATE and differ only in prefix.
     */
    public static final String JALLATEC_ACTION_TBOX_CONNECTION_STATE = "jallatec.intent.action.TBOX_CONNECTION_STATE";
    public static final String JALLATEC_EXTRA_TBOX_CONNECTION_STATE = "jallatec.extra.TBOX_CONNECTION_STATE";

    /**
     * One xCall action carries two separate extras, one for the state and one for the type.
     */
    public static final String JALLATEC_ACTION_TBOX_EVENT_XCALL_STATE = "jallatec.intent.action.TBOX_EVENT_XCALL_STATE";
    public static final String JALLATEC_EXTRA_TBOX_XCALL_STATE = "jallatec.extra.TBOX_XCALL_STATE";
    public static final String JALLATEC_EXTRA_TBOX_XCALL_TYPE = "jallatec.extra.TBOX_XCALL_TYPE";

    /**
     * The action value ends in TBOX_NETWORK_STATUS, not NETWORK_CHANGED. Its four extras use
     * "jallatec.extra.TBOX." with a dot, unlike the underscore form of the connection-state extra.
     */
    public static final String JALLATEC_ACTION_TBOX_NETWORK_CHANGED = "jallatec.intent.action.TBOX_NETWORK_STATUS";
    public static final String JALLATEC_EXTRA_TBOX_NETWORK_IP = "jallatec.extra.TBOX.NETWORK_IP";
    public static final String JALLATEC_EXTRA_TBOX_NETWORK_OPER = "jallatec.extra.TBOX.NETWORK_OPER";
    public static final String JALLATEC_EXTRA_TBOX_NETWORK_CONN_AREA = "jallatec.extra.TBOX.NETWORK_CONN_AREA";
    public static final String JALLATEC_EXTRA_TBOX_NETWORK_TYPE = "jallatec.extra.TBOX.NETWORK_TYPE";

    public static final String JALLATEC_ACTION_TBOX_SIGNAL_CHANGED = "jallatec.intent.action.TBOX_SIGNAL_CHANGED";
    /**
     * The signal extras mix case ("dBm", "CSQ") after "SIGNAL.", and a key lookup with other
     * casing finds nothing.
     */
    public static final String JALLATEC_EXTRA_TBOX_SIGNAL_DBM = "jallatec.extra.SIGNAL.dBm";
    public static final String JALLATEC_EXTRA_TBOX_SIGNAL_CSQ = "jallatec.extra.SIGNAL.CSQ";

    public static final String JALLATEC_ACTION_TBOX_SIM_CHANGED = "jallatec.intent.action.TBOX_SIM_CHANGED";
    public static final String JALLATEC_EXTRA_SIM_VALUE = "jallatec.extra.sim.value";

    /**
     * The value joins RX and TX as "RXTX". The three extras below are lowercase and cover rx, tx
     * and net values.
     */
    public static final String JALLATEC_ACTION_TBOX_RX_TX_CHANGED = "jallatec.intent.action.TBOX_RXTX_CHANGED";
    public static final String JALLATEC_EXTRA_RX_VALUE = "jallatec.extra.rx.value";
    public static final String JALLATEC_EXTRA_TX_VALUE = "jallatec.extra.tx.value";
    public static final String JALLATEC_EXTRA_NET_VALUE = "jallatec.extra.net.value";

    public static final String JALLATEC_ACTION_START_FACTORY_VERIFICATION_MODE = "jallatec.intent.action.START_FACTORY_VERIFICATION_MODE";

    /**
     * A bare key without the "jallatec." prefix, read alongside GPS_FIX_CHANGE_ACTION.
     */
    public static final String EXTRA_GPS_ENABLED = "enabled";
    /**
     * This action uses the "android.location." prefix instead of an intent-action prefix, and its
     * extra key is the bare word defined just above.
     */
    public static final String GPS_FIX_CHANGE_ACTION = "android.location.GPS_FIX_CHANGE";

    /**
     * The intent action to notify the carplay service
     */
    public static final String JALLATEC_ACTION_CARPLAY_SERVICE_NAME = "jallatec.intent.action.START_CARPLAY_SERVICE";
    /**
     * Category paired with JALLATEC_ACTION_CARPLAY_SERVICE_NAME.
     */
    public static final String JALLATEC_CATEGORY_CARPLAY_SERVICE = "jallatec.intent.category.CARPLAY";

    /**
     * The intent action to notify the stream mute state has changed.
     */
    public static final String JALLATEC_ACTION_STREAM_MUTE_CHANGE = "jallatec.intent.action.stream.mute.change";
    /**
     * "stream.mute" is a leading part of "stream.mute.change", but action matching compares whole
     * strings, so the two never match each other. A prefix check such as startsWith would merge
     * them.
     */
    public static final String JALLATEC_ACTION_STREAM_MUTE = "jallatec.intent.action.stream.mute";
    public static final String JALLATEC_ACTION_STREAM_STATE_CHANGE = "jallatec.intent.action.stream.state.change";
    /**
     * These keys start with "persist.", the prefix Android uses for system properties kept across
     * reboots. The last-mode key is the switch key with ".mode" appended.
     */
    public static final String JALLATEC_SMART_SCAN_SWITCH = "persist.service.smartscan";
    public static final String JALLATEC_SMART_SCAN_LAST_MODE = "persist.service.smartscan.mode";
    /**
     * These extra keys are bare camelCase words with no "jallatec." prefix.
     */
    public static final String JALLATEC_SCAN_ISVIDEO = "isVideo";
    public static final String JALLATEC_SCAN_ISIMAGE = "isImage";
    public static final String JALLATEC_SCAN_ISAUDIO = "isAudio";
    /**
     * Stored values for JALLATEC_SMART_SCAN_LAST_MODE.
     */
    public static final String JALLATEC_LAST_PERSIST_MODE_VIDEO = "video";
    public static final String JALLATEC_LAST_PERSIST_MODE_IMAGE = "image";
    public static final String JALLATEC_LAST_PERSIST_MODE_AUDIO = "audio";
    /**
     * This is the four-character string "null", not a Java null reference, so stored modes must be
     * compared with equals against this constant.
     */
    public static final String JALLATEC_LAST_PERSIST_MODE_NULL = "null";
    /**
     * Plain int codes 0 and 1, kept separate from the string mode values above.
     */
    public static final int JALLATEC_SWITCH_CLOSE = 0;
    public static final int JALLATEC_SWITCH_OPEN = 1;

    public static final String JALLATEC_ACTION_ONEKEYRESCUE = "jallatec.intent.action.onekeyrescue";

    /**
     * The camera-calibration value keeps mixed-case segments after "action.", unlike the lowercase
     * rescue and sos actions around it.
     */
    public static final String JALLATEC_ACTION_START_CAMERA_CALI = "jallatec.intent.action.Start.Camera.Calibration";

    public static final String JALLATEC_ACTION_SOS = "jallatec.intent.action.sos";
    /**
     * Does not follow the "jallatec.intent.action." pattern, so build matches from this constant, not
     * from the pattern.
     */
    public static final String JALLATEC_ACTION_START_VR = "jallatec.voicerecognition.apprequest";

    public static final String JALLATEC_ACTION_TBOX_SERVICE_STARTED = "jallatec.intent.action.TBOX_SERVICE_STARTED";

    /**
     * Music and player actions use "jallatec.intent." without an "action." segment.
     */
    public static final String JALLATEC_ACTION_MUSIC_SINGLE = "jallatec.intent.music.single_mode";
    public static final String JALLATEC_ACTION_MUSIC_RANDOM = "jallatec.intent.music.random_mode";
    public static final String JALLATEC_ACTION_MUSIC_LOOP = "jallatec.intent.music.loop_mode";
    public static final String JALLATEC_ACTION_MUSIC_RESUME = "jallatec.intent.music.app.resume";
    public static final String JALLATEC_ACTION_MUSIC_PAUSE = "jallatec.intent.music.app.pause";
    /**
     * The WalkieTalkie segment is mixed case, and "togglepause" names one action that is sent for
     * both pausing and resuming.
     */
    public static final String JALLATEC_ACTION_WALKIETALKIE_PAUSE = "jallatec.intent.WalkieTalkie.app.togglepause";
    public static final String JALLATEC_ACTION_IVOKA_PAUSE = "jallatec.intent.ivoka.pause";
    /**
     * Exactly one bit set (bit 26), so it is combined into an intent's flags with bitwise OR.
     */
    public static final int FLAG_RECEIVER_REGISTERED_ONLY_BEFORE_BOOT = 0x04000000;
    /**
     * Values for JALLATEC_RESTORE_MEDIA: 1 means media is restored and 0 means it is not.
     */
    public static final int JALLATEC_RESTORE_VALUE_MEDIA = 1;
    public static final int JALLATEC_RESTORE_VALUE_NO_MEDIA = 0;
    /**
     * The property key comes after the two int values documented above, which are its stored
     * states.
     */
    public static final String JALLATEC_RESTORE_MEDIA = "persist.service.restore.media";

    public static final String JALLATEC_ACTION_FIRST_ACC_RUN = "jallatec.intent.action.FIRST_ACC_RUN";

    public static final String JALLATEC_ACTION_CANBUS_SERVICE_STARTED = "jallatec.intent.action.CANBUS_SERVICE_STARTED";
    /**
     * The CANBUS "started" action is uppercase, but its boot-completed action is lowercase and
     * dotted. The bt boot-completed action below follows the same lowercase form.
     */
    public static final String JALLATEC_ACTION_CANBUS_BOOT_COMPLETED = "jallatec.intent.action.canbus.boot.completed";

    /**
     * Mixed-case segments again ("Start.StateManagerService"), which must be copied exactly in
     * manifests.
     */
    public static final String JALLATEC_ACTION_START_STATEMANGERSERVICE = "jallatec.intent.action.Start.StateManagerService";

    public static final String JALLATEC_ACTION_AIRCONDITIONER_SERVICE_STARTED = "jallatec.intent.action.AIRCONDITIONER_SERVICE_STARTED";
    public static final String JALLATEC_ACTION_AIRCONDITIONER_REQUEST_OBSERVER = "jallatec.intent.action.AIRCONDITIONER_REQUEST_OBSERVER";

    public static final String JALLATEC_ACTION_BT_BOOT_COMPLETED = "jallatec.intent.action.bt.boot.completed";
    public static final String JALLATEC_ACTION_CARSIGNAL_SERVICE_STARTED = "jallatec.intent.action.CARSIGNAL_SERVICE_STARTED";
    public static final String JALLATEC_ACTION_PHONE_NUM_VOICE_SERVICE = "jallatec.intent.action.PhoneNumberService";

    public static final String JALLATEC_ACTION_DOWNLOADING = "jallatec.intent.action.downloading";
    public static final String JALLATEC_ACTION_DOWNLOAD_FINISH = "jallatec.intent.action.download.finish";
    public static final String JALLATEC_ACTION_MEDIA_UPDATED = "jallatec.intent.action.media.UPDATED";
    /**
     * This value starts with "jallatec.android.intent.action.", a prefix used by no other constant
     * here.
     */
    public static final String JALLATEC_JALLATEC_MEDIA_SCANNER = "jallatec.android.intent.action.MEDIA_SCANNER";
    public static final String JALLATEC_ACTION_VOICE_SERVICE_STARTED = "jallatec.intent.action.VOICE_SERVICE_STARTED";
    /**
     * These categories pair with the VOICE and NAVI "service started" actions. The NAVI action is
     * declared further up with its own comment.
     */
    public static final String JALLATEC_CATEGORY_VOICE_SERVICE_STARTED = "jallatec.intent.category.VOICE";
    public static final String JALLATEC_CATEGORY_NAVI_SERVICE_STARTED = "jallatec.intent.category.NAVI";
    public static final String JALLATEC_ACTION_RECENTDIALOG = "jallatec.intent.recentDialog.next";
    /**
     * Three int codes follow this property key: 0, 1 and 2. Any other stored value matches none of
     * them.
     */
    public static final String JALLATEC_RESTORE_PROPERTY = "persist.service.SM.restorable";
    public static final int JALLATEC_RESTORE_PROPERTY_NULL = 0;
    public static final int JALLATEC_RESTORE_PROPERTY_IN_STANDBY = 1;
    public static final int JALLATEC_RESTORE_PROPERTY_NEED_RESTORE = 2;
    /**
     * Bare extra keys with no namespace prefix, like the scan-type keys above.
     */
    public static final String JALLATEC_CAMERA_MODE = "camera_mode";
    public static final String JALLATEC_EXTRA_SCAN_ORDER_FIRST = "first_scan";

    /**
     * Static wrapper that calls resolveSystemService on the passed intent with the given
     * PackageManager and flags, and returns that call's ComponentName unchanged.
     */
    public static ComponentName resolveSystemService(
            Intent thiz,
            PackageManager pm, int flags) {
        return thiz.resolveSystemService(pm, flags);
    }
}
