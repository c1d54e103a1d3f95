/*
 * Checks a broadcast's extras against the rules registered for a protocol id, and records each
 * mismatch as an ErrorAssertModel in the inherited list. doAssert waits until the annotation
 * processor reports that its rule data is loaded, clears old errors, parses the extras into a list
 * of string arrays, and fetches the rule list under the same lock. assertParamsCheck then walks
 * each rule, reporting keys that are absent or passed with the wrong case. For a key found with
 * exact case, assertFieldCheck dispatches on the declared base type to the int, String or double
 * check, and showAssertUI displays whatever the last run collected.
 */
package com.autonavi.amapauto.protocol.simulate.assertion;

import android.text.TextUtils;

import com.autonavi.amapauto.protocol.simulate.annotation.model.StandardKeyAndAssertRule;
import com.autonavi.amapauto.protocol.simulate.annotation.processor.BroadcastAssertAnnotationProcessor;
import com.autonavi.amapauto.protocol.simulate.annotation.utils.AnnotationUtils;
import com.autonavi.amapauto.protocol.simulate.assertion.model.ErrorAssertModel;
import com.autonavi.amapauto.protocol.simulate.utils.BroadcastSimulateDataParserUtils;
import com.autonavi.amapauto.utils.Logger;

import java.util.ArrayList;

//广播、原生协议断言类
public class BroadcastAssert extends AbstractSimulateAssert {
    /**
     * Supplies the per-protocol rule lists, plus the lock and ready flag that signal when those
     * rules are loaded. Each BroadcastAssert gets its own instance, created in the constructor.
     */
    BroadcastAssertAnnotationProcessor broadcastAssertAnnotationProcessor;
    private static final String TAG = "[ALSimulate] BroadcastAssert";

    public BroadcastAssert() {
        broadcastAssertAnnotationProcessor = new BroadcastAssertAnnotationProcessor();
    }

    /**
     * The parameters are used as named here: the action name and extra name go to the parser, and
     * the protocol id selects the rules. Returns true once the whole check has run, even if errors
     * were recorded. It returns false only when an exception is caught, and then the list may
     * still hold earlier or partial results.
     */
    @Override
    public boolean doAssert(String intentActionName, String protocolId, String extraName) {
        boolean doAssert = false;
        super.doAssert(intentActionName, protocolId, extraName);
        try {
            // Blocks until the processor's rule data is loaded. Each wait gives up after 20
            // seconds and re-reads the flag, so the loop progresses even without a notify. An
            // interrupt is swallowed and the loop continues.
            synchronized (broadcastAssertAnnotationProcessor.getInitAnnotationDataOverLock()) {
                while (!broadcastAssertAnnotationProcessor.isInitAnnotationDataOver()) {
                    try {
                        Logger.d(TAG, "simulate data has not init completed,please wait!!!");
                        broadcastAssertAnnotationProcessor.getInitAnnotationDataOverLock().wait(20000);
                    } catch (InterruptedException e) {
                        // ignore
                    }
                }
            }

            // The clear happens only after the wait, so the previous run's errors stay available
            // to showAssertUI until the new check really starts.
            errorAssertModelList.clear();
            ArrayList<String[]> extraFieldsArray = BroadcastSimulateDataParserUtils.parseSimulateIntentData(intentActionName, extraName);

            ArrayList<StandardKeyAndAssertRule> standardKeyAndAssertRuleArrayList;
            // The rules are read while holding the processor's init lock, the same monitor waited
            // on above.
            synchronized (broadcastAssertAnnotationProcessor.getInitAnnotationDataOverLock()) {
                standardKeyAndAssertRuleArrayList = broadcastAssertAnnotationProcessor.getStandardKeyAndAssertRuleArrayList(protocolId);

            }
            // A null rule list only logs inside assertParamsCheck, and doAssert still returns
            // true.
            assertParamsCheck(standardKeyAndAssertRuleArrayList, extraFieldsArray, protocolId);
            doAssert = true;


        } catch (Exception e) {
            // Any failure, for example while parsing the extras, is logged and makes the result
            // false.
            Logger.e(TAG, e.getMessage(), e);

        }


        return doAssert;
    }

    @Override
    public void showAssertUI() {
        super.showAssertUI();

    }

