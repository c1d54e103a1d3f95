/*
 * Shows the online voice catalog as an expandable list of categories, each holding AutoVoice
 * children. As on the local page, the fragment joins the manager's update listeners after its view
 * is built and leaves on destroy. refreshUi builds everything on the first call that finds
 * isPaused false. That setup also clears the AutoVoice_redPoint preference that the local page
 * reads for its red point. Group taps are swallowed, a child tap opens the voice dialog, and
 * refreshState only redraws the rows.
 */
package com.autonavi.auto.offline.voice;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.autonavi.auto.offline.voice.dbgen.AutoVoice;
import com.autonavi.auto.offline.voice.dto.AutoVoiceCategoryDto;
import com.autonavi.auto.view.GeneralScrollBtnBar;
import com.autonavi.common.CC;
import com.autonavi.common.utils.ClickUtil;
import com.autonavi.minimap.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AutoVoiceOnlineAdapter;
import unnamed.Logger2;
import unnamed.NaviState;
import unnamed.TtsRequestManager;
import unnamed.VoiceItemActions;

public class AutoVoiceOnlineFragment extends AutoVoiceBaseFragment {
    private ExpandableListView listView;
    private AutoVoiceOnlineAdapter adapter;
    private GeneralScrollBtnBar scrollBar;
    private View footerView;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onViewCreated.
        AutoVoiceManager.getInstance().removeUpdateListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.auto_voice_online_fragment, container, false);
        // A clickable root keeps touches from reaching views underneath.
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
        if (!this.isPaused) {
            // Set before building, so later calls skip the setup while the flag stays true.
            this.isPaused = true;
            if (this.rootView != null) {
                // Cleared only when set; commit writes the value at once, and TtsRequestManager is
                // then told of the change with a null argument.
                if (AutoVoiceManager.getInstance().prefs.getBoolean("AutoVoice_redPoint", false)) {
                    AutoVoiceManager.getInstance().prefsEditor.putBoolean("AutoVoice_redPoint", false).commit();
                    TtsRequestManager.getInstance().notifyUpdate((Object) null);
                }
                this.listView = (ExpandableListView) this.rootView.findViewById(R.id.auto_voice_online_list);
                this.footerView = NaviState.createFooterView(CC.getApplication().getApplicationContext());
                // The footer goes in before setAdapter, as older list views need, and cannot be
                // selected.
                this.listView.addFooterView(this.footerView, null, false);
                FragmentActivity fragmentActivity = getActivity();
                // The adapter gets its own copy of the manager's categories; refreshState never
                // reloads it, so later changes to the manager's list do not reach this page.
                List<AutoVoiceCategoryDto> arrayList = new ArrayList<>();
                arrayList.addAll(AutoVoiceManager.getInstance().categories);
                this.adapter = new AutoVoiceOnlineAdapter(fragmentActivity, arrayList, this.listView);
                // Row buttons report to doClickCallback with their position.
                this.adapter.actionListener = new VoiceItemActions.OnItemActionListener() {
                    @Override
                    public final void onItemAction(int position, AutoVoice data) {
                        AutoVoiceOnlineFragment.this.doClickCallback(position, data);
                    }
                };
                this.listView.setAdapter(this.adapter);
                this.listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                        // Returning true consumes the group tap, so clicking a group never expands
                        // or collapses it.
                        return true;
                    }
                });
                this.listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                    @Override
                    public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                        // Taps closer than 500 ms to the previous one are dropped.
                        if (!ClickUtil.isFastDoubleClick(500L)) {
                            Object child = AutoVoiceOnlineFragment.this.adapter.getChild(groupPosition, childPosition);
                            Logger2.log("dfsu [AutoVoiceOnlineFragment]  mAutoVoiceListView : groupPosition = {?} ,childPosition = {?}", Integer.valueOf(groupPosition), Integer.valueOf(childPosition));
                            if (child != null) {
                                AutoVoiceOnlineFragment.this.showVoiceDialog((AutoVoice) child);
                            }
                        }
                        // The click is reported as unhandled even after the dialog opens.
                        return false;
                    }
                });
                this.scrollBar = (GeneralScrollBtnBar) this.rootView.findViewById(R.id.auto_voice_online_scrollbar);
                this.scrollBar.setScrollTarget(this.listView);
            }
        }
    }

    @Override
    public final void refreshState(boolean needRefresh) {
        Logger2.log("dfsu [AutoVoiceOnlineFragment] ", "updateView : ... ", new Object[0]);
        // needRefresh is not read: each call only redraws the current rows, on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                AutoVoiceOnlineFragment.this.adapter.notifyDataSetChanged();
            }
        });
    }
}
