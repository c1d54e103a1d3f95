/*
 * Reads a server reply to learn whether the socol feature is switched on and keeps the answer in a
 * flag for callers. parseHeader from the base class returns the JSON root and sets errorCode; only
 * a successful request that carries a "datas" object can change the flag.
 */
package com.autonavi.socol;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseResponser;
import unnamed.Logger;

public class SocolAvailableResponser extends BaseResponser {

    /**
     * Starts false. A later parse that fails, returns no root or has no "datas" keeps the previous
     * value rather than resetting it.
     */
    private boolean mIsAvailable = false;

    @Override
    public String getErrorDesc(int i) {
        return null;
    }

    @Override
    public void parser(byte[] data) throws UnsupportedEncodingException, JSONException {
        JSONObject object = parseHeader(data);

        Logger.debug("SocolAvailableResponser code = {?}", errorCode);
        if (object == null) {
            Logger.debug("SocolAvailableResponser obj == null");
            return;
        }
        if (isSuccessRequest()) {
            JSONObject datas = object.optJSONObject("datas");
            if (datas != null) {
                // optInt returns 0 when the key is absent, so only an exact 1 turns the flag on;
                // for example 2 or a missing key both give false.
                int optInt = datas.optInt("auto_socol_switch");
                boolean isAvailable = false;
                if (1 == optInt) {
                    isAvailable = true;
                }
                this.mIsAvailable = isAvailable;
            }
        }
    }

    public boolean isAvailable() {
        return this.mIsAvailable;
    }
}
