/*
 * Shows a list of strings as a selectable grid in a dialog node. A VoiceBuilder passed in the
 * pending bundle supplies the items, column count, listener and highlighted index. onCreateView
 * copies the count and index, and onViewCreated hands the items and listener to an ItemAdapter.
 * Tapping the background, picking any item or a call to onTouch dismisses the dialog, and back
 * clears the builder's and adapter's references.
 */
package com.autonavi.map.set;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.fragmentcontainer.DialogFragment;

import java.util.List;

import unnamed.AppContextHolder2;

/**
 * 语音选项对话框，以网格形式展示列表。
 */
public class VoiceDlg extends DialogFragment {

    /**
     * Column count for the grid, replaced by the builder's value in onCreateView before the grid
     * is set up.
     */
    public int columns = 2;
    /**
     * Index to highlight. A value of -1 matches no position, so no item is marked.
     */
    private int selectedIndex = -1;
    private GridView gridView;
    private ItemAdapter adapter;
    private VoiceBuilder builder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The builder must arrive under bundle_voice_builder, because its index and column count
        // are read immediately afterwards.
        if (this.pendingBundle != null) {
            builder = (VoiceBuilder) pendingBundle.getObject("bundle_voice_builder");
        }
        this.selectedIndex = builder.selectedIndex;
        this.columns = builder.columns;
        return inflater.inflate(R.layout.auto_voice_dlg, null);
    }

    @Override
    public View performCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stretches the first child of the base dialog view to fill its frame. The cast requires
        // the base method to return a ViewGroup.
        View performCreateView = super.performCreateView(inflater, container, savedInstanceState);
        View mContentView = ((ViewGroup) performCreateView).getChildAt(0);
        if (null != mContentView) {
            mContentView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        return performCreateView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch dismisses the dialog and is consumed.
        hideKeyboardAndRemove();
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                hideKeyboardAndRemove();
            }
        });

        gridView = (GridView) view.findViewById(R.id.auto_voice_gridView);
        gridView.setNumColumns(columns);

        adapter = new ItemAdapter();
        // The adapter shares the builder's list, which is why getBackType clears both references.
        adapter.items = builder.items;//源数据
        adapter.notifyDataSetChanged();
        adapter.listener = builder.listener;

        gridView.setAdapter(adapter);

        gridView.setSelection(selectedIndex);

    }

    public interface VoiceListener {
    }

    /**
     * Holds the inputs the caller fills in. selectedIndex defaults to -1, meaning no highlight.
     */
    public static final class VoiceBuilder {
        int columns;
        List<String> items;
        VoiceListener listener;
        int selectedIndex = -1;
    }

    /**
     * An inner class, so getView can read the dialog's selectedIndex and dismiss the dialog from
     * an item click.
     */
    final class ItemAdapter extends BaseAdapter {
        List<String> items;
        VoiceListener listener;

        @Override
        public final int getCount() {
            // A null list shows an empty grid.
            if (items != null) {
                return items.size();
            }
            return 0;
        }

        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new item view from the app context and labels it with the
            // string at the same position in items.
            View view = LayoutInflater.from(AppContextHolder2.context).inflate(R.layout.auto_voice_dlg_item, null);
            // Both the label and its board are marked selected for the highlighted position only.
            final boolean isCurrent = (position == selectedIndex);

            TextView itemName = (TextView) view.findViewById(R.id.auto_item_name);
            String label = items.get(position);
            itemName.setText(label);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View v) {
                    hideKeyboardAndRemove();
                    if (listener != null) {
                        VoiceListener voiceListener = listener;
                    }
                }
            });
            itemName.setSelected(isCurrent);
            View itemSelected = view.findViewById(R.id.auto_item_board);
            itemSelected.setSelected(isCurrent);
            return view;
        }
    }

    @Override
    public final NodeFragment.ON_BACK_TYPE getBackType() {
        // Drops the item and listener references from both the builder and the adapter before the
        // base back handling runs.
        this.builder.items = null;
        this.builder.listener = null;
        adapter.items = null;
        adapter.listener = null;
        return super.getBackType();
    }
}
