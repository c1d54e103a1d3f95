package unnamed;

import android.view.View;

import com.autonavi.auto.offline.voice.dbgen.AutoVoice;

/**
 * The taps on the buttons of the voice page's rows (shown as VoiceItemActions shows a voice).
 */
public final class VoiceItemCallbacks {

    /** Told of a tap: the action (VoiceItemActions.ACTION_MAIN or ACTION_UPDATE) and the row's place. */
    public interface OnItemActionListener {
        void onItemAction(int actionType, int position, int childPosition);
    }

    private VoiceItemCallbacks() {
    }

    /** Shows the voice in the row; a tap on its buttons goes to the listener with the row's place. */
    static void bind(View row, AutoVoice voice, final OnItemActionListener listener, final int position,
            final int childPosition) {
        VoiceItemActions.bind(row, voice, new VoiceItemActions.OnItemActionListener() {
            @Override
            public void onItemAction(int action, AutoVoice tapped) {
                if (listener != null) {
                    listener.onItemAction(action, position, childPosition);
                }
            }
        });
    }
}
