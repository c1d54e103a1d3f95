/*
 * Turns an incoming Intent into an action object by inspecting its data Uri. Uris with the
 * androidauto or amapauto scheme are routed by caller and host: push callers go through
 * openFeature or agroup, others through a table of hosts, with voiceOper split further by a
 * numeric operType. Other intents, when their action is VIEW or a channel flag is set, are parsed
 * as geo Uris into a map label with coordinates and a name. Each path ends in either an action or
 * null.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.autonavi.amapauto.protocol.model.client.BackToMapModel;
import com.autonavi.amapauto.protocol.model.client.PageJumpModel;
import com.autonavi.amapauto.protocol.model.client.drive_module.ShareTripByTelNumModel;

public class SchemeDataHandle implements ResultConverter {
    public final String logTag;
    /**
     * Set from the key_caller extra for each scheme intent and left unchanged for intents on the
     * geo path, so it holds the caller of the last scheme intent handled.
     */
    public String callerName;
    public Handler mainHandler;

    public SchemeDataHandle() {
        this.logTag = "SchemeDataHandle";
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public BaseAction convert(Object o) {
        // The cast expects an Intent; any other object throws ClassCastException.
        return handleDataToAction((Intent) o);
    }

    /**
     * Parses geo:lat,lon?query Uris. Example: geo:39.9,116.4?q=Cafe has scheme-specific part
     * 39.9,116.4?q=Cafe, which splits into 39.9,116.4 and q=Cafe, giving lat 39.9, lon 116.4 and
     * label Cafe.
     */
    public BaseAction parseGeoUri(Uri uri) {
        String geo;
        // A null Uri, a missing scheme or a scheme other than geo returns null before any parsing.
        if (uri != null && uri.getScheme() != null && "geo".equals(uri.getScheme())) {
            geo = uri.getSchemeSpecificPart();
            Logger2.debug("SchemeDataHandle", "uri.getSchemeSpecificPart={?}", geo);

            if (TextUtils.isEmpty(geo)) {
                Logger2.debug("SchemeDataHandle", "uri.getSchemeSpecificPart()");
                return null;
            } else {
                String osm_type;
                String[] geoParts = geo.split("\\?");
                double lat = 0.0D;
                double lon = 0.0D;
                String labelName = "";
                MapLabelAction labelAction;
                String[] latLonString;
                if (geoParts.length > 0) {
                    latLonString = geoParts[0].split(",");
                    // Only an exact lat,lon pair is read; a missing comma or extra parts leave
                    // both at 0.0, and text that does not parse as a number also falls back to
                    // 0.0.
                    if (latLonString.length == 2) {
                        lat = DataConvertUtil.parseDoubleOrDefault(latLonString[0], 0.0D);
                        lon = DataConvertUtil.parseDoubleOrDefault(latLonString[1], 0.0D);
                    }
                }

                if (geoParts.length > 1) {
                    osm_type = geoParts[1];
                    // The label is the text after the first q=, so q=a&z=10 gives a&z=10; a query
                    // without q=, such as z=10, is used whole as the label.
                    latLonString = osm_type.split("q=");
                    if (latLonString.length >= 2) {
                        labelName = latLonString[1];
                    } else {
                        labelName = osm_type;
                    }
                }

                // Zero coordinates or an empty label still yield an action; only an empty
                // scheme-specific part returns null.
                labelAction = new MapLabelAction(lat, lon, labelName);
                return labelAction;
            }
        } else {
            return null;
        }
    }

    /**
     * Maps the operType query parameter to an action. A missing, empty or non-numeric value, types
     * 4 and 8, and any number not listed all give null.
     */
    public BaseAction parseVoiceOper(Uri uri) {
        String parameters = uri.getQueryParameter("operType");
        if (!TextUtils.isEmpty(parameters)) {

            int operType;
            try {
                operType = Integer.parseInt(parameters);
            } catch (NumberFormatException e) {

                Logger2.error("SchemeDataHandle", "doVoiceOpercation parseInt typeStr ", e);
                // -1 matches no case and falls to the default, so a malformed number ends as null
                // rather than an exception.
                operType = -1;
            }

            switch (operType) {
                case 1:
                    AddCurPoiInFavoriteAction action = new AddCurPoiInFavoriteAction();
                    action.setNeedForeground(false);
                    action.setNeedResult(true);
                    action.setProtocolId(5026);
                    return action;
                case 2:
                    // Types 2 and 3 build the protocol-model action when AutoVersion.isAtLeast460
                    // is true, and the older action type otherwise.
                    if (AutoVersion.isAtLeast460()) {
                        BackToMapAction backToMapAction = new BackToMapAction(new BackToMapModel(3));
                        backToMapAction.setNeedForeground(false);
                        backToMapAction.setProtocolId(5029);
                        return backToMapAction;
                    } else {
                        return new VrBackToMapAction();
                    }
                case 3:
                    if (AutoVersion.isAtLeast460()) {
                        ShowMyLocationAction2 locationAction = new ShowMyLocationAction2(0, false);
                        locationAction.setProtocolId(5025);
                        return locationAction;
                    }
                    return new ShowMyLocationAction();
                // Types 4 and 8 share the default branch and leave the switch to return null.
                case 4:
                case 8:
                default:
                    break;
                case 5:
                    NaviViaModifyAction viaModifyAction = new NaviViaModifyAction(uri);
                    viaModifyAction.setProtocolId(5011);
                    return viaModifyAction;
                case 6:
                    LastGuideInfoAction guideInfoAction = new LastGuideInfoAction();
                    guideInfoAction.setNeedResult(true);
                    guideInfoAction.setProtocolId(5014);
                    return guideInfoAction;
                case 7:
                    TrafficQueryAction trafficAction = new TrafficQueryAction(uri);
                    trafficAction.setProtocolId(5018);
                    return trafficAction;
                case 9:
                    // Types 9 and 10 reuse the map operation action by building a Uri whose only
                    // query is switchView, set to 3 or 4.
                    return new MapOperaAction(Uri.parse("?switchView=3"));
                case 10:
                    return new MapOperaAction(Uri.parse("?switchView=4"));
                case 11:
                    // The parameters query goes into the share model as read, so it is null when
                    // absent.
                    parameters = uri.getQueryParameter("parameters");
                    ShareTripByPhoneAction shareAction = new ShareTripByPhoneAction(new ShareTripByTelNumModel(parameters));
                    shareAction.setProtocolId(5028);
                    shareAction.setNeedForeground(false);
                    return shareAction;
                case 12:
                    return new VrQueryEtaAction();
                case 13:
                    MapLabelAction mapLabelAction = new MapLabelAction(uri);
                    mapLabelAction.setProtocolId(5032);
                    return mapLabelAction;
            }
        }

        return null;
    }

    /**
     * Returns null for a null intent, an empty host, a failure reading the caller extra, or any
     * host, feature or type it does not map.
     */
    public BaseAction handleDataToAction(Intent intent) {
        BaseAction baseProcotolAction = null;
        String host;
        if (intent == null) {
            return null;
        } else {
            String intentCallOwner;
            if (intent.getExtras() != null) {
                Logger2.debug("SchemeDataHandle", "SchemeDataHandle handleDataToAction hasExtra intent = {?}", intent.getExtras().toString());
            } else {
                Logger2.debug("SchemeDataHandle", "SchemeDataHandle handleDataToAction not hasExtra　intent = {?}", intent);
            }

            Uri uri = intent.getData();
            // Only these two schemes reach the host routing; any other scheme, or no Uri at all,
            // falls to the geo branch below.
            if (uri != null && uri.getScheme() != null && ("androidauto".equals(uri.getScheme()) || "amapauto".equals(uri.getScheme()))) {
                // Any exception while reading the caller extra stops handling with null before
                // callerName is updated.
                try {
                    intentCallOwner = intent.getStringExtra("key_caller");
                    this.callerName = intentCallOwner;
                } catch (Exception e) {
                    Logger2.error("SchemeDataHandle", "handleDataToAction", e);
                    return null;
                }

                Logger2.debug("SchemeDataHandle", "intentCallOwner = {?}", intentCallOwner);
                // Push callers are limited to two hosts; any other host, or an openFeature name
                // other than auto, leaves the result null.
                if ("value_caller_push".equals(this.callerName)) {
                    host = uri.getHost();
                    Logger2.debug("SchemeDataHandle", "host:{?}", host);
                    if ("openFeature".equals(host)) {
                        // The local variable now holds the feature name, while callerName keeps
                        // the caller.
                        intentCallOwner = uri.getQueryParameter("featureName");
                        if ("auto".equals(intentCallOwner)) {
                            baseProcotolAction = new Send2CarAction(uri);
                        } else if ("openUrl".equals(intentCallOwner)) {
                            baseProcotolAction = null;
                        }
                    } else if ("agroup".equals(host)) {
                        String title = intent.getStringExtra("key_title");
                        String message = intent.getStringExtra("key_message");
                        baseProcotolAction = AgroupNotificationAction.buildFromUri(title, message, uri);
                    }
                } else {
                    host = uri.getHost();
                    Logger2.debug("SchemeDataHandle", "handleDataToAction : host={?}", host);
                    // Returning early here also keeps a null host out of the String switch, which
                    // would throw NullPointerException.
                    if (TextUtils.isEmpty(host)) {
                        return null;
                    }

                    switch (host) {
                        case "myLocation":
                            // The second flag is true here, unlike voice type 3, which passes
                            // false.
                            baseProcotolAction = new ShowMyLocationAction2(0, true);
                            break;
                        case "arroundpoi":
                            baseProcotolAction = new SearchRequest(uri);
                            break;
                        case "navi2SpecialDest":
                            baseProcotolAction = new HomeOrCompanyNaviAction(uri);
                            break;
                        case "viewReGeo":
                        // Three hosts share the map label action, which reads its own details from
                        // the Uri.
                        case "viewGeo":
                        case "viewMap":
                            baseProcotolAction = new MapLabelAction(uri);
                            break;
                        case "settingHomeOrCompany":
                            baseProcotolAction = new WidgetGoHomeCompanyAction(uri);
                            break;
                        case "keywordNavi":
                        case "poi":
                            baseProcotolAction = new SearchIntent(uri);
                            break;
                        case "voiceOper":
                            // May be null when operType is missing or unmapped.
                            baseProcotolAction = this.parseVoiceOper(uri);
                            break;
                        case "naviPreview":
                            baseProcotolAction = new RouteOverviewAction(uri);
                            break;
                        case "appExit":
                            baseProcotolAction = new ExitAppAction();
                            Log.i("SchemeDataHandle", "SchemeDataHandle appExit");
                            break;
                        case "openOfflineData":
                            // openOfflineData and openUsbGuide both map to a page jump command,
                            // differing only in page number 4 or 5.
                            baseProcotolAction = new PageJumpCommand(4);
                            break;
                        case "openFavorite":
                            baseProcotolAction = new OpenFavoriteAction();
                            break;
                        case "searchBase":
                            // a channel-provided action takes precedence over the default search page
                            CarServiceApi.OptionalValue optionalValue = ChannelManager.getInstance().getOptionalValue(60021);
                            // The channel value is used only when both the option and its value
                            // are non-null; otherwise the page jump with page type 1 below is
                            // built.
                            if (optionalValue != null && optionalValue.getValue() != null) {
                                // The cast expects the channel value to be a BaseAction; another
                                // type throws ClassCastException.
                                baseProcotolAction = (BaseAction) optionalValue.getValue();
                                break;
                            }
                            PageJumpModel model = new PageJumpModel();
                            model.setPageType(1);
                            baseProcotolAction = new PageJumpAction(model);
                            break;
                        case "aloneSearch":
                            baseProcotolAction = new UriTaskRequest(uri);
                            break;
                        case "naviRoutePreferEx":
                            baseProcotolAction = new RoutePreferRequest(uri);
                            break;
                        case "launch_do_nothing":
                            // Recognised but mapped to no action, so null is returned.
                            Logger2.debug("SchemeDataHandle", "handleDataToAction : HOST_LAUNCH_DO_NOTHING");
                            break;
                        case "navi":
                            baseProcotolAction = new RouteRequestAction(uri);
                            break;
                        case "route":
                            baseProcotolAction = new RoutePlanAction(uri);
                            break;
                        case "mapOpera":
                            baseProcotolAction = new MapOperaAction(uri);
                            break;
                        case "naviRoutePrefer":
                            baseProcotolAction = new RoutePreferRequest(uri);
                            // Builds the same request type as naviRoutePreferEx, but adds protocol
                            // id 5012.
                            baseProcotolAction.setProtocolId(5012);
                            break;
                        case "colombo":
                            baseProcotolAction = new ColomboAction(uri);
                            break;
                        case "rootmap":
                            baseProcotolAction = new EnterAutoAction(uri);
                            break;
                        case "openUsbGuide":
                            baseProcotolAction = new PageJumpCommand(5);
                            break;
                        case "naviExit":
                            baseProcotolAction = new ReqEndNavigationTask();
                            baseProcotolAction.setProtocolId(5015);
                            break;
                        default:
                            break;
                    }
                }
            } else if ("android.intent.action.VIEW".equals(intent.getAction()) || ChannelManager.getInstance().getBooleanValue(10061)) {
                baseProcotolAction = this.parseGeoUri(uri);
            }

            Logger2.debug("SchemeDataHandle", "baseProcotolAction " + baseProcotolAction);
            return baseProcotolAction;
        }
    }
}
