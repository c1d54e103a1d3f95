package com.autonavi.map.voice.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.autonavi.common.model.POI;
import com.autonavi.common.utils.ToastHelper;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.map.route.RouteType;
import com.autonavi.map.voice.VoiceUtils;
import com.autonavi.map.voice.task.VoiceTask;
import com.autonavi.map.voice.widget.VoiceTitle;
import com.autonavi.minimap.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.VoiceNaviTask;

/**
 * The places a voice search or route conversation found ("poi_list"), to choose one: inside a
 * route conversation the choice becomes its end point; otherwise a car route is planned from the
 * user's position to it. The title shows the keyword ("voice_keyword").
 */
public class LocationConfirmFragment extends VoiceBaseFragment implements VoiceTitle.TitleListener {
    private final List<POI> pois = new ArrayList<POI>();
    private String keyword;

    @Override
    @SuppressWarnings("unchecked")
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.voice_location_confirm_fragment, container, false);
        NodeFragmentBundle bundle = getNodeFragmentArguments();
        pois.clear();
        if (bundle != null) {
            Object list = bundle.getObject("poi_list");
            if (list instanceof List) {
                pois.addAll((List<POI>) list);
            }
            keyword = bundle.getString("voice_keyword");
        }
        VoiceTitle title = (VoiceTitle) view.findViewById(R.id.title);
        title.titleListener = this;
        title.voiceController = voiceController;
        VoiceUtils.formatVoiceTitleText(title, keyword);
        List<String> names = new ArrayList<String>();
        for (POI poi : pois) {
            names.add(poi.getName());
        }
        ListView listView = (ListView) view.findViewById(R.id.voice_location_list);
        listView.setAdapter(new ArrayAdapter<String>(view.getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                choose(pois.get(position));
            }
        });
        return view;
    }

    /** The user chose poi. */
    public void choose(POI poi) {
        if (voiceSearchManager == null) {
            return;
        }
        VoiceTask task = voiceSearchManager.currentTask;
        if (task instanceof VoiceNaviTask) {
            ((VoiceNaviTask) task).routeTo(poi);
            return;
        }
        POI from = task.getMyLocationPoi();
        if (from == null) {
            ToastHelper.showToast(getString(R.string.voice_location_confirm_no_position));
            return;
        }
        task.requestRoute(RouteType.CAR, from, poi, keyword);
    }

    @Override
    public void onTitleCloseBtnClick() {
        if (voiceController != null) {
            voiceController.cancel();
        }
        finishFragment();
    }
}
