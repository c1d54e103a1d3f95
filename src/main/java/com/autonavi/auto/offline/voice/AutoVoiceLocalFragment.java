/*
 * Shows the downloaded voices as a list and keeps it current with the voice manager. The fragment
 * joins the manager's update listeners once its view exists and leaves them on destroy. refreshUi
 * wires the list, adapter, click handlers, scroll bar and red-point icon on the first call that
 * finds isPaused false. onResume then reloads a fresh copy of downloadedVoices and sets the red
 * point from the AutoVoice_redPoint preference, and refreshState passes list updates to the UI
 * thread.
 */
package com.autonavi.auto.offline.voice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.autonavi.auto.offline.voice.dbgen.AutoVoice;
import com.autonavi.auto.view.GeneralScrollBtnBar;
import com.autonavi.common.CC;
import com.autonavi.common.utils.ClickUtil;
import com.autonavi.minimap.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AutoVoiceLocalAdapter;
import unnamed.Logger2;
import unnamed.NaviState;
import unnamed.VoiceItemActions;

public class AutoVoiceLocalFragment extends AutoVoiceBaseFragment {
    private GeneralScrollBtnBar scrollBar;
    private ListView listView;
    private AutoVoiceLocalAdapter adapter;
    private View footerView;
    private ImageView redPointView;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with addUpdateListener in onViewCreated, so the manager stops reaching a
        // destroyed fragment.
        AutoVoiceManager.getInstance().removeUpdateListener(this);
    }

    @Override
    public void onResume() {
        // Visibility starts at View.VISIBLE and becomes View.GONE when the red-point
        // preference is false or absent.
        int visibility = View.VISIBLE;
        super.onResume();
        boolean showRedPoint;
        // redPointView and adapter stay null until refreshUi has built the views, so a resume
        // before that skips both steps.
        if (this.redPointView != null) {
            // The online page writes this preference back to false when it builds its views, which
            // hides the point on the next resume here.
            showRedPoint = AutoVoiceManager.getInstance().prefs.getBoolean("AutoVoice_redPoint", false);
            View view = this.redPointView;
            if (!showRedPoint) {
                visibility = View.GONE;
            }
            view.setVisibility(visibility);
        }
        if (this.adapter != null) {
            // Reloads from a new copy on each resume, so voices downloaded while away appear.
            this.adapter.setData(AutoVoiceLocalFragment.getLocalVoices());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.auto_voice_local_fragment, container, false);
        // A clickable root consumes touches instead of letting them reach views beneath it.
        this.rootView.setClickable(true);
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AutoVoiceManager.getInstance().addUpdateListener(this);
    }

    @Override
    public final void refreshUi() {
        // isPaused acts as a once-only flag here: the first call sets it and builds the views, and
        // later calls return at once while it stays true.
        if (!this.isPaused) {
            this.isPaused = true;
            if (this.rootView != null) {
                // The more button opens the online catalog page.
                this.rootView.findViewById(R.id.auto_voice_local_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        AutoVoiceLocalFragment.this.startFragment(AutoVoiceOnlineFragment.class);
                    }
                });
                this.listView = (ListView) this.rootView.findViewById(R.id.auto_voice_local_list);
                this.footerView = NaviState.createFooterView(CC.getApplication().getApplicationContext());
                // The footer goes in before setAdapter, as older ListView versions require, and is
                // not selectable.
                this.listView.addFooterView(this.footerView, null, false);
                this.adapter = new AutoVoiceLocalAdapter(getActivity(), AutoVoiceLocalFragment.getLocalVoices());
                this.listView.setAdapter(this.adapter);
                // Buttons inside a row are forwarded with their row position to doClickCallback.
                this.adapter.actionListener = new VoiceItemActions.OnItemActionListener() {
                    @Override
                    public final void onItemAction(int position, AutoVoice data) {
                        AutoVoiceLocalFragment.this.doClickCallback(position, data);
                    }
                };
                this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Taps within 500 ms of the previous one are ignored, so a double tap
                        // opens one dialog.
                        if (!ClickUtil.isFastDoubleClick(500L)) {
                            Object data = AutoVoiceLocalFragment.this.adapter.getItem(position);
                            // A null item is skipped before the cast to AutoVoice.
                            if (data != null) {
                                AutoVoiceLocalFragment.this.showVoiceDialog((AutoVoice) data);
                            }
                        }
                    }
                });
                this.scrollBar = (GeneralScrollBtnBar) this.rootView.findViewById(R.id.auto_voice_local_scrollbar);
                this.scrollBar.setScrollTarget(this.listView);
                this.redPointView = (ImageView) this.rootView.findViewById(R.id.iv_voice_local_more_flag);
            }
        }
    }

    @Override
    public final void refreshState(final boolean isrefreshData) {
        Logger2.log("dfsu [AutoVoiceLocalFragment] ", "updateView : ... ", new Object[0]);
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // True swaps in a new copy of downloadedVoices, picking up added or removed
                // voices; false only redraws the rows the adapter already holds.
                if (isrefreshData) {
                    AutoVoiceLocalFragment.this.adapter.setData(AutoVoiceLocalFragment.getLocalVoices());
                } else {
                    AutoVoiceLocalFragment.this.adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private static List<AutoVoice> getLocalVoices() {
        List<AutoVoice> localVoices = new ArrayList<>();
        // A new list holding the same AutoVoice objects, so the manager's list and the adapter's
        // can change length apart while the row objects stay shared.
        localVoices.addAll(AutoVoiceManager.getInstance().downloadedVoices);
        return localVoices;
    }
}
