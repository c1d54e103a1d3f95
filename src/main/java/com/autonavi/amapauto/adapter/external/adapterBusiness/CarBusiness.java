/*
 * Raises map message cards for low fuel and low battery, and wires each card's button to a nearby
 * POI search. Each notify method fetches the base-map service from the context registry. It then
 * builds a MessageModel with click, show and other callbacks and hands it to showMessage; the gas
 * path also stores the shortage info on that service first. The oil field carries the fuel alert
 * kind from notifyGasOnMainMap to soundAlert, which runs later from the card's view-show callback.
 * Both notify methods return false only for null info and true otherwise.
 */
package com.autonavi.amapauto.adapter.external.adapterBusiness;

import android.graphics.Point;
import android.net.Uri;
import android.view.View;

import com.autonavi.amapauto.R;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.core.utils.Logger;
import com.autonavi.service.api.IModuleMapService;
import com.autonavi.service.api.Locator;
import com.autonavi.service.module.search.model.SuperId;
import com.autonavi.service.module.search.model.param.PoiSearchUrlWrapper;
import com.autonavi.service.module.search.model.param.SearchUrlWrapperFactory;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContext;
import unnamed.UserLocationProvider;
import unnamed.AppContextHolder;
import unnamed.AppContextHolder2;
import unnamed.AutoSettings;
import unnamed.BatteryShortageInfo;
import unnamed.CoordinateConverter;
import unnamed.Wgs84ToGcj02Converter;
import unnamed.GasOilShortageInfo;
import unnamed.MessageModel;
import unnamed.ModuleServiceAdapter;
import unnamed.SearchService2;
import unnamed.ServiceRegistry;
import unnamed.StatisticsLogger2;
import unnamed.StringUtils;

public class CarBusiness {
    public static final String TAG = "CarBusiness";
    /**
     * Fuel alert kind: -1 before any alert, 1 for an oil shortage, 0 for a pct shortage. It is
     * overwritten only when one of the two flags is set, so info with neither flag keeps the value
     * from the previous call.
     */
    private int oil = -1;

