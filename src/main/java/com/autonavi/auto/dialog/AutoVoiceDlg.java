/*
 * Shows a full-screen grid of names to choose from and reports the tapped item to a listener. The
 * static show methods pack the listener, names, count and preselected index into a VoiceBuilder.
 * They put it in a NodeFragmentBundle and pass it with AutoVoiceDlg.class to CC.startFragment.
 * onCreateView reads the builder back, onViewCreated fills a GridView through VoiceAdapter, and a
 * tap on an item calls the listener and then finishes the fragment. A tap elsewhere or a touch
 * event closes it, and back clears the names and listener references.
 */
package com.autonavi.auto.dialog;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.autonavi.common.CC;
import com.autonavi.map.fragmentcontainer.DialogFragment;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.minimap.R;

import java.util.Arrays;
import java.util.List;

/**
 * @Description: Auto语音播报员选择对话框
 */
public class AutoVoiceDlg extends DialogFragment {
    private VoiceBuilder voiceBuilder;
    private VoiceAdapter adapter;
    public static final String[] voiceNames = {"\u6797\u5fd7\u73b2\u8bed\u97f3", "\u90ed\u5fb7\u7eb2\u8bed\u97f3", "\u5468\u661f\u661f\u7ecf\u5178\u8bed\u97f3", "\u5e7f\u4e1c\u8bdd", "\u9ed8\u8ba4\u8bed\u97f3", "\u666e\u901a\u8bdd(\u7537)"};
    public static final String[] speakerNames = {"\u6797\u5fd7\u73b2", "\u90ed\u5fb7\u7eb2", "\u5468\u661f\u661f", "\u5e7f\u4e1c\u8bdd", "\u56fd\u8bed\u5973\u58f0", "\u56fd\u8bed\u7537\u58f0"};
    private GridView gridView;
    /**
     * onCreateView resets this to the builder's count, so the grid gets one column per name; for
     * example three names give three columns.
     */
    public int columnCount = 2;

    /**
     * The position drawn as selected; -1 matches no position, so no row is marked.
     */
    private int selectedIndex = -1;

    public AutoVoiceDlg() {
    }

    /**
     * 弹出语音选择对话框
     */
    public static void show(final VoiceSelectListener listener, final String[] names) {
        VoiceBuilder builder = new VoiceBuilder();
        builder.listener = listener;
        // names and count come from the same array, so count always equals names.length.
        builder.names = Arrays.asList(names);
        builder.count = names.length;
        builder.selectedIndex = -1;

        NodeFragmentBundle bundle = new NodeFragmentBundle();
        // The builder reaches the new instance only through this bundle, under the key that
        // onCreateView reads.
        bundle.putObject("bundle_voice_builder", builder);
        CC.startFragment(AutoVoiceDlg.class, bundle);
    }

    /**
     * Shows the names as a choice with the item at selectedIndex marked (-1: none); the listener is
     * told the position and name that the user picks.
     */
    public static void showChoiceDialog(final OnItemSelectedListener listener, final String[] names, int selectedIndex) {
        VoiceBuilder builder = new VoiceBuilder();
        // With a null listener, builder.listener stays null and an item tap only closes the
        // dialog.
        if (listener != null) {
            builder.listener = new VoiceSelectListener() {
                @Override
                public void onVoiceSelected(int index, String voiceName) {
                    listener.onItemSelected(index, voiceName);
                }
            };
        }
        builder.names = Arrays.asList(names);
        builder.count = names.length;
        builder.selectedIndex = selectedIndex;

        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putObject("bundle_voice_builder", builder);
        CC.startFragment(AutoVoiceDlg.class, bundle);
    }

