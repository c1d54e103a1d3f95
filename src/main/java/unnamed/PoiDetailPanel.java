package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.common.model.POI;
import com.autonavi.function.carsenesearch.CarSceneData;

import java.util.ArrayList;
import java.util.List;

/**
 * The card of one POI on the search-result map page: name, address and extra line (traffic,
 * charging...), the three actions (left: favorite, centre: search nearby, right: go), and the tabs
 * of the POI's scene (terminals, entrances, parking) when it has one. A tab tap goes to
 * {@link #grandSonCallback}; showing or hiding the tabs goes to {@link #sceneStateCallback}.
 */
public class PoiDetailPanel extends LinearLayout {

    /** A scene tab (a group of sub-POIs) was tapped; selected tells whether it is now chosen. */
    public interface GrandSonCallback {
        void onGrandSonClick(CarSceneData.TagBody tagBody, boolean selected);
    }

    /** The scene tabs were shown (true) or hidden. */
    public interface SceneStateCallback {
        void onSceneStateChanged(boolean shown);
    }

    public TextView nameText;
    public TextView addressText;
    public TextView infoText;
    public TextView leftButton;
    public TextView centerButton;
    public TextView rightButton;
    public LinearLayout sceneTabs;
    public GrandSonCallback grandSonCallback;
    public SceneStateCallback sceneStateCallback;

    private final List<CarSceneData.TagBody> tagBodies = new ArrayList<CarSceneData.TagBody>();
    /** The chosen scene tab; -1 when none. */
    private int focusIndex = -1;

    public PoiDetailPanel(Context context) {
        super(context);
        init(context);
    }

    public PoiDetailPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        nameText = new TextView(context);
        addressText = new TextView(context);
        infoText = new TextView(context);
        infoText.setVisibility(GONE);
        addView(nameText);
        addView(addressText);
        addView(infoText);
        sceneTabs = new LinearLayout(context);
        sceneTabs.setOrientation(HORIZONTAL);
        sceneTabs.setVisibility(GONE);
        addView(sceneTabs);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(HORIZONTAL);
        leftButton = newButton(context, R.string.auto_search_result_favorite);
        centerButton = newButton(context, R.string.auto_search_result_around);
        rightButton = newButton(context, R.string.auto_search_result_go);
        buttons.addView(leftButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(centerButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(rightButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(buttons);
    }

    private static TextView newButton(Context context, int textRes) {
        TextView button = new TextView(context);
        button.setText(textRes);
        button.setClickable(true);
        return button;
    }

    /** Shows the name and address of the POI; the extra line is emptied. */
    public void setPoi(POI poi) {
        nameText.setText(poi == null || poi.getName() == null ? "" : poi.getName());
        addressText.setText(poi == null || poi.getAddr() == null ? "" : poi.getAddr());
        setInfo(null);
    }

    /** The extra line (traffic, charging, a state text); null or empty hides it. */
    public void setInfo(CharSequence info) {
        infoText.setText(info == null ? "" : info);
        infoText.setVisibility(TextUtils.isEmpty(info) ? GONE : VISIBLE);
    }

    /** Shows the tabs of the POI's scene; a scene without data hides them. */
    public void setCarSceneData(CarSceneData data) {
        tagBodies.clear();
        sceneTabs.removeAllViews();
        focusIndex = -1;
        if (data != null && data.hasData() && data.getTagBodyList() != null) {
            tagBodies.addAll(data.getTagBodyList());
        }
        for (int i = 0; i < tagBodies.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(tagBodies.get(i).name);
            tab.setTag(tagBodies.get(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
            sceneTabs.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setSceneVisible(!tagBodies.isEmpty());
    }

    /** Shows or hides the scene tabs. */
    public void setSceneVisible(boolean visible) {
        boolean shown = visible && !tagBodies.isEmpty();
        sceneTabs.setVisibility(shown ? VISIBLE : GONE);
        if (sceneStateCallback != null) {
            sceneStateCallback.onSceneStateChanged(shown);
        }
    }

    /** Taps the tab: a second tap on the chosen tab unchooses it. */
    public void selectTab(int index) {
        if (index < 0 || index >= tagBodies.size()) {
            return;
        }
        boolean selected = focusIndex != index;
        focusIndex = selected ? index : -1;
        markTabs();
        if (grandSonCallback != null) {
            grandSonCallback.onGrandSonClick(tagBodies.get(index), selected);
        }
    }

    public int getFocusIndex() {
        return focusIndex;
    }

    /** Chooses the tab again (after the page came back) without reporting it. */
    public void restoreFocusIndex(int index) {
        focusIndex = index >= 0 && index < tagBodies.size() ? index : -1;
        markTabs();
    }

    private void markTabs() {
        for (int i = 0; i < sceneTabs.getChildCount(); i++) {
            sceneTabs.getChildAt(i).setSelected(i == focusIndex);
        }
    }
}
