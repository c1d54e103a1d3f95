/*
 * Turns an incoming broadcast Intent into a BaseAction chosen by its integer "KEY_TYPE" extra, and
 * turns a finished action back into an Intent for the client. convert casts its argument to Intent
 * and hands it to handleDataToAction, which reads the type first. When extras are present, it then
 * optionally dumps them as JSON in test mode and feeds a data-collection path, records a
 * statistics event, and builds one action per type in a large switch. The chosen action gets the
 * protocol id, and in test mode the request code, before it is returned. convertDataToClient
 * handles only actions that implement IntentProvider and writes the protocol id back into
 * "KEY_TYPE".
 */
package unnamed;

import android.content.Intent;
import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONObject;

public class BroadcastDataHandle implements ResultConverter {
    /**
     * Created once in the constructor and reused for every converted intent; each request that
     * reaches the debug branch drives it through begin, append and end in that order.
     */
    public Assertor collector;

    public BroadcastDataHandle() {
        this.collector = new Assertor(false);
    }

    /**
     * The argument must be an Intent, and any other type throws ClassCastException from the cast.
     * A null argument passes the cast, and then getIntExtra fails inside the try in
     * handleDataToAction, so the result is null.
     */
    @Override
    public BaseAction convert(Object data) {
        return handleDataToAction((Intent) data);
    }

