package com.autonavi.function.speechrecognition.speechtaskhandle;

import android.content.Context;

import com.autonavi.common.CC;
import com.autonavi.common.model.POI;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.function.speechrecognition.speechcontrol.SpeechRecoginizerSemanticControl;
import com.autonavi.function.speechrecognition.speechfragment.DesSelectFragment;
import com.autonavi.function.speechrecognition.speechmodel.SpeechRequestParams;
import com.autonavi.map.manger.MapInterfaceFactory;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import unnamed.AppContextHolder2;
import unnamed.PoiJsonParser;
import unnamed.SpeechController;
import unnamed.SpeechEvent;
import unnamed.SpeechResultListener;
import unnamed.UserLocationProvider;

/**
 * One voice search: starts listening when the voice page shows, sends the recognised text to the
 * voice search server and lists the places it found on the destination page (DesSelectFragment,
 * argument "poilist"), where the place tapped is routed to; no result, a failed search or a network
 * error are posted as SpeechEvents.
 */
public class SpeechTask implements SpeechResultListener, DesSelectFragment.ItemSelectListener {
    final Context context;
    final SpeechController controller;
    /** The places listed on the destination page. */
    private ArrayList<POI> pois;

    protected SpeechTask(Context context, SpeechController controller) {
        this.context = context;
        this.controller = controller;
    }

    public static SpeechTask create(Context context, SpeechController controller) {
        return new SpeechTask(context, controller);
    }

    /** The voice page is showing: listening starts. */
    public void onFragmentShow() {
        if (controller.activity == null) {
            controller.activity = CC.getTopActivity();
        }
        controller.startSpeech();
    }

    /** The user said text: it is searched. */
    public void onResult(String text) {
        controller.eventDispatcher.post(SpeechEvent.obtain(8));
        SpeechRequestParams params = new SpeechRequestParams();
        params.keywords = text;
        params.user_loc = UserLocationProvider.getUserLoc();
        SpeechRecoginizerSemanticControl control = new SpeechRecoginizerSemanticControl(text, params);
        control.listener = this;
        AppContextHolder2.search(control, params);
    }

    @Override
    public void onSuccess(JSONObject result, SpeechRequestParams params) {
        controller.eventDispatcher.post(SpeechEvent.obtain(10));
        ArrayList<POI> pois = new ArrayList<POI>();
        JSONArray array = result.optJSONArray("poi_list");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    pois.add(PoiJsonParser.toPoi(item));
                }
            }
        }
        if (pois.isEmpty()) {
            onFailed();
            return;
        }
        this.pois = pois;
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putObject("poilist", pois);
        CC.startFragment(DesSelectFragment.class, bundle);
    }

    /** The car route from the user's position to the place tapped is planned; the route page follows. */
    @Override
    public void onItemSelected(int index) {
        MapInterfaceFactory.getInstance().getRoutePathHelper().startAutonavi(controller.activity, pois.get(index));
    }

    @Override
    public void onRouteNotFound() {
        controller.eventDispatcher.post(SpeechEvent.obtain(10));
        controller.eventDispatcher.post(SpeechEvent.obtain(19, 1, 1));
    }

    @Override
    public void onFailed() {
        controller.eventDispatcher.post(SpeechEvent.obtain(10));
        controller.eventDispatcher.post(SpeechEvent.obtain(17, 1, 1));
    }

    @Override
    public void onError() {
        controller.eventDispatcher.post(SpeechEvent.obtain(10));
        controller.eventDispatcher.post(SpeechEvent.obtain(20));
    }
}