    /**
     * 对协议Bundle数据checkbox参数进行校验
     */
    public void assertParamsCheck(ArrayList<StandardKeyAndAssertRule> standardKeyAndAssertRuleArrayList, ArrayList<String[]> extraFieldsArray, String protocolId) {
        // Adds at most one key-presence error per rule, and values are checked only for keys found
        // with exact case. Codes here: 1 means a required key was found only with different case,
        // 2 means a required key is absent entirely, and 0 means an optional key was found only
        // with different case. An optional key absent in any case is accepted without an error.
        if (standardKeyAndAssertRuleArrayList != null) {

            for (StandardKeyAndAssertRule standardKeyAndAssertRule : standardKeyAndAssertRuleArrayList) {
                String standardKey = standardKeyAndAssertRule.getStandardKey();
                ArrayList<String[]> assertRuleUnits = standardKeyAndAssertRule.getAssertRuleUnits();
                // Rules with a null or empty key are skipped and produce no error.
                if (!TextUtils.isEmpty(standardKey)) {

                    if (AnnotationUtils.isMustFill(assertRuleUnits)) {//字段为必填
                        //1、先判断该字段是否传了，而且大小写是否正确
                        boolean flag = AnnotationUtils.hasStandardKey(extraFieldsArray, standardKey, false);
                        // Passing mustFill true lets the String check treat an empty value for
                        // this required key as an error.
                        if (flag) {
                            assertFieldCheck(standardKey, assertRuleUnits, extraFieldsArray, protocolId, true, null);
                        } else {
                            //a、有这个字段，但是大小写传入错误
                            boolean hasEqulsIgnoreCaseKey = AnnotationUtils.hasStandardKey(extraFieldsArray, standardKey, true);
                            // The case-insensitive lookup decides between code 1 (key passed with
                            // wrong case) and code 2 (key not passed at all).
                            if (hasEqulsIgnoreCaseKey) {
                                String errorTip = " 字段 " + standardKey + " 为必填，但是外部对该字段大小写传入错误！";
                                ErrorAssertModel errorAssertModel = new ErrorAssertModel();
                                errorAssertModel.setErrorCode(1);
                                errorAssertModel.setFieldName(standardKey);
                                errorAssertModel.setProtocolId(protocolId);
                                errorAssertModel.setErrorTip(errorTip);
                                errorAssertModelList.add(errorAssertModel);
                            } else {//b、完全没有这个字段！
                                String errorTip = " 字段 " + standardKey + " 为必填，但是外部没有传！";
                                ErrorAssertModel errorAssertModel = new ErrorAssertModel();
                                errorAssertModel.setErrorCode(2);
                                errorAssertModel.setFieldName(standardKey);
                                errorAssertModel.setProtocolId(protocolId);
                                errorAssertModel.setErrorTip(errorTip);
                                errorAssertModelList.add(errorAssertModel);
                            }

                        }

                    } else {//非必填


                        // Optional keys get the same value checks, but with mustFill false, so an
                        // empty String value passes.
                        boolean flag = AnnotationUtils.hasStandardKey(extraFieldsArray, standardKey, false);
                        if (flag) {//有这个判断字段
                            assertFieldCheck(standardKey, assertRuleUnits, extraFieldsArray, protocolId, false, null);
                        } else {//当前可能没有此字段，但可能存在大小写传入错误
                            boolean hasEqulsIgnoreCaseKey = AnnotationUtils.hasStandardKey(
                                    extraFieldsArray, standardKey, true);
                            if (hasEqulsIgnoreCaseKey) {
                                String errorTip = " 字段 " + standardKey + " 大小写传入错误！";
                                ErrorAssertModel errorAssertModel = new ErrorAssertModel();
                                errorAssertModel.setErrorCode(0);
                                errorAssertModel.setFieldName(standardKey);
                                errorAssertModel.setProtocolId(protocolId);
                                errorAssertModel.setErrorTip(errorTip);
                                errorAssertModelList.add(errorAssertModel);
                            }
                        }

                    }

                }

            }
        } else {
            Logger.d(TAG, "assertParamsCheck standardKeyAndAssertRuleArrayList==null");
        }

    }

