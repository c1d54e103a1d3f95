/*
 * Shows a USB sync screen as an expandable list for one of three item kinds (map districts, roads
 * or TTS), chosen by the "update_type" argument read in onViewCreated. onViewCreated builds or
 * reuses group lists cached on the UsbController singleton and hands them to the adapter. It then
 * registers this fragment and its sync listener on the controller, and onDestroy undoes both
 * registrations. Item taps reach itemActionListener, which checks free space, marks the matching
 * sync object WAITTING and starts it through the controller's syncManager. Sync callbacks and user
 * actions redraw the adapter, and updateRefreshState enables the header refresh button only while
 * some item of the current kind still needs syncing.
 */
package com.autonavi.auto.remote.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.autonavi.auto.remote.model.BaseSync;
import com.autonavi.auto.remote.usb.UsbController;
import com.autonavi.auto.view.GeneralHeadView;
import com.autonavi.auto.view.GeneralScrollBtnBar;
import com.autonavi.auto.view.GenerallHeadRightBtn;
import com.autonavi.common.CC;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.map.fragmentcontainer.MapInteractiveFragment;
import com.autonavi.map.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.minimap.R;
import com.autonavi.minimap.offline.OfflineModuleMgr;
import com.autonavi.sdk.log.LogManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionChecker;
import unnamed.DistrictData;
import unnamed.ItemActionListener;
import unnamed.ItemTag;
import unnamed.Logger2;
import unnamed.MapSync;
import unnamed.RoadSync;
import unnamed.SyncGroup;
import unnamed.SyncItem;
import unnamed.UsbSyncExpandableListAdapter;
import unnamed.SyncUtils;
import unnamed.TtsSync;