    /** The choice of the map's colour styles (their names), the current one marked. */
    public static void showStyleChoiceDialog(OnItemSelectedListener listener, String[] names, int selectedIndex) {
        showChoiceDialog(listener, names, selectedIndex);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NodeFragmentBundle argsBundle = getNodeFragmentArguments();
        if (argsBundle != null) {
            voiceBuilder = (VoiceBuilder) argsBundle.getObject("bundle_voice_builder");
        }
        // Needs the builder put in by show or showChoiceDialog; selectedIndex and count are copied
        // out of it before the view is built.
        selectedIndex = voiceBuilder.selectedIndex;
        columnCount = voiceBuilder.count;
        // Inflated without a parent, so the root's layout params are not applied;
        // performCreateView then sets MATCH_PARENT on the first child.
        return inflater.inflate(R.layout.auto_voice_dlg, null);
    }

    @Override
    public View performCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.performCreateView(inflater, container, savedInstanceState);
        ViewGroup vg = (ViewGroup)view;
        // The first child of the view that the base class returns is made to fill it, with
        // FrameLayout MATCH_PARENT params in both directions.
        View child = vg.getChildAt(0);
        if(null != child) {
            child.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            ));
        }

        return view;
    }

    @Override
    public void showBackground(boolean showBackground) {
        View v = getView();
        // Ignores the flag: whenever a view exists, it gets the fixed auto_voice_dlg_bg_black
        // colour.
        if(null != v)
            v.setBackgroundColor(
                CC.getApplication().getResources().getColor(R.color.auto_voice_dlg_bg_black)
            );
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch passed to this method closes the dialog, and returning true consumes the
        // event.
        finishFragment();
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A click on the root view itself, outside the item rows, closes the dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });

        gridView = (GridView) view.findViewById(R.id.auto_voice_gridView);
        gridView.setNumColumns(columnCount);
        adapter = new VoiceAdapter();
        // names is set before setAdapter, so the grid's first getCount already sees the list.
        adapter.names = voiceBuilder.names;
        adapter.notifyDataSetChanged();
        adapter.listener = voiceBuilder.listener;
        gridView.setAdapter(adapter);
        gridView.setSelection(selectedIndex);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                break;
        }
    }

    @Override
    public NodeFragment.ON_BACK_TYPE onBackPressed() {
        // Drops the names and listener on back; getCount then returns 0 and item taps notify no
        // one.
        voiceBuilder.names = null;
        voiceBuilder.listener = null;

        adapter.names = null;
        adapter.listener = null;

        return super.onBackPressed();
    }

    /** Told of the item picked in a choice dialog. */
    public static interface OnItemSelectedListener {
        void onItemSelected(int position, String name);
    }

    public static interface VoiceSelectListener {
        void onVoiceSelected(int index, String voiceName);
    }

    /**
     * Carries the show arguments from the static methods to the fragment instance; selectedIndex
     * of -1 means nothing is preselected.
     */
    public static final class VoiceBuilder {
        VoiceSelectListener listener;
        List<String> names;
        int count;
        int selectedIndex = -1;
    }

    /**
     * An inner class, so getView reads the dialog's selectedIndex and calls its finishFragment
     * directly.
     */
    final class VoiceAdapter extends BaseAdapter {
        VoiceSelectListener listener;
        List<String> names;

        @Override
        public int getCount() {
            return names != null ? names.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Rows are built straight from names in getView, so getItem returns null and getItemId
            // returns 0 for every position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            // Inflates a new row on each call instead of reusing the passed view, and binds the
            // click to this position and name.
            view = LayoutInflater.from(CC.getApplication()).inflate(R.layout.auto_voice_dlg_item, null);
            boolean selected = (position == selectedIndex);
            TextView itemNameView = (TextView) view.findViewById(R.id.auto_item_name);
            final String name = names.get(position);
            itemNameView.setText(name);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before the dialog closes, and it receives the row position
                    // and its text.
                    if(null != listener)
                        listener.onVoiceSelected(position, name);
                    finishFragment();
                }
            });
            itemNameView.setSelected(selected);
            view.findViewById(R.id.auto_item_board).setSelected(selected);
            return view;
        }

    }
}
