/*
 * Checks the JSON payload of a protocol command against annotated model classes and records each
 * problem as an ErrorAssertModel in the inherited errorModels list instead of failing the call.
 * verify parses the command, takes its "data" object and passes it, with the reflected fields of
 * modelClass, to assertParams. assertParams ignores fields without @ParamRange, reports required
 * keys that are missing or sent with the wrong case, and hands present keys to assertFieldCheck.
 * assertFieldCheck picks a checker from the field's declared type: int, String, double or a nested
 * protocol model, and the nested case recurses back into assertParams. modelName and modelClass
 * must both be set, for example from getModelInfo's table of protocol ids, before verify checks
 * anything, and errorModels is cleared at the start of each checking run so it holds only the
 * latest command's findings.
 */
package unnamed;

import android.text.TextUtils;

import com.autonavi.amapauto.protocol.model.client.AvoidJamOperaModel;
import com.autonavi.amapauto.protocol.model.client.BackToMapModel;
import com.autonavi.amapauto.protocol.model.client.CameraStatusNotifyModel;
import com.autonavi.amapauto.protocol.model.client.ContinueNaviOperaModel;
import com.autonavi.amapauto.protocol.model.client.CruisePlayTypeModel;
import com.autonavi.amapauto.protocol.model.client.MapOperaModel;
import com.autonavi.amapauto.protocol.model.client.ModifyNaviViaModel;
import com.autonavi.amapauto.protocol.model.client.NaviOperaModel;
import com.autonavi.amapauto.protocol.model.client.NaviRoutePreferModel;
import com.autonavi.amapauto.protocol.model.client.OilLowRemindOperaModel;
import com.autonavi.amapauto.protocol.model.client.PageJumpModel;
import com.autonavi.amapauto.protocol.model.client.ParkOperaModel;
import com.autonavi.amapauto.protocol.model.client.ReportNaviModel;
import com.autonavi.amapauto.protocol.model.client.ReqARHudRenderRangeModel;
import com.autonavi.amapauto.protocol.model.client.ReqARHudVirtualImageParamModel;
import com.autonavi.amapauto.protocol.model.client.ReqAccONNotifyModel;
import com.autonavi.amapauto.protocol.model.client.ReqAdditionalEnergyNotifyModel;
import com.autonavi.amapauto.protocol.model.client.ReqArNavigationLDWInfoModel;
import com.autonavi.amapauto.protocol.model.client.ReqArrivePOIResidualEnegryModel;
import com.autonavi.amapauto.protocol.model.client.ReqAutoUpdateRollBackModel;
import com.autonavi.amapauto.protocol.model.client.ReqBringAutoToForegroundModel;
import com.autonavi.amapauto.protocol.model.client.ReqCarChargeStateNotifyModel;
import com.autonavi.amapauto.protocol.model.client.ReqCarPlateInfoModel;
import com.autonavi.amapauto.protocol.model.client.ReqChooseHomeAndCompanyInfoModel;
import com.autonavi.amapauto.protocol.model.client.ReqClearHistoryOperationRecordModel;
import com.autonavi.amapauto.protocol.model.client.ReqCommutingStatusModel;
import com.autonavi.amapauto.protocol.model.client.ReqControlCommuteTipShowOrNotModel;
import com.autonavi.amapauto.protocol.model.client.ReqControlContinueNaviTipShowOrNotModel;
import com.autonavi.amapauto.protocol.model.client.ReqControlTouchBeepModel;
import com.autonavi.amapauto.protocol.model.client.ReqCoordinateTransformInfoModel;
import com.autonavi.amapauto.protocol.model.client.ReqDrivingModeChangeNotifyModel;
import com.autonavi.amapauto.protocol.model.client.ReqEndNavigationModel;
import com.autonavi.amapauto.protocol.model.client.ReqEnterAutoModel;
import com.autonavi.amapauto.protocol.model.client.ReqExitAutoModel;
import com.autonavi.amapauto.protocol.model.client.ReqExternalScreenActionModel;
import com.autonavi.amapauto.protocol.model.client.ReqFatigueDrivingBroadcastModel;
import com.autonavi.amapauto.protocol.model.client.ReqFleetIMOperationModel;
import com.autonavi.amapauto.protocol.model.client.ReqFuncConfigLoadingStatusModel;
import com.autonavi.amapauto.protocol.model.client.ReqGeoDecodeModel;
import com.autonavi.amapauto.protocol.model.client.ReqGetAccountInfoFromAutoModel;
import com.autonavi.amapauto.protocol.model.client.ReqGetAreaInfoModel;
import com.autonavi.amapauto.protocol.model.client.ReqGetCityRestrictionModel;
import com.autonavi.amapauto.protocol.model.client.ReqGetManufactureInfoFromAutoModel;
import com.autonavi.amapauto.protocol.model.client.ReqGetMapOperateResultModel;
import com.autonavi.amapauto.protocol.model.client.ReqGetODDInfoModel;
import com.autonavi.amapauto.protocol.model.client.ReqGetPlateNumberFromAutoModel;
import com.autonavi.amapauto.protocol.model.client.ReqGetRouteContinueInfoModel;
import com.autonavi.amapauto.protocol.model.client.ReqGetVehicleEnergyTypeFromAutoModel;
import com.autonavi.amapauto.protocol.model.client.ReqGroupDestinationChangeModel;
import com.autonavi.amapauto.protocol.model.client.ReqGuideInfoOutputModel;
import com.autonavi.amapauto.protocol.model.client.ReqHUDnavigationModel;
import com.autonavi.amapauto.protocol.model.client.ReqMapDownloadModel;
import com.autonavi.amapauto.protocol.model.client.ReqMapMoveofEightDirectionModel;
import com.autonavi.amapauto.protocol.model.client.ReqMapStateInfoQueryModel;
import com.autonavi.amapauto.protocol.model.client.ReqMinimizeAutoModel;
import com.autonavi.amapauto.protocol.model.client.ReqMoveMapModel;
import com.autonavi.amapauto.protocol.model.client.ReqNaviFunctionCheckModel;
import com.autonavi.amapauto.protocol.model.client.ReqNaviPreferSetModel;
import com.autonavi.amapauto.protocol.model.client.ReqNetworkPositionSwitchModel;
import com.autonavi.amapauto.protocol.model.client.ReqNewMidPOIsInfoNotifyModel;
import com.autonavi.amapauto.protocol.model.client.ReqNewQuerySavesModel;
import com.autonavi.amapauto.protocol.model.client.ReqNoticeOperateModel;
import com.autonavi.amapauto.protocol.model.client.ReqOpenNaviFuncModel;
import com.autonavi.amapauto.protocol.model.client.ReqPathConfigInfoModel;
import com.autonavi.amapauto.protocol.model.client.ReqQueryBackStageCuriseSwitchStateModel;
import com.autonavi.amapauto.protocol.model.client.ReqQueryDayNightModeModel;
import com.autonavi.amapauto.protocol.model.client.ReqQueryLastMapStatusModel;
import com.autonavi.amapauto.protocol.model.client.ReqQuerySavesModel;
import com.autonavi.amapauto.protocol.model.client.ReqRepeatBroadcastModel;
import com.autonavi.amapauto.protocol.model.client.ReqRestoreDefaultSettingsModel;
import com.autonavi.amapauto.protocol.model.client.ReqRevealingChargingStaInfoModel;
import com.autonavi.amapauto.protocol.model.client.ReqRouteChangeModel;
import com.autonavi.amapauto.protocol.model.client.ReqRouteOverviewModel;
import com.autonavi.amapauto.protocol.model.client.ReqSearchAlongBySpecialPointModel;
import com.autonavi.amapauto.protocol.model.client.ReqSearchNavInfoModel;
import com.autonavi.amapauto.protocol.model.client.ReqSearchResultOperateModel;
import com.autonavi.amapauto.protocol.model.client.ReqSetExpansionScreenJVSwitchModel;
import com.autonavi.amapauto.protocol.model.client.ReqSetExpansionScreenMapParmModel;
import com.autonavi.amapauto.protocol.model.client.ReqSetExpansionScreenTypeModel;
import com.autonavi.amapauto.protocol.model.client.ReqSetNaviFuncModel;
import com.autonavi.amapauto.protocol.model.client.ReqSettingBroadcastRolesModel;
import com.autonavi.amapauto.protocol.model.client.ReqSettingDayNightModeModel;
import com.autonavi.amapauto.protocol.model.client.ReqSoftwareInfoQueryModel;
import com.autonavi.amapauto.protocol.model.client.ReqSwitchMainAndAuxiliaryRoadModel;
import com.autonavi.amapauto.protocol.model.client.ReqSystemKeyboardStatusInformModel;
import com.autonavi.amapauto.protocol.model.client.ReqTTStextforAutoModel;
import com.autonavi.amapauto.protocol.model.client.ReqTrafficEventsReportModel;
import com.autonavi.amapauto.protocol.model.client.ReqTrafficRestrictQueryModel;
import com.autonavi.amapauto.protocol.model.client.ReqWhetherBackOverviewStatusModel;
import com.autonavi.amapauto.protocol.model.client.RequestFrontTrafficRadioModel;
import com.autonavi.amapauto.protocol.model.client.RequestGuideInfoModel;
import com.autonavi.amapauto.protocol.model.client.RequestHighwayExitModel;
import com.autonavi.amapauto.protocol.model.client.RequestRouteExModel;
import com.autonavi.amapauto.protocol.model.client.RequestRouteInfoModel;
import com.autonavi.amapauto.protocol.model.client.ResponseCarHWStatusModel;
import com.autonavi.amapauto.protocol.model.client.RspArCameraIdModel;
import com.autonavi.amapauto.protocol.model.client.RspCarEnergyInfoModel;
import com.autonavi.amapauto.protocol.model.client.RspGetAccountInfoModel;
import com.autonavi.amapauto.protocol.model.client.RspGetManufactureInfoModel;
import com.autonavi.amapauto.protocol.model.client.RspGetTruckParmModel;
import com.autonavi.amapauto.protocol.model.client.RspIsARNaviEnableNotifyModel;
import com.autonavi.amapauto.protocol.model.client.RspIsNOAFunctionOpenModel;
import com.autonavi.amapauto.protocol.model.client.RspNetworkStatusInfoModel;
import com.autonavi.amapauto.protocol.model.client.RspNotifyVRKeywordsModel;
import com.autonavi.amapauto.protocol.model.client.RspNotifyVehicleStateModel;
import com.autonavi.amapauto.protocol.model.client.RspPhotoModel;
import com.autonavi.amapauto.protocol.model.client.RspSend2carInfoModel;
import com.autonavi.amapauto.protocol.model.client.RspSetSpeedometerActionModel;
import com.autonavi.amapauto.protocol.model.client.RspSpeedLimitSwitchStateNotifyModel;
import com.autonavi.amapauto.protocol.model.client.RspUserPersonalInformationAuthorizedModel;
import com.autonavi.amapauto.protocol.model.client.RspVoiceAssistantControlModel;
import com.autonavi.amapauto.protocol.model.client.RspVolumeNotifyToAutoModel;
import com.autonavi.amapauto.protocol.model.client.SelectRouteModel;
import com.autonavi.amapauto.protocol.model.client.SetNaviTypeModel;
import com.autonavi.amapauto.protocol.model.client.SetSystemFontModel;
import com.autonavi.amapauto.protocol.model.client.SetWipeStateModel;
import com.autonavi.amapauto.protocol.model.client.ShowMyLocationModel;
import com.autonavi.amapauto.protocol.model.client.ShowTrafficModel;
import com.autonavi.amapauto.protocol.model.client.SpecialPoiNaviModel;
import com.autonavi.amapauto.protocol.model.client.SwitchAutoThemeModel;
import com.autonavi.amapauto.protocol.model.client.SwitchAvoidLimitModel;
import com.autonavi.amapauto.protocol.model.client.TSRInfoModel;
import com.autonavi.amapauto.protocol.model.client.TmcSegmentDispatchControlModel;
import com.autonavi.amapauto.protocol.model.client.ViewPoiModel;
import com.autonavi.amapauto.protocol.model.client.drive_module.RegisterActiveDialogueModel;
import com.autonavi.amapauto.protocol.model.client.drive_module.ShareTripByTelNumModel;
import com.autonavi.amapauto.protocol.model.client.extscreen.ExScreenOperaModel;
import com.autonavi.amapauto.protocol.model.client.search.AlongTheWaySearchModel;
import com.autonavi.amapauto.protocol.model.client.search.AroundSearchModel;
import com.autonavi.amapauto.protocol.model.client.search.FrequentPoisModel;
import com.autonavi.amapauto.protocol.model.client.search.HomeCompanyAroundSearchModel;
import com.autonavi.amapauto.protocol.model.client.search.KeyWordSearchModel;
import com.autonavi.amapauto.protocol.model.client.user.AckRequestBindUserModel;
import com.autonavi.amapauto.protocol.model.client.user.CarVehicleInfoModel;
import com.autonavi.amapauto.protocol.model.client.user.FavoriteCurrentPoiModel;
import com.autonavi.amapauto.protocol.model.client.user.FavoriteTypeModel;
import com.autonavi.amapauto.protocol.model.client.user.GetNaviMuteModel;
import com.autonavi.amapauto.protocol.model.client.user.GoToHomeOrCopType;
import com.autonavi.amapauto.protocol.model.client.user.LogoutUserModel;
import com.autonavi.amapauto.protocol.model.client.user.ReqOpenSavesModel;
import com.autonavi.amapauto.protocol.model.client.user.RequestBindUserModel;
import com.autonavi.amapauto.protocol.model.client.user.RequestFavoritePoiModel;
import com.autonavi.amapauto.protocol.model.client.user.RequestHistoryPoiModel;
import com.autonavi.amapauto.protocol.model.client.user.RequestSilentAutoLoginModel;
import com.autonavi.amapauto.protocol.model.client.user.RequestUnionAutoUserModel;
import com.autonavi.amapauto.protocol.model.client.user.SetNaviMuteModel;
import com.autonavi.amapauto.protocol.model.service.ReqGetVehicleStateModel;
import com.autonavi.amapauto.protocol.model.service.ReqSystemDayNightModeModel;
import com.autonavi.amapauto.protocol.model.service.RspActivateStatusModel;
import com.autonavi.amapauto.protocol.model.service.RspArHudArrivePointOutputModel;
import com.autonavi.amapauto.protocol.model.service.RspArHudChangeLineOutputModel;
import com.autonavi.amapauto.protocol.model.service.RspArHudGuideLineOutputModel;
import com.autonavi.amapauto.protocol.model.service.RspArHudRouteInfoOutputModel;
import com.autonavi.amapauto.protocol.model.service.RspArHudTBTInfoOutputModel;
import com.autonavi.amapauto.protocol.model.service.RspArOperationInformModel;
import com.autonavi.amapauto.protocol.model.service.RspAvoidJamOperateStatusModel;
import com.autonavi.amapauto.protocol.model.service.RspCameraSpeedInfoModel;
import com.autonavi.amapauto.protocol.model.service.RspCarRestrictionsInfoModel;
import com.autonavi.amapauto.protocol.model.service.RspChannelIDModel;
import com.autonavi.amapauto.protocol.model.service.RspCurrentRoadNameDispatchModel;
import com.autonavi.amapauto.protocol.model.service.RspFingersSlidingOperationNotifyModel;
import com.autonavi.amapauto.protocol.model.service.RspGetPlateNumberModel;
import com.autonavi.amapauto.protocol.model.service.RspHeadingDirectionModel;
import com.autonavi.amapauto.protocol.model.service.RspHistoryOutputModel;
import com.autonavi.amapauto.protocol.model.service.RspMapOperateResultModel;
import com.autonavi.amapauto.protocol.model.service.RspMessageDisappearNotifyModel;
import com.autonavi.amapauto.protocol.model.service.RspMidPOIsInfoNotifyModel;
import com.autonavi.amapauto.protocol.model.service.RspMultiScreenStatusModel;
import com.autonavi.amapauto.protocol.model.service.RspNotifyViaAndEndPoiInfoModel;
import com.autonavi.amapauto.protocol.model.service.RspPOIInfoShareModel;
import com.autonavi.amapauto.protocol.model.service.RspPlaySettingStatusDispatchModel;
import com.autonavi.amapauto.protocol.model.service.RspReturnStatesofClearHistoryRecordModel;
import com.autonavi.amapauto.protocol.model.service.RspRevealingResCharingStaInfoModel;
import com.autonavi.amapauto.protocol.model.service.RspScaleLevelNotifyModel;
import com.autonavi.amapauto.protocol.model.service.RspScreenshotPathModel;
import com.autonavi.amapauto.protocol.model.service.RspSendDesInfoLastMileModel;
import com.autonavi.amapauto.protocol.model.service.RspSendLayoutTreeInformationToSystemModel;
import com.autonavi.amapauto.protocol.model.service.RspSendSearchResultListStateModel;
import com.autonavi.amapauto.protocol.model.service.RspSlopeAndRollAngleInfoModel;
import com.autonavi.amapauto.protocol.model.service.RspSoftwareInfoNotifyModel;
import com.autonavi.amapauto.protocol.model.service.RspTrafficLightsCountdownInfoModel;
import com.autonavi.amapauto.protocol.model.service.RspVehicleEnergyInfoModel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract, so a concrete subclass fills in whatever AssertBase leaves open; all the checking
 * logic here is concrete. Every checker appends to the single errorModels list inherited from
 * AssertBase, and verify clears that list at the start of a run, so results from overlapping runs
 * on one instance would end up in the same list.
 */