public class UsbSyncFragment extends NodeFragment {
    private ExpandableListView listView;
    UsbSyncExpandableListAdapter adapter;
    private GenerallHeadRightBtn refreshButton;
    /**
     * Mirrors the refresh button's enabled state; the click handler checks this flag before doing
     * anything, and only updateRefreshState writes it.
     */
    boolean refreshEnabled = false;
    /**
     * Set once from the fragment arguments; 10001, 10002 and 10003 select the map, road and TTS
     * branches everywhere in this class, and any other value gives the adapter no groups and
     * leaves the refresh button disabled.
     */
    int updateType;
    /**
     * Replaced in onViewCreated by the list cached on the controller, so it can end up null when
     * no groups could be built.
     */
    private List<SyncGroup> groups = new ArrayList<>();
    /**
     * Registered on the controller at the end of onViewCreated and removed in onDestroy; each
     * callback logs the item name and redraws the list through the adapter, guarded against a null
     * adapter.
     */
    private UsbController.SyncListener syncListener = new UsbController.SyncListener() {
        @Override
        public final void onSyncProgress(String name) {
            Logger2.log("alden", "[UsbSyncFragment] onSyncProgress id:{?}", new Object[]{name});
            if (UsbSyncFragment.this.adapter != null) {
                UsbSyncFragment.this.adapter.notifyDataSetChanged();
            }
        }

        @Override
        public final void onSyncStart(int type, String name) {
            Logger2.log("alden", "[UsbSyncFragment] onSyncStart id:{?}", new Object[]{name});
            if (UsbSyncFragment.this.adapter != null) {
                UsbSyncFragment.this.adapter.notifyDataSetChanged();
            }
        }

        @Override
        public final void onSyncException(String name) {
            Logger2.log("alden", "[UsbSyncFragment] onSyncException id:{?}", new Object[]{name});
            if (UsbSyncFragment.this.adapter != null) {
                UsbSyncFragment.this.adapter.notifyDataSetChanged();
            }
        }

        @Override
        public final void onSyncSuccess(int type, String name) {
            Logger2.log("alden", "[UsbSyncFragment] onSyncSuccess id:{?}", new Object[]{name});
            if (UsbSyncFragment.this.adapter != null) {
                UsbSyncFragment.this.adapter.notifyDataSetChanged();
            }
        }

        @Override
        public final void onSyncNoSpace(String name) {
            Logger2.log("alden", "[UsbSyncFragment] onSyncNoSpace id:{?}", new Object[]{name});
            if (UsbSyncFragment.this.adapter != null) {
                UsbSyncFragment.this.adapter.notifyDataSetChanged();
            }
            // Among the callbacks only this one also recomputes the refresh button state.
            UsbSyncFragment.this.updateRefreshState();
        }
    };
    /**
     * Attached to the adapter in onViewCreated; returns false only when the tapped view carries no
     * ItemTag, and true otherwise, including when the no-space dialog is shown instead of a sync
     * being started.
     */
    private ItemActionListener itemActionListener = new ItemActionListener() {
        @Override
        public final boolean onItemAction(View view) {
            ItemTag tag = (ItemTag) view.getTag();
            if (tag == null) {
                return false;
            }
            UsbController controller;
            // The tag is read per screen kind: the map branch uses its adcode, while the road and
            // TTS branches look items up by its id.
            switch (UsbSyncFragment.this.updateType) {
                case 10001:
                    // Writes a distinct action log for three statuses; any other status is not
                    // logged but still goes on to the sync below.
                    switch (tag.status) {
                        case UNDOWNLOAD:
                            LogManager.actionLogAuto("P00061", "B002");
                            break;
                        case IS_UPDATE:
                            LogManager.actionLogAuto("P00061", "B001");
                            break;
                        case RETRY:
                            LogManager.actionLogAuto("P00061", "B003");
                            break;
                        default:
                            break;
                    }
                    // A group adcode covers several districts, so every matching item is
                    // inspected, and the space check here asks for 2 rather than the 1 used for
                    // single items.
                    if (SyncUtils.isGroupAdcode(tag.adcode)) {
                        if (!ActionChecker.hasEnoughSpace(2)) {
                            UsbSyncFragment.this.showNoSpaceDialog();
                            return true;
                        }
                        // A null result from this lookup skips syncing, but the list is still
                        // redrawn and the refresh state recomputed below.
                        List<SyncItem> items = SyncUtils.findItemsByAdcode(UsbController.getInstance().getDistricts(), tag.adcode);
                        controller = UsbController.getInstance();
                        if (controller.syncManager != null && items != null) {
                            List<MapSync> waitingItems = new ArrayList<>();
                            for (SyncItem syncItem : items) {
                                // Up-to-date items are marked NO_UPDATE and skipped; only MapSync
                                // items that need syncing are marked WAITTING and collected, so
                                // items of any other type keep their status.
                                if (SyncUtils.isUpToDate(syncItem)) {
                                    syncItem.setDownloadStatus(BaseSync.DownloadStatus.NO_UPDATE);
                                } else if (SyncUtils.needsSync((BaseSync) syncItem) && (syncItem instanceof MapSync)) {
                                    syncItem.setDownloadStatus(BaseSync.DownloadStatus.WAITTING);
                                    waitingItems.add((MapSync) syncItem);
                                }
                            }
                            // An empty batch is never sent; for example, if all three items of a
                            // group are up to date, nothing is started.
                            if (!waitingItems.isEmpty()) {
                                controller.syncManager.startSyncList(waitingItems);
                            }
                        }
                    } else {
                        if (!ActionChecker.hasEnoughSpace(1)) {
                            UsbSyncFragment.this.showNoSpaceDialog();
                            return true;
                        }
                        // Single-city path; the cast expects the adcode lookup to return a MapSync
                        // or null.
                        MapSync mapSync = (MapSync) SyncUtils.findItemByAdcode(UsbController.getInstance().getDistricts(), tag.adcode);
                        controller = UsbController.getInstance();
                        if (controller.syncManager != null && mapSync != null) {
                            mapSync.setDownloadStatus(BaseSync.DownloadStatus.WAITTING);
                            // Items related to this city's own adcode go through prepareItems
                            // before the single sync is started.
                            SyncUtils.prepareItems(SyncUtils.getRelatedItems(controller.getDistricts(), mapSync.cityInfo.getAdcode().intValue()));
                            controller.syncManager.startSync(mapSync, true);
                        }
                    }
                    break;
                // Road and TTS taps each sync one item found by the tag id, after the single-item
                // space check.
                case 10002:
                    if (!ActionChecker.hasEnoughSpace(1)) {
                        UsbSyncFragment.this.showNoSpaceDialog();
                        return true;
                    }
                    RoadSync roadSync = SyncUtils.findRoadById(UsbController.getInstance().getRoadItems(), tag.id);
                    controller = UsbController.getInstance();
                    if (controller.syncManager != null && roadSync != null) {
                        roadSync.setDownloadStatus(BaseSync.DownloadStatus.WAITTING);
                        controller.syncManager.startSync(roadSync, true);
                    }
                    break;
                case 10003:
                    if (!ActionChecker.hasEnoughSpace(1)) {
                        UsbSyncFragment.this.showNoSpaceDialog();
                        return true;
                    }
                    TtsSync ttsSync = SyncUtils.findTtsById(UsbController.getInstance().getTtsItems(), tag.id);
                    controller = UsbController.getInstance();
                    if (controller.syncManager != null && ttsSync != null) {
                        ttsSync.setDownloadStatus(BaseSync.DownloadStatus.WAITTING);
                        controller.syncManager.startSync(ttsSync, true);
                    }
                    break;
                default:
                    break;
            }
            // Runs for every tagged tap, even when no sync was started, so status changes made
            // above show at once and the refresh button follows them.
            if (UsbSyncFragment.this.adapter != null) {
                UsbSyncFragment.this.adapter.notifyDataSetChanged();
            }
            UsbSyncFragment.this.updateRefreshState();
            return true;
        }
    };