    /**
     * 对协议Bundle数据checkbox参数中某一个字段进行详细的校验
     */
    private void assertFieldCheck(String standardKey, ArrayList<String[]> assertRuleUnits, ArrayList<String[]> extraFieldsArray, String protocolId, boolean mustFill, String modelName) {
        Logger.d(TAG, "assertFieldCheck standardKey = {?}", standardKey);
        // Every error tip from the value checks starts with this label naming the broadcast
        // protocol id.
        String label = "广播 " + protocolId;

        // The declared base type selects the check, compared exactly. Any type other than "int",
        // "String" or "double", including a different case, gets no value check.
        String modelType = AnnotationUtils.baseType(assertRuleUnits);
        if ("int".equals(modelType)) {//整型数值型
            int minValue = AnnotationUtils.minValue(assertRuleUnits);
            int maxValue = AnnotationUtils.maxValue(assertRuleUnits);
            int[] values = AnnotationUtils.intValues(assertRuleUnits);
            int intStandardKeyValue = AnnotationUtils.getIntStandardKeyValue(standardKey, extraFieldsArray);
            assertIntValueCheck(intStandardKeyValue, protocolId, label, standardKey, values, maxValue, minValue);

        } else if ("String".equals(modelType)) {//字符串类型
            String stringStandardKeyValue = AnnotationUtils.getStringStandardKeyValue(standardKey, extraFieldsArray);
            assertStringValueCheck(stringStandardKeyValue, protocolId, label, standardKey, mustFill);
        } else if ("double".equals(modelType)) {//双精度浮点类型
            // For longitude/latitude fields, assertDoubleValueCheck skips the enum and range
            // checks and reports only an exact zero.
            boolean isLonLat = AnnotationUtils.isLonLat(assertRuleUnits);
            double[] values = AnnotationUtils.doubleValues(assertRuleUnits);
            double minValue = AnnotationUtils.minDoubleValue(assertRuleUnits);
            double maxValue = AnnotationUtils.maxDoubleValue(assertRuleUnits);
            double doubleStandardKeyValue = AnnotationUtils.getDoubleStandardKeyValue(standardKey, extraFieldsArray);
            assertDoubleValueCheck(doubleStandardKeyValue, protocolId, label, standardKey, values, maxValue, minValue, isLonLat);
        }

    }

    /**
     * 整型数值的详细校验
     */
    private void assertIntValueCheck(int value, String protocolId, String label, String standardKey, int[] values, int maxValue, int minValue) {

        // A non-empty enum list takes priority: the value must equal one of its entries, and the
        // bounds only add detail to the tip. Without an enum list, only the bounds decide.
        if (values != null && values.length > 0) {
            boolean flag = false;
            for (int i = 0; i < values.length; i++) {//先根据有没有显示枚举值判断
                if (value == values[i]) {
                    flag = true;
                    break;
                }
            }

            // Example: values {1, 2, 3} with value 5 records code 5, with the enum listed in the
            // tip.
            if (!flag) {
                ErrorAssertModel errorAssertModel = new ErrorAssertModel();
                errorAssertModel.setErrorCode(5);
                String intArrayToString = AnnotationUtils.intArrayToString(values);
                String errorTip = label + " 中的 " + standardKey
                        + " 字段的参数取值范围异常，" + (!TextUtils.isEmpty(intArrayToString) ? ("即正常的取值范围应该为：" + intArrayToString + "，") : "") + "而这里外部传入的值为: " + value + "";


                // A bound is compared only if hasSetIntMaxValue or hasSetIntMinValue reports it as
                // configured. Both failing keeps code 5; the bounds are reported in the tip only.
                if ((AnnotationUtils.hasSetIntMaxValue(maxValue) && value > maxValue) || (AnnotationUtils.hasSetIntMinValue(minValue) && value < minValue)) {
                    errorTip = errorTip + "，同时超出了最大值、最小值的限制，正常最小值应该为：" + minValue + " ，最大值应该为：" + maxValue + " !";
                }

                errorAssertModel.setFieldName(standardKey);
                errorAssertModel.setProtocolId(protocolId);
                errorAssertModel.setErrorTip(errorTip);
                errorAssertModelList.add(errorAssertModel);
            }
        } else {
            //2、再看有没有具体的最大值、最小值
            if ((AnnotationUtils.hasSetIntMaxValue(maxValue) && value > maxValue) || (AnnotationUtils.hasSetIntMinValue(minValue) && value < minValue)) {
                // Example: with min 0 and max 10 both configured, value 11 records code 6. A bound
                // that hasSetIntMinValue or hasSetIntMaxValue does not report as set is never
                // compared.
                String errorTip = label + " 中的 " + standardKey
                        + " 字段的参数取值范围异常，即超出了最大值、最小值的限制，正常最小值应该为：" + minValue + " ，最大值应该为：" + maxValue + " ，而这里外部传入的值为: " + value;
                ErrorAssertModel errorAssertModel = new ErrorAssertModel();
                errorAssertModel.setErrorCode(6);
                errorAssertModel.setFieldName(standardKey);
                errorAssertModel.setProtocolId(protocolId);
                errorAssertModel.setErrorTip(errorTip);
                errorAssertModelList.add(errorAssertModel);

            }
        }

    }