    /**
     * Returns null in two cases: the type extra cannot be read, or the type matches no case. A
     * missing "KEY_TYPE" defaults to 0, which has no case, so such an intent still goes through
     * the logging and statistics steps and then yields null.
     */
    public BaseAction handleDataToAction(Intent intent) {
        BaseAction action = null;
        int keyType;
        // Any exception while reading the type, including a null intent, ends processing here with
        // null, before any collection or statistics work.
        try {
            keyType = intent.getIntExtra("KEY_TYPE", 0);
        } catch (Exception e) {
            Logger2.error("[NewProtocol] BroadcastDataHandle", "handleDataToAction", e);
            return null;
        }
        // Stays 0 unless test mode reads "EXTRA_REQUESTCODE" below, and it is applied to the
        // action only under the same test condition at the end.
        int requestCode = 0;
        if (intent.getExtras() != null) {
            Logger2.debug("[NewProtocol] BroadcastDataHandle", "BroadcastDataHandle handleMessage hasExtra intent = {?}", intent.getExtras().toString());
            // The same condition guards setRequestCode near the end, so the two checks must change
            // together or the request code read here is lost or replaced by 0.
            if (TestTools.enabled || TestTools.isProtocolCheckRun()) {
                requestCode = intent.getIntExtra("EXTRA_REQUESTCODE", 0);
                JSONObject galtest_jsonObject = null;
                // The JSON dump is for logging only. If bundleToJson throws or returns null, the
                // following put throws, the object stays null and nothing is logged. If a later
                // put throws, the partly filled object is still logged, and action building
                // continues either way.
                try {
                    //解析intent数据
                    galtest_jsonObject = JsonBuilderUtils.bundleToJson(intent.getExtras());
                    galtest_jsonObject.put("package", intent.getPackage());
                    galtest_jsonObject.put("action", intent.getAction());
                    galtest_jsonObject.put("flags", intent.getFlags());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (galtest_jsonObject != null) {
                    Logger2.debug("[NewProtocol] BroadcastDataHandle", "galtest BroadcastDataHandle handleMessage hasExtra protocol_req:{?}", galtest_jsonObject.toString());
                }
            }
            // Absent "SIMULATE_SOURCE" yields null, which is passed as-is to isNeedCollection.
            String simulateSource = intent.getStringExtra("SIMULATE_SOURCE");
            if (DataCollectionFilterManager.getInstance().getTertiaryManager().isNeedCollection(simulateSource)) {
                String intentData = SimulateIntentUtil.makeSimulateIntentData(keyType, intent);
                // replaceAll treats "=" as a regex, but it matches only the literal character, so
                // every "=" becomes ":". For example, text "a=1, b=2" becomes "a:1, b:2".
                String str_req = intentData.replaceAll("=", ":");
                // Only this type is also sent to collectProtocolInfoForDbB, and it gets the plain
                // text before the Base64 step below.
                if (keyType == 10018) {
                    SimulateCollectionUtils.collectProtocolInfoForDbB(3, "" + keyType, str_req, "", "", "");
                }
                // The collector also receives the plain text, so the debug record and the alarm
                // record differ in encoding.
                if (ProtocolAssertDebugUtils.isProtocolDebugOpen()) {
                    this.collector.begin();
                    this.collector.append(str_req, "" + keyType, "202012101229");
                    this.collector.end();
                }

                // NO_WRAP gives one line of Base64 with no line breaks. UTF-8 is a charset every
                // Java platform must support, so the catch is not expected to run. If it did run,
                // str_req would stay plain text and still be passed on.
                try {
                    str_req = Base64.encodeToString(str_req.getBytes("UTF-8"), Base64.NO_WRAP);
                } catch (UnsupportedEncodingException e) {
                    Logger2.debug("[NewProtocol] BroadcastDataHandle", e.toString());
                }

                // Unlike the two calls above, collectAlarmData always receives the Base64 form
                // whenever encoding succeeded.
                SimulateCollectionUtils.collectAlarmData(3, str_req, "" + keyType);
            } else {
                Logger2.debug("[NewProtocol] BroadcastDataHandle", "[ALSimulate] simulateDataForBroadcast isNeedCollection == false");
            }
        } else {
            Logger2.debug("[NewProtocol] BroadcastDataHandle", "BroadcastDataHandle handleMessage not hasExtra　intent = {?}; keyType = {?}", intent, keyType);
        }
        // The statistics event is recorded for every readable type, including types with no case,
        // with the type turned into its decimal string, for example 10071 becomes "10071".
        HashMap<String, String> broadcastActionArgs = new HashMap<>();
        broadcastActionArgs.put("keyType", String.valueOf(keyType));
        // Throwable, not just Exception, is caught so that a failure in statistics logging can
        // never stop the action from being built.
        try {
            StatisticsLog.logPageAction("B001", broadcastActionArgs);
        } catch (Throwable e) {
            Logger2.debug("[NewProtocol] BroadcastDataHandle", "protocolId={?} addBroadcastActionLog throwable:{?}", keyType, e);
        }
        // Each case builds exactly one action, and several ids share a class, for example 10011 to
        // 10013 all give PoiLabelAction. Ids with no case reach default and leave action null,
        // which the caller receives as the result.
        switch (keyType) {
            case 10003:
                action = new RepeatLastVoiceAction();
                break;
            case 10004:
                // ReqMoveMapTask.sequence is read from a static field each time an action is
                // built.
                action = new ReqMoveMapTask(intent, ReqMoveMapTask.sequence);
                break;
            case 10005:
                action = new RoutePreferRequest(intent);
                break;
            case 10006:
                action = new RouteOverviewAction(intent);
                break;
            case 10007:
                action = new RoutePlanAction(intent);
                break;
            case 10008:
                action = new ShowMyLocationAction2(intent);
                break;
            case 10009:
                // NaviOperaAction is built three ways: here with -1, with 2 for 12012, and from
                // the intent for 60057.
                action = new NaviOperaAction(-1);
                break;
            case 10010:
                action = new ReqEndNavigationTask(intent);
                break;
            case 10011:
            case 10012:
            case 10013:
                action = new PoiLabelAction(intent);
                break;
            case 10014:
                action = new Protocol10014Action(intent);
                break;
            case 10017:
                action = new VehicleStateNotify(intent);
                break;
            case 10018:
                // Writes into the caller's intent before construction. 10018 and 10073 both build
                // AccOnAction and differ only in this flag, so the action must read "acc_is_on"
                // from the intent it is given.
                intent.putExtra("acc_is_on", false);
                action = new AccOnAction(intent);
                break;
            case 10021:
                Log.i("BroadcastDataHandle", "TYPE_EXITAPP 10021");
                action = new ExitAppAction(intent);
                break;
            case 10023:
                action = new SearchAction(intent);
                break;
            case 10024:
                action = new AroundSearchAction(intent);
                break;
            case 10027:
                action = new MapOperaAction(intent);
                break;
            case 10028:
                action = new OpenFavoriteAction();
                break;
            // 10029 and 10077 are handled by the same action
            case 10029:
            case 10077:
                action = new ReqGetAreaInfoTask(intent);
                break;
            case 10031:
                action = new BackgroundAction(intent);
                break;
            case 10032:
                action = new RouteIntentRequest(intent);
                break;
            case 10034:
                action = new EnterAutoAction(intent);
                break;
            case 10036:
                action = new SearchIntent(intent);
                break;
            case 10037:
                action = new SearchRequest(intent);
                break;
            case 10038:
                action = new RouteRequestAction(intent);
                break;
            case 10039:
                action = new MapLabelAction(intent);
                break;
            case 10040:
                action = new HomeOrCompanyNaviAction(intent);
                break;
            case 10044:
                action = new SetVoiceRoleAction(intent);
                break;
            case 10045:
                action = new FavoriteHomeCompanyAction(intent);
                break;
            case 10047:
                action = new NaviMuteAction2(intent);
                break;
            case 10048:
                action = new ReqSettingDayNightModeTask(intent);
                break;
            case 10049:
                action = new EnduranceChooseAction(intent);
                break;
            case 10050:
                action = new Send2CarCard(intent);
                break;
            case 10052:
                action = new ParkingSelectionRequest(intent);
                break;
            case 10053:
                action = new NaviPreviewAction(intent);
                break;
            case 10055:
                action = new Protocol10055Action(intent);
                break;
            case 10056:
                action = new GetRouteInfoAction(intent);
                break;
            case 10057:
                action = new AlongWaySearchAction(intent);
                break;
            case 10058:
                action = new RequestFavoritePoiTask(intent);
                break;
            case 10061:
                action = new QueryLastMapStatusAction();
                break;
            case 10062:
                action = new LastGuideInfoAction();
                break;
            case 10064:
            case 12006:
                action = new CruiseSettingAction(intent);
                break;
            case 10068:
                action = new TrafficDogAction();
                break;
            case 10070:
                action = new PageJumpCommand(intent);
                break;
            case 10071:
                action = new MuteStateAction(intent);
                break;
            case 10073:
                intent.putExtra("acc_is_on", true);
                action = new AccOnAction(intent);
                break;
            case 10076:
                action = new Protocol10076Action(intent);
                break;
            case 10078:
                action = new PlaySoundAction(intent);
                break;
            case 10081:
                action = new Protocol10081Action(intent);
                break;
            case 10101:
                action = new HomeCompanyTipAction(intent);
                break;
            case 10102:
                action = new HomeCompanyTipAction(intent);
                break;
            case 10104: {
                // 10104 to 10107 read their extras here and pass plain values instead of the
                // intent. A missing int extra becomes -1, a missing cross-control flag becomes
                // true, and a missing dynamic-level-lock flag becomes false.
                int screenshotIndex = intent.getIntExtra("EXTRA_EXTERNAL_ENGINE_ID", -1);
                int screenshotLevel = intent.getIntExtra("EXTRA_EXTERNAL_MAP_LEVEL", -1);
                int screenshotMode = intent.getIntExtra("EXTRA_EXTERNAL_MAP_MODE", -1);
                int screenshotPosition = intent.getIntExtra("EXTRA_EXTERNAL_MAP_POSITION", -1);
                action = new ExternalScreenAction(screenshotIndex, screenshotLevel, screenshotMode, screenshotPosition);
                break;
            }
            case 10105: {
                int crossIndex = intent.getIntExtra("EXTRA_EXTERNAL_ENGINE_ID", -1);
                boolean isSwitchControl = intent.getBooleanExtra("EXTRA_EXTERNAL_CROSS_CONTROL", true);
                action = new ExpansionScreenSwitchTask(crossIndex, isSwitchControl);
                break;
            }
            case 10106: {
                int setIndex = intent.getIntExtra("EXTRA_EXTERNAL_ENGINE_ID", -1);
                int cmdType = intent.getIntExtra("EXTRA_EXTERNAL_CROSS_TYPE", -1);
                boolean isCrossControl = intent.getBooleanExtra("EXTRA_EXTERNAL_CROSS_CONTROL", true);
                action = new SetExpansionScreenTypeAction(setIndex, cmdType, isCrossControl);
                break;
            }
            case 10107: {
                boolean isDynamicLevelLock = intent.getBooleanExtra("EXTRA_EXTERNAL_DYNAMIC_LEVEL_LOCK", false);
                int engineId = intent.getIntExtra("EXTRA_EXTERNAL_ENGINE_ID", -1);
                action = new DynamicLevelLockAction(isDynamicLevelLock, engineId);
                break;
            }
            case 10109:
                action = new LocationTrafficInfoAction(intent);
                break;
            case 10116:
                action = new ExScreenOperaAction(intent);
                break;
            case 10118:
                action = new ExScreenQueryAction(intent);
                break;
            case 10120:
                action = new ExternalScreenControlAction(intent);
                break;
            case 11001:
                action = new FactoryResetAction();
                break;
            case 11002:
                action = new FavoriteInfoAction();
                break;
            case 11003:
                action = new AddCurPoiInFavoriteAction();
                break;
            case 12004:
            case 13005:
                action = new HomeCompanyTipAction(intent);
                break;
            case 12007:
                action = new Protocol12007Action(intent);
                break;
            case 12011:
                action = new NaviExitInfoAction(intent);
                break;
            case 12012:
                action = new NaviOperaAction(2);
                break;
            case 12013:
                action = new ReqSwitchMainAndAuxiliaryRoadTask(intent);
                break;
            case 12100:
                action = new PhotoResultRequest(intent);
                break;
            case 12104:
                action = new NaviViaModifyAction(intent);
                break;
            case 12106:
                action = new Protocol12106Action(intent);
                break;
            case 12107:
                action = new HudEnableAction(intent);
                break;
            case 12108:
                action = new ReqTrafficEventsReportTask(intent);
                break;
            case 12109:
                action = new FatigueDrivingAction(intent);
                break;
            case 12111:
                action = new SetWipeStateTask(intent);
                break;
            case 12112:
                action = new SetNaviTypeAction(intent);
                break;
            case 12114:
                action = new Protocol12114Action(intent);
                break;
            case 12116:
                action = new ArCameraIdAction(intent);
                break;
            case 12201:
                action = new SearchResultOperate(intent);
                break;
            case 12202:
                action = new Protocol12202Action(intent);
                break;
            case 12203: {
                int option = intent.getIntExtra("EXTRA_OPTION", -1);
                // 12203 and 12301 both build PageNoticeOperation. They differ in the static first
                // argument (defaultOption or defaultType) and in which extra supplies the second
                // value, which is -1 when absent.
                action = new PageNoticeOperation(PageNoticeOperation.defaultOption, option);
                break;
            }
            case 12204:
                action = new LogoutAction(intent);
                break;
            case 12301: {
                int control = intent.getIntExtra("EXTRA_CONTROL", -1);
                action = new PageNoticeOperation(PageNoticeOperation.defaultType, control);
                break;
            }
            case 12401:
                action = new TrafficConditionAction(intent);
                break;
            case 12403:
                action = new VoiceControlAction(intent);
                break;
            case 12404:
                action = new MapStateQueryAction(intent);
                break;
            case 13001:
                action = new Protocol13001Action(intent);
                break;
            case 13002:
                action = new LocationConvertAction(intent);
                break;
            case 13014:
                action = new ActivateStatusAction();
                break;
            case 13020:
                action = new AdasSpeedLimitSwitch(intent);
                break;
            case 13021:
                action = new VehicleInfoAction(intent);
                break;
            case 13022:
                action = new PowerInfoAction(intent);
                break;
            case 13023:
                action = new ChargingStateAction(intent);
                break;
            case 13024:
                action = new DriveModeAction(intent);
                break;
            case 13025:
                action = new Protocol13025Action(intent);
                break;
            case 13027:
                action = new CarPlateSetAction(intent);
                break;
            case 13029:
                action = new QuerySoftwareInfoAction(intent);
                break;
            case 13030:
                action = new DayNightModeRequest(intent);
                break;
            case 13032:
                action = new GuideInfoAction2(intent);
                break;
            case 13035:
                action = new Protocol13035Action(intent);
                break;
            case 13037:
                action = new TmcSegmentDispatchAction(intent);
                break;
            case 13040:
                action = new SetSpeedometerAction(intent);
                break;
            case 14014:
                action = new TrafficRestrictQueryAction(intent);
                break;
            case 20202:
                action = new TestCardShowAction(intent);
                break;
            case 60017:
                action = new MapMoveEightDirectionAction(intent);
                break;
            case 60019:
                action = new Protocol60019Action(intent);
                break;
            case 60022:
                action = new Protocol60022Action(intent);
                break;
            case 60024:
                action = new Protocol60024Action(intent);
                break;
            case 60025:
                action = new ArNavigationLDWInfoAction(intent);
                break;
            case 60026:
                action = new Protocol60026Action(intent);
                break;
            case 60031:
                action = new Protocol60031Action(intent);
                break;
            case 60033:
                action = new CommutingStatusAction(intent);
                break;
            case 60034:
                action = new Protocol60034Action(intent);
                break;
            case 60035:
                action = new AutoUpdateRollBackAction(intent);
                break;
            case 60036:
                action = new Protocol60036Action(intent);
                break;
            case 60037:
                action = new SystemKeyboardStatusInformAction(intent);
                break;
            case 60040:
                action = new Protocol60040Action(intent);
                break;
            case 60041:
                action = new Protocol60041Action(intent);
                break;
            case 60045:
                action = new Protocol60045Action(intent);
                break;
            case 60046:
                action = new GetManufactureInfoAction(intent);
                break;
            case 60047:
                action = new ManufactureInfoAction(intent);
                break;
            case 60049:
                action = new ReqGetPlateNumberFromAutoTask(intent);
                break;
            case 60053:
                action = new GroupDestinationChangeAction(intent);
                break;
            case 60054:
                action = new Protocol60054Action(intent);
                break;
            case 60056:
                action = new RouteChangeAction(intent);
                break;
            case 60057:
                action = new NaviOperaAction(intent);
                break;
            case 60058:
                action = new GetMapOperateResultAction(intent);
                break;
            case 60071:
                action = new Protocol60071Action(intent);
                break;
            case 60072:
                action = new Protocol60072Action(intent);
                break;
            case 60075:
                action = new ReqControlTouchBeepTask(intent);
                break;
            case 66666:
                action = new Protocol66666Action(intent);
                break;
            case 90001:
                action = new TestMapParameterAction(intent);
                break;
            default:
                break;
        }
        // The protocol id is set only after construction, so constructors cannot see it. It is the
        // raw keyType, so ids that share a class stay distinct, for example 10011 and 10013.
        if (action != null) {
            action.setProtocolId(keyType);
            if (TestTools.enabled || TestTools.isProtocolCheckRun()) {
                action.setRequestCode(requestCode);
            }
            Logger2.debug("[NewProtocol] BroadcastDataHandle", "galtest protocolId:{?} requestCode:{?}", keyType, requestCode);
        }
        return action;
    }

    /**
     * Returns null when res is null, when it does not implement IntentProvider, or when
     * createIntent returns null. Otherwise "KEY_TYPE" is overwritten with the protocol id, unless
     * that id is -1, in which case the value set by createIntent is kept. For example, an action
     * built for 10071 answers with "KEY_TYPE" 10071.
     */
    public Intent convertDataToClient(BaseAction res) {
        Logger2.debug("[NewProtocol] BroadcastDataHandle", "convertDataToClient");
        Intent intent = null;
        if (null != res && res instanceof IntentProvider) {
            IntentProvider response = (IntentProvider) res;
            intent = response.createIntent();
            if (null != intent) {
                if (res.getProtocolId() != -1) {
                    intent.putExtra("KEY_TYPE", res.getProtocolId());
                }
            }
        }

        return intent;
    }

}