    /**
     * Called whenever an ActionChecker space check fails, from item taps and from the refresh
     * button; in those cases no sync is started.
     */
    void showNoSpaceDialog() {
        CC.startAlertDialogFragment(new NodeAlertDialogFragment.Builder(getContext())
                .setTitle(R.string.auto_remote_no_space_dialog_text)
                .setNegativeButton(R.string.auto_remote_no_space_dialog_sure, new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {
                    @Override
                    public final void onClick(NodeAlertDialogFragment nodeAlertDialogFragment) {
                        // Only dismisses the dialog
                    }
                }));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.auto_usb_sync_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        List<SyncGroup> groupList = null;
        super.onViewCreated(view, savedInstanceState);
        updateType = getNodeFragmentArguments().getInt("update_type");
        listView = (ExpandableListView) view.findViewById(R.id.lv_usb_sync_list);
        // The adapter receives updateType so its rows match the kind shown on this screen.
        adapter = new UsbSyncExpandableListAdapter(listView, getActivity().getApplicationContext(), updateType);
        adapter.itemActionListener = itemActionListener;
        listView.setAdapter(adapter);
        ((GeneralScrollBtnBar) view.findViewById(R.id.bar_usb_scroll)).setScrollTarget(listView);
        GeneralHeadView headView = (GeneralHeadView) view.findViewById(R.id.fl_auto_offline_head_view);
        switch (updateType) {
            case 10001:
                headView.setTitle(getString(R.string.auto_offline_usb_main_offline_title));
                break;
            case 10002:
                headView.setTitle(getString(R.string.auto_offline_usb_main_road_title));
                break;
            case 10003:
                headView.setTitle(getString(R.string.auto_offline_usb_main_tts_title));
                break;
            default:
                break;
        }
        refreshButton = new GenerallHeadRightBtn(getContext());
        refreshButton.setTextRes(R.string.offline_btn_text_refresh_all);
        // Ignored while refreshEnabled is false; otherwise asks the controller for the updatable
        // items of this kind and syncs them as one batch, and only the map case writes an action
        // log.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (!refreshEnabled) {
                    return;
                }
                // Uses the same larger space requirement as a group tap, since several items may
                // start together.
                if (!ActionChecker.hasEnoughSpace(2)) {
                    showNoSpaceDialog();
                    return;
                }
                switch (updateType) {
                    case 10001: {
                        LogManager.actionLogAuto("P00061", "B004");
                        List<SyncItem> mapItems = UsbController.getInstance().getUpdatableMapItems();
                        UsbController.getInstance().syncItems(mapItems);
                        break;
                    }
                    case 10002: {
                        List<RoadSync> roadItems = UsbController.getInstance().getUpdatableRoadItems();
                        UsbController.getInstance().syncItems(roadItems);
                        break;
                    }
                    case 10003: {
                        List<TtsSync> ttsItems = UsbController.getInstance().getUpdatableTtsItems();
                        UsbController.getInstance().syncItems(ttsItems);
                        break;
                    }
                    default:
                        break;
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                updateRefreshState();
            }
        });
        headView.addButton(refreshButton);
        UsbController controller = UsbController.getInstance();
        switch (updateType) {
            case 10001:
                // Map groups are built once and cached on the controller, so reopening this screen
                // reuses them; when districts is null the cache stays null and is built on a later
                // opening.
                if (controller.mapGroups == null) {
                    if (controller.syncInfo.districts != null) {
                        groupList = new ArrayList<>();
                        // Each district becomes one group titled by its name, with its order as
                        // priority, holding one child row per sync item.
                        for (DistrictData district : controller.syncInfo.districts) {
                            SyncGroup group = new SyncGroup();
                            group.title = district.name;
                            group.priority = district.order;
                            group.isCurrentCity = false;
                            for (SyncItem syncItem : district.items) {
                                group.children.add(syncItem.getChildItem());
                            }
                            groupList.add(group);
                        }
                        // When the offline module reports no current city (adcode 0 or below), the
                        // center of the previous screen's map is used instead, but only if that
                        // screen is a MapInteractiveFragment with a map view and a center point.
                        int currentCityAdcode = OfflineModuleMgr.getCurrentCityAdcode();
                        if (currentCityAdcode <= 0) {
                            NodeFragment lastFragment = CC.getLastFragment();
                            if (lastFragment instanceof MapInteractiveFragment && ((MapInteractiveFragment) lastFragment).getMapView() != null) {
                                GeoPoint mapCenter = ((MapInteractiveFragment) lastFragment).getMapView().getMapCenter();
                                if (mapCenter != null) {
                                    currentCityAdcode = mapCenter.getAdCode();
                                }
                            }
                        }
                        // Extra group on top holding only the current city
                        SyncGroup currentCityGroup = null;
                        // Looks through all districts for an item whose adcode equals the current
                        // city; a match gets its own group with priority 100 and isCurrentCity
                        // set, holding just that item's child row. With no match, for example an
                        // adcode still at 0, no extra group is made.
                        for (DistrictData district : controller.syncInfo.districts) {
                            for (SyncItem syncItem : district.items) {
                                if (syncItem.cityInfo.getAdcode().intValue() == currentCityAdcode) {
                                    SyncGroup group = new SyncGroup();
                                    currentCityGroup = group;
                                    group.title = "\u5f53\u524d\u57ce\u5e02";
                                    group.priority = 100;
                                    group.isCurrentCity = true;
                                    List cityChildren = new ArrayList<>();
                                    cityChildren.add(syncItem.getChildItem());
                                    group.children.clear();
                                    group.children.addAll(cityChildren);
                                    break;
                                }
                            }
                        }
                        if (currentCityGroup != null) {
                            // Inserted at index 0 so it is the first group in the list.
                            groupList.add(0, currentCityGroup);
                        }
                    }
                    controller.mapGroups = groupList;
                }
                groupList = controller.mapGroups;
                break;
            case 10002:
                // Road and TTS groups are likewise built once by the controller and cached on it.
                if (controller.roadGroups == null) {
                    controller.roadGroups = controller.buildRoadGroups();
                }
                groupList = controller.roadGroups;
                break;
            case 10003:
                if (controller.ttsGroups == null) {
                    controller.ttsGroups = controller.buildTtsGroups();
                }
                groupList = controller.ttsGroups;
                break;
            default:
                break;
        }
        // For an unknown updateType groupList is still null here, so the adapter's groups are not
        // set.
        groups = groupList;
        if (groups != null && adapter != null) {
            UsbSyncExpandableListAdapter listAdapter = adapter;
            listAdapter.groups = groups;
            listAdapter.notifyDataSetChanged();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateRefreshState();
        // The controller holds this fragment and its listener until onDestroy clears both.
        UsbController.getInstance().currentFragment = this;
        UsbController.getInstance().addSyncListener(syncListener);
    }

    @Override
    public void onDestroy() {
        // Undoes both registrations made at the end of onViewCreated, so the controller stops
        // calling back into this fragment.
        UsbController.getInstance().currentFragment = null;
        UsbController.getInstance().removeSyncListener(syncListener);
        super.onDestroy();
    }

    /** Enables the refresh button when any item of the current type still needs syncing. */
    final void updateRefreshState() {
        // Does nothing until onViewCreated has created the button.
        if (this.refreshButton != null) {
            UsbController controller = UsbController.getInstance();
            boolean anyNeedsSync = false;
            switch (this.updateType) {
                case 10001:
                    // Scans every item of every district and stops at the first one that needs
                    // sync; a null syncInfo, district list or item list counts as nothing to sync.
                    if (controller.syncInfo != null && controller.syncInfo.districts != null) {
                        search:
                        for (DistrictData districtData : controller.syncInfo.districts) {
                            if (districtData.items != null) {
                                for (SyncItem syncItem : districtData.items) {
                                    if (SyncUtils.needsSync((BaseSync) syncItem)) {
                                        anyNeedsSync = true;
                                        break search;
                                    }
                                }
                            }
                        }
                    }
                    break;
                case 10002:
                    // Primary roads are checked first, and secondary roads are scanned only when
                    // no primary road needs sync.
                    if (controller.syncInfo != null && controller.syncInfo.roadData != null) {
                        for (RoadSync roadSync : controller.syncInfo.roadData.primaryRoads) {
                            if (SyncUtils.needsSync((BaseSync) roadSync)) {
                                anyNeedsSync = true;
                                break;
                            }
                        }
                        if (!anyNeedsSync) {
                            for (RoadSync roadSync : controller.syncInfo.roadData.secondaryRoads) {
                                if (SyncUtils.needsSync((BaseSync) roadSync)) {
                                    anyNeedsSync = true;
                                    break;
                                }
                            }
                        }
                    }
                    break;
                case 10003:
                    // Any single TTS item needing sync is enough to enable the button.
                    if (controller.syncInfo != null && controller.syncInfo.ttsData != null) {
                        for (TtsSync ttsSync : controller.syncInfo.ttsData.ttsItems) {
                            if (SyncUtils.needsSync((BaseSync) ttsSync)) {
                                anyNeedsSync = true;
                                break;
                            }
                        }
                    }
                    break;
                default:
                    anyNeedsSync = false;
                    break;
            }
            // The flag and the button change together, so the click handler's check matches what
            // the user sees.
            this.refreshEnabled = anyNeedsSync;
            this.refreshButton.setEnabled(this.refreshEnabled);
        }
    }
}