public abstract class ParamAssert extends AssertBase {

    public String protocolTag = "ProtocolAssert";

    /**
     * Used only as the label at the start of error tips for top-level fields, never for a class
     * lookup; verify does no checking while it is null.
     */
    public String modelName = null;      // 上层 API 层的类名
    public Class modelClass = null;      // 上层 API 层的对象 Class

    /**
     * The flag is passed straight to AssertBase; nothing in this class reads it.
     */
    public ParamAssert(boolean isIgnoreCommandID) {
        super(isIgnoreCommandID);
    }

    /**
     * Returns true once the payload has been walked, whatever errors were found; the caller reads
     * errorModels for the actual findings. False means the model was not configured, the command
     * was not a JSON object, or something threw while checking.
     */
    @Override
    public boolean verify(String command, String seq, String from) {
        // The base class's return value is discarded; only this class's outcome reaches the
        // caller.
        super.verify(command, seq, from);
        try {
            // Both values must be non-null, set through the setters or the public fields,
            // otherwise nothing is parsed or checked and false is returned.
            if (modelClass != null && modelName != null) {
                // The list is cleared only on this path, so a call that takes the early false
                // return leaves the previous run's errors in errorModels.
                errorModels.clear();        // 循环利用，使用之前清掉上次错误内容
                // JSONObject's constructor throws JSONException for text that is not a JSON
                // object, which lands in the first catch and yields false.
                JSONObject jsonObject = new JSONObject(command);
                // optJSONObject gives null when "data" is missing or is not an object;
                // assertParams then returns at once, and verify still returns true with an empty
                // error list.
                JSONObject rootObject = jsonObject.optJSONObject("data");
                List<Field> fields = getClassFields(modelClass);
                // The seq argument, not an id read from the command, becomes the protocolId on
                // every error record and is the string that assertObjectField tests for the 30409
                // suffix; modelName is only the label used in tips.
                assertParams(seq, modelName, rootObject, fields);
                return true;
            } else {
                // Logged at debug level only; the caller sees nothing but the false return.
                Logger2.debug(logTag, "doAssert modelClass == null || modelName == null");
            }
        } catch (JSONException e) {
            // Parse failures are logged and fall through to the false return; errorModels has
            // already been cleared by then only if parsing got past the clear step.
            Logger2.error(logTag, e.getMessage(), e);
        } catch (Exception e) {
            // Anything else thrown while walking, such as a runtime exception from reflection or
            // string handling, is logged and also turns into false; records added before the throw
            // stay in errorModels.
            Logger2.error(logTag, e.getMessage(), e);
        }
        return false;
    }

