/*
 * Lists offline navigation voices in an expandable list of two groups, built from the repository's
 * domestic and overseas lists, with a header row for the voice in use. The list is built only
 * after OfflineInitManager's ttsInitState reaches 3, either immediately in onViewCreated or later
 * through ttsStateListener. State 2 replaces the progress dialog with a failure dialog whose
 * button closes the fragment. When a voice is chosen through onTtsSelected, the TtsManager voice
 * file is switched on a background thread and the header is refreshed. The fragment subscribes to
 * OfflineInitMonitor, TtsRepository and individual TtsItem nodes, and onDestroy removes those
 * subscriptions again.
 */
package com.autonavi.auto.offline.tts.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.auto.util.AutoOfflineUtilClass;
import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.framework.fragmentcontainer.NodeFragment;
import com.autonavi.framework.widget.GeneralHeadView;
import com.autonavi.framework.widget.GeneralScrollBtnBar;
import com.autonavi.framework.widget.ProgressDlg;
import com.autonavi.minimap.R;
import com.iflytek.tts.TtsService.TtsManager;

import java.util.List;

import unnamed.AppContextHolder;
import unnamed.BasemapService;
import unnamed.ClickListener;
import unnamed.DataChangeListener;
import unnamed.DayNightUtils;
import unnamed.IconCache;
import unnamed.ListNode;
import unnamed.LogUtil;
import unnamed.OfflineInitManager;
import unnamed.OfflineInitMonitor;
import unnamed.ServiceRegistry;
import unnamed.ShadowHelper;
import unnamed.TtsAdapter;
import unnamed.TtsItem;
import unnamed.TtsNode;
import unnamed.TtsRepository;
import unnamed.TtsSettings;
import unnamed.TtsStateNotifier;
import unnamed.UiThread;
import unnamed.VoiceSelectionHelper;