    /**
     * 字符串数值的校验
     */
    private void assertStringValueCheck(String stringStandardKeyValue, String protocolId, String label, String standardKey, boolean mustFill) {
        // Only a null or empty value of a required key is reported; no content or length rule is
        // applied.
        if (TextUtils.isEmpty(stringStandardKeyValue) && mustFill) {
            String errorTip = label + " 中的 " + standardKey
                    + " 字段的参数取值范围异常，而这里外部传入的值为: " + stringStandardKeyValue;
            ErrorAssertModel errorAssertModel = new ErrorAssertModel();
            errorAssertModel.setFieldName(standardKey);
            errorAssertModel.setProtocolId(protocolId);
            errorAssertModel.setErrorTip(errorTip);
            errorAssertModelList.add(errorAssertModel);

        }
    }

    /**
     * 双精度浮点数值的校验
     */
    private void assertDoubleValueCheck(double value, String protocolId, String label, String standardKey, double[] values, double maxValue, double minValue, boolean isLonLat) {

        // For longitude/latitude the value is compared with 0 exactly, so 0.0 and -0.0 both match.
        // Any non-zero value passes, whatever its range.
        if (isLonLat) {
            if (value == 0) {//经纬度
                String errorTip = label + " 中的 " + standardKey
                        + " 字段的参数取值范围异常，即这里外部传入的经纬度应该没有赋值！";
                ErrorAssertModel errorAssertModel = new ErrorAssertModel();
                errorAssertModel.setFieldName(standardKey);
                errorAssertModel.setProtocolId(protocolId);
                errorAssertModel.setErrorTip(errorTip);
                errorAssertModelList.add(errorAssertModel);
            }
        } else {

            // The enum match uses exact == on doubles, so a value differing from an entry only in
            // its last digit counts as a miss.
            if (values != null && values.length > 0) {
                boolean flag = false;
                for (int i = 0; i < values.length; i++) {//先根据有没有显示枚举值判断
                    if (value == values[i]) {
                        flag = true;
                        break;
                    }
                }

                if (!flag) {
                    ErrorAssertModel errorAssertModel = new ErrorAssertModel();
                    // Code 7 marks a value outside the enum list.
                    errorAssertModel.setErrorCode(7);
                    String doubleArrayToString = AnnotationUtils.doubleArrayToString(values);
                    String errorTip = label + " 中的 " + standardKey
                            + " 字段的参数取值范围异常，" + (!TextUtils.isEmpty(doubleArrayToString) ? ("即正常的取值范围应该为：" + doubleArrayToString + "，") : "") + "而这里外部传入的值为: " + value + "";


                    // Unlike the int path, a bound violation here is merged into the code with a
                    // bitwise OR: 7 | 8 = 15. A value outside both the enum and the range
                    // therefore records 15.
                    if ((AnnotationUtils.hasSetDoubleMaxValue(maxValue) && value > maxValue) || (AnnotationUtils.hasSetDoubleMinValue(minValue) && value < minValue)) {
                        errorTip = errorTip + "，同时超出了最大值、最小值的限制，正常最小值应该为：" + minValue + " ，最大值应该为：" + maxValue + " !";
                        errorAssertModel.setErrorCode((errorAssertModel.getErrorCode() | 8));
                    }
                    errorAssertModel.setFieldName(standardKey);
                    errorAssertModel.setProtocolId(protocolId);
                    errorAssertModel.setErrorTip(errorTip);
                    errorAssertModelList.add(errorAssertModel);
                }
            } else {
                //2、再看有没有具体的最大值、最小值
                if ((AnnotationUtils.hasSetDoubleMaxValue(maxValue) && value > maxValue) || (AnnotationUtils.hasSetDoubleMinValue(minValue) && value < minValue)) {

                    String errorTip = label + " 中的 " + standardKey
                            + " 字段的参数取值范围异常，即超出了最大值、最小值的限制，正常最小值应该为：" + minValue + " ，最大值应该为：" + maxValue + " ，而这里外部传入的值为: " + value;
                    ErrorAssertModel errorAssertModel = new ErrorAssertModel();
                    // Without an enum list, a bound violation alone records 8, the same bit that
                    // is OR-ed into 15 above.
                    errorAssertModel.setErrorCode(8);
                    errorAssertModel.setFieldName(standardKey);
                    errorAssertModel.setProtocolId(protocolId);
                    errorAssertModel.setErrorTip(errorTip);
                    errorAssertModelList.add(errorAssertModel);

                }
            }
        }

    }

}
