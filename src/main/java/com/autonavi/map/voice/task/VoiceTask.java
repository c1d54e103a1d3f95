/*
 * Base type for voice-assistant tasks. The factory methods pick a subclass from the controller's
 * shared VoiceState task type, give it the context, state, controller and audio, then run init,
 * and fall back to a default task if init fails. A recognition result takes one of two paths. If a
 * schema URL is pending, the reply is read as a yes or no confirmation. Otherwise a short result
 * counts toward a persisted no-result limit, and a longer one starts a network search that carries
 * the map bounds and any unfinished route selection. Route helpers send route requests and replace
 * the current fragment with the result page.
 */
package com.autonavi.map.voice.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

import com.autonavi.common.CC;
import com.autonavi.common.Callback;
import com.autonavi.service.module.search.model.SuperId;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.common.model.POIFactory;
import com.autonavi.common.utils.MapUtil;
import com.autonavi.common.utils.ToastHelper;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.map.manger.IIntentUtil;
import com.autonavi.map.manger.MapInterfaceFactory;
import com.autonavi.map.route.RouteType;
import com.autonavi.map.route.RouteUtil;
import com.autonavi.map.voice.VoiceControl.MyNetRequestCallback;
import com.autonavi.map.voice.VoiceUtils;
import com.autonavi.map.voice.fragment.LocationConfirmFragment;
import com.autonavi.map.voice.fragment.VoiceMainFragment;
import com.autonavi.map.voice.model.VoiceRequestParams;
import com.autonavi.map.voice.model.VoiceSharedPref;
import com.autonavi.minimap.R;
import com.autonavi.minimap.datacenter.IFootRouteResult;
import com.autonavi.service.module.drive.IRouteResultData;
import com.autonavi.minimap.map.DPoint;
import com.autonavi.minimap.map.VirtualEarthProjection;
import com.autonavi.minimap.net.manager.task.CarRouteTask;
import com.autonavi.plugin.PluginManager;
import com.autonavi.sdk.log.LogManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RouteResultCallback;
import unnamed.VoiceSearchManager;
import unnamed.VoiceStartCompletionListener;
import unnamed.VoiceStartErrorListener;
import unnamed.VoiceConfig;
import unnamed.VoiceEvent;
import unnamed.VoiceState;
import unnamed.VoiceDefaultTask;
import unnamed.VoiceLocateTask;
import unnamed.VoiceSearchTask;
import unnamed.VoiceNaviTask;
import unnamed.VoiceTrafficTask;
import unnamed.VoiceTrafficAbTask;
import unnamed.VoiceUnknownTask;
import unnamed.VoiceRecognizeTask;
import unnamed.VoiceQueryTask;
import unnamed.VoiceResultTask;

/**
 * Subclasses override init, executeNext, onResume, isBlocking and startListenTimeout; the handling
 * of recognition, no-speech and schema replies is final and shared.
 */
public abstract class VoiceTask {
    /**
     * Copied once when the class loads, so later changes to VoiceConfig.debugEnabled are not seen
     * here; the code further down reads VoiceConfig directly.
     */
    protected static final boolean debugEnabled = VoiceConfig.debugEnabled;
    /**
     * Resolved once at class load through the plugin application, so that application must exist
     * before this class is first touched.
     */
    private static final String maxLengthTips = PluginManager.getApplication().getString(R.string.max_length_tips);
    public Context context;
    public byte[] audioData;
    public VoiceState state;
    public VoiceSearchManager controller;
    /**
     * Retry budgets that handleSchema decrements for unclear confirmation replies. hasUsedRetries
     * compares them with these same starting values (3 and 2), so changing one start value means
     * changing that comparison too.
     */
    private int fuzzyRetriesLeft = 3;
    private int speakRetriesLeft = 2;

    /**
     * Thrown from init to make createTask swap in the default task.
     */
    public static class TaskInitException extends Exception {
        private static final long serialVersionUID = 1;

        public TaskInitException(String msg) {
            super(msg);
        }
    }

    /**
     * The default task shares the controller's state object but gets no audio data, and its init
     * is not called.
     */
    public VoiceTask createDefaultTask(Context context, VoiceSearchManager controller) {
        VoiceTask task = new VoiceDefaultTask();
        task.context = context;
        task.state = controller.state;
        task.controller = controller;
        return task;
    }