public class OfflineTtsListFragment extends NodeFragment implements ListNode, DataChangeListener, TtsAdapter.TtsDataListener {
    private TtsAdapter ttsAdapter;
    private GeneralHeadView headView;
    private GeneralScrollBtnBar scrollBtnBar;
    private ExpandableListView expandableListView;
    private TextView currentName;
    private TextView currentSize;
    private ImageView currentIcon;
    private ProgressDlg progressDlg;
    /**
     * Guards initTtsList so that the header and adapter are built at most once, even if both
     * onViewCreated and ttsStateListener observe state 3. It also keeps day/night refreshes away
     * from views that do not exist yet.
     */
    private boolean loaded = false;
    private View rootView;
    /**
     * Created in initTtsList and shared with the adapter; updateCurrentVoice reads it, so that
     * method depends on the list having been built.
     */
    private IconCache iconCache;
    /**
     * The single TtsItem this fragment is registered on while it waits for that item's icon;
     * updateCurrentVoice replaces it or clears it.
     */
    private TtsItem listenedItem;
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Both registrations are made in onCreate rather than in view callbacks, and onDestroy
        // reverses them.
        OfflineInitMonitor.getInstance().addListener(this.ttsStateListener);
        TtsRepository.getInstance().listeners.add(this);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_offline_tts, null);
    }
    @Override
    protected final void onDayNightModeChanged(int newDayNightMode) {
        super.onDayNightModeChanged(newDayNightMode);
        // Before initTtsList has run there is no adapter or header to recolor, and
        // updateCurrentVoice would touch null text views.
        if (this.loaded) {
            if (ttsAdapter != null) {
                ttsAdapter.notifyDataSetChanged();
            }
            updateCurrentVoice();
        }
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ShadowHelper.applyShadow(getHostContext(), view.findViewById(R.id.ll_offline_tts_shadow));
        rootView = view;
        headView = (GeneralHeadView)view.findViewById(R.id.hv_offline_tts_header_bar);
        headView.setTitle("导航语音");
        // The progress dialog stays up until initTtsList dismisses it or state 2 swaps it for the
        // failure dialog; for any other state the fragment waits for ttsStateListener.
        progressDlg = AutoOfflineUtilClass.showProgress(getString(R.string.auto_offline_data_list_plg_prompt), this.progressDlg, this);
        if (OfflineInitManager.getInstance().ttsInitState == 3) {
            initTtsList();
            return;
        }
        if (OfflineInitManager.getInstance().ttsInitState == 2) {
            progressDlg.dismiss();
            showInitFailDialog();
        }
    }
    @Override
    public void onDestroy() {
        // Detaches TtsHeaderItem listeners from the adapter's primary and secondary items, walking
        // each listener list backwards so that removals do not skip entries.
        if (ttsAdapter != null) {
            TtsAdapter adapter = ttsAdapter;
            if (adapter.primaryItems != null) {
                for (int i = 0; i < adapter.primaryItems.size(); i++) {
                    TtsItem ttsNode = adapter.primaryItems.get(i);
                    for (int i2 = ttsNode.getListeners().size() - 1; i2 >= 0; i2--) {
                        ListNode node = (ListNode)ttsNode.getListeners().get(i2);
                        if (node instanceof TtsAdapter.TtsHeaderItem) {
                            ttsNode.removeListener(node);
                        }
                    }
                }
            }
            if (adapter.secondaryItems != null) {
                for (int i3 = 0; i3 < adapter.secondaryItems.size(); i3++) {
                    TtsItem ttsNode2 = adapter.secondaryItems.get(i3);
                    for (int i4 = ttsNode2.getListeners().size() - 1; i4 >= 0; i4--) {
                        ListNode node2 = (ListNode)ttsNode2.getListeners().get(i4);
                        if (node2 instanceof TtsAdapter.TtsHeaderItem) {
                            ttsNode2.removeListener(node2);
                        }
                    }
                }
            }
        }
        OfflineInitMonitor.getInstance().removeListener(this.ttsStateListener);
        TtsRepository.getInstance().listeners.remove(this);
        // updateCurrentVoice may have subscribed this fragment to the current voice node;
        // listenedItem below covers a node watched under an earlier currentTtsId.
        TtsItem ttsByKey = TtsRepository.getInstance().getTtsNode(TtsSettings.getInstance().currentTtsId);
        if (ttsByKey != null) {
            ttsByKey.removeListener(this);
        }
        if (listenedItem != null) {
            listenedItem.removeListener(this);
        }
        super.onDestroy();
    }
    /**
     * Static, so voice-file switches are serialized across every instance of this fragment, not
     * only within one instance.
     */
    static final Object lock = new Object();
    /**
     * Key of the most recent selection; it is written on the calling thread of onTtsSelected and
     * read by the worker thread so that stale switches do nothing.
     */
    String currentTtsKey;
    private TtsStateNotifier.TtsStateListener ttsStateListener = new TtsStateNotifier.TtsStateListener() {
        @Override
        public final void onStateChanged(TtsStateNotifier notifier, Object msg) {
            // The handler runs through runOnUi because it builds views and shows dialogs.
            OfflineTtsListFragment.this.runOnUi(new Runnable() {
                @Override
                public final void run() {
                    LogUtil.log("AutoOfflineInitMgr", "[OfflineTtsListFragment] AutoOfflineInitMgr.getInstance().getTTSInitState():" + OfflineInitManager.getInstance().ttsInitState, new Object[0]);
                    if (OfflineInitManager.getInstance().ttsInitState == 3) {
                        OfflineTtsListFragment.this.initTtsList();
                        return;
                    }
                    // Unlike onViewCreated, the failure dialog is shown here only when a progress
                    // dialog exists.
                    if (OfflineInitManager.getInstance().ttsInitState == 2 && progressDlg != null) {
                        progressDlg.dismiss();
                        OfflineTtsListFragment.this.showInitFailDialog();
                    }
                }
            });
        }
    };
    private void initTtsList() {
        if (!loaded) {
            // The base map service is looked up by its string key and hidden if it is currently
            // showing.
            BasemapService map = (BasemapService)((ServiceRegistry)AppContextHolder.appContext).getService("automodule_service_basemap");
            if (map.isBaseMapShowing()) {
                map.setBaseMapShowing(false);
            }
            loaded = true;
            AutoOfflineUtilClass.dismissProgress(progressDlg, this);
            iconCache = new IconCache();
            View view = rootView;
            expandableListView = (ExpandableListView)view.findViewById(R.id.elv_offline_tts);
            scrollBtnBar = (GeneralScrollBtnBar)view.findViewById(R.id.gsb_offline_tts_scroll);
            scrollBtnBar.bindListView(expandableListView);
            View inflate = View.inflate(getHostContext(), R.layout.item_current_voice, null);
            inflate.setId(R.id.btn_current_voice);
            // The header is added as non-selectable and before setAdapter, an order that ListView
            // on older Android versions requires.
            expandableListView.addHeaderView(inflate, null, false);
            currentIcon = (ImageView)inflate.findViewById(R.id.iv_offline_tts_current_icon);
            currentName = (TextView)inflate.findViewById(R.id.iv_offline_tts_current_name);
            currentSize = (TextView)inflate.findViewById(R.id.iv_offline_tts_current_size);
            updateCurrentVoice();
            VoiceSelectionHelper.getInstance().applyTheme(inflate, DayNightUtils.isNightMode(), true);
            // Tapping the current voice header announces which voice is in use
            inflate.setOnClickListener(new ClickListener() {
                @Override
                public final void onClick(View view) {
                    final String name = TtsSettings.getInstance().currentTtsName;
                    LogUtil.log("dev", "====dev 正在使用 name = " + name, new Object[0]);
                    // The announcement is skipped while speech is already playing, so a tap never
                    // interrupts it; the spoken text itself is posted to the main thread.
                    if (!TtsManager.isPlaying()) {
                        LogUtil.log("dev", "====dev 正在使用111 name = " + name, new Object[0]);
                        UiThread.postOnMain(new Runnable() {
                            @Override
                            public final void run() {
                                TtsManager.TTS_Txt(OfflineTtsListFragment.this.getHostContext(), "正在使用" + name + "语音导航");
                            }
                        });
                    }
                }
            });
            Context appContext = getHostContext();
            TtsRepository instance = TtsRepository.getInstance();
            // Each list is loaded lazily; if the first loadTtsList call also fills overseasTts,
            // the second check skips the reload.
            if (instance.domesticTts == null) {
                instance.loadTtsList();
            }
            List<TtsItem> list = instance.domesticTts;
            TtsRepository instance2 = TtsRepository.getInstance();
            if (instance2.overseasTts == null) {
                instance2.loadTtsList();
            }
            List<TtsItem> list2 = instance2.overseasTts;
            IconCache iconCache2 = iconCache;
            ttsAdapter = new TtsAdapter(appContext, list, list2, this, iconCache2);
            expandableListView.setAdapter(ttsAdapter);
            // Opens group positions 0 and 1 at start; the group click listener returns true, which
            // consumes the click so that tapping a group never collapses it.
            for (int i = 0; i < 2; i++) {
                expandableListView.expandGroup(i);
            }
            expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return true;
                }
            });
        }
    }
    @Override
    public final void onDataChanged() {
        // Repository changes refresh the whole adapter; the null check covers notifications that
        // arrive before initTtsList has run.
        runOnUi(new Runnable() {
            @Override
            public final void run() {
                if (ttsAdapter != null) {
                    ttsAdapter.notifyDataSetChanged();
                }
            }
        });
    }
    @Override
    public final void onStatusChanged(int index) {
        // Status 4: not enough storage space
        if (index == 4 && isActive()) {
            // Any other index, or a fragment that is not active, is ignored; the dialog's only
            // button just closes the dialog.
            NodeAlertDialogFragment.Builder builder = new NodeAlertDialogFragment.Builder(getActivity());
            builder.message = getString(R.string.offline_str_storage_no_enough);
            builder.setConfirmButton("我知道了", new NodeAlertDialogFragment.ButtonListener() {
                @Override
                public final void onButtonClick(NodeAlertDialogFragment nodeAlertDialogFragment) {
                    nodeAlertDialogFragment.finish();
                }
            });
            showAlertDialog(builder);
        }
    }
    @Override
    public final void onTtsSelected(final TtsItem ttsItem, final boolean isCurrent) {
        if (ttsItem != null) {
            // Set before the worker starts, so a later selection overwrites it and an earlier
            // pending worker sees the mismatch and does nothing. For example, if voice A is picked
            // and then voice B quickly, A's worker compares key B with A and skips the switch.
            currentTtsKey = ttsItem.getKey();
            if (TtsManager.isPlaying()) {
                TtsManager.TTS_Stop();
            }
            TtsSettings instance = TtsSettings.getInstance();
            final String buildFilePath = ttsItem == null ? null : instance.buildFilePath(ttsItem.getKey(), ttsItem.getVoiceCode(), ttsItem.getName());
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    synchronized (lock) {
                        // Skip if another voice was picked meanwhile or this file is already active
                        if (currentTtsKey.equals(ttsItem.getKey())) {
                            // The switch happens only when the target path differs from the active
                            // one, so reselecting the active voice neither reloads it nor
                            // announces it.
                            if (TtsManager.getCurrentTtsFilePath() == null || !TtsManager.getCurrentTtsFilePath().equals(buildFilePath)) {
                                TtsManager.setCurrentTtsFile(buildFilePath);
                                if (TtsManager.isPlaying()) {
                                    TtsManager.TTS_Stop();
                                }
                                // The key is checked again because currentTtsKey is written
                                // without taking lock; a newer selection that lands during the
                                // switch therefore suppresses this announcement.
                                if (currentTtsKey.equals(ttsItem.getKey()) && isCurrent) {
                                    TtsManager.TTS_Txt(OfflineTtsListFragment.this.getHostContext(), ttsItem.getName() + "语音设置成功");
                                }
                            }
                        }
                    }
                }
            }, "setCurrentTts").start();
            // The header and list refresh immediately, without waiting for the background switch
            // to finish.
            updateCurrentVoice();
            if (ttsAdapter != null) {
                ttsAdapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Rebuilds the header from the voice whose key is TtsSettings.currentTtsId. The item with key
     * "morenyuyin" gets the bundled drawable and a hidden size. Any other voice shows its size to
     * one decimal, so 12.345 becomes "12.3MB", plus its cached icon. If the icon is not cached
     * yet, the fragment registers on the item so that onNodeStateChanged calls back here.
     */
    private void updateCurrentVoice() {
        Context applicationContext = AppContextHolder.appContext.getApplicationContext();
        TtsRepository instance = TtsRepository.getInstance();
        TtsItem ttsByKey = instance.getTtsNode(TtsSettings.getInstance().currentTtsId);
        // Drops the registration on a previously watched item once the current voice is a
        // different one, so at most one item calls back.
        if (listenedItem != null && listenedItem != ttsByKey) {
            listenedItem.removeListener(this);
            listenedItem = null;
        }
        if (ttsByKey != null) {
            currentName.setText(ttsByKey.getName());
            if ("morenyuyin".equals(ttsByKey.getKey())) {
                currentSize.setVisibility(View.GONE);
                currentIcon.setBackgroundColor(applicationContext.getResources().getColor(R.color.transparent_color));
                currentIcon.setImageDrawable(applicationContext.getResources().getDrawable(R.drawable.auto_ic_offline_voice_icon));
                return;
            }
        } else {
            // When there is no current voice, the header keeps whatever it showed before.
            return;
        }
        currentSize.setVisibility(View.VISIBLE);
        currentSize.setText(String.format("%.1f", ttsByKey.getSize()) + "MB");
        Bitmap iconBitmap = iconCache.getIcon(ttsByKey);
        if (iconBitmap != null) {
            // If this item was being watched while its icon loaded, the icon has now arrived and
            // the registration is removed.
            ttsByKey.removeListener(this);
            currentIcon.setImageBitmap(iconBitmap);
            currentIcon.setBackgroundColor(applicationContext.getResources().getColor(R.color.transparent_color));
            return;
        }
        // Icon not loaded yet: listen for the item and refresh once it changes
        ttsByKey.addListener(this);
        listenedItem = ttsByKey;
    }

    @Override
    public final void onNodeStateChanged(TtsNode ttsNode, int type) {
        // Any state change on a watched item, whatever its type, re-runs the header update.
        updateCurrentVoice();
    }

    @Override
    public final void onProgress(float size) {
    }

    /**
     * Confirming the dialog closes this whole fragment, not only the dialog.
     */
    private void showInitFailDialog() {
        NodeAlertDialogFragment.Builder builder = new NodeAlertDialogFragment.Builder(getHostContext());
        builder.setTitle(R.string.auto_offline_init_fail_title);
        builder.setMessage(R.string.auto_offline_init_fail_prompt);
        builder.setConfirmButton(getHostContext().getString(R.string.auto_offline_init_fail_ok), new NodeAlertDialogFragment.ButtonListener() {
            @Override
            public final void onButtonClick(NodeAlertDialogFragment nodeAlertDialogFragment) {
                OfflineTtsListFragment.this.finish();
            }
        });
        showAlertDialog(builder);
    }

    @Override
    public final void onNodeError(TtsNode ttsNode, int type) {
    }
}
