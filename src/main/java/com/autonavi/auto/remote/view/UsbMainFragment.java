/*
 * Shows a USB sync screen with up to three refresh bars, for map, road and voice data, each added
 * only when the USB controller reports data of that kind. RefreshGroup objects are built lazily by
 * findItem from the controller's sync lists. Each holds remaining and completed counts and writes
 * them into its bar's progress text. Clicking a bar opens UsbSyncFragment for that kind, while its
 * button or the update-all button checks free space, disables the button and passes the group's
 * items to the controller's startSync. The syncListener, registered in onViewCreated and removed
 * in onDestroy, moves the counts as items finish and restores button states when a sync ends or
 * fails.
 */
package com.autonavi.auto.remote.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.auto.remote.model.BaseSync;
import com.autonavi.auto.remote.usb.UsbController;
import com.autonavi.common.CC;
import com.autonavi.map.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.minimap.R;
import com.autonavi.sdk.log.LogManager;

import java.util.List;

import unnamed.ActionChecker;
import unnamed.DistrictData;
import unnamed.RoadSync;
import unnamed.SyncItem;
import unnamed.SyncUtils;
import unnamed.TtsSync;

public class UsbMainFragment extends NodeFragment implements View.OnClickListener {

    /**
     * Group keys accepted by findItem and refreshItem; any other value makes findItem return null,
     * so a refresh with it does nothing.
     */
    private static final int FULL_ONLINE_INDEX = 1000;
    private static final int ROAD_OFFLINE_INDEX = 1002;
    private static final int TTS_OFFLINE_INDEX = 1003;

    /**
     * Bar kinds passed to addRefreshBar and stored as RefreshGroup.updateType; the same numbers
     * are sent as "update_type" when a bar opens UsbSyncFragment.
     */
    private static final int MAP_TYPE = 10001;
    private static final int ROAD_TYPE = 10002;
    private static final int TTS_TYPE = 10003;

    /**
     * Refresh buttons and progress texts stay null unless addRefreshBar created a bar of that
     * kind, which is why most uses check for null first.
     */
    private View updateAllButton;
    private View mapRefreshButton;
    private View roadRefreshButton;
    private View ttsRefreshButton;

    private TextView mapProgressText;
    private TextView roadProgressText;
    private TextView ttsProgressText;

    private LinearLayout refreshBarLayout;

    /**
     * View tags telling onClick which bar or bar button was clicked; bars and their inner buttons
     * carry different tags so a click on the bar opens details while a click on the button starts
     * a sync.
     */
    final private int mapBarTag = 101;
    final private int roadBarTag = 102;
    final private int ttsBarTag = 103;

    final private int mapButtonTag = 104;
    final private int roadButtonTag = 105;
    final private int ttsButtonTag = 106;

    /**
     * Built on first use by findItem and then reused, so their counts carry across syncs for the
     * life of the fragment.
     */
    private RefreshGroup mapGroup;
    private RefreshGroup roadGroup;
    private RefreshGroup ttsGroup;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.auto_usb_main_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The groups are built before any bar exists, from the controller's lists at this moment.
        mapGroup = findItem(FULL_ONLINE_INDEX);
        roadGroup = findItem(ROAD_OFFLINE_INDEX);
        ttsGroup = findItem(TTS_OFFLINE_INDEX);
        updateAllButton = view.findViewById(R.id.btn_auto_usb_main_update_all);
        updateAllButton.setOnClickListener(this);
        refreshBarLayout = (LinearLayout) view.findViewById(R.id.ll_auto_usb_refresh);

        // A bar is added only for data the controller reports; skipped kinds leave their button
        // and text fields null.
        UsbController usbProxy = UsbController.getInstance();
        if (usbProxy.hasMapData()) {
            addRefreshBar(MAP_TYPE);
        }
        if (usbProxy.hasRoadData()) {
            addRefreshBar(ROAD_TYPE);
        }
        if (usbProxy.hasTtsData()) {
            addRefreshBar(TTS_TYPE);
        }
        // Runs after all bars are added so the update-all state reflects whichever buttons now
        // exist.
        refreshUpdateAllButton();

