/*
 * Checks an external protocol payload against the annotated fields of a model class chosen for its
 * command number, and records each mismatch as an ErrorAssertModel in the inherited
 * errorAssertModelList. getModelNameAndClass maps a command to a model name and class, and
 * setModelName and setModelClass must both receive non-null values before doAssert runs. doAssert
 * parses the JSON, takes its "data" object, gathers the class's fields with getClassFields and
 * hands them to assertParamsCheck. That method checks each field's presence and key case, then
 * assertFieldCheck dispatches by field type to the int, String, double or object check, and object
 * fields recurse back into assertParamsCheck on the nested JSON object.
 */
package com.autonavi.amapauto.protocol.simulate.assertion;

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
import com.autonavi.amapauto.protocol.model.client.RequestFrontTrafficRadioModel;
import com.autonavi.amapauto.protocol.model.client.RequestGuideInfoModel;
import com.autonavi.amapauto.protocol.model.client.RequestHighwayExitModel;
import com.autonavi.amapauto.protocol.model.client.RequestRouteExModel;
import com.autonavi.amapauto.protocol.model.client.RequestRouteInfoModel;
import com.autonavi.amapauto.protocol.model.client.ResponseCarHWStatusModel;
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
import com.autonavi.amapauto.protocol.model.client.user.RequestBindUserModel;
import com.autonavi.amapauto.protocol.model.client.user.RequestFavoritePoiModel;
import com.autonavi.amapauto.protocol.model.client.user.RequestHistoryPoiModel;
import com.autonavi.amapauto.protocol.model.client.user.RequestSilentAutoLoginModel;
import com.autonavi.amapauto.protocol.model.client.user.RequestUnionAutoUserModel;
import com.autonavi.amapauto.protocol.model.client.user.SetNaviMuteModel;
import com.autonavi.amapauto.protocol.simulate.annotation.ProtocolModelFieldInteraction;
import com.autonavi.amapauto.protocol.simulate.annotation.utils.AnnotationUtils;
import com.autonavi.amapauto.protocol.simulate.assertion.model.ErrorAssertModel;
import com.autonavi.amapauto.protocol.simulate.assertion.model.ModelNameAndClass;
import com.autonavi.amapauto.utils.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 外部调用协议参数校验
 */
public class ProtocolAssert extends AbstractSimulateAssert {
    private static final String TAG = "[ALSimulate] ProtocolAssert";

    /**
     * 协议类的名字
     */
    String modelName = null;
    /**
     * 协议类
     */
    Class modelClass = null;

    /**
     * Must be non-null before doAssert, which otherwise only logs and returns false; the name
     * labels top-level fields in the error tips.
     */
    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    /**
     * Must also be non-null before doAssert; the declared fields of this class and of its
     * superclasses are the ones checked against the payload.
     */
    public void setModelClass(Class modelClass) {
        this.modelClass = modelClass;
    }

    /**
     * Adds nothing to the inherited behaviour; it only delegates to the parent implementation.
     */
    @Override
    public void showAssertUI() {
        super.showAssertUI();
    }