    public boolean notifyGasOnMainMap(GasOilShortageInfo info) {
        if (info == null) {
            return false;
        }
        // Oil shortage is checked first, so info flagged both ways is treated as an oil alert.
        if (info.isOilShortage()) {
            this.oil = 1;
        } else if (info.isPctShortage()) {
            this.oil = 0;
        }
        IModuleMapService moduleMapService = (IModuleMapService) ((ServiceRegistry) AppContextHolder2.getContext()).getService("module_service_basemap");
        // Any oil value other than 1, including the initial -1, selects the pct title. The
        // component provider below also captures this title.
        String title = AppContextHolder.getString(this.oil == 1 ? R.string.message_oil_alert_title : R.string.message_oil_alert_pct_title);
        // The card's button runs an around search near the current position, using the keyword
        // from the fixed URI below.
        MessageModel message = new MessageModel.Builder().setTitle(title).setLevel(3).setSticky().setPriority(AppContextHolder2.isSmallScreen() ? 7 : 6).setIcon(AppContextHolder.getString(R.string.icon_gas_station)).setButton(AppContextHolder.getString(R.string.message_oil_alert_opera)).setDuration(30).setDismissable().setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Locator locatorService = (Locator) ((ServiceRegistry) AppContextHolder2.getContext()).getService("locator_service");
                // This URI has no lat, lon or dev, so Uri.getQueryParameter returns null for each,
                // and the branch below depends on what StringUtils makes of null.
                Uri uri = Uri.parse("androidauto://arroundpoi?sourceApplication=from_owner&keywords=加油站");
                String keywords = uri.getQueryParameter("keywords");
                String slat = uri.getQueryParameter("lat");
                String slon = uri.getQueryParameter("lon");
                String sdev = uri.getQueryParameter("dev");
                GeoPoint location;
                double lat = StringUtils.toDouble(slat);
                double lon = StringUtils.toDouble(slon);
                int dev = StringUtils.toInt(sdev, 0);
                // A zero latitude or longitude means no explicit point, so the locator's latest
                // position is used. Otherwise dev == 1 sends the point through
                // Wgs84ToGcj02Converter.
                if (lat == 0.0d || lon == 0.0d) {
                    location = locatorService.getLatestPosition();
                } else {
                    Point point = CoordinateConverter.toPoint(lat, lon);
                    if (dev == 1) {
                        location = Wgs84ToGcj02Converter.toGeoPoint(point.x, point.y);
                    } else {
                        location = new GeoPoint(point.x, point.y);
                    }
                }
                // Without a position the click does nothing: no search and no statistics log.
                if (location == null) {
                    return;
                }
                PoiSearchUrlWrapper param = SearchUrlWrapperFactory.arroundSearch(UserLocationProvider.getUserLoc(), keywords, location);
                if (param != null) {
                    param.search_sceneid = "101500";
                    // SuperId is a shared singleton; it is reset and its three bits are set right
                    // before getScenceId is read into param.superid.
                    SuperId.getInstance().reset();
                    SuperId.getInstance().setBit1("a");
                    SuperId.getInstance().setBit2("01");
                    SuperId.getInstance().setBit3("05");
                    param.superid = SuperId.getInstance().getScenceId();
                    ((SearchService2) ((ServiceRegistry) AppContextHolder2.getContext()).getService("module_service_search")).search(param);
                    // The click statistic is logged only after a search was issued, that is, when
                    // arroundSearch returned a wrapper.
                    StatisticsLogger2.log("P00053", "B002");
                }
            }
        }).setOnClose(new MessageModel.CloseListener() {
            @Override
            public void onClose() {
                StatisticsLogger2.log("P00053", "B003");
            }
        }).setComponentProvider(new MessageModel.ComponentProvider() {
            @Override
            public String getComponentMessage() {
                ModuleServiceAdapter adapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.getContext()).getService("module_service_adapter");
                // Adapter flag 14090 gates the component text: when set, the method returns a JSON
                // string with component type 3 and the card title, otherwise null. A JSONException
                // only prints a trace, and the object is still serialized.
                if (adapter.getBooleanValue(14090)) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("MESSAGE_COMPONENT_TYPE", 3);
                        json.put("MESSAGE_COMPONENT_RESULT", title);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return json.toString();
                }
                return null;
            }
        }).setOnViewShow(new MessageModel.ViewShowListener() {
            @Override
            public void onViewShow() {
                // Runs each time the card view is shown: it logs the info, speaks the alert if the
                // main map is visible and forwards the info to the adapter service.
                Logger.logDebug("gasOil", "gasOilShortageStatus = {?}", info.toString());
                CarBusiness.this.soundAlert(info);
                ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.getContext()).getService("module_service_adapter")).notifyOilReceiverState(info);
            }
        }).build();
        // Marks which alert was raised before the info is stored below; while oil is still -1,
        // neither flag is set.
        if (this.oil == 1) {
            info.setOilNotified(true);
        } else if (this.oil == 0) {
            info.setPctNotified(true);
        }
        Logger.logDebug("CarBusiness", "MessageModel title = {?}", title);
        // The info is stored on the map service before the card is shown.
        moduleMapService.setGasOilShortageInfo(info);
        moduleMapService.showMessage(message);
        return true;
    }

    /**
     * Re-derives the alert kind from info the same way notifyGasOnMainMap does, then speaks the
     * matching text through AutoSettings, but only while the main map is showing. Null info
     * returns without touching oil.
     */
    private void soundAlert(GasOilShortageInfo info) {
        if (info == null) {
            return;
        }
        if (info.isOilShortage()) {
            this.oil = 1;
        } else if (info.isPctShortage()) {
            this.oil = 0;
        }
        IModuleMapService moduleMapService = (IModuleMapService) ((ServiceRegistry) AppContextHolder2.getContext()).getService("module_service_basemap");
        if (moduleMapService.isMainMapShowing()) {
            if (this.oil == 1) {
                AutoSettings.getInstance().playSound(AppContextHolder2.getContext().getString(R.string.autonavi_oil_state_notify_sound_text));
            } else if (this.oil == 0) {
                AutoSettings.getInstance().playSound(AppContextHolder2.getContext().getString(R.string.autonavi_oil_pct_notify_sound_text));
            }
        }
    }

    /**
     * Shows a low-battery card whose button searches near the current position with a fixed
     * keyword. Unlike the gas path, it stores no info on the map service and logs no statistics on
     * click.
     */
    public boolean notifyBatteryOnMainMap(BatteryShortageInfo info) {
        if (info == null) {
            return false;
        }
        IModuleMapService moduleMapService = (IModuleMapService) ((ServiceRegistry) AppContextHolder2.getContext()).getService("module_service_basemap");
        // The percent is formatted with no decimals and a trailing % sign, then put into the title
        // template; for example 15.6 becomes "16%" and 15.4 becomes "15%".
        final String title = String.format(AppContextHolder.getString(R.string.message_batteryalert_title), new Object[]{String.format("%.0f", new Object[]{Float.valueOf(info.getPercent())}) + "%"});
        moduleMapService.showMessage(new MessageModel.Builder().setTitle(title).setIcon(AppContextHolder.getString(R.string.icon_charing_station)).setSubtitle("").setButton(AppContextHolder.getString(R.string.message_batteryalert_opera)).setDuration(40).setLevel(4).setSticky().setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Locator locatorService = (Locator) ((ServiceRegistry) AppContextHolder2.getContext()).getService("locator_service");
                Uri uri = Uri.parse("androidauto://arroundpoi?sourceApplication=from_owner&keywords=充电桩");
                String keywords = uri.getQueryParameter("keywords");
                String slat = uri.getQueryParameter("lat");
                String slon = uri.getQueryParameter("lon");
                String sdev = uri.getQueryParameter("dev");
                GeoPoint location2;
                double lat = StringUtils.toDouble(slat);
                double lon = StringUtils.toDouble(slon);
                int dev = StringUtils.toInt(sdev, 0);
                // Same position choice as the gas card: explicit coordinates when both are
                // non-zero, otherwise the locator's latest position. A null position ends the
                // click.
                if (lat == 0.0d || lon == 0.0d) {
                    location2 = locatorService.getLatestPosition();
                } else {
                    Point point = CoordinateConverter.toPoint(lat, lon);
                    if (dev == 1) {
                        location2 = Wgs84ToGcj02Converter.toGeoPoint(point.x, point.y);
                    } else {
                        location2 = new GeoPoint(point.x, point.y);
                    }
                }
                if (location2 == null) {
                    return;
                }
                PoiSearchUrlWrapper param = SearchUrlWrapperFactory.arroundSearch(UserLocationProvider.getUserLoc(), keywords, location2);
                if (param != null) {
                    param.search_sceneid = "101500";
                    SuperId.getInstance().reset();
                    SuperId.getInstance().setBit1("a");
                    SuperId.getInstance().setBit2("01");
                    SuperId.getInstance().setBit3("05");
                    param.superid = SuperId.getInstance().getScenceId();
                    ((SearchService2) ((ServiceRegistry) AppContextHolder2.getContext()).getService("module_service_search")).search(param);
                }
            }
        }).setOnPresenterShow(new MessageModel.PresenterShowListener() {
            // Each time the card's presenter is shown, the info goes to the adapter to update the
            // battery warning state.
            @Override
            public void onPresenterShow() {
                ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.getContext()).getService("module_service_adapter")).notifyUpdateBatteryWarningState(info);
            }
        }).build());
        return true;
    }
}