        UsbController.getInstance().addSyncListener(syncListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the controller's link to this fragment and unregisters the listener before the
        // controller instance is released.
        UsbController.getInstance().mainFragment = null;
        UsbController.getInstance().removeSyncListener(syncListener);
        UsbController.releaseInstance();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The controller keeps a reference to the fragment in front; onDestroy clears it again.
        UsbController.getInstance().mainFragment = this;
        List<SyncItem> mapList = UsbController.getInstance().getMapSyncList();
        List<RoadSync> roadList = UsbController.getInstance().getRoadSyncList();
        List<TtsSync> ttsList = UsbController.getInstance().getTtsSyncList();

        // A kind whose sync list is present but empty has nothing left to update, so its button is
        // disabled and its progress view refreshed, which hides the text when remaining is zero.
        if (mapRefreshButton != null && mapList != null) {
            if (mapList.size() == 0) {
                mapRefreshButton.setEnabled(false);
                refreshItem(FULL_ONLINE_INDEX);
            }
        }
        if (roadRefreshButton != null && roadList != null) {
            if (roadList.size() == 0) {
                roadRefreshButton.setEnabled(false);
                refreshItem(ROAD_OFFLINE_INDEX);
            }
        }
        if (ttsRefreshButton != null && ttsList != null) {
            if (ttsList.size() == 0) {
                ttsRefreshButton.setEnabled(false);
                refreshItem(TTS_OFFLINE_INDEX);
            }
        }
    }

    /**
     * Inflates one bar, tags it and its button for onClick, stores its progress text and button in
     * the matching fields, and appends it to refreshBarLayout with a fixed height.
     */
    private void addRefreshBar(int type) {
        View view = View.inflate(getContext(), R.layout.auto_usb_refresh_bar, null);
        // The whole bar is clickable and opens the detail screen; the inner button gets its own
        // listener below.
        view.setOnClickListener(this);
        int title;
        int icon;

        switch (type) {
            case MAP_TYPE:
                title = R.string.auto_offline_usb_main_offline_title;
                icon = R.drawable.auto_usb_refresh_map_icon;
                view.setTag(mapBarTag);
                mapProgressText = (TextView) view.findViewById(R.id.tv_auto_usb_refresh_progress_str);
                mapRefreshButton = view.findViewById(R.id.tv_auto_usb_refresh_btn);
                mapRefreshButton.setOnClickListener(this);
                mapRefreshButton.setTag(mapButtonTag);
                break;
            case ROAD_TYPE:
                title = R.string.auto_offline_usb_main_road_title;
                icon = R.drawable.auto_usb_refresh_road_icon;
                view.setTag(roadBarTag);
                roadProgressText = (TextView) view.findViewById(R.id.tv_auto_usb_refresh_progress_str);
                roadRefreshButton = view.findViewById(R.id.tv_auto_usb_refresh_btn);
                roadRefreshButton.setOnClickListener(this);
                roadRefreshButton.setTag(roadButtonTag);
                break;
            case TTS_TYPE:
                title = R.string.auto_offline_usb_main_tts_title;
                icon = R.drawable.auto_usb_refresh_voice_icon;
                view.setTag(ttsBarTag);
                ttsProgressText = (TextView) view.findViewById(R.id.tv_auto_usb_refresh_progress_str);
                ttsRefreshButton = view.findViewById(R.id.tv_auto_usb_refresh_btn);
                ttsRefreshButton.setOnClickListener(this);
                ttsRefreshButton.setTag(ttsButtonTag);
                break;
            // An unknown type is treated exactly like MAP_TYPE and overwrites the map fields.
            default:
                title = R.string.auto_offline_usb_main_offline_title;
                icon = R.drawable.auto_usb_refresh_map_icon;
                view.setTag(mapBarTag);
                mapProgressText = (TextView) view.findViewById(R.id.tv_auto_usb_refresh_progress_str);
                mapRefreshButton = view.findViewById(R.id.tv_auto_usb_refresh_btn);
                mapRefreshButton.setOnClickListener(this);
                mapRefreshButton.setTag(mapButtonTag);
                break;
        }

        TextView itemTitle = (TextView) view.findViewById(R.id.tv_auto_usb_refresh_name);
        ImageView itemIcon = (ImageView) view.findViewById(R.id.tv_auto_usb_refresh_name_view);
        itemTitle.setText(title);
        itemIcon.setImageResource(icon);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources()
                .getDimensionPixelSize(R.dimen.auto_dimen_90));
        view.setLayoutParams(params);

