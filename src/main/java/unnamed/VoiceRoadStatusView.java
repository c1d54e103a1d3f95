package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * View of the road status page: the road asked about and the sentence that tells its status.
 */
public class VoiceRoadStatusView implements BaseView<VoiceRoadStatusPresenter> {
    private final AutoNodeFragment fragment;
    private View rootView;
    private TextView nameText;
    private TextView statusText;

    public VoiceRoadStatusView(AutoNodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setPresenter(VoiceRoadStatusPresenter presenter) {
    }

    @Override
    public View inflateView() {
        rootView = LayoutInflater.from(fragment.getHostContext()).inflate(R.layout.auto_voice_road_status_fragment, null);
        nameText = (TextView) rootView.findViewById(R.id.auto_voice_road_status_name);
        statusText = (TextView) rootView.findViewById(R.id.auto_voice_road_status_text);
        rootView.findViewById(R.id.auto_voice_road_status_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.getHostActivity().onBackPressed();
            }
        });
        return rootView;
    }

    public void show(VoiceRoadStatus status) {
        if (status == null || nameText == null) {
            return;
        }
        nameText.setText(status.getPoiName());
        statusText.setText(status.getVoiceText());
    }

    @Override
    public View restoreView() {
        return rootView != null ? rootView : inflateView();
    }

    @Override
    public void saveState(Bundle outState) {
    }

    @Override
    public void release() {
    }

    @Override
    public void trackTouch(MotionEvent event) {
    }

    @Override
    public boolean isBackBlocked() {
        return false;
    }

    @Override
    public int getDysmorphismColor() {
        return Integer.MAX_VALUE;
    }
}
