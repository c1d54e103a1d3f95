/*
 * Validates JSON protocol data against a model class: doAssert parses the text into a JSONObject,
 * collects the class's fields with getClassFields, and passes both to assertParamsCheck.
 * modelClass, modelName and these helpers are not declared here.
 */
package com.autonavi.amapauto.protocol.simulate.assertion;

import com.autonavi.amapauto.utils.Logger;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MODEL类的数据校验类
 */
public class ModelProtocolAssert extends ProtocolAssert {

    private static final String TAG = "[ALSimulate] ModelProtocolAssert";


    @Override
    public boolean doAssert(String protocolData, String protocolId, String protocolModelName) {
        boolean doAssert = false;
        try {
            // If either is null, nothing is cleared and false is returned, so errors from a prior
            // run remain.
            if (modelClass != null && modelName != null) {

                //先清空上一次的result
                errorAssertModelList.clear();

                // Invalid JSON throws after the clear, leaving an empty list and returning false.
                JSONObject jsonObject = new JSONObject(protocolData);
                List<Field> fieldList = getClassFields(modelClass);
                assertParamsCheck(protocolId, modelName, jsonObject, fieldList);
                doAssert = true;

            } else {
                Logger.d(TAG, "doAssert modelClass == null || modelName == null");
            }
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage(), e);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
        }


        return doAssert;
    }


}