        refreshBarLayout.addView(view);
    }

    @Override
    public void onClick(View v) {
        // The space check here only decides whether to try the three updates; each update method
        // checks space again and shows the dialog itself. The action is logged whether or not
        // space sufficed.
        if (v.getId() == R.id.btn_auto_usb_main_update_all) {
            if (!ActionChecker.hasEnoughSpace(2)) {
                showNoSpaceDialog();
            } else {
                updateMapData();
                updateRoadData();
                updateTtsData();
            }
            LogManager.actionLogAuto("P00060", "B002");
        } else {
            // All other clickable views here carry an int tag set in addRefreshBar, autoboxed to
            // Integer, so the cast holds for them.
            int id = (Integer) v.getTag();
            if (id == mapBarTag) {
                LogManager.actionLogAuto("P00060", "B004");
                NodeFragmentBundle bundle = new NodeFragmentBundle();
                // 10001, 10002 and 10003 match MAP_TYPE, ROAD_TYPE and TTS_TYPE.
                bundle.putInt("update_type", 10001);
                startFragment(UsbSyncFragment.class, bundle);
            } else if (id == roadBarTag) {
                LogManager.actionLogAuto("P00060", "B005");
                NodeFragmentBundle bundle = new NodeFragmentBundle();
                bundle.putInt("update_type", 10002);
                startFragment(UsbSyncFragment.class, bundle);
            } else if (id == ttsBarTag) {
                LogManager.actionLogAuto("P00060", "B006");
                NodeFragmentBundle bundle = new NodeFragmentBundle();
                bundle.putInt("update_type", 10003);
                startFragment(UsbSyncFragment.class, bundle);
            } else if (id == mapButtonTag) {
                updateMapData();
                LogManager.actionLogAuto("P00060", "B007");
            } else if (id == roadButtonTag) {
                updateRoadData();
                LogManager.actionLogAuto("P00060", "B008");
            } else if (id == ttsButtonTag) {
                updateTtsData();
                LogManager.actionLogAuto("P00060", "B009");
            }
        }
    }

    /**
     * Starts a map sync only when space suffices and a map bar exists; road and voice versions
     * below follow the same steps.
     */
    private void updateMapData() {
        if (!ActionChecker.hasEnoughSpace(2)) {
            showNoSpaceDialog();
            return;
        }
        if (mapRefreshButton != null) {
            // The button is disabled before the sync starts so it cannot start a second one, and
            // refreshItem shows the current counts right away.
            mapRefreshButton.setEnabled(false);
            refreshItem(FULL_ONLINE_INDEX);
            // mapGroup.items is null when the map list was null or empty at the time the group was
            // built.
            UsbController.getInstance().startSync(mapGroup.items);
        }
    }

    private void updateRoadData() {
        if (!ActionChecker.hasEnoughSpace(2)) {
            showNoSpaceDialog();
            return;
        }
        if (roadRefreshButton != null) {
            roadRefreshButton.setEnabled(false);
            refreshItem(ROAD_OFFLINE_INDEX);
            UsbController.getInstance().startSync(roadGroup.items);
        }
    }

    private void updateTtsData() {
        if (!ActionChecker.hasEnoughSpace(2)) {
            showNoSpaceDialog();
            return;
        }
        if (ttsRefreshButton != null) {
            ttsRefreshButton.setEnabled(false);
            refreshItem(TTS_OFFLINE_INDEX);
            UsbController.getInstance().startSync(ttsGroup.items);
        }
    }

    /**
     * Update-all is enabled when at least one existing bar button is enabled; with no bars at all
     * it is disabled.
     */
    private void refreshUpdateAllButton() {
        boolean enable = (mapRefreshButton != null && mapRefreshButton.isEnabled() || roadRefreshButton != null
                && roadRefreshButton.isEnabled() || ttsRefreshButton != null && ttsRefreshButton.isEnabled());
        updateAllButton.setEnabled(enable);
    }

    /**
     * Finds or builds the group for the key and redraws its progress; an unknown key is ignored.
     */
    private void refreshItem(int index) {
        RefreshGroup group = findItem(index);
        if (group != null) {
            group.updateView();
        }
    }

    /**
     * Returns the cached group for a key, building it on first call from the controller's current
     * list.
     */
    private RefreshGroup findItem(int index) {
        RefreshGroup group = null;
        switch (index) {
            case FULL_ONLINE_INDEX:
                if (mapGroup == null) {
                    List<SyncItem> mapList = UsbController.getInstance().getMapSyncList();
                    // Only the map group subtracts items already downloaded, so a map list of 5
                    // with 2 downloaded gives remaining 3; road and voice groups count their whole
                    // list.
                    int count = mapList == null ? 0 : mapList.size();
                    int alreadyDown = 0;
                    if (mapList != null) {
                        for (SyncItem data : mapList) {
                            if (SyncUtils.isDownloaded(data)) {
                                alreadyDown++;
                            }
                        }
                    }
                    count -= alreadyDown;
                    mapGroup = new RefreshGroup(mapList, count, MAP_TYPE);
                }
                group = mapGroup;

                break;
            case ROAD_OFFLINE_INDEX:
                if (roadGroup == null) {
                    List<RoadSync> roadList = UsbController.getInstance().getRoadSyncList();
                    int count = roadList == null ? 0 : roadList.size();
                    roadGroup = new RefreshGroup(roadList, count, ROAD_TYPE);
                }
                group = roadGroup;

                break;
            case TTS_OFFLINE_INDEX:
                if (ttsGroup == null) {
                    List<TtsSync> ttsList = UsbController.getInstance().getTtsSyncList();
                    int count = ttsList == null ? 0 : ttsList.size();
                    ttsGroup = new RefreshGroup(ttsList, count, TTS_TYPE);
                }
                group = ttsGroup;

                break;
        }

        return group;
    }

    @Override
    public ON_BACK_TYPE onBackPressed() {
        // Back handling is left to onKeyDown, which consumes the back key.
        return ON_BACK_TYPE.TYPE_NORMAL;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed; it either asks for confirmation while any task is running or
        // closes the screen at once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UsbController controller = UsbController.getInstance();
            // 是否还有正在进行的同步任务
            boolean isDown = false;
            // Checks district tasks first, then the road main and extra tasks, then the voice
            // task, skipping later checks once a running one is found.
            if (controller.currentSync != null && controller.currentSync.districts != null) {
                for (DistrictData district : controller.currentSync.districts) {
                    if (district.task != null && SyncUtils.isRunning(district.task)) {
                        isDown = true;
                        break;
                    }
                }
            }
            if (!isDown && controller.currentSync != null && controller.currentSync.roadSync != null) {
                isDown = (controller.currentSync.roadSync.mainTask != null
                        && SyncUtils.isRunning(controller.currentSync.roadSync.mainTask))
                        || (controller.currentSync.roadSync.extraTask != null
                        && SyncUtils.isRunning(controller.currentSync.roadSync.extraTask));
            }
            if (!isDown && controller.currentSync != null && controller.currentSync.ttsSync != null) {
                isDown = controller.currentSync.ttsSync.task != null
                        && SyncUtils.isRunning(controller.currentSync.ttsSync.task);
            }
            if (isDown) {
                // The continue button's handler is empty and leaves the screen open; only the exit
                // button calls closeFragment.
                NodeAlertDialogFragment.Builder dialog = new NodeAlertDialogFragment.Builder(getContext()).setTitle(
                        R.string.auto_remote_exit_dialog_text).setPositiveButton(R.string.auto_remote_exit_dialog_continue_update,
                        new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {
                            @Override
                            public void onClick(NodeAlertDialogFragment dialog) {
                            }
                        }).setNegativeButton(R.string.auto_remote_exit_dialog_sure, new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {
                    @Override
                    public void onClick(NodeAlertDialogFragment dialog) {
                        closeFragment();
                    }
                });
                CC.startAlertDialogFragment(dialog);
            } else {
                closeFragment();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Stops any sync in progress before finishing the fragment, so leaving the screen also ends
     * the transfer.
     */
    public final void closeFragment() {
        UsbController.getInstance().stopSync();
        finishFragment();
    }

    /**
     * Shows a one-button notice about missing space; its handler is empty.
     */
    private void showNoSpaceDialog() {
        NodeAlertDialogFragment.Builder dialog = new NodeAlertDialogFragment.Builder(getContext())
                .setTitle(R.string.auto_remote_no_space_dialog_text).setNegativeButton(R.string.auto_remote_no_space_dialog_sure, new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {
                    @Override
                    public void onClick(NodeAlertDialogFragment dialog) {
                    }
                });
        CC.startAlertDialogFragment(dialog);
    }

    /**
     * Controller callbacks that keep progress texts and button states in step with the running
     * sync.
     */
    private UsbController.SyncListener syncListener = new UsbController.SyncListener() {
        @Override
        public void onSyncStarted(int type, String name) {
            // Passes the controller's type straight to findItem, so only the index keys 1000, 1002
            // and 1003 have an effect here.
            refreshItem(type);
        }

        @Override
        public void onMessage(String message) {
        }

        @Override
        public void onItemSynced(int type, String path) {
            // One finished item moves one unit from remaining to completed; redrawing at remaining
            // 0 hides the text and disables that bar's button.
            RefreshGroup group = findItem(type);
            if (group != null) {
                group.remaining--;
                group.completed++;
                group.updateView();
            }
        }

        @Override
        public void onSyncFinished(String message) {
            List<SyncItem> mapList = UsbController.getInstance().getMapSyncList();
            List<RoadSync> roadList = UsbController.getInstance().getRoadSyncList();
            List<TtsSync> ttsList = UsbController.getInstance().getTtsSyncList();

            // After a sync ends, every bar whose list still has entries gets its button back, and
            // all progress texts are hidden.
            if (mapRefreshButton != null && mapList != null) {
                if (mapList.size() == 0) {
                    mapRefreshButton.setEnabled(false);
                } else {
                    mapRefreshButton.setEnabled(true);
                }
            }
            if (roadRefreshButton != null && roadList != null) {
                if (roadList.size() == 0) {
                    roadRefreshButton.setEnabled(false);
                } else {
                    roadRefreshButton.setEnabled(true);
                }
            }
            if (ttsRefreshButton != null && ttsList != null) {
                if (ttsList.size() == 0) {
                    ttsRefreshButton.setEnabled(false);
                } else {
                    ttsRefreshButton.setEnabled(true);
                }
            }

            if (mapProgressText != null) {
                mapProgressText.setVisibility(View.GONE);
            }
            if (roadProgressText != null) {
                roadProgressText.setVisibility(View.GONE);
            }
            if (ttsProgressText != null) {
                ttsProgressText.setVisibility(View.GONE);
            }

            refreshUpdateAllButton();
        }

        @Override
        public void onSyncFailed(String message) {
            // Restores buttons and hides progress texts the same way as onSyncFinished, then also
            // shows the no-space notice for any failure.
            List<SyncItem> mapList = UsbController.getInstance().getMapSyncList();
            List<RoadSync> roadList = UsbController.getInstance().getRoadSyncList();
            List<TtsSync> ttsList = UsbController.getInstance().getTtsSyncList();

            if (mapRefreshButton != null && mapList != null) {
                if (mapList.size() == 0) {
                    mapRefreshButton.setEnabled(false);
                } else {
                    mapRefreshButton.setEnabled(true);
                }
            }
            if (roadRefreshButton != null && roadList != null) {
                if (roadList.size() == 0) {
                    roadRefreshButton.setEnabled(false);
                } else {
                    roadRefreshButton.setEnabled(true);
                }
            }
            if (ttsRefreshButton != null && ttsList != null) {
                if (ttsList.size() == 0) {
                    ttsRefreshButton.setEnabled(false);
                } else {
                    ttsRefreshButton.setEnabled(true);
                }
            }

            if (mapProgressText != null) {
                mapProgressText.setVisibility(View.GONE);
            }
            if (roadProgressText != null) {
                roadProgressText.setVisibility(View.GONE);
            }
            if (ttsProgressText != null) {
                ttsProgressText.setVisibility(View.GONE);
            }

            refreshUpdateAllButton();

            showNoSpaceDialog();
        }
    };

    /**
     * 刷新model内部类
     */
    final class RefreshGroup {
        /**
         * Stays null, with remaining and updateType 0, when the constructor gets a null or empty
         * list.
         */
        List<? extends BaseSync> items;
        int remaining = 0;
        int completed = 0;
        int updateType = 0;

        public RefreshGroup(List<? extends BaseSync> items, int remaining, int updateType) {
            // With no items the remaining argument and type are ignored, so updateView reaches
            // only its default branch and just refreshes update-all.
            if (items == null || items.isEmpty()) {
                this.remaining = 0;
                return;
            }
            this.items = items;
            this.remaining = remaining;
            this.updateType = updateType;
        }

        /**
         * Renders completed and remaining counts into the bar of this group's type, and disables
         * that bar's button once nothing remains.
         */
        public final void updateView() {
            String content;
            int updateType = this.updateType;
            int alreadyUpdate = this.completed;
            int needUpdate = this.remaining;

            //显示某个列表的更新进度：已完成数与剩余数
            if (alreadyUpdate > 0) {
                // Only a nonzero completed count is wrapped in a font tag, so with completed 3 and
                // remaining 2 the first format argument is the tagged string and the second is 2;
                // Html.fromHtml then renders the colour.
                String alreadyUpdateString = "<font color = #0091ff>" + alreadyUpdate + "</font>";
                content = String.format(getString(R.string.auto_offline_usb_refresh_progress_str), alreadyUpdateString, needUpdate);
            } else {
                content = String.format(getString(R.string.auto_offline_usb_refresh_progress_str), alreadyUpdate, needUpdate);
            }

            Spanned tips = Html.fromHtml(content);
            switch (updateType) {
                case MAP_TYPE:
                    // Hiding the text and disabling the button at zero keeps update-all from
                    // starting a sync with nothing left.
                    if (needUpdate == 0) {
                        mapProgressText.setVisibility(View.GONE);
                        mapRefreshButton.setEnabled(false);
                    } else {
                        mapProgressText.setVisibility(View.VISIBLE);
                        mapProgressText.setText(tips);
                    }
                    break;
                case ROAD_TYPE:
                    if (needUpdate == 0) {
                        roadProgressText.setVisibility(View.GONE);
                        roadRefreshButton.setEnabled(false);
                    } else {
                        roadProgressText.setVisibility(View.VISIBLE);
                        roadProgressText.setText(tips);
                    }
                    break;
                case TTS_TYPE:
                    if (needUpdate == 0) {
                        ttsProgressText.setVisibility(View.GONE);
                        ttsRefreshButton.setEnabled(false);
                    } else {
                        ttsProgressText.setVisibility(View.VISIBLE);
                        ttsProgressText.setText(tips);
                    }
                    break;
                default:
                    break;

            }
            // Called after every redraw because the branches above may just have disabled a
            // button.
            refreshUpdateAllButton();

        }

    }
}