    @Override
    public void notifyDone() {
        // Delegates straight to AssertBase with no extra work.
        super.notifyDone();
    }


    /**
     * 属性检查函数
     */
    public final void assertDoubleRange(JSONObject providerObject, String protocolId, String modelName,
                                     String fieldName, double[] rangeValues, double max, double min, boolean needCheckRange) {
        // optDouble gives NaN when the value cannot be read as a number. NaN never equals 0.0 or
        // any listed value and never compares above max or below min, so it fails only the
        // listed-values check and passes the zero test and the bounds-only test. Callers reach
        // this method only when the key exists, so absence is not handled here.
        double fieldValue = providerObject.optDouble(fieldName);

        // needCheckRange comes from the annotation's isLonLat in assertFieldCheck; when it is set,
        // the listed values and both bounds are ignored and only an exact zero is flagged.
        if (needCheckRange) {
            // 针对模糊的经纬度属性，仅判断不为零
            if (fieldValue == 0.0) {
                // Example: a value of 0.0 records an error, while 0.000001 or -0.5 pass. No error
                // code is set on this record, unlike the other failure branches of this method.
                String errorTip = modelName + " 中的 " + fieldName + " 字段的参数取值范围异常，即这里外部传入的经纬度应该没有赋值！";
                ErrorAssertModel errorAssertModel = new ErrorAssertModel();
                errorAssertModel.setFieldName(fieldName);
                errorAssertModel.setProtocolId(protocolId);
                errorAssertModel.setErrorTip(errorTip);
                errorModels.add(errorAssertModel);
            }
        } else {
            // A non-empty list of allowed values takes precedence over the bounds: the value must
            // equal one entry exactly, and max and min only add detail to a failure.
            if (rangeValues != null && rangeValues.length > 0) {
                boolean isValid = false;
                // The comparison is exact double equality, so a computed 0.30000000000000004 does
                // not match a listed 0.3.
                for (int i = 0; i < rangeValues.length; i++) {
                    if (fieldValue == rangeValues[i]) {
                        // 匹配到既有参数，直接跳出
                        isValid = true;
                        break;
                    }
                }
                // Only a failed match records anything; a match ends the check without looking at
                // the bounds. Example: listed {1.0, 99.0} with max 50.0 and incoming 99.0 passes,
                // because the list matched first.
                if (!isValid) {
                    // 表明传过来的参数没有在正常取值范围内
                    ErrorAssertModel errorAssertModel = new ErrorAssertModel();
                    // Code 7 marks a value outside the listed set; bit 8 may be OR-ed in below
                    // when a bound is also broken.
                    errorAssertModel.setErrorCode(7);

                    // 对已知的值做 string 支持
                    String rangeString = RangeUtil.doubleArrayToString(rangeValues);
                    // The allowed-values text is added only when RangeUtil renders a non-empty
                    // string; otherwise the tip goes straight to the incoming value.
                    String errorTip = modelName + " 中的 " + fieldName + " 字段的参数取值范围异常，" +
                            (TextUtils.isEmpty(rangeString) ? "" : "即正常的取值范围应该为：" + rangeString + "，") +
                            "而这里外部传入的值为: " + fieldValue + "";

                    // Each bound counts only when RangeUtil reports it as set. Example: listed
                    // {1.0, 2.0}, max set to 2.0, incoming 3.0: no match gives 7, and 3.0 > 2.0
                    // ORs in 8, so the record carries 15.
                    if (((RangeUtil.isDoubleMaxSet(max) && fieldValue > max)
                            || (RangeUtil.isDoubleMinSet(min) && fieldValue < min))) {
                        errorTip += "，同时超出了最大值、最小值的限制，正常最小值应该为：" + min + " ，最大值应该为：" + max + " !";
                        // Bitwise OR keeps the 7 and adds the 8, so a reader can test either bit
                        // on its own.
                        errorAssertModel.setErrorCode(errorAssertModel.getErrorCode() | 8);
                    }

                    // Field name, protocol id and tip are filled on every failure record in the
                    // same way, so a reader can group errors by field and protocol.
                    errorAssertModel.setFieldName(fieldName);
                    errorAssertModel.setProtocolId(protocolId);
                    errorAssertModel.setErrorTip(errorTip);
                    errorModels.add(errorAssertModel);
                }
            } else {
                // 针对数据区间，做简单的上下限限制
                if (((RangeUtil.isDoubleMaxSet(max) && fieldValue > max)
                        || (RangeUtil.isDoubleMinSet(min) && fieldValue < min))) {
                    // Reached only with no listed values. The comparisons are strict, so a value
                    // equal to max or min passes. Example: min 0.0, max 360.0, incoming 361.0
                    // fails, and 360.0 passes.
                    String errorTip = modelName + " 中的 " + fieldName + " 字段的参数取值范围异常，即超出了最大值、最小值的限制，正常最小值应该为：" + min + " ，最大值应该为：" + max + " ，而这里外部传入的值为: " + fieldValue + "";
                    ErrorAssertModel errorAssertModel = new ErrorAssertModel();
                    // Code 8 alone, the same bit the listed-values branch adds when a bound is
                    // also broken.
                    errorAssertModel.setErrorCode(8);
                    errorAssertModel.setFieldName(fieldName);
                    errorAssertModel.setProtocolId(protocolId);
                    errorAssertModel.setErrorTip(errorTip);
                    errorModels.add(errorAssertModel);
                }
            }
        }
    }

    /**
     * Picks a checker from the exact text of the field's generic type. Boxed types, booleans,
     * longs, floats, arrays and collections produce other text and fall through with no check at
     * all. Only the String and nested-model checkers look at needCheckRangeOfMustFill; the int and
     * double checkers behave the same for required and optional fields.
     */
    public final void assertFieldCheck(JSONObject fieldObjectValue, Field field, boolean needCheckRangeOfMustFill, String fieldName, String protocolID, ParamRange fieldCheckRange, String modelName) {
        Logger2.debug(logTag, "assertFieldCheck field.getGenericType().toString() = {?}", field.getGenericType().toString());
        String className = field.getGenericType().toString();
        // Matches primitive int only; an Integer field prints as "class java.lang.Integer" and is
        // not checked.
        if (className.equals("int")) {
            // minValue and maxValue come straight from the annotation; whether each bound is in
            // force is decided later by RangeUtil inside assertIntRange.
            int min = fieldCheckRange.minValue();
            int max = fieldCheckRange.maxValue();
            assertIntRange(fieldObjectValue, protocolID, modelName, fieldName, fieldCheckRange.intValues(), max, min);
        } else if (className.equals("class java.lang.String")) {
            // A required string must be non-empty; an optional string is never flagged, whatever
            // it contains.
            assertStringField(fieldObjectValue, protocolID, modelName, fieldName, needCheckRangeOfMustFill);
        } else if (className.equals("double")) {
            // 对数值做上下限检查
            boolean needCheckRange = fieldCheckRange.isLonLat();
            double[] rangeValues = fieldCheckRange.doubleValues();
            double min = fieldCheckRange.minDoubleValue();
            double max = fieldCheckRange.maxDoubleValue();

            assertDoubleRange(fieldObjectValue, protocolID, modelName, fieldName, rangeValues, max, min, needCheckRange);
        } else if (className.startsWith("class com.autonavi.amapauto.protocol.model")) {
            // The parent object is passed, not the nested value, so assertObjectField does its own
            // lookup of the key and can decide whether it is missing.
            assertObjectField(fieldObjectValue, protocolID, fieldName, className, needCheckRangeOfMustFill);
        }
    }

