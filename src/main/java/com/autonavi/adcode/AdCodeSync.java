/*
 * Turns a downloaded province and city list into rows in the province and city tables, then
 * records the data version it came with. UpdateAdInfoCallback is the base request callback: it
 * sets the timeout and retry count, and its prepare discards the input. AdInfoCallback overrides
 * prepare to decode the UTF-8 JSON body, build ProvinceInfo and CarAlongCityResult lists, and
 * write them through the two DAOs of the AdCodeSync held in its sync field. That field must be set
 * before prepare runs, because the database step reads through it. The version is stored only
 * after both tables are written.
 */
package com.autonavi.adcode;

import android.text.TextUtils;

import com.autonavi.adcode.dbControl.DBException;
import com.autonavi.adcode.model.AdCityDao;
import com.autonavi.adcode.model.AdProvinceDao;
import com.autonavi.common.Callback;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdCodeVersionStore;
import unnamed.CarAlongCityResult;
import unnamed.ProvinceInfo;

public final class AdCodeSync {
    private static AdCodeSync instance = null;
    /**
     * Either DAO may be null; prepare then skips both the delete and the insert for that table.
     */
    AdCityDao cityDao;
    AdProvinceDao provinceDao;

    /**
     * Base request settings shared by subclasses; its prepare returns an empty array whatever it
     * receives, and callback and error do nothing.
     */
    static class UpdateAdInfoCallback implements Callback.PrepareCallback<byte[], byte[]>, Callback.RequestTimeout {
        private UpdateAdInfoCallback() {
        }

        public byte[] prepare(byte[] aByte) {
            return new byte[0];
        }

        public void callback(byte[] object) {
        }

        public void error(Throwable throwable, boolean b) {
        }

        public int getRequestTimeout() {
            return 8000;
        }

        /**
         * No retries are requested, so a failed request is not sent again.
         */
        public int getMaxRetryCount() {
            return 0;
        }
    }

    static class AdInfoCallback extends UpdateAdInfoCallback {
        AdCodeSync sync;

        // Parses the province/city list and replaces the stored tables; returns the input on success.
        public byte[] prepare(byte[] b) {
            // A missing body gives null, which is the failure result of this prepare.
            if (b == null) {
                return null;
            }
            String result = null;
            try {
                result = new String(b, "UTF-8");
                JSONObject object = null;
                try {
                    object = new JSONObject(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }
                // Only a "code" of "1" is processed; any other code skips to the final return null
                // and leaves the tables as they were.
                if ("1".equals(object.optString("code"))) {
                    String version = object.optString("data_ver");
                    // An empty "data_ver" saves the version store without setting a new version
                    // and returns before any table is touched.
                    if (TextUtils.isEmpty(version)) {
                        AdCodeVersionStore.save();
                        return null;
                    }
                    ArrayList<CarAlongCityResult> cities = null;
                    ArrayList<ProvinceInfo> pros = null;

                    JSONArray datas = object.optJSONArray("pros");
                    // A missing or empty "pros" array also returns null before the tables are
                    // cleared, so the old data stays.
                    if (datas == null || datas.length() <= 0) {
                        return null;
                    }
                    cities = new ArrayList<CarAlongCityResult>();
                    pros = new ArrayList<ProvinceInfo>();
                    for (int iProvince = 0, size = datas.length(); iProvince < size; iProvince++) {
                        object = datas.optJSONObject(iProvince);
                        // optString gives "" for an absent key, so a province without "level" is
                        // left out of pros, but its "cities" are still read below.
                        String level = object.optString("level").trim();
                        ProvinceInfo info = new ProvinceInfo();
                        info.name = object.optString("name");
                        if (!TextUtils.isEmpty(level)) {
                            // A non-numeric adcode throws NumberFormatException, which this method
                            // does not catch, so it propagates out of prepare.
                            info.adcode = Long.valueOf(object.optString("adcode").trim());
                            info.level = Integer.valueOf(level);
                            // Integer division keeps the digits above the last four, for example
                            // adcode 440300 / 10000 gives provinceId 44.
                            info.provinceId = Integer.valueOf(object.optString("adcode").trim()) / 10000;
                            info.centerY = object.optString("cy");
                            info.centerX = object.optString("cx");
                            pros.add(info);
                        }
                        JSONArray datasCit = object.optJSONArray("cities");
                        if (datasCit != null && datasCit.length() > 0) {
                            for (int iCity = 0, size2 = datasCit.length(); iCity < size2; iCity++) {
                                object = datasCit.optJSONObject(iCity);
                                CarAlongCityResult city = new CarAlongCityResult();
                                city.adcode = Long.valueOf(object.optString("adcode").trim());
                                city.province = object.optString("province");
                                city.index = object.optString("index");
                                city.centerY = object.optString("cy");
                                city.centerX = object.optString("cx");
                                city.cityName = object.optString("name");
                                city.level = object.optString("level");
                                city.code = object.optString("code");
                                city.adcodeValue = Integer.valueOf(object.optString("adcode"));
                                city.initial = object.optString("initial");
                                city.pinyin = object.optString("pinyin");
                                city.alternatePinyin = object.optString("pinyin2");
                                cities.add(city);
                            }

                        }
                    }
                    // Both tables are cleared before the new rows go in. A DBException gives null
                    // and leaves the stored version unchanged.
                    try {
                        if (sync.cityDao != null) {
                            sync.cityDao.deleteAll();
                        }
                        if (sync.provinceDao != null) {
                            sync.provinceDao.deleteAll();
                        }
                        if (sync.cityDao != null) {
                            sync.cityDao.insertOrReplaceInTx(cities);
                        }
                        if (sync.provinceDao != null) {
                            sync.provinceDao.insertOrReplaceInTx(pros);
                        }
                    } catch (DBException e) {
                        e.printStackTrace();
                        return null;
                    }
                    // A non-numeric version is caught here after the tables were rewritten, so the
                    // new rows stay, no version is set or saved, and b is still returned.
                    try {
                        AdCodeVersionStore.setDataVersion(Long.parseLong((version.trim())));
                        AdCodeVersionStore.save();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // Returning the original bytes marks success to the caller of prepare.
                    return b;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return null;
            }
            return null;
        }

        public void callback(byte[] arg0) {
        }

        public void error(Throwable arg0, boolean arg1) {
        }

        protected AdInfoCallback() {
        }

    }
}
