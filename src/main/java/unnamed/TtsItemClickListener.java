package unnamed;

import android.view.View;

import com.autonavi.auto.tts.OfflineVoiceListFragment;

/**
 * The voice row of the settings page: opens the list of voices; the page shows the new voice when
 * it comes back (KEY_IS_CHANGE_TTS).
 */
public final class TtsItemClickListener implements View.OnClickListener {
    final AutoSettingView view;

    public TtsItemClickListener(AutoSettingView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.fragment.startFragment(OfflineVoiceListFragment.class);
    }
}
