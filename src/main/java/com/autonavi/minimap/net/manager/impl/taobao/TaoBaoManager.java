/*
 * Sends a sign-in request to the given SNSBaseCallback through CC.get and returns its Cancelable.
 * The URL comes from TaoBaoSignInUrlBuilder, built from the stored Context and the four string
 * arguments.
 */
package com.autonavi.minimap.net.manager.impl.taobao;

import android.content.Context;

import com.autonavi.common.CC;
import com.autonavi.common.Callback;
import com.autonavi.user.network.SNSBaseCallback;
import com.autonavi.minimap.net.manager.taobao.ITaoBaoManager;

import org.json.JSONObject;

import unnamed.TaoBaoSignInUrlBuilder;

public class TaoBaoManager implements ITaoBaoManager {
    private Context context;

    public TaoBaoManager(Context context) {
        this.context = context;
    }

    @Override
    public Callback.Cancelable doTaobaoSignIn(String firstArg, String secondArg, String thirdArg, String fourthArg, SNSBaseCallback<JSONObject> sNSBaseCallback) {
        // The four arguments reach the builder in the order they were received.
        return CC.get(sNSBaseCallback, new TaoBaoSignInUrlBuilder(this.context, firstArg, secondArg, thirdArg, fourthArg).getURL());
    }
}
