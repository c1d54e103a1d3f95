package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * View of the U-disk entry page: the disk state and the entries to the city-data and
 * voice-package lists, which are enabled only while a disk is mounted.
 */
public class UDiskMainModel implements BaseView<UDiskMainPresenter> {
    private final AutoNodeFragment fragment;
    private UDiskMainPresenter presenter;
    private View rootView;
    private TextView stateText;
    private Button cityButton;
    private Button voiceButton;

    public UDiskMainModel(AutoNodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setPresenter(UDiskMainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View inflateView() {
        Context context = fragment.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        stateText = new TextView(context);
        cityButton = new Button(context);
        cityButton.setText("城市地图数据");
        cityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openCityList();
            }
        });
        voiceButton = new Button(context);
        voiceButton.setText("语音包");
        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openVoiceList();
            }
        });
        layout.addView(stateText);
        layout.addView(cityButton);
        layout.addView(voiceButton);
        rootView = layout;
        showDisk(presenter != null ? presenter.getDiskPath() : null);
        return rootView;
    }

    /** Shows the disk root, or that no disk is connected. */
    public void showDisk(String diskPath) {
        if (stateText == null) {
            return;
        }
        boolean present = diskPath != null;
        stateText.setText(present ? "U盘：" + diskPath : "未连接U盘");
        cityButton.setEnabled(present);
        voiceButton.setEnabled(present);
    }

    public TextView getStateText() {
        return stateText;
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
        rootView = null;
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