    /**
     * 属性检查函数
     */
    public final void assertIntRange(JSONObject providerObject, String protocolId, String modelName, String fieldName, int[] rangeValues, int max, int min) {
        // optInt gives 0 when the value cannot be read as a number, so a non-numeric value is
        // checked as if it were 0; a numeric string or a double is coerced, so 2.9 is checked as
        // 2.
        int fieldValue = providerObject.optInt(fieldName);
        // As in the double checker, a non-empty listed set wins over the bounds.
        if (rangeValues != null && rangeValues.length > 0) {
            boolean isValid = false;
            // A linear scan; a duplicate entry in the list changes nothing.
            for (int i = 0; i < rangeValues.length; i++) {
                if (fieldValue == rangeValues[i]) {
                    // 匹配到既有参数，直接跳出
                    isValid = true;
                    break;
                }
            }
            // A match ends the check without the bounds being consulted. Example: listed {0, 5}
            // with max 3 and incoming 5 passes.
            if (!isValid) {
                // 表明传过来的参数没有在正常取值范围内
                ErrorAssertModel errorAssertModel = new ErrorAssertModel();
                // Code 5 for a value outside the listed set. Example: listed {0, 1, 2}, incoming 3
                // gives one record carrying code 5.
                errorAssertModel.setErrorCode(5);

                // 对已知的值做 string 支持
                String rangeString = RangeUtil.intArrayToString(rangeValues);
                // The allowed-values text is added only when RangeUtil renders a non-empty string.
                String errorTip = modelName + " 中的 " + fieldName + " 字段的参数取值范围异常，" +
                        (TextUtils.isEmpty(rangeString) ? "" : "即正常的取值范围应该为：" + rangeString + "，") +
                        "而这里外部传入的值为: " + fieldValue + "";

                // Example: listed {0, 1}, max set to 1, incoming 4 fails the list and exceeds max,
                // so the tip gains the bounds sentence.
                if (((RangeUtil.isIntMaxSet(max) && fieldValue > max)
                        || (RangeUtil.isIntMinSet(min) && fieldValue < min))) {
                    errorTip += "，同时超出了最大值、最小值的限制，正常最小值应该为：" + min + " ，最大值应该为：" + max + " !";
                    // The record keeps code 5; the bounds are reported in the tip only.
                }

                errorAssertModel.setFieldName(fieldName);
                errorAssertModel.setProtocolId(protocolId);
                errorAssertModel.setErrorTip(errorTip);
                errorModels.add(errorAssertModel);
            }
        } else {
            // 针对数据区间，做简单的上下限限制
            if (((RangeUtil.isIntMaxSet(max) && fieldValue > max)
                    || (RangeUtil.isIntMinSet(min) && fieldValue < min))) {
                // Reached only with no listed values, and each bound applies only when RangeUtil
                // reports it as set. The comparisons are strict. Example: min 0, max 100, incoming
                // -1 fails and 100 passes.
                String errorTip = modelName + " 中的 " + fieldName + " 字段的参数取值范围异常，即超出了最大值、最小值的限制，正常最小值应该为：" + min + " ，最大值应该为：" + max + " ，而这里外部传入的值为: " + fieldValue + "";
                ErrorAssertModel errorAssertModel = new ErrorAssertModel();
                // Code 6 is the int counterpart of the double checker's 8.
                errorAssertModel.setErrorCode(6);
                errorAssertModel.setFieldName(fieldName);
                errorAssertModel.setProtocolId(protocolId);
                errorAssertModel.setErrorTip(errorTip);
                errorModels.add(errorAssertModel);
            }
        }
    }

    /**
     * Checks a nested protocol model. rootObject is the parent JSON object, fieldName is the key
     * inside it, and className is the type text from assertFieldCheck. When the key exists, its
     * object is checked recursively against the reflected fields of that class. When it is missing
     * and the field is required, a code-2 record is added, with a special rule for ids ending in
     * 30409.
     */
    public final void assertObjectField(JSONObject rootObject, String protocolId, String fieldName, String className, boolean isMustFill) {
        // 去掉 "class " 前缀得到类名
        String modelName = className.substring(6);
        Logger2.debug(logTag, "assertObjectValueCheck modelName = " + modelName);

        if (rootObject.has(fieldName)) {
            // optJSONObject gives null when the value is a string, number, array or JSON null;
            // assertParams then returns without recording anything, even for required nested
            // fields.
            JSONObject val = rootObject.optJSONObject(fieldName);
            Class objectClass = null;
            try {
                // The lookup uses the stripped binary name, so a nested member class would need
                // its "$" form, which getGenericType's text already provides.
                objectClass = Class.forName(modelName);
            } catch (ClassNotFoundException e) {
                // On failure objectClass stays null, getClassFields returns an empty list, and the
                // nested object goes unchecked without any error record.
                Logger2.debug(logTag, "assertObjectValueCheck ClassNotFoundException = {?}", e.toString());
            }
            List<Field> fieldList = getClassFields(objectClass);
            // fieldName becomes the label for tips inside the nested object, so nested errors name
            // the key rather than the class; the same protocolId is kept, and the recursion can go
            // to any depth.
            assertParams(protocolId, fieldName, val, fieldList);
        } else {
            // isMustFill is the needCheckRangeOfMustFill flag passed on by assertFieldCheck.
            if (isMustFill) {
                // class 变量为必传的话，需要告警
                if (protocolId.endsWith("30409")) {
                    // optInt gives 0 for a non-numeric action, which is not -1, so such a value
                    // still triggers the report. Example: action 2 without the object records code
                    // 2; action -1, or no action key at all, records nothing.
                    if (rootObject.has("action") && rootObject.optInt("action") != -1) {
                        String errorTip = "必填字段 " + modelName + " 没有传入！";
                        ErrorAssertModel errorAssertModel = new ErrorAssertModel();
                        // Code 2 is the same code assertParams uses for a required key that is
                        // absent in every casing.
                        errorAssertModel.setErrorCode(2);
                        errorAssertModel.setFieldName(fieldName);
                        errorAssertModel.setProtocolId(protocolId);
                        errorAssertModel.setErrorTip(errorTip);
                        errorModels.add(errorAssertModel);
                    }

                }else {
                    // For every other id a missing required object is always reported; the tip
                    // names the stripped class name, while the record's field name holds the key.
                    String errorTip = " 必填字段 " + modelName + " 没有传入";
                    ErrorAssertModel errorAssertModel = new ErrorAssertModel();
                    errorAssertModel.setErrorCode(2);
                    errorAssertModel.setFieldName(fieldName);
                    errorAssertModel.setProtocolId(protocolId);
                    errorAssertModel.setErrorTip(errorTip);
                    errorModels.add(errorAssertModel);
                }

            }
        }
    }

