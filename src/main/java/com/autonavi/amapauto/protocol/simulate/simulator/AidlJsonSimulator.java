/*
 * Simulates JSON protocol calls by passing the data to JsonProtocolManager. The constructor sets
 * that manager up with the application context, and onDestroy shuts it down. doSimulate can first
 * check the data with JsonProtocolAssert, choosing the model by the protocol id inside the JSON.
 * It then adds a requestAuthor field and sends the text; text that is not valid JSON is sent
 * unchanged.
 */
package com.autonavi.amapauto.protocol.simulate.simulator;

import com.autonavi.amapauto.protocol.simulate.assertion.ISimulateAssert;
import com.autonavi.amapauto.protocol.simulate.assertion.JsonProtocolAssert;
import com.autonavi.amapauto.protocol.simulate.assertion.model.ModelNameAndClass;
import com.autonavi.amapauto.protocol.simulate.jsonclient.JsonProtocolManager;
import com.autonavi.amapauto.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.hx;

public class AidlJsonSimulator extends AbstractSimulator {
    private static final String TAG = "[ALSimulate] AidlJsonSimulator";

    private ISimulateAssert simulateAssert;

    public AidlJsonSimulator() {
        simulateAssert = new JsonProtocolAssert();
        //初始化
        JsonProtocolManager.getInstance().init(hx.a().c().getApplicationContext());
    }

    /**
     * 获取模拟的协议id，优先取模拟数据中的协议id
     *
     * @param protocolData 模拟数据
     * @param protocolId   协议id
     * @param rawModule    模块
     * @return 协议id
     */
    @Override
    public int getSimulateProtocolId(String protocolData, String protocolId, String rawModule) {
        // The "protocolId" field in the JSON wins over the parameter. For id "12" and data
        // {"protocolId":30} it returns 30 and logs a mismatch; data without the field gives 0. A
        // non-numeric parameter throws before the JSON is read and gives 0. Invalid JSON keeps the
        // parsed parameter value.
        int protocolIdInt = 0;
        try {
            protocolIdInt = Integer.parseInt(protocolId);
            JSONObject protocolDataObj = new JSONObject(protocolData);
            if (protocolDataObj.has("protocolId")) {
                protocolIdInt = protocolDataObj.optInt("protocolId");
            } else {
                //不合法
                protocolIdInt = 0;
            }
            Logger.d(TAG, "getSimulateProtocolId protocolIdFromJson = {?}, protocolIdInt = {?}", protocolIdInt, Integer.parseInt(protocolId));
            // A mismatch is only logged; the JSON value is still returned.
            if (protocolIdInt == Integer.parseInt(protocolId) && protocolIdInt != 0) {
            } else {
                Logger.d(TAG, "getSimulateProtocolId protocolIdFromJson != protocolIdInt");
            }
        } catch (JSONException je) {
            Logger.d(TAG, "getSimulateProtocolId JSONException = {?}", je.toString());
        } catch (Exception e) {
            Logger.d(TAG, "getSimulateProtocolId Exception = {?}", e.toString());
        }

        return protocolIdInt;
    }

    /**
     * 执行模拟操作
     *
     * @param protocolData 模拟数据
     * @param protocolId   协议id
     * @param module       模块
     * @return 结果
     */
    @Override
    public boolean doSimulate(String protocolData, String protocolId, String module) {
        Logger.d(TAG, "doSimulate protocolContent = {?}", protocolData);

        try {
            JSONObject requestJsonObject = new JSONObject(protocolData);

            // The base class returns false here, so assertion runs only where a subclass overrides
            // isNeedAssert.
            if (isNeedAssert()) {
                Logger.d(TAG, "doSimulate isNeedAssert");
                int protocolIdInt = getSimulateProtocolId(protocolData, protocolId, module);

                // The model is chosen before doAssert. If the id has no mapping, the assert keeps
                // whatever model it was last given.
                if (simulateAssert instanceof JsonProtocolAssert) {
                    ModelNameAndClass modelNameAndClass = ((JsonProtocolAssert) simulateAssert).getModelNameAndClass(protocolIdInt);
                    if (modelNameAndClass != null) {
                        ((JsonProtocolAssert) simulateAssert).setModelClass(modelNameAndClass.getModelClass());
                        ((JsonProtocolAssert) simulateAssert).setModelName(modelNameAndClass.getModelName());
                    }
                }
                simulateAssert.doAssert(protocolData, protocolIdInt + "", module);
                //断言成功，断言失败都要发协议
                simulateAssert.showAssertUI();
            }

            // This is added after the assertion, so the assert sees the data as given; any
            // requestAuthor already in the data is overwritten.
            requestJsonObject.put("requestAuthor", "com.amapauto.autonavi.jsonsimulate.client");
            String simulateJsonString = requestJsonObject.toString();
            Logger.d(TAG, "doSimulate simulateJsonStringAfterUpdateAuthor = {?}", simulateJsonString);

            JsonProtocolManager.getInstance().request(simulateJsonString);
        } catch (JSONException e) {
            Logger.d(TAG, "doSimulate JSONException = {?}", e.toString());
            // If the data will not parse as JSON, it is still sent, just without the author field.
            JsonProtocolManager.getInstance().request(protocolData);
        }

        // Returns true whether or not the assertion passed or the JSON was valid.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the manager that the constructor set up.
        JsonProtocolManager.getInstance().destroy();
    }
}
