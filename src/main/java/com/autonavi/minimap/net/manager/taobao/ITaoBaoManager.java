package com.autonavi.minimap.net.manager.taobao;

import com.autonavi.common.Callback;
import com.autonavi.user.network.SNSBaseCallback;

import org.json.JSONObject;

/**
 * Requests of the Taobao account: signing in with it.
 */
public interface ITaoBaoManager {

    /**
     * Signs in with the Taobao account (its id, name, access token and the time of the grant);
     * the server's JSON answer goes to the callback.
     */
    Callback.Cancelable doTaobaoSignIn(String taobaoId, String taobaoName, String accessToken, String time,
            SNSBaseCallback<JSONObject> callback);
}