    public void assertParams(String protocolID, String modelName, JSONObject rootObject, List<Field> fields) {
        // Null when "data" or a nested value is missing or is not an object; nothing is recorded
        // then, not even for required fields.
        if (rootObject == null) {
            return;
        }
        for (Field field : fields) {
            Logger2.debug(logTag, "assertParamsCheck name = {?}", field.getName());
            // getAnnotation sees ParamRange only if it is kept at run time. The list includes
            // inherited, private and static fields, so any of them that carry the annotation are
            // checked.
            ParamRange fieldCheckRange = field.getAnnotation(ParamRange.class);

            if (fieldCheckRange == null) {
                continue;
            }

            // The Java field name must equal the JSON key exactly, because has() is
            // case-sensitive.
            String fieldName = field.getName();
            boolean isMustFill = fieldCheckRange.isMustFill();
            Logger2.debug(logTag, "assertParamsCheck isMustFill = {?}", isMustFill);
            // The required and optional branches differ only in the flag passed on and in which
            // missing cases are recorded.
            if (isMustFill) {
                // 必填属性处理
                if (rootObject.has(fieldName)) {
                    // Required and present: value checks run with the flag on, so an empty
                    // required string is flagged here.
                    assertFieldCheck(rootObject, field, true, fieldName, protocolID, fieldCheckRange, modelName);
                } else {
                    // The scan runs only after the exact lookup has failed, so a hit means a key
                    // differing only in case. Example: field poiName with incoming key "PoiName"
                    // counts as contained.
                    boolean isContained = false;
                    Iterator<String> keys = rootObject.keys();
                    while (keys.hasNext()) {
                        // 存在字段名字大小写写错的情况，因此需要判断 ignore case
                        if (fieldName.equalsIgnoreCase(keys.next())) {
                            isContained = true;
                            break;
                        }
                    }
                    if (isContained) {
                        // 表明：外部属性存在大小写写错，即无视大小写的情况下，外部传来的参数是有 key-value 键值对的
                        String errorTip = " 字段 " + fieldName + " 为必填，但是外部对该字段大小写传入错误！";
                        ErrorAssertModel errorAssertModel = new ErrorAssertModel();
                        // Code 1 for a required key sent with the wrong case; the value under that
                        // key is not checked.
                        errorAssertModel.setErrorCode(1);
                        errorAssertModel.setFieldName(fieldName);
                        errorAssertModel.setProtocolId(protocolID);
                        errorAssertModel.setErrorTip(errorTip);
                        errorModels.add(errorAssertModel);
                    } else {
                        String errorTip = " 字段 " + fieldName + " 为必填，但是外部没有传！";
                        ErrorAssertModel errorAssertModel = new ErrorAssertModel();
                        // Code 2 for a required key that is absent in every casing.
                        errorAssertModel.setErrorCode(2);
                        errorAssertModel.setFieldName(fieldName);
                        errorAssertModel.setProtocolId(protocolID);
                        errorAssertModel.setErrorTip(errorTip);
                        errorModels.add(errorAssertModel);
                    }
                }
            } else {
                // Optional and present: String checks never fire with the flag off, but int,
                // double and nested checks still run and can record errors.
                if (rootObject.has(fieldName)) {
                    assertFieldCheck(rootObject, field, false, fieldName, protocolID, fieldCheckRange, modelName);
                } else {
                    boolean isContained = false;
                    Iterator<String> keys = rootObject.keys();
                    while (keys.hasNext()) {
                        // 存在字段名字大小写写错的情况，因此需要判断 ignore case
                        if (fieldName.equalsIgnoreCase(keys.next())) {
                            isContained = true;
                            break;
                        }
                    }
                    // An optional key missing in every casing records nothing.
                    if (isContained) {
                        // 表明：外部属性存在大小写写错，即无视大小写的情况下，外部传来的参数是有 key-value 键值对的
                        String errorTip = " 字段 " + fieldName + " 大小写传入错误！";
                        ErrorAssertModel errorAssertModel = new ErrorAssertModel();
                        // Code 0 for an optional key sent with the wrong case; like code 1, its
                        // value is not checked.
                        errorAssertModel.setErrorCode(0);
                        errorAssertModel.setFieldName(fieldName);
                        errorAssertModel.setProtocolId(protocolID);
                        errorAssertModel.setErrorTip(errorTip);
                        errorModels.add(errorAssertModel);
                    }
                }
            }
        }
    }

    /**
     * 属性检查函数
     */
    public final void assertStringField(JSONObject providerObject, String protocolID, String modelName, String fieldName, boolean needCheckRangeOfMustFill) {
        // optString gives an empty string for a missing key, so absence and "" are treated alike;
        // whitespace-only text is not empty and passes.
        String fieldValue = providerObject.optString(fieldName);
        // Only the required flag makes an empty value an error, so the tip for this case always
        // ends with an empty value.
        if (TextUtils.isEmpty(fieldValue) && needCheckRangeOfMustFill) {
            String errorTip = modelName + " 中的 " + fieldName + " 字段的参数取值范围异常，而这里外部传入的值为: " + fieldValue + "";
            // No error code is set on this record, unlike the int and double failures.
            ErrorAssertModel errorAssertModel = new ErrorAssertModel();
            errorAssertModel.setFieldName(fieldName);
            errorAssertModel.setProtocolId(protocolID);
            errorAssertModel.setErrorTip(errorTip);
            errorModels.add(errorAssertModel);
        }
    }

    /**
     * 获取 models 中的所有变量对象列表
     */
    public List<Field> getClassFields(Class<?> modelClass) {
		// Collects the declared fields of the class and of each superclass, subclass first,
		// private and static ones included. A null class gives an empty list. A field hidden by a
		// same-named field in a subclass appears twice, so its key is checked twice and can yield
		// two records.
		List<Field> fields = new ArrayList<>();

        Class<?> tempClass = modelClass;

        try {
            // getSuperclass returns null above Object, which ends the loop; for an interface or a
            // primitive type it is null after the first step.
            while (tempClass != null) {// 当父类为null的时候说明到达了最上层的父类(Object类).
                Logger2.debug(logTag, "getClassFields 1 tempClass = {?}", tempClass);
                // getDeclaredFields promises no particular order, so error records may come out in
                // any field order within one class.
                Field[] fs = tempClass.getDeclaredFields();
                Logger2.debug(logTag, "getClassFields 2 tempClass = {?}, fields = {?}", tempClass, fs);
                // Arrays.asList wraps the array and addAll copies its elements, so the returned
                // list can be changed freely by the caller.
                fields.addAll(Arrays.asList(fs));//将字段添加的到集合中.
                Logger2.debug(logTag, "getClassFields 3 tempClass = {?}", tempClass);
                tempClass = tempClass.getSuperclass(); //得到父类,然后赋给自己
                Logger2.debug(logTag, "getClassFields 4 tempClass = {?}", tempClass);
            }
        } catch (Exception e) {
            // A failure stops the walk but keeps the fields gathered so far, so checking carries
            // on with a partial list and no error record.
            e.printStackTrace();
            Logger2.debug(logTag, "getClassFields 5 tempClass = {?}, Exception = {?}", tempClass, e.toString());
        }

        return fields;
    }

