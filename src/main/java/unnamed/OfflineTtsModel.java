package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.auto.offline.voice.dbgen.AutoVoice;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

import java.util.List;

/**
 * The offline TTS list page as shown: one row per downloaded voice, the one in use marked; a click
 * on a row makes that voice the navigation voice.
 */
public class OfflineTtsModel extends MvpModel<OfflineTtsPresenter> {

    private LinearLayout list;

    public OfflineTtsModel(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    protected int getTitleRes() {
        return R.string.page_offline_voice_title;
    }

    @Override
    protected void buildContent(Context context, LinearLayout content) {
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        content.addView(list);
    }

    /** Shows the voices; currentName is the display name of the voice in use. */
    public void showVoices(List<AutoVoice> voices, String currentName) {
        if (list == null) {
            return;
        }
        list.removeAllViews();
        Context context = list.getContext();
        if (voices == null || voices.isEmpty()) {
            TextView empty = new TextView(context);
            empty.setText(R.string.page_offline_voice_empty);
            list.addView(empty);
            return;
        }
        for (final AutoVoice voice : voices) {
            String name = !TextUtils.isEmpty(voice.getAutoname()) ? voice.getAutoname() : voice.getName();
            if (name != null && name.equals(currentName)) {
                name = name + " " + context.getString(R.string.page_offline_voice_in_use);
            }
            addItem(context, list, name, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null) {
                        presenter.selectVoice(voice);
                    }
                }
            });
        }
    }

    @Override
    public void release() {
        super.release();
        list = null;
    }
}
