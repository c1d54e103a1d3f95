package com.autonavi.map.voice.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.autonavi.map.voice.widget.VoiceTitle;
import com.autonavi.minimap.R;

import unnamed.VoiceEvent;
import unnamed.VoiceFeedback;

/**
 * The voice home page: the title shows what was heard, the line below the tips and answers. In
 * the voice process it listens when it comes to the front, unless it is shown silently
 * ("silence_show"); closing the title ends the session.
 */
public class VoiceMainFragment extends VoiceBaseFragment implements VoiceTitle.TitleListener {
    private VoiceTitle voiceTitle;
    private TextView tipView;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.voice_main_fragment, container, false);
        voiceTitle = (VoiceTitle) view.findViewById(R.id.title);
        tipView = (TextView) view.findViewById(R.id.voice_main_tip);
        voiceTitle.titleListener = this;
        voiceTitle.voiceController = voiceController;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (voiceProcess && voiceSearchManager != null && !silenceShow && !fragmentClosing) {
            voiceSearchManager.startListening();
        }
        // a silent show is silent once: coming back to the page listens again
        silenceShow = false;
    }

    @Override
    public void onTitleCloseBtnClick() {
        if (voiceController != null) {
            voiceController.cancel();
        }
        if (voiceSearchManager != null) {
            voiceSearchManager.finishSession();
        }
        finishFragment();
    }

    @Override
    public void onEventMainThread(VoiceEvent event) {
        switch (event.type) {
            case 8: // 听到的关键词
                if (voiceTitle != null) {
                    voiceTitle.setTitleText(String.valueOf(event.data));
                }
                break;
            case 14: // 显示反馈
                if (tipView != null && event.data instanceof VoiceFeedback) {
                    tipView.setText(((VoiceFeedback) event.data).message);
                }
                break;
            default:
                super.onEventMainThread(event);
                break;
        }
    }
}
