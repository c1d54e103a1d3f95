package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.gbl.guide.model.ManeuverIconConfig;
import com.autonavi.gbl.guide.model.NaviInfo;
import com.autonavi.gbl.guide.model.NaviInfoData;
import com.autonavi.navi.nightmode.NightModeManager;

/**
 * The views of the simulated navigation page: next maneuver, and the controls (pause/continue,
 * speed, auto scale, exit) that show when the user touches the panel and hide again.
 */
public class SimulateView {

    /** What the user did on the page. */
    public interface Callback {
        void onPauseChanged(boolean pause);

        void onAutoScaleChanged(boolean autoScaleLevel);

        void onExit();

        void onControlsVisibilityChanged(boolean on);

        void onSpeedChanged(int speed);

        void onGoBackground();

        void onResetRequested();
    }

    /** Speeds of the simulated car, in km/h, in the order a tap goes through them. */
    private static final int[] SPEEDS = {60, 120, 240, 480};

    private final View root;
    private final Callback callback;
    private final int mapWidth;
    private final int mapHeight;
    private final LayoutInflater inflater;
    private View infoPanel;
    private ImageView directionImage;
    private TextView distanceText;
    private TextView roadNameText;
    private View speedView;
    private TextView speedValueText;
    private View continueLayout;
    private ImageView continueIcon;
    private View exitLayout;
    private View zoomView;
    private CompoundButton autoScaleBox;
    private Bitmap maneuverBitmap;
    private boolean paused;
    private boolean controlsVisible;
    private int speedIndex = SPEEDS.length - 1;

    public SimulateView(View root, Callback callback, int mapWidth, int mapHeight, LayoutInflater inflater) {
        this.root = root;
        this.callback = callback;
        this.mapWidth = mapWidth;
        this.mapHeight = mapHeight;
        this.inflater = inflater;
        infoPanel = root.findViewById(R.id.navigation_info_panel);
        directionImage = (ImageView) root.findViewById(R.id.iv_navigation_direction);
        distanceText = (TextView) root.findViewById(R.id.tv_next_road_distance);
        roadNameText = (TextView) root.findViewById(R.id.tv_next_road_name);
        speedView = root.findViewById(R.id.ll_speed);
        speedValueText = (TextView) root.findViewById(R.id.tv_speed_value);
        continueLayout = root.findViewById(R.id.ll_continue);
        continueIcon = (ImageView) root.findViewById(R.id.iv_continue);
        exitLayout = root.findViewById(R.id.ll_exit);
        zoomView = root.findViewById(R.id.navigation_zoom_view);
        autoScaleBox = (CompoundButton) root.findViewById(R.id.navigation_preview_landscape);
        bind();
        showSpeed();
    }

    private void bind() {
        if (infoPanel != null) {
            infoPanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onControlsVisibilityChanged(!controlsVisible);
                }
            });
        }
        if (continueLayout != null) {
            continueLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    paused = !paused;
                    showPaused();
                    callback.onPauseChanged(paused);
                }
            });
            continueLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    callback.onResetRequested();
                    return true;
                }
            });
        }
        if (exitLayout != null) {
            exitLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onExit();
                }
            });
            exitLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    callback.onGoBackground();
                    return true;
                }
            });
        }
        if (speedView != null) {
            speedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    speedIndex = (speedIndex + 1) % SPEEDS.length;
                    showSpeed();
                    callback.onSpeedChanged(SPEEDS[speedIndex]);
                }
            });
        }
        if (autoScaleBox != null) {
            autoScaleBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    callback.onAutoScaleChanged(isChecked);
                }
            });
        }
    }

    private void showPaused() {
        if (continueIcon != null) {
            continueIcon.setImageResource(paused ? R.drawable.auto_sim_navi_btn_play_normal
                    : R.drawable.auto_sim_navi_btn_pause_normal);
        }
    }

    private void showSpeed() {
        if (speedValueText != null) {
            speedValueText.setText(String.valueOf(SPEEDS[speedIndex]));
        }
    }

    /** The controls show while the user works with them and hide while the car drives. */
    public void setControlsVisible(boolean visible) {
        controlsVisible = visible;
        int visibility = visible ? View.VISIBLE : View.GONE;
        for (View view : new View[]{speedView, continueLayout, exitLayout, zoomView}) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    /** The panel of controls is open. */
    public boolean isPanelVisible() {
        return controlsVisible;
    }

    public void updateNaviInfo(NaviInfo info) {
        if (info == null || info.NaviInfoData == null || info.NaviInfoData.length == 0) {
            return;
        }
        int index = info.NaviInfoFlag >= 0 && info.NaviInfoFlag < info.NaviInfoData.length ? info.NaviInfoFlag : 0;
        NaviInfoData data = info.NaviInfoData[index];
        if (data == null) {
            return;
        }
        if (distanceText != null) {
            distanceText.setText(DistanceCalculator.formatDistance(data.segmentRemainDist));
        }
        if (roadNameText != null) {
            roadNameText.setText(data.nextRouteName == null ? "" : data.nextRouteName);
        }
        if (directionImage != null && maneuverBitmap == null) {
            directionImage.setImageResource(RouteActionHelper.getActionIcon(data.maneuverID, false));
        }
    }

    /** The maneuver icon the engine drew (encoded image bytes). */
    public void renderManeuverIcon(byte[] bytes, ManeuverIconConfig config, int maneuverIndex) {
        if (directionImage == null || bytes == null || bytes.length == 0) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            return;
        }
        recycleManeuver();
        maneuverBitmap = bitmap;
        directionImage.setImageBitmap(bitmap);
    }

    public void setNightMode(boolean night) {
        NightModeManager.setNightMode(root, night);
    }

    private void recycleManeuver() {
        if (maneuverBitmap != null && !maneuverBitmap.isRecycled()) {
            if (directionImage != null) {
                directionImage.setImageBitmap(null);
            }
            maneuverBitmap.recycle();
        }
        maneuverBitmap = null;
    }

    public void release() {
        recycleManeuver();
    }
}
