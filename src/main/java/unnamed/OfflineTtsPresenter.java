package unnamed;

import android.os.Bundle;
import android.view.View;

import com.autonavi.auto.offline.voice.AutoVoiceManager;
import com.autonavi.auto.offline.voice.dbgen.AutoVoice;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

import java.util.List;

/**
 * Presenter of the offline TTS list page (OfflineTtsListFragment): lists the downloaded voices of
 * AutoVoiceManager and makes the chosen one the navigation voice.
 */
public class OfflineTtsPresenter extends MvpPresenter<OfflineTtsModel> {

    public OfflineTtsPresenter(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        refresh();
    }

    @Override
    public void onResume() {
        refresh();
    }

    public void refresh() {
        if (view == null) {
            return;
        }
        List<AutoVoice> all = AutoVoiceDbHelper.getInstance().getAllVoices();
        List<AutoVoice> downloaded = AutoVoiceManager.getInstance().getDownloadedVoices(all);
        view.showVoices(downloaded, AutoVoiceManager.getCurrentVoiceDisplayName());
    }

    /** Switches the navigation voice, with the voice's tip, and shows the list again when done. */
    public void selectVoice(AutoVoice voice) {
        AutoVoiceManager.getInstance().setCurrentVoice(voice, true, new AutoSetVoiceIdListener() {
            @Override
            public void complete(boolean isSuccess) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                    }
                });
            }
        });
    }
}
