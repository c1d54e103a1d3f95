/*
 * Shows a list of POIs passed in the node arguments under "poilist" and hands the position of a
 * tapped row to the controller's current speech task, if that task implements ItemSelectListener.
 * onCreateView inflates the layout, wires the list and the close button, and takes the
 * SpeechController singleton and its task before building a PoiListAdapter over the list. The
 * adapter numbers rows from 1. It shows a distance only when the POI extras hold a non-empty one,
 * and it hides the divider on the last row. Speech is stopped on pause and on destroy, and the
 * close button and back press both remove the fragment.
 */
package com.autonavi.function.speechrecognition.speechfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.common.model.POI;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.function.speechrecognition.speechtaskhandle.SpeechTask;

import java.util.List;

import unnamed.PanelLayoutUtil;
import unnamed.SpeechController;

public class DesSelectFragment extends AutoNodeFragment {
    ListView listView = null;

    protected SpeechController speechController;
    private ItemSelectListener itemSelectListener;

    public interface ItemSelectListener {
        /**
         * The index is the zero-based list position, so the row shown as "1" reports 0.
         */
        void onItemSelected(int index);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logDebug("SpeechRecognizerManager", "DesSelectFragment onCreate!");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the inflater applies no layout params from
        // the XML root.
        View mContentView = inflater.inflate(R.layout.fragment_desselect, null);

        listView = (ListView) mContentView.findViewById(R.id.list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // If the speech task does not implement ItemSelectListener, the field stays null
                // and taps are ignored.
                if (itemSelectListener != null) {
                    itemSelectListener.onItemSelected(position);
                }
            }
        });
        mContentView.findViewById(R.id.desselect_close).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                hideKeyboardAndRemove();
            }
        });
        
        speechController = SpeechController.getInstance();

        // The listener is taken from the task held at view creation. A task that the controller
        // swaps in later is not picked up until the view is recreated.
        SpeechTask speechTask = speechController.speechTask;
        if (speechTask instanceof ItemSelectListener)
            itemSelectListener = (ItemSelectListener) speechTask;

        // A missing or empty list leaves the ListView without an adapter, so nothing is shown. A
        // value that is not a List throws ClassCastException at the cast.
        Object object = nodeArguments.getObject("poilist");
        if (object != null) {
            List<POI> datas = (List<POI>) object;
            if (datas != null && datas.size() > 0) {
                PoiListAdapter adapter = new PoiListAdapter(datas);
                listView.setAdapter(adapter);
            }
        }
        return mContentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View panelLayout = view.findViewById(R.id.panel);
        PanelLayoutUtil.adjustPanel(getHostContext(), panelLayout);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Speech is stopped whenever the screen leaves the foreground, not only on destroy.
        if (speechController != null) speechController.stopSpeech();
    }
    
    @Override
    public void onDestroy() {
        if (speechController != null) speechController.stopSpeech();
        super.onDestroy();
    }

    /**
     * The adapter keeps the caller's list reference as given, without copying it.
     */
    final class PoiListAdapter extends BaseAdapter {
        private final List<POI> pois;

        public PoiListAdapter(List<POI> pois) {
            this.pois = pois;
        }

        public final int getCount() {
            return pois.size();
        }

        public final Object getItem(int position) {
            return pois.get(position);
        }

        public final long getItemId(int position) {
            // The row id is simply the position.
            return position;
        }

        public final View getView(int position, View convertView, ViewGroup parent) {
            PoiViewHolder poiHolder = null;
            // The row holder is kept in the view tag, so recycled rows skip inflation and the
            // lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(getHostContext()).inflate(R.layout.fragment_desselect_list, null);
                poiHolder = new PoiViewHolder();
                poiHolder.indexView = (TextView) convertView.findViewById(R.id.tv_index);
                poiHolder.nameView = (TextView) convertView.findViewById(R.id.name);
                poiHolder.addressView = (TextView) convertView.findViewById(R.id.address);
                poiHolder.dividerView = convertView.findViewById(R.id.divider);
                poiHolder.distanceView = (TextView) convertView.findViewById(R.id.tv_distance);
                convertView.setTag(poiHolder);
            } else {
                poiHolder = (PoiViewHolder) convertView.getTag();
            }

            POI poi = pois.get(position);
            // Row numbering starts at 1, so position 0 displays "1".
            poiHolder.indexView.setText(String.valueOf(position + 1));
            poiHolder.nameView.setText(poi.getName());
            poiHolder.addressView.setText(poi.getAddr());
            Object distance = poi.getPoiExtra().get("distance");
            // The distance is shown only when the value is non-null and its string form is
            // non-empty. A value of "" hides it. Visibility is set in both branches because a
            // recycled row keeps its old state.
            if (distance != null && !TextUtils.isEmpty(distance.toString())) {
                poiHolder.distanceView.setText(distance.toString());
                poiHolder.distanceView.setVisibility(View.VISIBLE);
            } else {
                poiHolder.distanceView.setVisibility(View.GONE);
            }
            // Only the last row hides its divider; with 5 POIs that is position 4. The else branch
            // restores the divider on recycled rows.
            if (position == pois.size() - 1) {
                poiHolder.dividerView.setVisibility(View.GONE);
            } else {
                poiHolder.dividerView.setVisibility(View.VISIBLE);
            }
            return convertView;
        }
        
        final class PoiViewHolder {
            public TextView indexView;
            public TextView nameView;
            public TextView addressView;
            public View dividerView;
            public TextView distanceView;
        }
    }
 
    @Override
    public final NodeFragment.ON_BACK_TYPE getBackType() {
        hideKeyboardAndRemove();
        return NodeFragment.ON_BACK_TYPE.TYPE_IGNORE;
    }
}
