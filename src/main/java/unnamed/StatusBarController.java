package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.autonavi.view.custom.CustomBarStatusView;

/**
 * Shows a status bar view in a container of a page: it puts the bar's GPS icon into the bar,
 * shows and hides the bar with the flags of what it shows, and tells its listener when the bar's
 * visibility changes.
 */
public class StatusBarController {
    /** The parts of the bar: time, GPS, network, volume, messages. */
    public static final int FLAG_TIME = 1;
    public static final int FLAG_GPS = 2;
    public static final int FLAG_NETWORK = 4;
    public static final int FLAG_VOLUME = 8;
    public static final int FLAG_MESSAGE = 16;

    public ViewGroup container;
    public CustomBarStatusView statusView;
    public final StatusBarState state = new StatusBarState();
    public VisibilityListener listener;
    private int flags;

    /** Told when the bar is shown or hidden. */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    public StatusBarController(ViewGroup container, CustomBarStatusView statusView) {
        this.container = container;
        this.statusView = statusView;
        attach();
    }

    /** Puts the GPS icon into the bar (made once, kept across re-attaching). */
    public void attach() {
        if (statusView == null) {
            return;
        }
        if (state.barView == null) {
            state.barView = new ImageView(statusView.getContext());
        }
        if (state.barView.getParent() != statusView) {
            if (state.barView.getParent() instanceof ViewGroup) {
                ((ViewGroup) state.barView.getParent()).removeView(state.barView);
            }
            statusView.addView(state.barView);
        }
        applyFlags();
    }

    /** Takes the GPS icon out of the bar (the bar's view goes). */
    public void removeFromParent() {
        if (state.barView != null && state.barView.getParent() instanceof ViewGroup) {
            ((ViewGroup) state.barView.getParent()).removeView(state.barView);
        }
    }

    /** Back to a hidden bar. */
    public void reset() {
        setVisible(false);
    }

    /** Which parts the bar shows (FLAG_ bits). */
    public void setFlags(int flags) {
        this.flags = flags;
        applyFlags();
    }

    public int getFlags() {
        return flags;
    }

    private void applyFlags() {
        if (state.barView != null) {
            state.barView.setVisibility((flags & FLAG_GPS) != 0 ? View.VISIBLE : View.GONE);
        }
    }

    public void show() {
        setVisible(true);
    }

    public void hide() {
        setVisible(false);
    }

    public boolean isShowing() {
        return state.visible;
    }

    private void setVisible(boolean visible) {
        state.visible = visible;
        if (statusView != null) {
            statusView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (listener != null) {
            listener.onVisibilityChanged(visible);
        }
    }
}
