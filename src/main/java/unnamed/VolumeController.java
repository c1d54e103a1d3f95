package unnamed;

import com.autonavi.common.global.AutoVolumeManager;
import com.autonavi.view.custom.CustomBtnDragView;

/**
 * Binds a volume drag bar to the app's volume (AutoVolumeManager): the bar shows the current
 * level and mute state, and its plus, minus, seek and off buttons change them. Registered as a
 * volume listener, it follows changes made elsewhere.
 */
public class VolumeController implements AutoVolumeManager.VolumeChangeListener {

    /** Which volume the bar controls (1: the navigation voice). */
    public int volumeType;

    private final android.content.Context context;
    private CustomBtnDragView dragView;

    private final CustomBtnDragView.ValueListener valueListener = new CustomBtnDragView.ValueListener() {
        @Override
        public void onOffClick() {
            AutoVolumeManager manager = AutoVolumeManager.Holder.getInstance();
            manager.setMute(!manager.isMuted(), true);
            refresh();
        }

        /** The bar has stepped its value already: the level it shows now. */
        @Override
        public void onPlusClick(int value) {
            setLevel(value);
        }

        @Override
        public void onSeekProgress(int value, boolean fromUser) {
            if (fromUser) {
                setLevel(value);
            }
        }

        @Override
        public void onReduceClick(int value) {
            setLevel(value);
        }
    };

    public VolumeController(android.content.Context context) {
        this.context = context;
    }

    public void bind(CustomBtnDragView view) {
        this.dragView = view;
    }

    public void init() {
        if (dragView == null) {
            return;
        }
        AutoVolumeManager manager = AutoVolumeManager.Holder.getInstance();
        dragView.setRange(manager.maxVolume, manager.minVolume);
        dragView.valueListener = valueListener;
        refresh();
    }

    private void setLevel(int level) {
        AutoVolumeManager manager = AutoVolumeManager.Holder.getInstance();
        if (level < manager.minVolume || level > manager.maxVolume) {
            return;
        }
        manager.setVolume(level);
        refresh();
    }

    /** Shows the current level and mute state on the bar. */
    public void refresh() {
        if (dragView == null) {
            return;
        }
        AutoVolumeManager manager = AutoVolumeManager.Holder.getInstance();
        boolean muted = manager.isMuted();
        dragView.setOffSelected(muted);
        dragView.setProgress(muted ? manager.minVolume : manager.getVolume());
    }

    public void release() {
        AutoVolumeManager.Holder.getInstance().removeListener(this);
        if (dragView != null && dragView.valueListener == valueListener) {
            dragView.valueListener = null;
        }
    }

    @Override
    public void onMuteChanged(boolean muted) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    @Override
    public void onSettingChanged() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }
}
