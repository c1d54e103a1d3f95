/*
 * Static helpers for the voice-search screens: matching recognized text against localized yes and
 * no word lists, building a POI search request from voice parameters, showing dialogs that send
 * the user to location or network settings, saving queries to search history, adding quotes around
 * text, and checking whether the top page is a voice page. pausePlayMusic and resumePlayMusic are
 * meant to be called as a pair. They share the static audioFocusHeld flag, so resume only gives up
 * audio focus that an earlier pause actually obtained.
 */
package com.autonavi.map.voice;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.autonavi.common.CC;
import com.autonavi.common.utils.CatchExceptionUtil;
import com.autonavi.common.utils.ToastHelper;
import com.autonavi.map.db.helper.SearchHistoryHelper;
import com.autonavi.map.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.map.voice.fragment.VoiceBaseFragment;
import com.autonavi.map.voice.fragment.VoiceSearchMapBaseFragment;
import com.autonavi.map.voice.fragment.VoiceSearchNodeBaseFragment;
import com.autonavi.map.voice.model.VoiceRequestParams;
import com.autonavi.map.voice.widget.VoiceTitle;
import com.autonavi.minimap.R;
import com.autonavi.service.module.search.model.param.PoiSearchUrlWrapper;
import com.autonavi.minimap.widget.CustomDialog;
import com.autonavi.plugin.PluginManager;

import java.util.Date;

import unnamed.SearchTipItem;
import unnamed.VoiceConfig;

public final class VoiceUtils {
    /**
     * An exception that is never thrown; creating one captures the current call stack, and
     * printStack() logs that stack at debug level under the given tag.
     */
    public static class VoiceStackPrinter extends Exception {
        private static final long serialVersionUID = 1L;

        private final String mTag;

        public VoiceStackPrinter(String tag) {
            this.mTag = tag;
        }

        public void printStack() {
            Log.d(this.mTag, "print stack", this);
        }
    }

    public static boolean isPositiveValue(Context context, String result) {
        return isValueInArrayRes(context, result, R.array.positive_values);
    }

    public static boolean isNegativeValue(Context context, String result) {
        return isValueInArrayRes(context, result, R.array.negative_values);
    }

    /**
     * Null or empty text returns false before any resources are loaded. Otherwise the match
     * ignores case against every entry of the string array, so "YES" matches an entry "yes".
     */
    private static boolean isValueInArrayRes(Context context, String result, int arrayResId) {
        boolean contains = false;
        if (TextUtils.isEmpty(result)) {
            return contains;
        }
        String[] array = context.getResources().getStringArray(arrayResId);
        for (String s : array) {
            if (result.equalsIgnoreCase(s)) {
                contains = true;
            }
        }
        return contains;
    }

    public static boolean isRecognizeResultShort(String result) {
        // True for null, "" or a single character such as "a"; "ab" gives false.
        return TextUtils.isEmpty(result) || result.length() == 1;
    }

    public static PoiSearchUrlWrapper getUrlWrapperByVoiceParams(VoiceRequestParams params) {
        PoiSearchUrlWrapper wrapper = new PoiSearchUrlWrapper();
        wrapper.keywords = params.keywords;
        wrapper.query_type = params.query_type;
        wrapper.pagenum = params.pagenum;
        wrapper.city = params.city;
        wrapper.geoobj = params.geoobj;
        wrapper.user_loc = params.user_loc;
        wrapper.user_city = params.user_city;
        // The result always asks for page 1, whatever params.pagenum held.
        wrapper.pagenum = 1;
        wrapper.superid = params.superid;
        return wrapper;
    }