    /**
     * The task types are mapped by createTaskForType, which reads this instance's context (not the
     * argument) for the "twice" case, so the calling task must already have a context.
     */
    public VoiceTask createTask(Context context, VoiceSearchManager controller, VoiceRequestParams params, byte[] audioData) {
        VoiceState state = controller.state;
        VoiceTask task = createTaskForType(state.taskType, params, state);
        task.context = context;
        task.state = state;
        task.controller = controller;
        task.audioData = audioData;
        try {
            // init runs after all fields are set, so subclasses can use context, state, controller
            // and audio inside it.
            task.init();
        } catch (TaskInitException e) {
            Log.w("VoiceSearchManager", "init Task error", e);
            // The fallback task carries no audioData, even though the failed task had it.
            task = createDefaultTask(context, controller);
        }
        return task;
    }

    /**
     * Maps the task type string to a subclass. An empty type returns VoiceUnknownTask at once,
     * without the action log below. "traffic" and "traffic_ab" with status "FAILURE" fall through
     * to VoiceUnknownTask. "twice" only yields a recognize task for the twice_navi and twice_route
     * subtypes. Example: type "traffic" with status "FAILURE" gives VoiceUnknownTask and is still
     * logged.
     */
    private VoiceTask createTaskForType(String taskType, VoiceRequestParams params, VoiceState state) {
        VoiceTask task = null;
        if (TextUtils.isEmpty(taskType)) {
            return new VoiceUnknownTask();
        }
        if ("search".equals(taskType)) {
            task = new VoiceSearchTask(params);
        } else if ("route".equals(taskType) || "navi".equals(taskType)) {
            task = new VoiceNaviTask();
        } else if ("back".equals(taskType)) {
            task = new VoiceResultTask();
        } else if ("talk".equals(taskType)) {
            task = new VoiceQueryTask();
        } else if ("traffic".equals(taskType) && !"FAILURE".equals(state.status)) {
            task = new VoiceTrafficTask();
        } else if ("traffic_ab".equals(taskType) && !"FAILURE".equals(state.status)) {
            task = new VoiceTrafficAbTask();
        } else if ("twice".equals(taskType) && twiceNeedRecognize(state.subType)) {
            task = new VoiceRecognizeTask();
            // Queues the not-found tip on the shared state; executeNext will speak it before
            // listening again.
            state.tipText = this.context.getResources().getString(R.string.voice_route_not_found_tip);
        } else if ("locate".equals(taskType)) {
            task = new VoiceLocateTask();
        } else {
            task = new VoiceUnknownTask();
        }
        // drivemode is logged as "1" only when voice mode is 1, and "0" otherwise. A JSON failure
        // is only printed, and the log is still sent with whatever fields went in.
        JSONObject logParams = new JSONObject();
        try {
            String key = "drivemode";
            String driveMode = 1 == VoiceSharedPref.getVoiceMode() ? "1" : "0";
            logParams.put(key, driveMode);
            logParams.put("tasktype", state.taskType);
            logParams.put("subtype", state.subType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogManager.actionLogV2("P00009", "B009", logParams);
        return task;
    }

    public void init() throws TaskInitException {
    }

    /**
     * True once either counter has been decremented by handleSchema.
     */
    public final boolean hasUsedRetries() {
        return this.fuzzyRetriesLeft != 3 || this.speakRetriesLeft != 2;
    }

    /**
     * A pending tip is cleared before it is spoken, so the next call finds it empty and starts
     * listening instead of repeating it.
     */
    public void executeNext() {
        String tip = this.state.tipText;
        if (TextUtils.isEmpty(tip)) {
            this.controller.startListening();
            return;
        }
        this.state.tipText = null;
        this.controller.speak(tip);
    }

    public void onResume() {
    }

    public boolean isBlocking() {
        return false;
    }

    /**
     * With a schema URL pending, the reply (not the keywords) is checked as a confirmation,
     * including partial results. Without one, only final results act and partial ones are ignored.
     */
    public final void handleRecognizeResult(String keywords, String reply, boolean finalResult) {
        if (!TextUtils.isEmpty(this.state.schemaUrl)) {
            handleSchema(reply, finalResult);
        } else if (finalResult) {
            // Short results increment the persisted no-result counter and post event 18 with the
            // count and the limit. Example with a limit of 3: the first and second short results
            // set status 32 with a respeak tip; the third reaches 3, clears the counter, sets
            // status 1 and ends the session.
            if (VoiceUtils.isRecognizeResultShort(keywords)) {
                int noResultTimes = VoiceSharedPref.addNoResultTimes();
                int maxNoResultTimes = VoiceSearchManager.getMaxNoResultTimes();
                this.controller.eventBus.post(VoiceEvent.create(18, noResultTimes, maxNoResultTimes));
                if (noResultTimes >= maxNoResultTimes) {
                    VoiceSharedPref.clearNoResultTimes();
                    this.controller.setStatus(1);
                    this.controller.showTip(R.string.voice_tips_speach_too_short);
                    this.controller.finishSession();
                } else {
                    this.controller.setStatus(32);
                    this.controller.showTip(R.string.voice_tips_speach_too_short_respeak);
                }
            } else {
                VoiceSearchManager controller = this.controller;
                // Without a map view, or without an activity, no search starts; in the second case
                // only the recognizer is cancelled.
                if (controller.mapView != null) {
                    // The recognizer is stopped before the start-search sound plays, so the sound
                    // is not picked up as speech.
                    controller.recognizer.cancel();
                    if (controller.activity != null) {
                        VoiceUtils.pausePlayMusic(controller.activity.getApplication());
                        // If create returns null the sound is skipped but the search still goes
                        // ahead. The listeners get the controller and the player so they can act
                        // when playback ends or fails.
                        MediaPlayer player = MediaPlayer.create(controller.activity.getApplication(), R.raw.voice_start_search);
                        if (player != null) {
                            player.setOnCompletionListener(new VoiceStartCompletionListener(controller, player));
                            player.setOnErrorListener(new VoiceStartErrorListener(controller, player));
                            try {
                                player.start();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }
                        }
                        // Status 4 and event 8 with the keywords are posted before the request is
                        // built.
                        controller.setStatus(4);
                        controller.eventBus.post(VoiceEvent.create(8, keywords));
                        if (VoiceConfig.debugEnabled) {
                            Log.i("MediaPlayer-ThreadId", String.valueOf(Thread.currentThread().getId()));
                        }
                        VoiceRequestParams params = null;
                        if (controller.mapView != null) {
                            params = new VoiceRequestParams();
                            // carry over the start point selection of a pending route conversation
                            if (controller.currentTask != null && controller.currentTask instanceof VoiceNaviTask
                                    && VoiceSharedPref.getVoiceMode() == 1) {
                                VoiceNaviTask naviTask = (VoiceNaviTask) controller.currentTask;
                                // Only while a driving-mode route dialog is unfinished. With no
                                // start POI yet, the select position is "0". With a start but no
                                // end, it is "1" and the start id and name are sent. With both
                                // chosen, position and id are null. The session id is passed in
                                // every case.
                                if (naviTask != null && VoiceSharedPref.getVoiceMode() == 1 && !naviTask.selectionFinished) {
                                    String selectPos;
                                    String startId;
                                    String startName = null;
                                    if (naviTask.startPoi == null) {
                                        selectPos = "0";
                                        startId = null;
                                    } else if (naviTask.endPoi == null) {
                                        selectPos = "1";
                                        startId = naviTask.startPoi.getId();
                                        startName = naviTask.startPoi.getName();
                                    } else {
                                        startId = null;
                                        selectPos = null;
                                    }
                                    params.transfer_session_id = naviTask.sessionId;
                                    params.transfer_select_pos = selectPos;
                                    params.transfer_selected_start_id = startId;
                                    params.transfer_selected_start_name = startName;
                                }
                            }
                            params.keywords = keywords;
                            // Converts the view's zoom-20 pixel bounds to coordinates as "left
                            // x|top y|right x|bottom y". If the bounds or either conversion is
                            // null, the builder stays empty and geoobj is not set.
                            Rect pixel20Bound = controller.mapView.getPixel20Bound();
                            StringBuilder builder = new StringBuilder();
                            if (pixel20Bound != null) {
                                DPoint topLeft = VirtualEarthProjection.PixelsToLatLong(pixel20Bound.left,
                                        pixel20Bound.top, 20);
                                DPoint bottomRight = VirtualEarthProjection.PixelsToLatLong(pixel20Bound.right,
                                        pixel20Bound.bottom, 20);
                                if (topLeft != null && bottomRight != null) {
                                    builder.append(topLeft.x).append("|").append(topLeft.y).append("|")
                                            .append(bottomRight.x).append("|").append(bottomRight.y);
                                }
                            }
                            String geoobj = builder.toString();
                            if (!TextUtils.isEmpty(geoobj)) {
                                params.geoobj = geoobj;
                            }
                            params.superid = SuperId.getInstance().getScenceId();
                        }
                        // Callback and request handle are kept on the controller, which can later
                        // reach or cancel the search through them.
                        controller.searchCallback = new MyNetRequestCallback(VoiceSearchManager.voiceControl, keywords, params);
                        controller.searchRequest = CC.get(controller.searchCallback, params);
                        if (VoiceConfig.debugEnabled) {
                            Log.i("VoiceSearchManager", "search Url:" + controller.searchRequest.toString());
                        }
                    }
                }
            }
        }
    }

    /**
     * Shares the persisted counter with the short-result path but posts event 17 and uses the
     * no-speak tips. With a schema pending, silence is passed to handleSchema as a final empty
     * reply.
     */
    public final void handleNoSpeech() {
        if (TextUtils.isEmpty(this.state.schemaUrl)) {
            int noResultTimes = VoiceSharedPref.addNoResultTimes();
            int maxNoResultTimes = VoiceSearchManager.getMaxNoResultTimes();
            this.controller.eventBus.post(VoiceEvent.create(17, noResultTimes, maxNoResultTimes));
            if (noResultTimes >= maxNoResultTimes) {
                VoiceSharedPref.clearNoResultTimes();
                this.controller.setStatus(1);
                this.controller.showTip(R.string.voice_tips_no_speak);
                this.controller.finishSession();
            } else {
                this.controller.setStatus(32);
                this.controller.showTip(R.string.voice_tips_no_speak_respeak);
            }
        } else {
            handleSchema("", true);
        }
    }

    public void startListenTimeout() {
        // Listening times out after 15000 ms (15 s); subclasses may override this.
        this.controller.scheduleListenTimeout(15000L);
    }

    /**
     * The positive check runs first, so a reply that matches both word sets counts as a
     * confirmation.
     */
    private void handleSchema(String keywords, boolean finalResult) {
        boolean confirmed;
        boolean refused;
        if (VoiceUtils.isPositiveValue(this.context, keywords)) {
            confirmed = true;
            refused = false;
        } else if (VoiceUtils.isNegativeValue(this.context, keywords)) {
            confirmed = false;
            refused = true;
        } else {
            confirmed = false;
            refused = false;
        }
        if (confirmed) {
            // A partial result that already confirms stops recognition early.
            if (!finalResult) {
                this.controller.stopRecognition();
            }
            try {
                // Collects query parameters in order, and a repeated key keeps its last value.
                // Example: "?poiname=A&lat=39.9&lon=116.3" gives poiname A, lat 39.9, lon 116.3,
                // and the GeoPoint takes lon first, then lat. Non-numeric coordinates throw
                // NumberFormatException, which leads to the URL launch below.
                Matcher m = Pattern.compile("(\\?|&+)(.+?)=([^&]*)").matcher(this.state.schemaUrl);
                Map<String, String> map = new LinkedHashMap<>();
                while (m.find()) {
                    map.put(m.group(2), m.group(3));
                }
                POI poi = POIFactory.createPOI((String) map.get("poiname"), new GeoPoint(Double.valueOf((String) map.get("lon")).doubleValue(), Double.valueOf((String) map.get("lat")).doubleValue()));
                NodeFragment nodefragment = CC.getLastFragment();
                if (nodefragment != null) {
                    FragmentActivity activity = nodefragment.getActivity();
                    if (activity != null) {
                        // Navigation starts only when a last fragment and its activity exist.
                        MapInterfaceFactory.getInstance().getRoutePathHelper().startAutonavi(activity, poi);
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                if (debugEnabled) {
                    Log.i("VoiceSearchManager", "switch schema");
                    Log.d("VoiceSearchManager", "stack", new Exception());
                }
                String url = this.state.schemaUrl;
                if (!TextUtils.isEmpty(url)) {
                    // Replaces the last "style=" value, up to the next '&' or the end, with the
                    // car style for the last routing choice. Example: "...&style=2&dev=0" with a
                    // mapped style of 5 becomes "...&style=5&dev=0". String.replace changes every
                    // occurrence of that exact substring.
                    int p1 = url.lastIndexOf("style=");
                    if (p1 != -1) {
                        String style = "style=" + getNaviStyle(RouteUtil.getLastRoutingChoice());
                        int p2 = url.indexOf("&", p1);
                        url = url.replace(p2 == -1 ? url.substring(p1) : url.substring(p1, p2), style);
                    }
                    // The search is reset and schemaUrl cleared before launch, so later replies
                    // are not read as confirmations.
                    this.controller.resetSearch();
                    this.state.schemaUrl = null;
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.intent.action.VIEW");
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setData(Uri.parse(url));
                    // The VIEW intent is limited to this app's own package.
                    intent.setPackage(this.context.getPackageName());
                    this.context.startActivity(intent);
                }
            }
        } else if (refused) {
            if (!finalResult) {
                this.controller.stopRecognition();
            }
            // After a refusal the schema is dropped and listening restarts for a new command.
            this.state.schemaUrl = null;
            this.controller.startListening();
        } else if (finalResult) {
            int retries;
            VoiceTask task = this.controller.currentTask;
            // Search, retry, navi and result tasks use the speak budget; all other tasks use the
            // fuzzy budget. The type test is on the controller's current task, but the counters
            // decremented are this instance's.
            if ((task instanceof VoiceSearchTask) || (task instanceof VoiceRecognizeTask.Retry) || (task instanceof VoiceNaviTask) || (task instanceof VoiceResultTask)) {
                retries = this.speakRetriesLeft - 1;
                this.speakRetriesLeft = retries;
            } else {
                retries = this.fuzzyRetriesLeft - 1;
                this.fuzzyRetriesLeft = retries;
            }
            // Example: the speak budget of 2 gives one "speak again" tip, then ends on the second
            // unclear reply. The fuzzy budget of 3 gives two tips and ends on the third.
            if (retries > 0) {
                this.controller.showTip(R.string.voice_tips_too_fuzzy_speak_again);
                // Both branches return. An empty reply also posts event 17 on the default bus.
                if (TextUtils.isEmpty(keywords)) {
                    EventBus.getDefault().post(VoiceEvent.create(17));
                    return;
                }
                return;
            }
            // Clears the schema, then starts listening and finishes the session in that order.
            this.state.schemaUrl = null;
            this.controller.startListening();
            if (this.controller != null) {
                this.controller.finishSession();
            }
        }
    }

    /**
     * Converts the POI's zoom-20 pixel point to coordinates, with lat from y and lon from x, and
     * formats them with %f (six decimals). The poiname, lat, lon and style keys are the ones
     * handleSchema reads back.
     */
    public static String buildNaviUrl(POI poi) {
        DPoint p = VirtualEarthProjection.PixelsToLatLong(poi.getPoint().x, poi.getPoint().y, 20);
        return String.format("androidamap://navi?poiname=%s&lat=%f&lon=%f&dev=0&style=" + RouteUtil.getLastRoutingChoice(), new Object[]{poi.getName(), Double.valueOf(p.y), Double.valueOf(p.x)});
    }

    /**
     * Returns null when there is no recent position. Otherwise the POI's name and address are both
     * the "my location" string.
     */
    public final POI getMyLocationPoi() {
        GeoPoint geo = CC.getLatestPosition(1);
        if (geo == null) {
            return null;
        }
        String address = this.context.getString(R.string.LocationMe);
        POI myLocationPOI = POIFactory.createPOI(address, geo);
        myLocationPOI.setAddr(address);
        return myLocationPOI;
    }

    /**
     * Context is cast to Activity, so this needs an activity context. Any suspended task the
     * intent helper reports is started after the intent is processed.
     */
    public final void startRouteIntent(POI from, POI to, RouteType routeType, String keyword) {
        Intent intent = new Intent();
        intent.putExtra("routeType", routeType.getValue());
        intent.putExtra("fromPOI", from);
        intent.putExtra("toPOI", to);
        intent.putExtra("voice_process", true);
        intent.putExtra("voice_keyword", keyword);
        IIntentUtil intentUtil = MapInterfaceFactory.getInstance().getIntentUtil((Activity) this.context, intent);
        intentUtil.processIntent();
        if (intentUtil.haveSuspendTask()) {
            intentUtil.startSuspendTask();
        }
    }

    /**
     * On-foot routes whose MapUtil.getDistance is above 1E06 are not requested. The max-length tip
     * is spoken, status is set to 1, and event 19 is posted. Every other route type is requested
     * whatever the distance.
     */
    public final void requestRoute(RouteType routeType, final POI from, final POI to, final String keyword) {
        if (routeType != RouteType.ONFOOT || MapUtil.getDistance(from.getPoint(), to.getPoint()) <= 1E06F) {
            RouteResultCallback callback = new RouteResultCallback() {
                @Override
                public final void onRouteResult(IRouteResultData data, RouteType rt) {
                    // The search is reset before the result fragment replaces the voice UI.
                    VoiceTask.this.controller.resetSearch();
                    NodeFragmentBundle bundle = new NodeFragmentBundle("plugin.minimap.RouteResultFragment", "com.autonavi.amapauto");
                    bundle.putInt("key_type", rt.getValue());
                    bundle.putObject("key_result", data);
                    bundle.putBoolean("voice_process", true);
                    bundle.putString("voice_keyword", keyword);
                    MapInterfaceFactory.getInstance().getRoutePathHelper().replaceRouteResultFragment(bundle);
                }

                @Override
                public final void onRouteFailed(int type, String message) {
                    // Failure type 2 shows the message and retries as a walking route, whose
                    // result is shown as ONFOOT. Errors there only show a toast, and a null result
                    // does nothing.
                    if (type == 2) {
                        ToastHelper.showLongToast(message);
                        MapInterfaceFactory.getInstance().getRouteRequestHelper().requestRouteFoot(from, to, null, new Callback<IFootRouteResult>() {
                            @Override
                            public void callback(IFootRouteResult result) {
                                if (result != null) {
                                    VoiceTask.this.controller.resetSearch();
                                    NodeFragmentBundle bundle = new NodeFragmentBundle();
                                    bundle.putObject("key_result", result);
                                    bundle.putInt("key_type", RouteType.ONFOOT.getValue());
                                    bundle.putBoolean("voice_process", true);
                                    bundle.putString("voice_keyword", keyword);
                                    MapInterfaceFactory.getInstance().getRoutePathHelper().replaceRouteResultFragment(bundle);
                                }
                            }

                            @Override
                            public void error(Throwable ex, boolean isCallbackError) {
                                if (ex != null) {
                                    ToastHelper.showLongToast(ex.getMessage());
                                }
                            }
                        });
                        return;
                    }
                    // For other failures, a location-confirm page on top is closed and the voice
                    // main page is shown silently; then status 1 and the no-result tip are set.
                    NodeFragment fragment = CC.getLastFragment();
                    if (fragment != null && (fragment instanceof LocationConfirmFragment)) {
                        VoiceTask.this.controller.dismissLocationConfirm();
                        VoiceTask.this.controller.recognizer.cancel();
                        NodeFragmentBundle args = new NodeFragmentBundle();
                        args.putBoolean("voice_process", true);
                        args.putBoolean("silence_show", true);
                        CC.replaceFragment(VoiceMainFragment.class, args);
                    }
                    VoiceTask.this.controller.setStatus(1);
                    VoiceTask.this.controller.showTip(R.string.voice_tips_no_result);
                }

                @Override
                public final void onPoiListResult(ArrayList<POI> pois, Throwable ex, boolean isCallbackError) {
                    // A POI list result only posts event 23 on the default bus; the list and error
                    // are not read here.
                    EventBus.getDefault().post(VoiceEvent.create(23));
                }
            };
            MapInterfaceFactory.getInstance().getRouteRequestHelper().requestRoute(routeType, from, to, null, callback);
            return;
        }
        // The tip event is posted even when there is no controller.
        if (this.controller != null) {
            this.controller.recognizer.cancel();
            this.controller.speak(maxLengthTips);
            this.controller.setStatus(1);
        }
        EventBus.getDefault().post(VoiceEvent.create(19, maxLengthTips));
    }

    /**
     * Only these two subtypes send a "twice" task to recognition.
     */
    private boolean twiceNeedRecognize(String subType) {
        return "twice_navi".equals(subType) || "twice_route".equals(subType);
    }

    /**
     * Maps a routing choice to the car navigation style; handleSchema uses it to rewrite the style
     * parameter.
     */
    public int getNaviStyle(String style) {
        return CarRouteTask.getNaviCarStyle(style);
    }
}