    /**
     * 执行校验
     * 传入json中的data对象是要校验的对象
     */
    @Override
    public boolean doAssert(String json, String protocolId, String topic) {
        // The result says whether the check ran to the end, not whether the payload was valid. It
        // becomes true even when errors were recorded, and it stays false when the model is unset
        // or parsing throws.
        boolean assertOK = false;
        // The parent's doAssert runs first, and its return value is ignored here.
        super.doAssert(json, protocolId, topic);
        try {
            if (modelClass != null && modelName != null) {
                // Clearing before each run keeps errors from a previous payload out of this
                // result. The list is cleared only when both model values are set, so the early
                // exit below leaves the old entries in place.
                errorAssertModelList.clear();
                // optJSONObject yields null when "data" is absent or is not an object, and
                // assertParamsCheck then does nothing, so such a payload returns true with an
                // empty error list. Text that is not valid JSON throws JSONException here, and the
                // method returns false.
                JSONObject jObject = new JSONObject(json).optJSONObject("data");
                List<Field> classFields = getClassFields(modelClass);
                // protocolId travels unchanged into every recorded error. The model name labels
                // top-level fields, while nested fields get their own field name as the label.
                assertParamsCheck(protocolId, modelName, jObject, classFields);
                // Reached only when assertParamsCheck returns without throwing. A runtime
                // exception inside it is caught below, and the errors recorded up to that point
                // remain in the list.
                assertOK = true;
            } else {
                Logger.d(TAG, "doAssert modelClass == null || modelName == null");
            }
        } catch (JSONException e) {
            // Both catches only log, and the method falls through to return false because assertOK
            // is set only after the checks complete.
            Logger.e(TAG, e.getMessage(), e);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return assertOK;
    }

    /**
     * 获取传入类的所有Field（也获取父类的Field）
     * 遍历当前类的所有父类，直到没有父类为止
     *
     * @param modelClass 待获取属性的类
     * @return 类的所有的属性
     */
    public List<Field> getClassFields(Class modelClass) {
        // Fields are collected from the given class upward, so subclass fields come first.
        // Declared fields of every access level are included, static ones too, and a field name
        // redeclared in a superclass appears twice and is checked twice. A null class gives an
        // empty list, which is what a failed Class.forName in assertObjectValueCheck produces.
        List<Field> fields = new ArrayList<Field>();
        Class tempClass = modelClass;
        while (tempClass != null) {
            try {
                Logger.d(TAG, "getClassFields 1 tempClass = {?}", tempClass);
                // getDeclaredFields may throw, for example a SecurityException. The catch below
                // then keeps the fields gathered so far and stops the walk.
                Field[] modelClassFields = tempClass.getDeclaredFields();
                Logger.d(TAG, "getClassFields 2 tempClass = {?}, fields = {?}", tempClass, modelClassFields);
                fields.addAll(Arrays.asList(modelClassFields));

                Logger.d(TAG, "getClassFields 3 tempClass = {?}", tempClass);
                // The walk ends after Object, whose getSuperclass is null.
                tempClass = tempClass.getSuperclass();
                Logger.d(TAG, "getClassFields 4 tempClass = {?}", tempClass);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.d(TAG, "getClassFields 5 tempClass = {?}, Exception = {?}", tempClass, e.toString());
                //如果出现该异常，则停止获取该类的父类，可能会获取不到父类的fields
                break;
            }
        }
        return fields;
    }

    /**
     * 遍历每个field做assert检查
     * 记录ErrorAssertModel中errorCode：
     * 0．字段大小写错误
     * 1. 必填字段的大小写传入错误
     * 2. 必填字段，但是外部没传！
     * 5. int字段的值不在取值范围中
     * 6. int字段超出最小、最大值的限制
     * 7. double字段的值不在取值范围中
     * 8. double字段超出最小、最大值的限制
     * 注意：每个field如果是一个class，继续递归调用此方法。
     *
     * @param modelFields 类的所有属性集合
     */
    public void assertParamsCheck(String protocolId, String parentModelName, JSONObject jsonObject, List<Field> modelFields) {
        // Only a non-null JSON object is checked; a null one, as passed when a nested value is not
        // an object, records nothing. Fields without the ProtocolModelFieldInteraction annotation
        // are skipped, and JSON keys that match no field are never reported.
        if (jsonObject != null) {
            // Fields are visited in the order getClassFields produced them, so errors for subclass
            // fields are recorded before those of superclasses.
            for (Field field : modelFields) {
                Logger.d(TAG, "assertParamsCheck name = {?}", field.getName());
                ProtocolModelFieldInteraction annotation = field.getAnnotation(ProtocolModelFieldInteraction.class);
                //如果当前属性字段，不是模拟类的属性，跳过！
                if (annotation != null) {
                    String name = field.getName();

                    // Presence is first tested with the exact key. Only when that fails are the
                    // keys scanned again ignoring case, so the error can tell a miscased key from
                    // an absent one.
                    boolean isMustFill = annotation.isMustFill();
                    Logger.d(TAG, "assertParamsCheck isMustFill = {?}", isMustFill);
                    //必填字段
                    if (isMustFill) {
                        ErrorAssertModel errorAssertModel;
                        String errorTip;
                        // An exact match sends the value to assertFieldCheck with isMustFill true,
                        // which matters to the String and object checks.
                        if (jsonObject.has(name)) {
                            assertFieldCheck(jsonObject, field, true/*isMustFill*/, name, protocolId, annotation, parentModelName);
                        } else {
                            // Example: for the field "keyword" and a payload key "keyWord", has
                            // fails, equalsIgnoreCase matches, and code 1 is recorded. With no
                            // such key at all the scan ends false, and code 2 is recorded.
                            boolean isContained = false;
                            Iterator<String> iterator = jsonObject.keys();
                            while (iterator.hasNext()) {
                                if (name.equalsIgnoreCase(iterator.next())) {
                                    isContained = true;
                                    break;
                                }
                            }
                            // Neither error case for a required field goes on to the value checks,
                            // so a miscased key never has its value validated.
                            if (isContained) {
                                //1. 必填字段的大小写传入错误
                                errorTip = " 字段 " + name + " 为必填，但是外部对该字段大小写传入错误！";
                                errorAssertModel = new ErrorAssertModel();
                                errorAssertModel.setErrorCode(1);
                                errorAssertModel.setFieldName(name);
                                errorAssertModel.setProtocolId(protocolId);
                                errorAssertModel.setErrorTip(errorTip);
                                errorAssertModelList.add(errorAssertModel);
                            } else {
                                //2. 必填字段，但是外部没传！
                                errorTip = " 字段 " + name + " 为必填，但是外部没有传！";
                                errorAssertModel = new ErrorAssertModel();
                                errorAssertModel.setErrorCode(2);
                                errorAssertModel.setFieldName(name);
                                errorAssertModel.setProtocolId(protocolId);
                                errorAssertModel.setErrorTip(errorTip);
                                errorAssertModelList.add(errorAssertModel);
                            }
                        }
                    } else {
                        // Optional fields are checked the same way but with isMustFill false, so
                        // an empty String value is not reported.
                        if (jsonObject.has(name)) {
                            assertFieldCheck(jsonObject, field, false/*isMustFill*/, name, protocolId, annotation, parentModelName);
                        } else {
                            // An optional field that is simply absent records nothing. Only a key
                            // that differs in case records code 0, e.g. field "city" with key
                            // "City".
                            boolean isContained = false;
                            Iterator<String> iterator = jsonObject.keys();
                            while (iterator.hasNext()) {
                                if (name.equalsIgnoreCase(iterator.next())) {
                                    isContained = true;
                                    break;
                                }
                            }
                            if (isContained) {
                                //0. 字段大小写错误
                                String errorTip = " 字段 " + name + " 大小写传入错误！";
                                ErrorAssertModel errorAssertModel = new ErrorAssertModel();
                                errorAssertModel.setErrorCode(0);
                                errorAssertModel.setFieldName(name);
                                errorAssertModel.setProtocolId(protocolId);
                                errorAssertModel.setErrorTip(errorTip);
                                errorAssertModelList.add(errorAssertModel);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 对单个字段进行合法性校验
     * 1. 判断字段的类型
     * 2. 判断该字段是否在取值范围中（目前该字段限定为int和double）
     * 3. double类型的处理，使用isLonLat（经纬度）标识，为false时，即为普通double类型；为true时，即为经纬度的字段
     *
     * @param jsonObject         待校验的模拟类的json结构
     * @param field              模拟类的属性
     * @param isMustFill         是否为必填字段
     * @param fieldName          模拟类的属性 字段名
     * @param protocolId         协议id
     * @param protocolFieldModel 模拟类的属性注解（其中注解指定该字段的允许取值范围，用于参数合法性校验）
     * @param parentModelName    所属模拟类的名字
     */
    private void assertFieldCheck(JSONObject jsonObject, Field field, boolean isMustFill, String fieldName, String protocolId,
                                  ProtocolModelFieldInteraction protocolFieldModel, String parentModelName) {
        // Dispatch relies on the text of the field's generic type: a primitive prints as "int" or
        // "double", and a class as "class " followed by its full name. Other types, such as long,
        // boolean, arrays, parameterized lists or interfaces, match no branch and are checked for
        // nothing beyond presence.
        Logger.d(TAG, "assertFieldCheck field.getGenericType().toString() = {?}", field.getGenericType().toString());
        // Example: a field declared as String gives "class java.lang.String", and an int gives
        // "int".
        String fieldTypeName = field.getGenericType().toString();
        if (fieldTypeName.equals("int")) {
            // The annotation's bounds are passed as they are; whether each one counts as set is
            // decided later by AnnotationUtils.
            int minValue = protocolFieldModel.minValue();
            int maxValue = protocolFieldModel.maxValue();
            assertIntValueCheck(jsonObject, protocolId, parentModelName, fieldName, protocolFieldModel.intValues(), maxValue, minValue);
        } else if (fieldTypeName.equals("class java.lang.String")) {
            // isMustFill is passed on because the String check only reports empty values of
            // required fields.
            assertStringValueCheck(jsonObject, protocolId, parentModelName, fieldName, isMustFill);
        } else if (fieldTypeName.equals("double")) {
            // isLonLat switches the double check to a plain non-zero test, which ignores both the
            // allowed-value list and the bounds.
            boolean isLonLat = protocolFieldModel.isLonLat();
            double minDoubleValue = protocolFieldModel.minDoubleValue();
            double maxDoubleValue = protocolFieldModel.maxDoubleValue();
            assertDoubleValueCheck(jsonObject, protocolId, parentModelName, fieldName, protocolFieldModel.doubleValues(), maxDoubleValue, minDoubleValue, isLonLat);
        } else if (fieldTypeName.startsWith("class com.autonavi.amapauto.protocol.model")) {
            // Only classes under the protocol model package are recursed into. The full type text,
            // with its "class " prefix, is passed on and stripped there.
            assertObjectValueCheck(jsonObject, protocolId, fieldName, fieldTypeName, isMustFill);
        }
    }

    /**
     * int类型字段的处理
     * <p>
     * 最大、最小值是否设置由 AnnotationUtils 判断
     */
    private void assertIntValueCheck(JSONObject jsonObject, String protocolId, String parentModelName,
                                     String fieldName, int[] intValues, int maxValue, int minValue) {
        // optInt reads the value that assertParamsCheck already found under the exact key. It
        // falls back to 0 when the value cannot be read as a number, so a non-numeric value is
        // checked as 0.
        int optInt = jsonObject.optInt(fieldName);
        ErrorAssertModel errorAssertModel;
        String modelName = parentModelName;
        // A non-empty list of allowed values takes priority: a listed value passes even if it lies
        // outside the bounds, and the bounds only add text to the tip when the value is unlisted.
        if (intValues != null && intValues.length > 0) {
            boolean isExist = false;
            for (int i = 0; i < intValues.length; i++) {
                if (optInt == intValues[i]) {
                    isExist = true;
                    break;
                }
            }
            // Example: allowed values {0, 1, 2} with a max of 2 set, and an input of 5. Because 5
            // is not listed, code 5 is recorded, and because 5 > 2 the tip also gets the bounds
            // sentence.
            if (!isExist) {
                //5. int字段的值不在取值范围中
                errorAssertModel = new ErrorAssertModel();
                errorAssertModel.setErrorCode(5);
                // An empty string from intArrayToString drops the allowed-values clause from the
                // tip rather than printing an empty list.
                String intValuesString = AnnotationUtils.intArrayToString(intValues);
                String errorTip = modelName + " 中的 " + fieldName + " 字段的参数取值范围异常，"
                        + (!TextUtils.isEmpty(intValuesString) ? "即正常的取值范围应该为：" + intValuesString + "，" : "")
                        + "而这里外部传入的值为: " + optInt + "";
                // AnnotationUtils decides whether each bound counts as set, so a bound that is
                // left unset never adds this extra text.
                if ((AnnotationUtils.hasSetIntMaxValue(maxValue) && optInt > maxValue)
                        || (AnnotationUtils.hasSetIntMinValue(minValue) && optInt < minValue)) {
                    //6. int字段超出最小、最大值的限制
                    // The record keeps code 5; the bounds are reported in the tip only.
                    errorAssertModel.setErrorCode(5);
                    errorTip += "，同时超出了最大值、最小值的限制，正常最小值应该为：" + minValue + " ，最大值应该为：" + maxValue + " !";
                }
                errorAssertModel.setFieldName(fieldName);
                errorAssertModel.setProtocolId(protocolId);
                errorAssertModel.setErrorTip(errorTip);
                errorAssertModelList.add(errorAssertModel);
            }
        } else {
            //判断是否设置了最大最小值
            if ((AnnotationUtils.hasSetIntMaxValue(maxValue) && optInt > maxValue)
                    || (AnnotationUtils.hasSetIntMinValue(minValue) && optInt < minValue)) {
                //6. int字段超出最小、最大值的限制
                String errorTip = modelName + " 中的 " + fieldName + " 字段的参数取值范围异常，即超出了最大值、最小值的限制，正常最小值应该为：" + minValue + " ，最大值应该为：" + maxValue + " ，而这里外部传入的值为: " + optInt + "";
                // Example, assuming AnnotationUtils treats both bounds as set: with no list, min 1
                // and max 10, an input of 0 is below 1, so code 6 is recorded with both limits in
                // the tip. An input of 7 records nothing.
                errorAssertModel = new ErrorAssertModel();
                errorAssertModel.setErrorCode(6);
                errorAssertModel.setFieldName(fieldName);
                errorAssertModel.setProtocolId(protocolId);
                errorAssertModel.setErrorTip(errorTip);
                errorAssertModelList.add(errorAssertModel);
            }
        }
    }

    /**
     * Only an empty value of a required field is reported. Example: a required field sent as "" is
     * recorded, while the same value in an optional field passes.
     */
    private void assertStringValueCheck(JSONObject jsonObject, String protocolId, String parentModelName,
                                        String fieldName, boolean isMustFill) {
        // The key is known to exist, so an empty result here comes from the value itself.
        String optString = jsonObject.optString(fieldName);
        if (TextUtils.isEmpty(optString)) {
            if (isMustFill) {
                String errorTip = parentModelName + " 中的 " + fieldName + " 字段的参数取值范围异常，而这里外部传入的值为: " + optString + "";
                ErrorAssertModel errorAssertModel = new ErrorAssertModel();
                errorAssertModel.setFieldName(fieldName);
                errorAssertModel.setProtocolId(protocolId);
                errorAssertModel.setErrorTip(errorTip);
                errorAssertModelList.add(errorAssertModel);
            }
        }
    }

    /**
     * For latitude/longitude fields only an exact 0.0 is reported, as unassigned coordinates. For
     * other doubles the allowed-value list is checked first and the bounds otherwise, as in the
     * int check.
     */
    private void assertDoubleValueCheck(JSONObject jsonObject, String protocolId, String parentModelName,
                                        String fieldName, double[] doubleValues, double maxValue, double minValue,
                                        boolean isLonLat) {
        // optDouble gives NaN when the value is not numeric. NaN equals no listed value, so it
        // fails a list check, but every comparison with the bounds is false, so it passes a
        // bounds-only check and the 0.0 test.
        double optDouble = jsonObject.optDouble(fieldName);
        ErrorAssertModel errorAssertModel;
        if (isLonLat) {
            // Any non-zero value passes, including values outside the coordinate range, because no
            // bounds are checked for these fields.
            if (optDouble == 0.0) {
                String errorTip = parentModelName + " 中的 " + fieldName + " 字段的参数取值范围异常，即这里外部传入的经纬度应该没有赋值！";
                errorAssertModel = new ErrorAssertModel();
                errorAssertModel.setFieldName(fieldName);
                errorAssertModel.setProtocolId(protocolId);
                errorAssertModel.setErrorTip(errorTip);
                errorAssertModelList.add(errorAssertModel);
            }
        } else {
            // Example: allowed values {0.5, 1.0} and an input of 0.75. No listed value is exactly
            // equal, so code 7 is recorded. Matching uses exact ==, with no tolerance.
            if (doubleValues != null && doubleValues.length > 0) {
                boolean isExist = false;
                for (int i = 0; i < doubleValues.length; i++) {
                    if (optDouble == doubleValues[i]) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    //7. double字段的值不在取值范围中
                    errorAssertModel = new ErrorAssertModel();
                    errorAssertModel.setErrorCode(7);
                    // As with intArrayToString above, an empty string leaves the allowed-values
                    // clause out of the tip.
                    String doubleValuesString = AnnotationUtils.doubleArrayToString(doubleValues);
                    String errorTip = parentModelName + " 中的 " + fieldName + " 字段的参数取值范围异常，"
                            + (!TextUtils.isEmpty(doubleValuesString) ? "即正常的取值范围应该为：" + doubleValuesString + "，" : "")
                            + "而这里外部传入的值为: " + optDouble + "";
                    // The bounds are consulted only after the value has failed the list check, and
                    // here they only extend the record that is already being built.
                    if ((AnnotationUtils.hasSetDoubleMaxValue(maxValue) && optDouble > maxValue)
                            || (AnnotationUtils.hasSetDoubleMinValue(minValue) && optDouble < minValue)) {
                        //8. double字段超出最小、最大值的限制
                        errorAssertModel.setErrorCode(errorAssertModel.getErrorCode() | 8);
                        errorTip += "，同时超出了最大值、最小值的限制，正常最小值应该为：" + minValue + " ，最大值应该为：" + maxValue + " !";
                    }
                    errorAssertModel.setFieldName(fieldName);
                    errorAssertModel.setProtocolId(protocolId);
                    errorAssertModel.setErrorTip(errorTip);
                    errorAssertModelList.add(errorAssertModel);
                }
            } else {
                // Without an allowed-value list only the bounds apply. If neither bound counts as
                // set, every double passes.
                String modelName = parentModelName;
                //判断是否设置了最大最小值
                if ((AnnotationUtils.hasSetDoubleMaxValue(maxValue) && optDouble > maxValue)
                        || (AnnotationUtils.hasSetDoubleMinValue(minValue) && optDouble < minValue)) {
                    //8. double字段超出最小、最大值的限制
                    String errorTip = modelName + " 中的 " + fieldName + " 字段的参数取值范围异常，即超出了最大值、最小值的限制，正常最小值应该为：" + minValue + " ，最大值应该为：" + maxValue + " ，而这里外部传入的值为: " + optDouble + "";
                    // Example, assuming both bounds count as set: with min 0.0 and max 100.0, an
                    // input of 120.5 gives code 8 with both limits in the tip.
                    errorAssertModel = new ErrorAssertModel();
                    errorAssertModel.setErrorCode(8);
                    errorAssertModel.setFieldName(fieldName);
                    errorAssertModel.setProtocolId(protocolId);
                    errorAssertModel.setErrorTip(errorTip);
                    errorAssertModelList.add(errorAssertModel);
                }
            }
        }
    }

    /**
     * object类型字段的处理
     *
     * @param jsonObject         待校验的模拟类的json结构
     * @param protocolId         协议id
     * @param fieldName          模拟类中字段名
     * @param fieldTypeName      字段名的类型
     * @param isMustFill         是否是必填
     */
    private void assertObjectValueCheck(JSONObject jsonObject, String protocolId, String fieldName,
                                        String fieldTypeName, boolean isMustFill) {
        // 去掉类型名前的 "class "
        String modelFieldName = fieldTypeName.substring(6);
        // The removed prefix "class " is six characters long. For example, "class
        // com.autonavi.amapauto.protocol.model.client.ViewPoiModel" becomes the plain class name
        // that Class.forName needs.
        Logger.d(TAG, "assertObjectValueCheck modelName = " + modelFieldName);

        if (!jsonObject.has(fieldName)) {
            if (isMustFill) {
                //30409协议特殊处理
                if (protocolId.endsWith("30409")) {
                    if (jsonObject.has("action")
                            && jsonObject.optInt("action") != -1) {
                        String errorTip = "必填字段 " + modelFieldName + " 没有传入！";
                        ErrorAssertModel errorAssertModel = new ErrorAssertModel();
                        errorAssertModel.setErrorCode(2);
                        errorAssertModel.setFieldName(fieldName);
                        errorAssertModel.setProtocolId(protocolId);
                        errorAssertModel.setErrorTip(errorTip);
                        errorAssertModelList.add(errorAssertModel);
                    }
                } else {
                    String errorTip = " 必填字段 " + modelFieldName + " 没有传入";
                    ErrorAssertModel errorAssertModel = new ErrorAssertModel();
                    errorAssertModel.setErrorCode(2);
                    errorAssertModel.setFieldName(fieldName);
                    errorAssertModel.setProtocolId(protocolId);
                    errorAssertModel.setErrorTip(errorTip);
                    errorAssertModelList.add(errorAssertModel);
                }
            }
        } else {
            // optJSONObject returns null when the value is not a JSON object, such as an array or
            // a string, and assertParamsCheck then checks nothing for it.
            JSONObject jsonObject1 = jsonObject.optJSONObject(fieldName);
            Class aClass = null;
            try {
                // A class that cannot be loaded leaves aClass null. getClassFields then returns an
                // empty list, and the nested object passes without any error.
                aClass = Class.forName(modelFieldName);
            } catch (ClassNotFoundException e) {
                Logger.d(TAG, "assertObjectValueCheck ClassNotFoundException = {?}", e.toString());
            }
            List<Field> classFields = getClassFields(aClass);
            // The field name, not the class name, becomes the parent label for nested tips.
            // Recursion stops wherever the JSON has no exact key for a nested field, so a model
            // that refers to its own type is walked only as deep as the payload nests.
            assertParamsCheck(protocolId, fieldName, jsonObject1, classFields);
        }
    }

    /**
     * 由协议命令字获取对应模拟类实体类
     *
     * @param command 协议命令字
     * @return 模拟类和模拟类的name
     */
    public ModelNameAndClass getModelNameAndClass(int command) {
        // For a command without a case, such as 30007, the holder has both the name and the class
        // null, and passing those to the setters makes doAssert log and return false. The name is
        // the fully qualified class name from getName, which later labels top-level fields in the
        // error tips.
        String modelName = null;
        Class modelClass = null;
        ModelNameAndClass modelNameAndClass = new ModelNameAndClass();
        // Each case assigns one model class and its getName to the locals. Numbers without a case
        // fall to default and keep both null.
        switch (command) {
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
                modelName = ShowTrafficModel.class.getName();
                modelClass = ShowTrafficModel.class;
                break;
            case 30004:
                modelName = FavoriteCurrentPoiModel.class.getName();
                modelClass = FavoriteCurrentPoiModel.class;
                break;
            case 30005:
                modelName = RequestRouteInfoModel.class.getName();
                modelClass = RequestRouteInfoModel.class;
                break;
            case 30006:
                modelName = SetNaviMuteModel.class.getName();
                modelClass = SetNaviMuteModel.class;
                break;
            case 30008:
                modelName = GetNaviMuteModel.class.getName();
                modelClass = GetNaviMuteModel.class;
                break;
            case 30009:
                modelName = RegisterActiveDialogueModel.class.getName();
                modelClass = RegisterActiveDialogueModel.class;
                break;
            case 30010:
                modelName = GoToHomeOrCopType.class.getName();
                modelClass = GoToHomeOrCopType.class;
                break;
            case 30011:
                modelName = ReportNaviModel.class.getName();
                modelClass = ReportNaviModel.class;
                break;
            case 30012:
                modelName = ViewPoiModel.class.getName();
                modelClass = ViewPoiModel.class;
                break;
            case 30013:
                modelName = FrequentPoisModel.class.getName();
                modelClass = FrequentPoisModel.class;
                break;
            case 30015:
                modelName = SwitchAutoThemeModel.class.getName();
                modelClass = SwitchAutoThemeModel.class;
                break;
            case 30016:
                modelName = CruisePlayTypeModel.class.getName();
                modelClass = CruisePlayTypeModel.class;
                break;
            // 30300 and 30303 share the keyword search model, so payloads of both commands are
            // checked against the same fields.
            case 30300:
            case 30303:
                modelName = KeyWordSearchModel.class.getName();
                modelClass = KeyWordSearchModel.class;
                break;
            case 30301:
                modelName = AroundSearchModel.class.getName();
                modelClass = AroundSearchModel.class;
                break;
            case 30302:
                modelName = AlongTheWaySearchModel.class.getName();
                modelClass = AlongTheWaySearchModel.class;
                break;
            case 30304:
                modelName = HomeCompanyAroundSearchModel.class.getName();
                modelClass = HomeCompanyAroundSearchModel.class;
                break;
            case 30305:
                modelName = RequestHistoryPoiModel.class.getName();
                modelClass = RequestHistoryPoiModel.class;
                break;
            case 30306:
                modelName = PageJumpModel.class.getName();
                modelClass = PageJumpModel.class;
                break;
            case 30400:
                modelName = SpecialPoiNaviModel.class.getName();
                modelClass = SpecialPoiNaviModel.class;
                break;
            case 30402:
                modelName = RequestRouteExModel.class.getName();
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
            case 30413:
                modelName = TSRInfoModel.class.getName();
                modelClass = TSRInfoModel.class;
                break;
            case 30417:
                modelName = ParkOperaModel.class.getName();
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
                modelName = ContinueNaviOperaModel.class.getName();
                modelClass = ContinueNaviOperaModel.class;
                break;
            case 30427:
                modelName = SwitchAvoidLimitModel.class.getName();
                modelClass = SwitchAvoidLimitModel.class;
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
                modelName = CameraStatusNotifyModel.class.getName();
                modelClass = CameraStatusNotifyModel.class;
                break;
            case 30436:
                modelName = TmcSegmentDispatchControlModel.class.getName();
                modelClass = TmcSegmentDispatchControlModel.class;
                break;
            case 30500:
                modelName = RequestBindUserModel.class.getName();
                modelClass = RequestBindUserModel.class;
                break;
            case 30502:
                modelName = AckRequestBindUserModel.class.getName();
                modelClass = AckRequestBindUserModel.class;
                break;
            case 30504:
                modelName = LogoutUserModel.class.getName();
                modelClass = LogoutUserModel.class;
                break;
            case 30507:
                modelName = FavoriteTypeModel.class.getName();
                modelClass = FavoriteTypeModel.class;
                break;
            case 30509:
                modelName = RequestFavoritePoiModel.class.getName();
                modelClass = RequestFavoritePoiModel.class;
                break;
            case 30511:
                modelName = RequestUnionAutoUserModel.class.getName();
                modelClass = RequestUnionAutoUserModel.class;
                break;
            case 30515:
                modelName = RequestSilentAutoLoginModel.class.getName();
                modelClass = RequestSilentAutoLoginModel.class;
                break;
            case 30604:
                modelName = CarVehicleInfoModel.class.getName();
                modelClass = CarVehicleInfoModel.class;
                break;
            case 30607:
                modelName = ResponseCarHWStatusModel.class.getName();
                modelClass = ResponseCarHWStatusModel.class;
                break;
            case 30800:
                modelName = ExScreenOperaModel.class.getName();
                modelClass = ExScreenOperaModel.class;
                break;
            case 30901:
                modelName = SetSystemFontModel.class.getName();
                modelClass = SetSystemFontModel.class;
                break;
            default:
                break;
        }
        // The holder is always returned and is never null, so a caller must inspect its values
        // rather than the reference.
        modelNameAndClass.setModelName(modelName);
        modelNameAndClass.setModelClass(modelClass);
        return modelNameAndClass;
    }
}