    /**
     * The positive button closes the dialog and opens the system location settings; the dismiss
     * listener is attached only when one is supplied.
     */
    public static void showOpenGpsDialog(final Activity activity, DialogInterface.OnDismissListener onDismissListener) {
        final CustomDialog dialog = new CustomDialog(activity);
        dialog.setDlgTitle(R.string.caution).setMsg(R.string.voice_open_gps_tips).setPositiveButton(R.string.sure, new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                dialog.dismiss();
                try {
                    // FLAG_ACTIVITY_NEW_TASK starts the settings screen as a separate task. If no
                    // activity handles the action, a toast reports it; any other failure is only
                    // logged.
                    Intent i = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(i);
                } catch (ActivityNotFoundException e) {
                    ToastHelper.showToast(PluginManager.getApplication().getString(R.string.error_fail_to_open_setting));
                } catch (Exception e) {
                    CatchExceptionUtil.normalPrintStackTrace(e);
                }
            }
        }).setNegativeButton(R.string.Cancel, new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
            }
        });
        if (onDismissListener != null) {
            dialog.setOnDismissListener(onDismissListener);
        }
        dialog.show();
    }

    public static void recordToHistory(Context context, String input) {
        // Empty input and the localized "my location" phrase are not saved, so that phrase never
        // shows up in history; other text is stored with the current time.
        if (!TextUtils.isEmpty(input) && !input.equals(context.getResources().getString(R.string.voice_text_my_location))) {
            SearchTipItem item = new SearchTipItem();
            item.name = input;
            item.time = new Date();
            SearchHistoryHelper.getInstance(context).saveTipItem(item);
        }
    }

    /**
     * Adds a quote only at an end that lacks one: abc gives "abc", "abc gives "abc", and a lone "
     * comes back unchanged because it both starts and ends with a quote. Null or empty input gives
     * "".
     */
    public static String getQouteString(String input) {
        String ret = "";
        if (TextUtils.isEmpty(input)) {
            return ret;
        }
        if (!input.startsWith("\"")) {
            ret = ret + "\"";
        }
        String quoted = ret + input;
        if (!input.endsWith("\"")) {
            return quoted + "\"";
        }
        return quoted;
    }

    /**
     * Process-wide flag set only when a focus request is granted and cleared by resumePlayMusic,
     * so repeated resume calls abandon focus at most once.
     */
    private static boolean audioFocusHeld = false;

    public static void pausePlayMusic(Context context) {
        AudioManager mgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (mgr != null) {
            // Stream type 3 is STREAM_MUSIC, duration hint 1 is AUDIOFOCUS_GAIN, and a result of 1
            // is AUDIOFOCUS_REQUEST_GRANTED; a granted request makes other music players pause.
            if (mgr.requestAudioFocus(null, 3, 1) == 1) {
                audioFocusHeld = true;
                if (VoiceConfig.debug) {
                    Log.i("AudioManager", "requestAudioFocus successfully.");
                }
            } else if (VoiceConfig.debug) {
                Log.i("AudioManager", "requestAudioFocus failed.");
            }
        }
    }

    public static void resumePlayMusic(Context context) {
        AudioManager mgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Clearing the flag before abandoning means a resume with no matching successful pause
        // does nothing.
        if (mgr != null && audioFocusHeld) {
            audioFocusHeld = false;
            mgr.abandonAudioFocus(null);
        }
    }

    public static void showNoNetDialog(final Context context) {
        // Nothing is shown unless CC.isDefaultFragment() returns true.
        if (CC.isDefaultFragment()) {
            NodeAlertDialogFragment.Builder builder = new NodeAlertDialogFragment.Builder(context);
            builder.setTitle(R.string.voice_no_net_tip);
            builder.setPositiveButton(R.string.voice_set, new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {
                @Override
                public final void onClick(NodeAlertDialogFragment nodefragment) {
                    // Above API level 10 the general settings screen opens; on older levels the
                    // wireless settings screen opens.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                        context.startActivity(new Intent("android.settings.SETTINGS"));
                    } else {
                        context.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
                    }
                }
            });
            builder.setNegativeButton(R.string.Cancel, new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {
                @Override
                public final void onClick(NodeAlertDialogFragment nodefragment) {
                }
            });
            CC.startAlertDialogFragment(builder);
        }
    }

    public static void formatVoiceTitleText(VoiceTitle titleView, String result) {
        if (!TextUtils.isEmpty(result) && titleView != null) {
            // Only the start is checked, so text that already begins with a quote is shown as is,
            // even without a closing quote.
            if (!result.startsWith("\"")) {
                result = "\"" + result + "\"";
            }
            titleView.setTitleText(result);
        }
    }

    public static boolean isVoicePageOfCurrentPage() {
        NodeFragment currentPage = CC.getLastFragment();
        // A null top page gives false; subclasses of any of the three voice base fragments count
        // as voice pages.
        return currentPage != null && (currentPage instanceof VoiceBaseFragment || (currentPage instanceof VoiceSearchMapBaseFragment) || (currentPage instanceof VoiceSearchNodeBaseFragment));
    }
}
