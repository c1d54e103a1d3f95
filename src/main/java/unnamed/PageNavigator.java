package unnamed;

import android.content.Context;

/**
 * State of the search pages that is shared across them: whether the current search session was
 * started by voice (a voice session ends when the user goes on by touch), and the "pageFrom"
 * statistics value of a page code.
 */
public final class PageNavigator {
    private static final String TAG = "PageNavigator";

    private static volatile boolean voiceMode;

    private PageNavigator() {
    }

    /**
     * Records whether the page acts within a voice session. A page started by voice that the user
     * now operates by touch ends the voice dialog: its speech stops.
     */
    public static void setVoiceMode(boolean voiceProcess) {
        voiceMode = voiceProcess;
        if (!voiceProcess) {
            return;
        }
        Object registry = AppContextHolder2.serviceRegistry;
        if (registry instanceof ServiceRegistry) {
            Object adapter = ((ServiceRegistry) registry).getService("module_service_adapter");
            if (adapter instanceof ModuleServiceAdapter) {
                Logger2.debug(TAG, "voice session ended by touch");
                ((ModuleServiceAdapter) adapter).stopByTTS();
            }
        }
    }

    public static boolean isVoiceMode() {
        return voiceMode;
    }

    /** Opens the page where the user changes the name the team shows for them. */
    public static void navigate(Context context) {
        Logger2.debug(TAG, "open team nickname page");
        com.autonavi.framework.fragmentcontainer.AutoNodeFragment.openFragmentSimple(
                com.autonavi.amapauto.agroup.main.renickname.AgroupRenicknameFragment.class);
    }

    /** The "pageFrom" value of the statistics for the page code. */
    public static String getPageFrom(Context context, int pageFrom) {
        return PageSourceHelper.getPageFrom(context, pageFrom);
    }
}
