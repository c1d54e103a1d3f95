/*
 * Presents a dialog for editing up to three intermediate stops of a car route, shown between the
 * route's start and destination names. onViewCreated copies the route's mid POIs into the local
 * waypoints list and shows them in three fixed WaypointSlot rows. Tapping a row selects it and
 * reveals its delete button; the add row opens a search fragment whose chosen POI arrives in
 * onFragmentResult. Each addition or deletion is followed by refreshWaypoints, which redraws the
 * slots, the selection and the add row from the list. On confirm, the list is returned under
 * "new_awaypoints" only if it differs from the route's stops.
 */
package com.autonavi.auto.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.common.utils.DataTransfer;
import com.autonavi.common.model.POI;
import com.autonavi.common.utils.AvoidDoubleClickListener;
import com.autonavi.common.utils.ToastHelper;
import com.autonavi.map.fragmentcontainer.DialogFragment;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.map.route.RouteUtil;
import com.autonavi.minimap.R;
import com.autonavi.service.module.drive.ICarRouteResult;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.Logger2;

public class AutoAddWaypointsFragment extends com.autonavi.map.fragmentcontainer.DialogFragment {
    /**
     * Route being edited, read from the "key_result" argument in onViewCreated; the confirm,
     * duplicate check and add handlers all read its start, destination or mid POIs.
     */
    ICarRouteResult routeResult;
    /**
     * Working copy of the intermediate stops in route order; slot n shows element n-1, and
     * refreshWaypoints fills at most three.
     */
    List<POI> waypoints = new ArrayList<>();
    private View rootView;
    private TextView startText;
    private TextView destText;
    private View confirmButton;
    private View cancelButton;
    private View addButton;
    private WaypointSlot slot1;
    private WaypointSlot slot2;
    private WaypointSlot slot3;
    /**
     * Delete button width in pixels, shared by all three slots; -1 means it has not been computed
     * yet, so the first slot built computes it.
     */
    private int deleteButtonWidth = -1;
    /**
     * Stays true after the first onViewCreated, so later view creations skip the copy from the
     * route.
     */
    private boolean waypointsLoaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        return inflater.inflate(R.layout.auto_addwaypoints, null);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.rootView = view;
        this.confirmButton = view.findViewById(R.id.btn_confirm);
        this.confirmButton.setOnClickListener(new AvoidDoubleClickListener() {
            @Override
            public final void onViewClick(View clicked) {
                // Only hand back the waypoints when they differ from the route's current ones
                boolean changed = false;
                // A null mid list counts as unchanged only when the working list is also empty.
                // With equal sizes, stops are compared in order by latitude and longitude, so a
                // reordered list counts as changed; a pair where either point is null is treated
                // as equal. A size mismatch always counts as changed.
                List<POI> midPois = AutoAddWaypointsFragment.this.routeResult.getMidPois();
                if (midPois == null) {
                    if (AutoAddWaypointsFragment.this.waypoints.size() != 0) {
                        changed = true;
                    }
                } else if (midPois.size() == AutoAddWaypointsFragment.this.waypoints.size()) {
                    for (int index = 0; index < AutoAddWaypointsFragment.this.waypoints.size(); index++) {
                        POI current = AutoAddWaypointsFragment.this.waypoints.get(index);
                        POI original = midPois.get(index);
                        if (current.getPoint() != null && original.getPoint() != null
                                && (current.getPoint().getLatitude() != original.getPoint().getLatitude()
                                || current.getPoint().getLongitude() != original.getPoint().getLongitude())) {
                            changed = true;
                            break;
                        }
                    }
                } else {
                    changed = true;
                }
                // With no change, no result is set and the fragment just closes, so the caller
                // keeps its current route.
                if (changed) {
                    NodeFragmentBundle resultBundle = new NodeFragmentBundle();
                    resultBundle.putObject("new_awaypoints", AutoAddWaypointsFragment.this.waypoints);
                    AutoAddWaypointsFragment.this.setResult(NodeFragment.ResultType.OK, resultBundle);
                }
                AutoAddWaypointsFragment.this.finishFragment();
            }
        });
        this.cancelButton = view.findViewById(R.id.btn_cancel);
        this.cancelButton.setOnClickListener(new AvoidDoubleClickListener() {
            @Override
            public final void onViewClick(View clicked) {
                // Simulate a back key press
                KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
                // The down and up events go through the activity, so cancel is handled the same
                // way as a hardware back press.
                AutoAddWaypointsFragment.this.getActivity().dispatchKeyEvent(downEvent);
                KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
                AutoAddWaypointsFragment.this.getActivity().dispatchKeyEvent(upEvent);
            }
        });
        this.startText = (TextView) view.findViewById(R.id.start_point_id);
        this.destText = (TextView) view.findViewById(R.id.dest_point_id);
        // Slots are 1-based (1 to 3) to match the ll_mid1..ll_mid3 rows and the 1-based index that
        // setSelectedState expects.
        this.slot1 = new WaypointSlot(view.findViewById(R.id.ll_mid1), 1);
        this.slot2 = new WaypointSlot(view.findViewById(R.id.ll_mid2), 2);
        this.slot3 = new WaypointSlot(view.findViewById(R.id.ll_mid3), 3);
        this.routeResult = (ICarRouteResult) getNodeFragmentArguments().get("key_result");
        if (this.routeResult != null) {
            ArrayList<POI> midPois = this.routeResult.getMidPois();
            // Copies the route's waypoints only on the first view creation, so a recreated view keeps the
            // edited list instead of duplicating it.
            if (midPois != null && !this.waypointsLoaded) {
                this.waypoints.addAll(midPois);
            }
            this.waypointsLoaded = true;
            POI fromPoi = this.routeResult.getFromPOI();
            // A favourite's non-empty custom name is shown in place of the POI name; the same rule
            // applies to the destination and to each slot in refreshWaypoints.
            FavoritePOI fromFavorite = fromPoi.as(FavoritePOI.class);
            if (fromFavorite != null && !TextUtils.isEmpty(fromFavorite.getCustomName())) {
                this.startText.setText(fromFavorite.getCustomName());
            } else {
                this.startText.setText(fromPoi.getName());
            }
            POI toPoi = this.routeResult.getToPOI();
            FavoritePOI toFavorite = toPoi.as(FavoritePOI.class);
            if (toFavorite != null && !TextUtils.isEmpty(toFavorite.getCustomName())) {
                this.destText.setText(toFavorite.getCustomName());
            } else {
                this.destText.setText(toPoi.getName());
            }
        }
        // Index 0 selects the first stop. With an empty list, refreshWaypoints turns it into -1
        // and no slot is selected.
        refreshWaypoints(0);
        // The touch listener returns true, so touches on the dialog's root view are consumed.
        getView().setOnTouchListener(new DismissOnTouchListener(this));
    }

    @Override
    public View performCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View view = super.performCreateView(inflater, group, bundle);
        View child = ((ViewGroup) view).getChildAt(0);
        if (child != null) {
            // The inflated layout fills the container. The layout is
            // inflated with a null parent, so its own root layout params are dropped.
            child.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFragmentResult(Class<? extends NodeFragment> fragmentClass, int requestCode,
            NodeFragment.ResultType resultType, NodeFragmentBundle bundle) {
        // Request code 1 is the one the add row uses for the search fragment. Only an OK result
        // carrying a "result_poi" object adds a stop.
        Logger2.debug("onFragmentResult()  requestCode=" + requestCode + " , resultType=" + resultType, new Object[0]);
        if ((requestCode == 1 || requestCode == 1011) && resultType == NodeFragment.ResultType.OK) {
            POI resultPoi;
            if (bundle != null && bundle.containsKey("result_poi")) {
                resultPoi = (POI) bundle.getObject("result_poi");
            } else {
                resultPoi = null;
            }
            if (resultPoi != null) {
                // A POI matching the start, the destination or an existing stop is rejected with a
                // toast. Otherwise it is appended and becomes the selected slot, for example index
                // 2 when it becomes the third stop.
                if (containsPoi(resultPoi)) {
                    ToastHelper.showToast(getString(R.string.auto_toast_wappoint_exist));
                } else {
                    this.waypoints.add(resultPoi);
                    refreshWaypoints(this.waypoints.size() - 1);
                }
            }
        }
    }

    /**
     * Returns true if the POI matches the route's start, its destination or any current waypoint,
     * as judged by RouteUtil.isSamePoi; only when none matches does it return false.
     */
    private boolean containsPoi(POI poi) {
        if (!RouteUtil.isSamePoi(this.routeResult.getFromPOI(), poi)) {
            if (!RouteUtil.isSamePoi(this.routeResult.getToPOI(), poi)) {
                Iterator<POI> iterator = this.waypoints.iterator();
                while (iterator.hasNext()) {
                    if (RouteUtil.isSamePoi(iterator.next(), poi)) {
                        return true;
                    }
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Rebuilds all slot state from the waypoints list: it hides and deselects every slot, fills
     * the first size slots, selects the slot at selectedIndex (0-based), and moves the add row to
     * the first free position. Any selectedIndex past the end is clamped to the last stop.
     */
    private void refreshWaypoints(int selectedIndex) {
        if (this.slot1 != null) {
            this.slot1.reset();
        }
        if (this.slot2 != null) {
            this.slot2.reset();
        }
        if (this.slot3 != null) {
            this.slot3.reset();
        }
        // Cases fall through so that every slot up to the current count is filled
        switch (this.waypoints.size()) {
            case 3:
                if (this.slot3 == null) {
                    this.slot3 = new WaypointSlot(this.rootView.findViewById(R.id.ll_mid3), 3);
                }
                POI thirdPoi = this.waypoints.get(2);
                FavoritePOI thirdFavorite = thirdPoi.as(FavoritePOI.class);
                // bindPoi writes the plain name first; the following check overwrites it with a
                // favourite's custom name when one exists.
                this.slot3.bindPoi(thirdPoi);
                if (thirdFavorite == null || TextUtils.isEmpty(thirdFavorite.getCustomName())) {
                    this.slot3.infoView.setText(thirdPoi.getName());
                } else {
                    this.slot3.infoView.setText(thirdFavorite.getCustomName());
                }
                this.slot3.container.setVisibility(View.VISIBLE);
            case 2:
                if (this.slot2 == null) {
                    this.slot2 = new WaypointSlot(this.rootView.findViewById(R.id.ll_mid2), 2);
                }
                POI secondPoi = this.waypoints.get(1);
                FavoritePOI secondFavorite = secondPoi.as(FavoritePOI.class);
                this.slot2.bindPoi(secondPoi);
                if (secondFavorite == null || TextUtils.isEmpty(secondFavorite.getCustomName())) {
                    this.slot2.infoView.setText(secondPoi.getName());
                } else {
                    this.slot2.infoView.setText(secondFavorite.getCustomName());
                }
                this.slot2.container.setVisibility(View.VISIBLE);
            case 1:
                if (this.slot1 == null) {
                    this.slot1 = new WaypointSlot(this.rootView.findViewById(R.id.ll_mid1), 1);
                }
                POI firstPoi = this.waypoints.get(0);
                FavoritePOI firstFavorite = firstPoi.as(FavoritePOI.class);
                this.slot1.bindPoi(firstPoi);
                if (firstFavorite == null || TextUtils.isEmpty(firstFavorite.getCustomName())) {
                    this.slot1.infoView.setText(firstPoi.getName());
                } else {
                    this.slot1.infoView.setText(firstFavorite.getCustomName());
                }
                this.slot1.container.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Example: a size of 2 with selectedIndex 5 becomes 1, selecting slot2. A size of 0 gives
        // -1, which reaches the default branch.
        if (selectedIndex >= this.waypoints.size()) {
            selectedIndex = this.waypoints.size() - 1;
        }
        switch (selectedIndex) {
            case 0:
                // The second argument is converted to the 1-based slot number that
                // setSelectedState compares against. Selecting slot2 or slot3 also passes that
                // number to the slot above it, whose divider is then hidden.
                this.slot1.setSelectedState(true, selectedIndex + 1);
                break;
            case 1:
                this.slot2.setSelectedState(true, selectedIndex + 1);
                this.slot1.setSelectedState(false, selectedIndex + 1);
                break;
            case 2:
                this.slot3.setSelectedState(true, selectedIndex + 1);
                this.slot2.setSelectedState(false, selectedIndex + 1);
                break;
            default:
                break;
        }
        // The previous add row is hidden before a new one is chosen, since the row to show depends
        // on how many stops exist.
        if (this.addButton != null) {
            this.addButton.setVisibility(View.GONE);
        }
        if (this.waypoints.size() == 2) {
            this.addButton = this.rootView.findViewById(R.id.ll_add_id3);
        } else if (this.waypoints.size() == 1) {
            this.addButton = this.rootView.findViewById(R.id.ll_add_id2);
        } else if (this.waypoints.size() == 0) {
            this.addButton = this.rootView.findViewById(R.id.ll_add_id1);
        } else {
            // With three stops there is no free position, so no add row is shown and row ll_mid3
            // stays visible.
            return;
        }
        this.addButton.setVisibility(View.VISIBLE);
        this.addButton.setOnClickListener(new AvoidDoubleClickListener() {
            @Override
            public final void onViewClick(View view) {
                Logger2.debug("{?} onViewClick", this);
                // Collects start, current stops and destination in route order and stores them in
                // DataTransfer under ADD_JOURNEY_POINTS before opening the search fragment.
                List journeyPoints = new ArrayList<>();
                journeyPoints.add(AutoAddWaypointsFragment.this.routeResult.getFromPOI());
                journeyPoints.addAll(AutoAddWaypointsFragment.this.waypoints);
                journeyPoints.add(AutoAddWaypointsFragment.this.routeResult.getToPOI());
                DataTransfer.getInstance().setData(DataTransfer.DataType.ADD_JOURNEY_POINTS, journeyPoints);
                NodeFragmentBundle nodeFragmentBundle = new NodeFragmentBundle("plugin.minimap.AutoSearchDestFragment",
                        "com.autonavi.amapauto");
                nodeFragmentBundle.putInt("addwaypoint", 1);
                // Request code 1 makes the chosen POI come back through onFragmentResult.
                AutoAddWaypointsFragment.this.startFragmentForResult(nodeFragmentBundle, 1);
            }
        });
        // Reached only with fewer than three stops, so the third row is hidden whenever it holds
        // no stop.
        this.rootView.findViewById(R.id.ll_mid3).setVisibility(View.GONE);
    }

    /**
     * One stop row: its text, background, divider and delete button, plus the POI it shows. index
     * is the 1-based row number.
     */
    final class WaypointSlot {
        POI poi;
        boolean selected = false;
        private View infoBackground;
        private View divider;
        private ImageView deleteButton;
        View container;
        TextView infoView;
        int index = -1;

        public WaypointSlot(View view, int slotIndex) {
            this.index = slotIndex;
            this.infoView = (TextView) view.findViewById(R.id.tx_info_id);
            this.infoBackground = view.findViewById(R.id.tx_info_id_bg);
            this.deleteButton = (ImageView) view.findViewById(R.id.tx_delete_id);
            this.deleteButton.setVisibility(View.GONE);
            this.deleteButton.setOnClickListener(new AvoidDoubleClickListener() {
                @Override
                public final void onViewClick(View view) {
                    // Finds the last index whose element equals this slot's POI, removes that POI
                    // from the list, then clamps the index to the new size. Deleting the only stop
                    // yields -1, so no slot stays selected after the refresh.
                    POI removedPoi = WaypointSlot.this.poi;
                    int sIndex = -1;
                    for (int i = 0; i < AutoAddWaypointsFragment.this.waypoints.size(); i++) {
                        if (AutoAddWaypointsFragment.this.waypoints.get(i).equals(removedPoi)) {
                            sIndex = i;
                        }
                    }
                    AutoAddWaypointsFragment.this.waypoints.remove(removedPoi);
                    AutoAddWaypointsFragment autoAddWaypointsFragment = AutoAddWaypointsFragment.this;
                    if (sIndex >= AutoAddWaypointsFragment.this.waypoints.size()) {
                        sIndex = AutoAddWaypointsFragment.this.waypoints.size() - 1;
                    }
                    autoAddWaypointsFragment.refreshWaypoints(sIndex);
                    ToastHelper.showToast(AutoAddWaypointsFragment.this.getContext().getResources().getString(R.string.auto_toast_delete_waypoint));
                }
            });
            if (this.deleteButton != null) {
                if (AutoAddWaypointsFragment.this.deleteButtonWidth == -1) {
                    // Divides the map height minus the auto_dimen_75 dimension by 5. For example,
                    // a map height of 720 with a dimension of 100 gives 124.
                    AutoAddWaypointsFragment.this.deleteButtonWidth = (AutoAddWaypointsFragment.this.getDelegate().getMapHeight() - ((int) AutoAddWaypointsFragment.this.getResources().getDimension(R.dimen.auto_dimen_75))) / 5;
                }
                if (AutoAddWaypointsFragment.this.deleteButtonWidth != -1) {
                    this.deleteButton.getLayoutParams().width = AutoAddWaypointsFragment.this.deleteButtonWidth;
                }
            }
            this.infoView.setOnClickListener(new AvoidDoubleClickListener() {
                @Override
                public final void onViewClick(View view) {
                    // Tapping an unselected row deselects all three rows, then selects this one,
                    // passing its own 1-based index so the row above hides its divider.
                    if (!WaypointSlot.this.selected) {
                        if (AutoAddWaypointsFragment.this.slot1 != null) {
                            AutoAddWaypointsFragment.this.slot1.setSelectedState(false, WaypointSlot.this.index);
                        }
                        if (AutoAddWaypointsFragment.this.slot2 != null) {
                            AutoAddWaypointsFragment.this.slot2.setSelectedState(false, WaypointSlot.this.index);
                        }
                        if (AutoAddWaypointsFragment.this.slot3 != null) {
                            AutoAddWaypointsFragment.this.slot3.setSelectedState(false, WaypointSlot.this.index);
                        }
                        WaypointSlot.this.setSelectedState(true, WaypointSlot.this.index);
                    }
                }
            });
            this.divider = view.findViewById(R.id.line);
            this.container = view;
        }

        /**
         * selectedIndex is the 1-based number of the selected row, or -1 when called from reset.
         * Only a selected row shows its delete button.
         */
        public final void setSelectedState(boolean isSelected, int selectedIndex) {
            // Hide the divider right above the selected slot and below the last slot
            if ((this.index == -1 || this.index != selectedIndex - 1) && this.index != 3) {
                this.divider.setVisibility(View.VISIBLE);
            } else {
                this.divider.setVisibility(View.INVISIBLE);
            }
            this.selected = isSelected;
            if (isSelected) {
                this.infoBackground.setSelected(true);
                this.infoView.setSelected(true);
                this.deleteButton.setVisibility(View.VISIBLE);
                return;
            }
            this.infoBackground.setSelected(false);
            this.infoView.setSelected(false);
            this.deleteButton.setVisibility(View.GONE);
        }

        /**
         * Stores the POI so the delete handler can find and remove it from the waypoints list.
         */
        public final void bindPoi(POI poi2) {
            this.poi = poi2;
            this.infoView.setText(poi2.getName());
        }

        /**
         * Leaves the row invisible rather than gone, so it keeps its place in the layout until
         * refreshWaypoints fills it again.
         */
        public final void reset() {
            setSelectedState(false, -1);
            this.container.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Closes the referenced dialog on touch only when dismissEnabled is set and the fragment is
     * still reachable. It always returns true, so each touch is consumed.
     */
    static final class DismissOnTouchListener implements View.OnTouchListener {

        /**
         * Held weakly, so this listener does not keep the fragment reachable once nothing else
         * refers to it.
         */
        private WeakReference<DialogFragment> fragmentRef;
        private boolean dismissEnabled = false;

        @Override
        public final boolean onTouch(View view, MotionEvent motionEvent) {
            if (this.dismissEnabled && this.fragmentRef != null && this.fragmentRef.get() != null) {
                this.fragmentRef.get().finishFragment();
            }
            return true;
        }

        DismissOnTouchListener(DialogFragment dialogFragment) {
            this.fragmentRef = new WeakReference<>(dialogFragment);
            this.dismissEnabled = false;
        }
    }
}