    /**
     * 根据 protocolID 获取对应的上层 API 层的 Model Name 和 Model Class
     */
    public ModelNameAndClass getModelInfo(int protocolID) {
        // Maps a numeric protocol id to a model through a fixed switch. Every listed case sets
        // both values from the same class, so modelName always equals modelClass.getName().
        // Unlisted ids, including the gaps between listed ones, leave both null. The result is
        // returned rather than stored, so its parts must reach modelName and modelClass, through
        // the setters or the public fields, before verify will check anything.
        String modelName = null;
        Class modelClass = null;

        // Ids fall into blocks: 300xx, 303xx, 304xx, 305xx, 306xx, 308xx and 309xx resolve to the
        // client package and its subpackages, while 50009 and the 800xx run mix classes from the
        // client and service packages.
        switch (protocolID) {
            // The 300xx run draws on the client package and its user, drive_module and search
            // subpackages.
            case 30000:
                modelName = MapOperaModel.class.getName();
                modelClass = MapOperaModel.class;
                break;
            case 30001:
                modelName = BackToMapModel.class.getName();
                modelClass = BackToMapModel.class;
                break;
            case 30002:
                modelName = ShowMyLocationModel.class.getName();
                modelClass = ShowMyLocationModel.class;
                break;
            case 30003:
                modelName= ShowTrafficModel.class.getName();
                modelClass = ShowTrafficModel.class;
                break;
            case 30004:
                modelName= FavoriteCurrentPoiModel.class.getName();
                modelClass = FavoriteCurrentPoiModel.class;
                break;
            case 30005:
                modelName= RequestRouteInfoModel.class.getName();
                modelClass = RequestRouteInfoModel.class;
                break;
            case 30006:
                modelName= SetNaviMuteModel.class.getName();
                modelClass = SetNaviMuteModel.class;
                break;
            // 30007 has no case, so it falls to default and both values stay null.
            case 30008:
                modelName= GetNaviMuteModel.class.getName();
                modelClass = GetNaviMuteModel.class;
                break;
            case 30009:
                modelName= RegisterActiveDialogueModel.class.getName();
                modelClass = RegisterActiveDialogueModel.class;
                break;
            case 30010:
                // GoToHomeOrCopType is reflected the same way as the Model-suffixed classes; only
                // the fields it declares decide what is checked.
                modelName= GoToHomeOrCopType.class.getName();
                modelClass = GoToHomeOrCopType.class;
                break;
            case 30011:
                modelName= ReportNaviModel.class.getName();
                modelClass = ReportNaviModel.class;
                break;
            case 30012:
                modelName= ViewPoiModel.class.getName();
                modelClass = ViewPoiModel.class;
                break;
            case 30013:
                // FrequentPoisModel comes from the search subpackage even though it sits in the
                // 300xx run.
                modelName= FrequentPoisModel.class.getName();
                modelClass = FrequentPoisModel.class;
                break;
            // 30014 has no case and returns null values.
            case 30015:
                modelName = SwitchAutoThemeModel.class.getName();
                modelClass = SwitchAutoThemeModel.class;
                break;
            case 30016:
                modelName = CruisePlayTypeModel.class.getName();
                modelClass = CruisePlayTypeModel.class;
                break;
            // 30300 and 30303 share KeyWordSearchModel, so both ids are checked against the same
            // fields and rules.
            case 30300:
            case 30303:
                modelName= KeyWordSearchModel.class.getName();
                modelClass = KeyWordSearchModel.class;
                break;
            // 30301, 30302 and 30304 resolve to the search subpackage.
            case 30301:
                modelName= AroundSearchModel.class.getName();
                modelClass = AroundSearchModel.class;
                break;
            case 30302:
                modelName= AlongTheWaySearchModel.class.getName();
                modelClass = AlongTheWaySearchModel.class;
                break;
            case 30304:
                modelName=HomeCompanyAroundSearchModel.class.getName();
                modelClass = HomeCompanyAroundSearchModel.class;
                break;
            case 30305:
                // 30305 comes from the user subpackage although it sits in the search block; 30306
                // comes from the client package.
                modelName= RequestHistoryPoiModel.class.getName();
                modelClass = RequestHistoryPoiModel.class;
                break;
            case 30306:
                modelName= PageJumpModel.class.getName();
                modelClass = PageJumpModel.class;
                break;
            // The 304xx run is mostly client-package models; 30411 is the one from the
            // drive_module subpackage.
            case 30400:
                modelName= SpecialPoiNaviModel.class.getName();
                modelClass = SpecialPoiNaviModel.class;
                break;
            case 30402:
                modelName= RequestRouteExModel.class.getName();
                modelClass = RequestRouteExModel.class;
                break;
            case 30404:
                modelName = SelectRouteModel.class.getName();
                modelClass = SelectRouteModel.class;
                break;
            case 30405:
                modelName = NaviRoutePreferModel.class.getName();
                modelClass = NaviRoutePreferModel.class;
                break;
            case 30406:
                modelName = NaviOperaModel.class.getName();
                modelClass = NaviOperaModel.class;
                break;
            case 30407:
                modelName = RequestGuideInfoModel.class.getName();
                modelClass = RequestGuideInfoModel.class;
                break;
            case 30408:
                modelName = RequestFrontTrafficRadioModel.class.getName();
                modelClass = RequestFrontTrafficRadioModel.class;
                break;
            // 30409 is the id whose suffix assertObjectField treats specially for missing required
            // nested objects, tied to the payload's "action" value.
            case 30409:
                modelName = ModifyNaviViaModel.class.getName();
                modelClass = ModifyNaviViaModel.class;
                break;
            case 30410:
                modelName = RequestHighwayExitModel.class.getName();
                modelClass = RequestHighwayExitModel.class;
                break;
            case 30411:
                modelName = ShareTripByTelNumModel.class.getName();
                modelClass = ShareTripByTelNumModel.class;
                break;
            case 30413:         //交通限速信息Model
                modelName= TSRInfoModel.class.getName();
                modelClass = TSRInfoModel.class;
                break;

            // 30414 to 30416 have no case and return null values.
            case 30417:
                modelName= ParkOperaModel.class.getName();
                modelClass = ParkOperaModel.class;
                break;
            case 30419:
                modelName = AvoidJamOperaModel.class.getName();
                modelClass = AvoidJamOperaModel.class;
                break;
            case 30420:
                modelName = OilLowRemindOperaModel.class.getName();
                modelClass = OilLowRemindOperaModel.class;
                break;
            case 30423:
                modelName= ContinueNaviOperaModel.class.getName();
                modelClass = ContinueNaviOperaModel.class;
                break;
            case 30427:
                modelName= SwitchAvoidLimitModel.class.getName();
                // The space before .class is legal Java and names the same class.
                modelClass = SwitchAvoidLimitModel .class;
                break;
            case 30431:
                modelName = SetWipeStateModel.class.getName();
                modelClass = SetWipeStateModel.class;
                break;
            case 30432:
                modelName = SetNaviTypeModel.class.getName();
                modelClass = SetNaviTypeModel.class;
                break;
            case 30434:
                modelName= CameraStatusNotifyModel.class.getName();
                modelClass = CameraStatusNotifyModel.class;
                break;
            case 30436:
                modelName= TmcSegmentDispatchControlModel.class.getName();
                modelClass = TmcSegmentDispatchControlModel.class;
                break;
            // Every case in the 305xx run resolves to the user subpackage.
            case 30500:
                modelName= RequestBindUserModel.class.getName();
                modelClass = RequestBindUserModel.class;
                break;
            case 30502:
                modelName = AckRequestBindUserModel.class.getName();
                modelClass = AckRequestBindUserModel.class;
                break;
            // The braces only scope the two assignments; the break after them ends the case as
            // usual.
            case 30504: {
                modelName = LogoutUserModel.class.getName();
                modelClass = LogoutUserModel.class;
            }
                break;
            case 30507:
                modelName = FavoriteTypeModel.class.getName();
                modelClass = FavoriteTypeModel.class;
                break;
            case 30509:
                modelName= RequestFavoritePoiModel.class.getName();
                modelClass = RequestFavoritePoiModel.class;
                break;
            case 30511:
                modelName= RequestUnionAutoUserModel.class.getName();
                modelClass = RequestUnionAutoUserModel.class;
                break;
            case 30515:
                modelName= RequestSilentAutoLoginModel.class.getName();
                modelClass = RequestSilentAutoLoginModel.class;
                break;
            // 30604 resolves to the user subpackage, while 30607 resolves to the client package.
            case 30604:
                modelName= CarVehicleInfoModel .class.getName();
                modelClass = CarVehicleInfoModel.class;
                break;
            case 30607:
                modelName= ResponseCarHWStatusModel.class.getName();
                modelClass = ResponseCarHWStatusModel.class;
                break;
            // 30800 is the one id in this switch resolved from the extscreen subpackage.
            case 30800:
                modelName= ExScreenOperaModel.class.getName();
                modelClass = ExScreenOperaModel.class;
                break;
            case 30901:
                modelName= SetSystemFontModel.class.getName();
                modelClass = SetSystemFontModel.class;
                break;
            // 50009 is the only listed id between the 309xx and 800xx runs, and it resolves to the
            // service package.
            case 50009:
                modelName= RspSendLayoutTreeInformationToSystemModel.class.getName();
                modelClass = RspSendLayoutTreeInformationToSystemModel.class;
                break;
            // The 800xx run is the largest block and draws on both the client and service
            // packages; ids from 80000 to 80007 have no case.
            case 80008:
                modelName= ReqMapStateInfoQueryModel.class.getName();
                modelClass = ReqMapStateInfoQueryModel.class;
                break;
            // Rsp-prefixed classes come from either package: 80011 resolves to the client package,
            // while 80028 below resolves to the service package.
            case 80011:
                modelName= RspIsARNaviEnableNotifyModel.class.getName();
                modelClass = RspIsARNaviEnableNotifyModel.class;
                break;
            case 80013:
                modelName= RspVolumeNotifyToAutoModel.class.getName();
                modelClass = RspVolumeNotifyToAutoModel.class;
                break;
            case 80021:
                modelName= RspArCameraIdModel.class.getName();
                modelClass = RspArCameraIdModel.class;
                break;
            case 80023:
                modelName = ReqSearchResultOperateModel.class.getName();
                modelClass = ReqSearchResultOperateModel.class;
                break;
            case 80024:
                modelName = ReqSettingDayNightModeModel.class.getName();
                modelClass = ReqSettingDayNightModeModel.class;
                break;
            case 80025:
                modelName = ReqQueryDayNightModeModel.class.getName();
                modelClass = ReqQueryDayNightModeModel.class;
                break;
            case 80026:
                modelName = ReqQueryLastMapStatusModel.class.getName();
                modelClass = ReqQueryLastMapStatusModel.class;
                break;
            case 80028:
                modelName= RspMultiScreenStatusModel.class.getName();
                modelClass = RspMultiScreenStatusModel.class;
                break;
            case 80030:
                modelName= ReqGetAreaInfoModel.class.getName();
                modelClass = ReqGetAreaInfoModel.class;
                break;
            case 80034:
                modelName = RspSendSearchResultListStateModel.class.getName();
                modelClass = RspSendSearchResultListStateModel.class;
                break;
            case 80035:
                modelName = ReqAdditionalEnergyNotifyModel.class.getName();
                modelClass = ReqAdditionalEnergyNotifyModel.class;
                break;
            case 80036:
                modelName = ReqDrivingModeChangeNotifyModel.class.getName();
                modelClass = ReqDrivingModeChangeNotifyModel.class;
                break;
            case 80037:
                modelName = ReqCarChargeStateNotifyModel.class.getName();
                modelClass = ReqCarChargeStateNotifyModel.class;
                break;
            case 80038:
                modelName = RspCarEnergyInfoModel.class.getName();
                modelClass = RspCarEnergyInfoModel.class;
                break;
            case 80040:
                modelName= RspNotifyVehicleStateModel.class.getName();
                modelClass = RspNotifyVehicleStateModel.class;
                break;
            // 80041 resolves to the service package although its class name starts with Req; the
            // prefix does not tell the package.
            case 80041:
                modelName= ReqGetVehicleStateModel.class.getName();
                modelClass = ReqGetVehicleStateModel.class;
                break;
            case 80042:
                modelName= ReqClearHistoryOperationRecordModel.class.getName();
                modelClass = ReqClearHistoryOperationRecordModel.class;
                break;
            case 80043:
                modelName= ReqRestoreDefaultSettingsModel.class.getName();
                modelClass = ReqRestoreDefaultSettingsModel.class;
                break;
            case 80044:
                modelName= ReqEnterAutoModel.class.getName();
                modelClass = ReqEnterAutoModel.class;
                break;
            case 80045:
                modelName= ReqExitAutoModel.class.getName();
                modelClass = ReqExitAutoModel.class;
                break;
            case 80046:
                modelName= ReqMinimizeAutoModel.class.getName();
                modelClass = ReqMinimizeAutoModel.class;
                break;
            // 80047 is the only 800xx id resolved from the user subpackage.
            case 80047:
                modelName= ReqOpenSavesModel.class.getName();
                modelClass = ReqOpenSavesModel.class;
                break;
            case 80048:
                modelName= ReqMapMoveofEightDirectionModel.class.getName();
                modelClass = ReqMapMoveofEightDirectionModel.class;
                break;
            case 80051:
                modelName= ReqFleetIMOperationModel.class.getName();
                modelClass = ReqFleetIMOperationModel.class;
                break;
            case 80052:
                modelName= RspReturnStatesofClearHistoryRecordModel.class.getName();
                modelClass = RspReturnStatesofClearHistoryRecordModel.class;
                break;
            // Like 80041, 80056 resolves to a Req-prefixed class from the service package.
            case 80056:
                modelName= ReqSystemDayNightModeModel.class.getName();
                modelClass = ReqSystemDayNightModeModel.class;
                break;
            case 80057:
                modelName= RspCurrentRoadNameDispatchModel.class.getName();
                modelClass = RspCurrentRoadNameDispatchModel.class;
                break;
            case 80059:
                modelName= ReqControlCommuteTipShowOrNotModel.class.getName();
                modelClass = ReqControlCommuteTipShowOrNotModel.class;
                break;
            case 80060:
                modelName= ReqControlContinueNaviTipShowOrNotModel.class.getName();
                modelClass = ReqControlContinueNaviTipShowOrNotModel.class;
                break;
            case 80063:
                modelName= RspHeadingDirectionModel.class.getName();
                modelClass = RspHeadingDirectionModel.class;
                break;
            case 80067:
                modelName= RspActivateStatusModel.class.getName();
                modelClass = RspActivateStatusModel.class;
                break;
            case 80068:
                modelName= RspSendDesInfoLastMileModel.class.getName();
                modelClass = RspSendDesInfoLastMileModel.class;
                break;
            case 80069:
                modelName= ReqTrafficEventsReportModel.class.getName();
                modelClass = ReqTrafficEventsReportModel.class;
                break;
            case 80070:
                modelName= RspSoftwareInfoNotifyModel.class.getName();
                modelClass = RspSoftwareInfoNotifyModel.class;
                break;
            case 80071:
                modelName= RspScreenshotPathModel.class.getName();
                modelClass = RspScreenshotPathModel.class;
                break;
            // 80072 and 80139 map to two distinct classes, so their payloads are checked against
            // separate field sets.
            case 80072:
                modelName= ReqQuerySavesModel.class.getName();
                modelClass = ReqQuerySavesModel.class;
                break;
            case 80073:
                modelName= ReqFatigueDrivingBroadcastModel.class.getName();
                modelClass = ReqFatigueDrivingBroadcastModel.class;
                break;
            case 80074:
                modelName= ReqHUDnavigationModel.class.getName();
                modelClass = ReqHUDnavigationModel.class;
                break;
            case 80075:
                modelName= RspSpeedLimitSwitchStateNotifyModel.class.getName();
                modelClass = RspSpeedLimitSwitchStateNotifyModel.class;
                break;
            case 80076:
                modelName= ReqRouteOverviewModel.class.getName();
                modelClass = ReqRouteOverviewModel.class;
                break;
            case 80077:
                modelName= ReqWhetherBackOverviewStatusModel.class.getName();
                modelClass = ReqWhetherBackOverviewStatusModel.class;
                break;
            case 80078:
                modelName= ReqEndNavigationModel.class.getName();
                modelClass = ReqEndNavigationModel.class;
                break;
            case 80079:
                modelName= ReqSoftwareInfoQueryModel.class.getName();
                modelClass = ReqSoftwareInfoQueryModel.class;
                break;
            case 80081:
                modelName= ReqNoticeOperateModel.class.getName();
                modelClass = ReqNoticeOperateModel.class;
                break;
            case 80082:
                modelName= ReqTTStextforAutoModel.class.getName();
                modelClass = ReqTTStextforAutoModel.class;
                break;
            case 80083:
                modelName= ReqRepeatBroadcastModel.class.getName();
                modelClass = ReqRepeatBroadcastModel.class;
                break;
            case 80084:
                modelName= RspPhotoModel.class.getName();
                modelClass = RspPhotoModel.class;
                break;
            case 80085:
                modelName= ReqSettingBroadcastRolesModel.class.getName();
                modelClass = ReqSettingBroadcastRolesModel.class;
                break;
            case 80087:
                modelName= RspVoiceAssistantControlModel.class.getName();
                modelClass = RspVoiceAssistantControlModel.class;
                break;
            case 80088:
                modelName= ReqAccONNotifyModel.class.getName();
                modelClass = ReqAccONNotifyModel.class;
                break;
            case 80089:
                modelName= RspSend2carInfoModel.class.getName();
                modelClass = RspSend2carInfoModel.class;
                break;
            case 80090:
                modelName= ReqMoveMapModel.class.getName();
                modelClass = ReqMoveMapModel.class;
                break;
            case 80095:
                modelName= RspMapOperateResultModel.class.getName();
                modelClass = RspMapOperateResultModel.class;
                break;
            case 80097:
                modelName= ReqTrafficRestrictQueryModel.class.getName();
                modelClass = ReqTrafficRestrictQueryModel.class;
                break;
            case 80099:
                modelName= ReqGuideInfoOutputModel.class.getName();
                modelClass = ReqGuideInfoOutputModel.class;
                break;
            case 80100:
                modelName= RspScaleLevelNotifyModel.class.getName();
                modelClass = RspScaleLevelNotifyModel.class;
                break;
            case 80101:
                modelName= ReqSetExpansionScreenJVSwitchModel.class.getName();
                modelClass = ReqSetExpansionScreenJVSwitchModel.class;
                break;
            case 80102:
                modelName= ReqSetExpansionScreenTypeModel.class.getName();
                modelClass = ReqSetExpansionScreenTypeModel.class;
                break;
            case 80103:
                modelName= RspFingersSlidingOperationNotifyModel.class.getName();
                modelClass = RspFingersSlidingOperationNotifyModel.class;
                break;
            case 80104:
                modelName= ReqCarPlateInfoModel.class.getName();
                modelClass = ReqCarPlateInfoModel.class;
                break;
            case 80105:
                modelName= RspCameraSpeedInfoModel.class.getName();
                modelClass = RspCameraSpeedInfoModel.class;
                break;
            case 80107:
                modelName= ReqSwitchMainAndAuxiliaryRoadModel.class.getName();
                modelClass = ReqSwitchMainAndAuxiliaryRoadModel.class;
                break;
            // 80108 and 80138 also map to distinct classes, one from the service package and one
            // from the client package.
            case 80108:
                modelName= RspMidPOIsInfoNotifyModel.class.getName();
                modelClass = RspMidPOIsInfoNotifyModel.class;
                break;
            case 80109:
                modelName= RspPOIInfoShareModel.class.getName();
                modelClass = RspPOIInfoShareModel.class;
                break;
            case 80110:
                modelName= ReqExternalScreenActionModel.class.getName();
                modelClass = ReqExternalScreenActionModel.class;
                break;
            case 80111:
                modelName= ReqSetExpansionScreenMapParmModel.class.getName();
                modelClass = ReqSetExpansionScreenMapParmModel.class;
                break;
            case 80112:
                modelName= RspSlopeAndRollAngleInfoModel.class.getName();
                modelClass = RspSlopeAndRollAngleInfoModel.class;
                break;
            case 80113:
                modelName= ReqCoordinateTransformInfoModel.class.getName();
                modelClass = ReqCoordinateTransformInfoModel.class;
                break;
            case 80114:
                modelName= ReqQueryBackStageCuriseSwitchStateModel.class.getName();
                modelClass = ReqQueryBackStageCuriseSwitchStateModel.class;
                break;
            case 80115:
                modelName= ReqNetworkPositionSwitchModel.class.getName();
                modelClass = ReqNetworkPositionSwitchModel.class;
                break;
            case 80116:
                modelName= RspMessageDisappearNotifyModel.class.getName();
                modelClass = RspMessageDisappearNotifyModel.class;
                break;
            case 80119:
                modelName= RspAvoidJamOperateStatusModel.class.getName();
                modelClass = RspAvoidJamOperateStatusModel.class;
                break;
            case 80120:
                modelName = RspArOperationInformModel.class.getName();
                modelClass = RspArOperationInformModel.class;
                break;
            case 80122:
                modelName = RspPlaySettingStatusDispatchModel.class.getName();
                modelClass = RspPlaySettingStatusDispatchModel.class;
                break;
            case 80123:
                modelName = ReqArNavigationLDWInfoModel.class.getName();
                modelClass = ReqArNavigationLDWInfoModel.class;
                break;
            case 80124:
                modelName = RspIsNOAFunctionOpenModel.class.getName();
                modelClass = RspIsNOAFunctionOpenModel.class;
                break;
            case 80127:
                modelName = ReqChooseHomeAndCompanyInfoModel.class.getName();
                modelClass = ReqChooseHomeAndCompanyInfoModel.class;
                break;
            case 80128:
                modelName = ReqCommutingStatusModel.class.getName();
                modelClass = ReqCommutingStatusModel.class;
                break;
            case 80129:
                modelName = ReqPathConfigInfoModel.class.getName();
                 modelClass = ReqPathConfigInfoModel.class;
                break;
            case 80131:
                modelName = ReqAutoUpdateRollBackModel.class.getName();
                modelClass = ReqAutoUpdateRollBackModel.class;
                break;
            case 80132:
                modelName = ReqBringAutoToForegroundModel.class.getName();
                modelClass = ReqBringAutoToForegroundModel.class;
                break;
            case 80133:
                modelName = RspNetworkStatusInfoModel.class.getName();
                modelClass = RspNetworkStatusInfoModel.class;
                break;
            case 80134:
                modelName = ReqSystemKeyboardStatusInformModel.class.getName();
                modelClass = ReqSystemKeyboardStatusInformModel.class;
                break;
            case 80138:
                modelName = ReqNewMidPOIsInfoNotifyModel.class.getName();
                modelClass = ReqNewMidPOIsInfoNotifyModel.class;
                break;
            case 80139:
                modelName = ReqNewQuerySavesModel.class.getName();
                modelClass = ReqNewQuerySavesModel.class;
                break;
            case 80140:
                modelName = RspGetAccountInfoModel.class.getName();
                modelClass = RspGetAccountInfoModel.class;
                break;
            case 80141:
                modelName = ReqGetAccountInfoFromAutoModel.class.getName();
                modelClass = ReqGetAccountInfoFromAutoModel.class;
                break;
            case 80142:
                modelName = RspCarRestrictionsInfoModel.class.getName();
                modelClass = RspCarRestrictionsInfoModel.class;
                break;
            case 80143:
                modelName = RspChannelIDModel.class.getName();
                modelClass = RspChannelIDModel.class;
                break;
            case 80145:
                modelName = ReqGetVehicleEnergyTypeFromAutoModel.class.getName();
                modelClass = ReqGetVehicleEnergyTypeFromAutoModel.class;
                break;
            case 80146:
                modelName = RspVehicleEnergyInfoModel.class.getName();
                modelClass = RspVehicleEnergyInfoModel.class;
                break;
            case 80147:
                modelName = RspGetManufactureInfoModel.class.getName();
                modelClass = RspGetManufactureInfoModel.class;
                break;
            case 80148:
                modelName = ReqGetManufactureInfoFromAutoModel.class.getName();
                modelClass = ReqGetManufactureInfoFromAutoModel.class;
                break;
            // 80149 resolves to the service package and 80150 to the client package, so the two
            // neighbouring ids are checked against unrelated field sets.
            case 80149:
                modelName = RspGetPlateNumberModel.class.getName();
                modelClass = RspGetPlateNumberModel.class;
                break;
            case 80150:
                modelName = ReqGetPlateNumberFromAutoModel.class.getName();
                modelClass = ReqGetPlateNumberFromAutoModel.class;
                break;
            case 80153:
                modelName = ReqGroupDestinationChangeModel.class.getName();
                modelClass = ReqGroupDestinationChangeModel.class;
                break;
            case 80154:
                modelName = ReqFuncConfigLoadingStatusModel.class.getName();
                modelClass = ReqFuncConfigLoadingStatusModel.class;
                break;
            case 80156:
                modelName = ReqRouteChangeModel.class.getName();
                modelClass = ReqRouteChangeModel.class;
                break;
            case 80157:
                modelName = ReqGetMapOperateResultModel.class.getName();
                modelClass = ReqGetMapOperateResultModel.class;
                break;
            // 80159 and the 80176 to 80178 and 80180 cases all resolve to the service package.
            case 80159:
                modelName = RspArHudRouteInfoOutputModel.class.getName();
                modelClass = RspArHudRouteInfoOutputModel.class;
                break;
            case 80160:
                modelName = ReqGeoDecodeModel.class.getName();
                modelClass = ReqGeoDecodeModel.class;
                break;
                // An ordinary case despite its indentation; it ends with its own break like the
                // rest.
                case 80161:
                modelName = RspHistoryOutputModel.class.getName();
                modelClass = RspHistoryOutputModel.class;
                break;
                case 80162:
                modelName = ReqSearchAlongBySpecialPointModel.class.getName();
                modelClass = ReqSearchAlongBySpecialPointModel.class;
                break;
            case 80163:
                modelName = ReqSearchNavInfoModel.class.getName();
                modelClass = ReqSearchNavInfoModel.class;
                break;
            case 80164:
                modelName = ReqGetRouteContinueInfoModel.class.getName();
                modelClass = ReqGetRouteContinueInfoModel.class;
                break;
            case 80165:
                modelName = ReqMapDownloadModel.class.getName();
                modelClass = ReqMapDownloadModel.class;
                break;
            case 80166:
                modelName = ReqNaviFunctionCheckModel.class.getName();
                modelClass = ReqNaviFunctionCheckModel.class;
                break;
            case 80168:
                modelName = ReqSetNaviFuncModel.class.getName();
                modelClass = ReqSetNaviFuncModel.class;
                break;
            case 80171:
                modelName = RspNotifyVRKeywordsModel.class.getName();
                modelClass = RspNotifyVRKeywordsModel.class;
                break;
            case 80175:
                modelName = ReqOpenNaviFuncModel.class.getName();
                modelClass = ReqOpenNaviFuncModel.class;
                break;
            case 80176:
                modelName = RspArHudTBTInfoOutputModel.class.getName();
                modelClass = RspArHudTBTInfoOutputModel.class;
                break;
            case 80177:
                modelName = RspArHudGuideLineOutputModel.class.getName();
                modelClass = RspArHudGuideLineOutputModel.class;
                break;
            case 80178:
                modelName = RspArHudArrivePointOutputModel.class.getName();
                modelClass = RspArHudArrivePointOutputModel.class;
                break;
            case 80179:
                modelName = ReqNaviPreferSetModel.class.getName();
                modelClass = ReqNaviPreferSetModel.class;
                break;
            case 80180:
                modelName = RspArHudChangeLineOutputModel.class.getName();
                modelClass = RspArHudChangeLineOutputModel.class;
                break;
            case 80181:
                modelName = ReqGetODDInfoModel.class.getName();
                modelClass = ReqGetODDInfoModel.class;
                break;
            case 80182:
                modelName = ReqGetCityRestrictionModel.class.getName();
                modelClass = ReqGetCityRestrictionModel.class;
                break;
            case 80183:
                modelName = RspGetTruckParmModel.class.getName();
                modelClass = RspGetTruckParmModel.class;
                break;
            case 80184:
                modelName = ReqARHudVirtualImageParamModel.class.getName();
                modelClass = ReqARHudVirtualImageParamModel.class;
                break;
            case 80185:
                modelName = ReqARHudRenderRangeModel.class.getName();
                modelClass = ReqARHudRenderRangeModel.class;
                break;
            case 80186:
                modelName = RspUserPersonalInformationAuthorizedModel.class.getName();
                modelClass = RspUserPersonalInformationAuthorizedModel.class;
                break;
            case 80187:
                modelName = RspNotifyViaAndEndPoiInfoModel.class.getName();
                modelClass = RspNotifyViaAndEndPoiInfoModel.class;
                break;
            case 80188:
                modelName = ReqArrivePOIResidualEnegryModel.class.getName();
                modelClass = ReqArrivePOIResidualEnegryModel.class;
                break;
            case 80189:
                modelName = RspTrafficLightsCountdownInfoModel.class.getName();
                modelClass = RspTrafficLightsCountdownInfoModel.class;
                break;
            case 80190:
                modelName = RspSetSpeedometerActionModel.class.getName();
                modelClass = RspSetSpeedometerActionModel.class;
                break;
            case 80191:
                modelName = ReqControlTouchBeepModel.class.getName();
                modelClass = ReqControlTouchBeepModel.class;
                break;
            case 80192:
                modelName = ReqRevealingChargingStaInfoModel.class.getName();
                modelClass = ReqRevealingChargingStaInfoModel.class;
                break;
            case 80193:
                modelName = RspRevealingResCharingStaInfoModel.class.getName();
                modelClass = RspRevealingResCharingStaInfoModel.class;
                break;

            // Negative ids and every other unlisted value land here, leaving both values null.
            default:
                break;
        }

        // A new holder is built on every call, so a caller may keep the result without a later
        // lookup changing it.
        ModelNameAndClass modelNameAndClass = new ModelNameAndClass();
        modelNameAndClass.setModelName(modelName);
        modelNameAndClass.setModelClass(modelClass);
        return modelNameAndClass;
    }

    /**
     * The public field can also be assigned directly; verify reads whichever value was set last
     * and skips checking while it is null.
     */
    public void setModelClass(Class modelClass) {
        this.modelClass = modelClass;
    }

    /**
     * Sets the label used in top-level error tips; a null value makes verify skip checking and
     * return false.
     */
    public void setModelName(String modelName) {
        this.modelName = modelName;
    }
}
