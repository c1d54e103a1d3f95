/*
 * Turns a simulated protocol message, given as a JSON string with a claimed id and a version, into
 * an Android broadcast. matches drives the whole path. getSimulateProtocolId takes the id from the
 * JSON content, and the assertor is fed the same data when isEnabled() holds. parseToIntent then
 * picks an action object for that id and lets it build the Intent, and broadcastNormal stamps and
 * sends it. An unknown or unparsable id gives a null Intent, which is logged and not sent. The
 * only state kept between calls is the assertor field.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public class BroadcastSimulator extends DefaultFlagBase {
    /**
     * A single Assertor instance serves every call to matches. setSimulateInfo is called on it
     * right before each doAssert, so each check is handed the message currently being simulated.
     */
    public Assertor assertion = new Assertor(true, false);

    /**
     * Runs one simulation end to end: resolve the id, optionally assert, build the Intent,
     * broadcast. The protocolId argument is only cross-checked. The id actually used comes from
     * the content, so content carrying 10004 sent with protocolId "10003" is simulated as 10004.
     */
    @Override
    public boolean matches(String protocolContent, String protocolId, String version) {
        Logger2.log("[ALSimulate] BroadcastSimulator", "doSimulate protocolContent = {?} protocolId = {?} version = {?}", protocolContent, protocolId, version);
        // Comes back as 0 when the id cannot be resolved. 0 matches no case in parseToIntent, so
        // no Intent is built and nothing is broadcast.
        int protocolIdInt = getSimulateProtocolId(protocolContent, protocolId, version);
        // Never reassigned, so matches returns true for every message, including ones that
        // produced no broadcast.
        boolean doBreak = true;
        // The assertion runs before the broadcast. When isEnabled() is false the assertion is
        // skipped, but the message is still turned into an Intent and broadcast.
        if (isEnabled()) {
            Logger2.log("[ALSimulate] BroadcastSimulator", "doSimulate isNeedAssert");
            // The resolved id is passed as text, e.g. 10003 becomes "10003". When resolution
            // failed the assertor receives "0", not the caller's protocolId string.
            assertion.setSimulateInfo(protocolContent, protocolIdInt + "", version);
            assertion.doAssert();
        }
        Logger2.log("[ALSimulate] BroadcastSimulator", "doSimulate after isNeedAssert");
        // Chooses the action by the id resolved from the content, not by the caller's protocolId
        // string.
        Intent intent = parseToIntent(protocolIdInt, protocolContent, version);
        // Called even when intent is null; broadcastNormal handles that case by logging only.
        broadcastNormal(intent);
        return doBreak;
    }

    /**
     * Parses protocolId only to compare it with the id read from the JSON; the content's id is the
     * one returned. parseInt runs first, so a non-numeric protocolId such as "abc" throws
     * NumberFormatException before the content is read. In that case 0 is returned even if the
     * JSON holds a valid id.
     */
    public int getSimulateProtocolId(String protocolContent, String protocolId, String version) {
        Logger2.log("[ALSimulate] BroadcastSimulator", "getSimulateProtocolId protocolContent = {?} protocolId = {?} version = {?}", protocolContent, protocolId, version);
        // 0 is the result whenever any exception is thrown inside the try block, and it falls to
        // the default case in parseToIntent.
        int protocolIdFromContent = 0;
        try {
            Logger2.log("[ALSimulate] BroadcastSimulator", "getSimulateProtocolId parseInt before");
            int protocolIdInt = Integer.parseInt(protocolId);
            Logger2.log("[ALSimulate] BroadcastSimulator", "getSimulateProtocolId parseInt after");
            //从json串中获取协议id
            protocolIdFromContent = SimulateIntentUtil.parseSimulateProtocolId(protocolContent, version);
            Logger2.log("[ALSimulate] BroadcastSimulator", "getSimulateProtocolId protocolIdFromContent = {?}, protocolIdInt = {?}", protocolIdFromContent, protocolIdInt);
            // A mismatch is only logged; it neither throws nor changes the result. A message whose
            // JSON says 10007 is still treated as 10007 whatever protocolId says.
            if (protocolIdInt != protocolIdFromContent) {
                Logger2.log("[ALSimulate] BroadcastSimulator", "protocolIdInt != protocolIdFromContent");
            }
        } catch (Exception e) {
            // Catches every Exception, so a bad id or bad content never propagates to matches;
            // only this log line records the failure.
            Logger2.log("[ALSimulate] BroadcastSimulator", "getSimulateProtocolId ex = {?}", e.toString());
        }
        return protocolIdFromContent;
    }

    /**
     * Maps an id to an action object and lets it build the Intent from the JSON and version. Every
     * action except the one for 12012 is created without arguments, so the id itself is not passed
     * on. The Intent depends only on the action's class, simulateJsonString and version. Returns
     * null for ids with no case, including the 0 from a failed lookup.
     */
    public final Intent parseToIntent(int protocolId, String simulateJsonString, String version) {
        Logger2.log("[ALSimulate] BroadcastSimulator", "doSimulate protocolId = {?} simulateJsonString = {?} version = {?}", protocolId, simulateJsonString, version);
        Intent intent = null;
        // Stays null when no case matches; that null is what the check after the switch tests.
        BaseAction baseProcotolAction = null;
        // Case order has no effect on the result, since each label is distinct. Unlisted ids fall
        // to default.
        switch (protocolId) {
            case 10003: {
                baseProcotolAction = new RepeatLastVoiceAction();
                break;
            }
            case 10004: {
                baseProcotolAction = new ReqMoveMapTask();
                break;
            }
            case 10005: {
                baseProcotolAction = new RoutePreferRequest();
                break;
            }
            case 10006: {
                baseProcotolAction = new RouteOverviewAction();
                break;
            }
            case 10007: {
                baseProcotolAction = new RoutePlanAction();
                break;
            }
            case 10008: {
                baseProcotolAction = new ShowMyLocationAction2();
                break;
            }
            case 10009: {
                baseProcotolAction = new NaviOperaAction();
                break;
            }
            case 10010: {
                baseProcotolAction = new ReqEndNavigationTask();
                break;
            }
            case 13035: {
                baseProcotolAction = new Protocol13035Action();
                break;
            }
            case 10014: {
                baseProcotolAction = new ResponseOilVolumeTask();
                break;
            }
            // Three ids share one action class. Because the action is not told which id selected
            // it, all three build whatever PoiLabelAction produces from the same JSON and version.
            case 10011:
            case 10012:
            case 10013: {
                baseProcotolAction = new PoiLabelAction();
                break;
            }
            case 10017: {
                baseProcotolAction = new AccOnAction();
                break;
            }
            case 60031: {
                baseProcotolAction = new Protocol60031Action();
                break;
            }
            case 10021: {
                baseProcotolAction = new ExitAppAction();
                break;
            }
            case 10023: {
                baseProcotolAction = new SearchAction();
                break;
            }
            case 10024: {
                baseProcotolAction = new AroundSearchAction();
                break;
            }
            case 10027: {
                baseProcotolAction = new MapOperaAction();
                break;
            }
            case 10028: {
                baseProcotolAction = new OpenFavoriteAction();
                break;
            }
            case 13037: {
                baseProcotolAction = new TmcSegmentDispatchAction();
                break;
            }
            case 10031: {
                baseProcotolAction = new BackgroundAction();
                break;
            }
            case 10032: {
                baseProcotolAction = new RouteIntentRequest();
                break;
            }
            case 10034: {
                baseProcotolAction = new EnterAutoAction();
                break;
            }
            case 10036: {
                baseProcotolAction = new SearchIntent();
                break;
            }
            case 10037: {
                baseProcotolAction = new SearchRequest();
                break;
            }
            case 10038: {
                baseProcotolAction = new RouteRequestAction();
                break;
            }
            case 10039: {
                baseProcotolAction = new MapLabelAction();
                break;
            }
            case 10040: {
                baseProcotolAction = new HomeOrCompanyNaviAction();
                break;
            }
            case 10044: {
                baseProcotolAction = new SetVoiceRoleAction();
                break;
            }
            case 10045: {
                baseProcotolAction = new FavoriteHomeCompanyAction();
                break;
            }
            case 10047: {
                baseProcotolAction = new NaviMuteAction2();
                break;
            }
            case 10048: {
                baseProcotolAction = new ReqSettingDayNightModeTask();
                break;
            }
            // Two ids from different ranges map to one class here. Several later groups do the
            // same: 10064 and 12006, 10018 and 10073, 10029 and 10077, 12004 and 13005, 12203 and
            // 12301.
            case 10049:
            case 12402: {
                baseProcotolAction = new EnduranceChooseAction();
                break;
            }
            case 10050: {
                baseProcotolAction = new Send2CarCard();
                break;
            }
            case 10052: {
                baseProcotolAction = new ParkingSelectionRequest();
                break;
            }
            case 10053: {
                baseProcotolAction = new NaviPreviewAction();
                break;
            }
            case 60024: {
                baseProcotolAction = new Protocol60024Action();
                break;
            }
            case 10057: {
                baseProcotolAction = new AlongWaySearchAction();
                break;
            }
            case 10058: {
                baseProcotolAction = new RequestFavoritePoiTask();
                break;
            }
            case 10055: {
                baseProcotolAction = new SelectRouteTask();
                break;
            }

            case 10061: {
                baseProcotolAction = new QueryLastMapStatusAction();
                break;
            }
            case 10062: {
                baseProcotolAction = new LastGuideInfoAction();
                break;
            }
            case 10064:
            case 12006: {
                baseProcotolAction = new CruiseSettingAction();
                break;
            }
            case 12007: {
                baseProcotolAction = new Protocol12007Action();
                break;
            }
            case 10068: {
                baseProcotolAction = new TrafficDogAction();
                break;
            }
            case 10070: {
                baseProcotolAction = new PageJumpCommand();
                break;
            }
            case 10071: {
                baseProcotolAction = new NaviMuteAction();
                break;
            }
            // Same class as case 10009 but constructed with the argument 2. This is the only case
            // whose action receives a constructor argument.
            case 12012: {
                baseProcotolAction = new NaviOperaAction(2);
                break;
            }
            case 10018:
            case 10073: {
                baseProcotolAction = new LocationTrafficInfoAction();
                break;
            }
            // A separate case, but it creates the same class as 10018 and 10073, so for identical
            // content all three build the same Intent.
            case 10109: {
                baseProcotolAction = new LocationTrafficInfoAction();
                break;
            }
            case 10076: {
                baseProcotolAction = new Protocol10076Action();
                break;
            }
            case 10029:
            case 10077: {
                baseProcotolAction = new PageJumpAction();
                break;
            }
            case 10081: {
                baseProcotolAction = new Protocol10081Action();
                break;
            }
            case 10078: {
                baseProcotolAction = new PlaySoundAction();
                break;
            }
            case 10101: {
                baseProcotolAction = new RequestBindUserTask();
                break;
            }
            // Like 10101 just above, this creates RequestBindUserTask, so the two ids behave alike
            // for identical content.
            case 10102: {
                baseProcotolAction = new RequestBindUserTask();
                break;
            }
            case 10104: {
                baseProcotolAction = new ExternalScreenAction();
                break;
            }
            case 12114: {
                baseProcotolAction = new Protocol12114Action();
                break;
            }
            case 10105: {
                baseProcotolAction = new ExpansionScreenSwitchTask();
                break;
            }
            case 10106: {
                baseProcotolAction = new SetExpansionScreenTypeAction();
                break;
            }
            case 10107: {
                baseProcotolAction = new Protocol10107Action();
                break;
            }
            case 60017: {
                baseProcotolAction = new MapMoveEightDirectionAction();
                break;
            }
            case 10116: {
                baseProcotolAction = new ExScreenOperaAction();
                break;
            }
            case 60036: {
                baseProcotolAction = new Protocol60036Action();
                break;
            }
            case 10118: {
                baseProcotolAction = new ExScreenQueryAction();
                break;
            }
            case 10120: {
                baseProcotolAction = new ExternalScreenControlAction();
                break;
            }
            case 11001: {
                baseProcotolAction = new FactoryResetAction();
                break;
            }
            case 11002: {
                baseProcotolAction = new FavoriteInfoAction();
                break;
            }
            case 11003: {
                baseProcotolAction = new AddCurPoiInFavoriteAction();
                break;
            }
            case 12004:
            case 13005: {
                baseProcotolAction = new HomeCompanyTipAction();
                break;
            }
            case 12011: {
                baseProcotolAction = new NaviExitInfoAction();
                break;
            }
            case 12013: {
                baseProcotolAction = new ReqSwitchMainAndAuxiliaryRoadTask();
                break;
            }
            case 12100: {
                baseProcotolAction = new PhotoResultRequest();
                break;
            }
            case 12104: {
                baseProcotolAction = new NaviViaModifyAction();
                break;
            }
            case 12107: {
                baseProcotolAction = new HudEnableAction();
                break;
            }
            case 60022: {
                baseProcotolAction = new Protocol60022Action();
                break;
            }
            case 12106: {
                baseProcotolAction = new AvoidJamOperaTask();
                break;
            }
            case 12108: {
                baseProcotolAction = new ReqTrafficEventsReportTask();
                break;
            }
            case 12109: {
                baseProcotolAction = new FatigueDrivingAction();
                break;
            }
            case 12111: {
                baseProcotolAction = new SetWipeStateTask();
                break;
            }
            case 12112: {
                baseProcotolAction = new SetNaviTypeAction();
                break;
            }

            case 12116: {
                baseProcotolAction = new ArCameraIdAction();
                break;
            }
            case 12201: {
                baseProcotolAction = new SearchResultOperate();
                break;
            }
            case 12202: {
                baseProcotolAction = new ReqClearHistoryOperationRecordTask();
                break;
            }
            case 12203:
            case 12301: {
                baseProcotolAction = new PageNoticeOperation();
                break;
            }
            case 12204: {
                baseProcotolAction = new LogoutAction();
                break;
            }
            case 12403: {
                baseProcotolAction = new VoiceControlAction();
                break;
            }
            case 12404: {
                baseProcotolAction = new MapStateQueryAction();
                break;
            }
            case 12401: {
                baseProcotolAction = new TrafficConditionAction();
                break;
            }
            case 13001: {
                baseProcotolAction = new ReqNetworkPositionSwitchTask();
                break;
            }
            case 13002: {
                baseProcotolAction = new LocationConvertAction();
                break;
            }
            case 13014: {
                baseProcotolAction = new ActivateStatusAction();
                break;
            }
            case 13020: {
                baseProcotolAction = new AdasSpeedLimitSwitch();
                break;
            }
            case 13021: {
                baseProcotolAction = new VehicleInfoAction();
                break;
            }
            case 13022: {
                baseProcotolAction = new PowerInfoAction();
                break;
            }
            case 13023: {
                baseProcotolAction = new ChargingStateAction();
                break;
            }
            case 13024: {
                baseProcotolAction = new DriveModeAction();
                break;
            }
            case 13025: {
                baseProcotolAction = new ReqAdditionalEnergyNotifyTask();
                break;
            }
            case 13027: {
                baseProcotolAction = new CarPlateSetAction();
                break;
            }
            case 13029: {
                baseProcotolAction = new QuerySoftwareInfoAction();
                break;
            }
            case 13030: {
                baseProcotolAction = new DayNightModeRequest();
                break;
            }
            case 13032: {
                baseProcotolAction = new GuideInfoAction2();
                break;
            }
            case 13040: {
                baseProcotolAction = new SetSpeedometerAction();
                break;
            }
            case 14014: {
                baseProcotolAction = new TrafficRestrictQueryAction();
                break;
            }
            case 20202: {
                baseProcotolAction = new TestCardShowAction();
                break;
            }
            case 60019: {
                baseProcotolAction = new ReqFleetIMOperationTask();
                break;
            }
            case 60025: {
                baseProcotolAction = new ArNavigationLDWInfoAction();
                break;
            }
            case 60033: {
                baseProcotolAction = new CommutingStatusAction();
                break;
            }
            case 60034: {
                baseProcotolAction = new ReqPathConfigInfoTask();
                break;
            }
            case 60035: {
                baseProcotolAction = new AutoUpdateRollBackAction();
                break;
            }
            case 60037: {
                baseProcotolAction = new SystemKeyboardStatusInformAction();
                break;
            }
            case 60045: {
                baseProcotolAction = new ReqGetVehicleEnergyTypeFromAutoTask();
                break;
            }
            case 60040: {
                baseProcotolAction = new RspGetAccountInfoTask();
                break;
            }
            case 60041: {
                baseProcotolAction = new ReqGetAccountInfoFromAutoTask();
                break;
            }
            case 60046: {
                baseProcotolAction = new GetManufactureInfoAction();
                break;
            }
            case 60047: {
                baseProcotolAction = new ManufactureInfoAction();
                break;
            }
            case 60049: {
                baseProcotolAction = new ReqGetPlateNumberFromAutoTask();
                break;
            }
            case 60053: {
                baseProcotolAction = new GroupDestinationChangeAction();
                break;
            }
            case 60054: {
                baseProcotolAction = new ReqFuncConfigLoadingStatusTask();
                break;
            }
            case 60056: {
                baseProcotolAction = new RouteChangeAction();
                break;
            }
            case 60058: {
                baseProcotolAction = new GetMapOperateResultAction();
                break;
            }
            case 60070: {
                baseProcotolAction = new TruckParamAction();
                break;
            }
            case 60072: {
                baseProcotolAction = new RspUserPersonalInformationAuthorizedTask();
                break;
            }
            case 60075: {
                baseProcotolAction = new ReqControlTouchBeepTask();
                break;
            }
            case 90001: {
                baseProcotolAction = new TestMapParameterAction();
                break;
            }
            // Unlisted ids, including 0, leave the action null.
            default: {
                break;
            }
        }
        if (null != baseProcotolAction) {
            // The action builds its Intent with the context from AppHolder, while broadcastNormal
            // sends it with the context from JNIContext. The two contexts are obtained separately.
            intent = baseProcotolAction.toIntent(AppHolder.getInstance().get(), simulateJsonString, version);
        } else {
            // No exception is raised for an unknown id; the null Intent is returned and dealt with
            // by broadcastNormal.
            Logger2.log("[ALSimulate] BroadcastSimulator", "parseToIntentFromAction null == baseProcotolAction");
        }
        return intent;
    }

    /**
     * Sends only when both the JNIContext context and the Intent are non-null; every other
     * combination is logged and dropped. Before sending it overwrites the package, the action and
     * the SIMULATE_SOURCE extra. Every simulated Intent therefore goes out with the same action
     * string, whatever the action object set.
     */
    public void broadcastNormal(Intent intent) {
        Logger2.log("[ALSimulate] BroadcastSimulator", "broadcastSimulateNormal");
        Context context = JNIContext.getInstance().getContext();
        if (context != null) {
            // The nested ternary tells a missing Intent ("intent=null") apart from an Intent
            // without extras ("null").
            Logger2.log("[ALSimulate] BroadcastSimulator", "broadcastSimulateNormal sendBroadcast intent.getExtras() = {?}", intent != null ? intent.getExtras() != null ? intent.getExtras().toString() : "null" : "intent=null");
            if (intent != null) {
                Logger2.log("[ALSimulate] BroadcastSimulator", "broadcastSimulateNormal intent!=null");
                // setPackage restricts delivery to components of the package that JNIContext
                // reports.
                intent.setPackage(JNIContext.getInstance().getPackageName());
                intent.setAction("AUTONAVI_STANDARD_BROADCAST_RECV");
                // Added on top of the extras the action put in. Receivers can thus tell these
                // Intents from ones that lack this extra.
                intent.putExtra("SIMULATE_SOURCE", "ALSelf");
                JNIContext.getInstance().getContext().sendBroadcast(intent);
            } else {
                Logger2.log("[ALSimulate] BroadcastSimulator", "broadcastSimulateNormal intent==null");
            }
        } else {
            // Without a context the Intent cannot be sent; its toString is logged so the dropped
            // message can still be traced.
            Logger2.log("[ALSimulate] BroadcastSimulator", "broadcastSimulateNormal Error context == null, intent={?}", intent != null ? intent.toString() : "null");
        }
    }

}
