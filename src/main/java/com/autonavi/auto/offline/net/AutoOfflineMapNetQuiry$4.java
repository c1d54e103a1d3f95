package com.autonavi.auto.offline.net;

import android.text.TextUtils;

import com.autonavi.common.CC;
import com.autonavi.minimap.offline.offlinedata.db.dbgen.AdminRegion;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AdminRegionDbManager;
import unnamed.AutoAsyncExecutor;
import unnamed.AutoErrorReporter;
import unnamed.Logger2;
import unnamed.OfflineInitManager;
import unnamed.PrefsUtil;

/**
 * Handles the admin-region list response. It merges the result into the given regions list, writes
 * it to the database and records the data version.
 */
public final class AutoOfflineMapNetQuiry$4 extends AutoOfflineMapNetQuiry.AutoOfflineNetCallback {
    final AutoOfflineMapNetQuiry.RefreshCallback callback;
    final long startTime;
    AtomicBoolean done = new AtomicBoolean(false);
    final List regions;
    final int token;

    public AutoOfflineMapNetQuiry$4(AutoOfflineMapNetQuiry.RefreshCallback refreshCallback, long startTime, List regions, int token) {
        super((byte) 0);
        this.callback = refreshCallback;
        this.startTime = startTime;
        this.regions = regions;
        this.token = token;
    }

    private void dealResult(boolean isSuccess, Throwable throwable) {
        if (this.done.compareAndSet(false, true) && this.callback != null) {
            if (isSuccess) {
                this.callback.onSuccess();
            } else {
                this.callback.onError(throwable);
            }
        }
    }

    @Override
    public final byte[] prepare(final byte[] data) {
        // Parsing runs on the init queue under this token, while prepare itself returns the raw
        // body at once.
        OfflineInitManager.getInstance().runOnQueue(new Runnable() {
            @Override
            public final void run() {
                Logger2.log("AutoOfflineInit adminRegionNetRequest CC.get = {?}", Long.valueOf(System.currentTimeMillis() - AutoOfflineMapNetQuiry$4.this.startTime));
                if (Logger2.isDebug()) {
                    try {
                        Object[] args = new Object[1];
                        args[0] = data == null ? "null" : new String(data, "UTF-8");
                        Logger2.log("offline init admin back1: {?}", args);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    JSONObject json = new JSONObject(new String(data, "UTF-8"));
                    String dataVersionStr = json.optString("data_version");
                    // No data_version means there is nothing to update. This counts as success and
                    // leaves the list and database untouched.
                    if (TextUtils.isEmpty(dataVersionStr)) {
                        AutoOfflineMapNetQuiry$4.this.dealResult(true, null);
                        return;
                    }
                    int dataVersion = Integer.parseInt(dataVersionStr.trim());
                    List<AdminRegion> parsedRegions = new ArrayList<>();
                    JSONArray dataArray = json.optJSONArray("data");
                    if (dataArray != null) {
                        // Top-level entries and their nested "city" entries go into one flat list,
                        // each parent before its cities.
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject regionJson = dataArray.optJSONObject(i);
                            if (regionJson != null) {
                                AdminRegion region = AutoOfflineMapNetQuiry.parseAdminRegion(regionJson);
                                parsedRegions.add(region);
                                JSONArray cityArray = regionJson.optJSONArray("city");
                                if (cityArray != null) {
                                    for (int i2 = 0; i2 < cityArray.length(); i2++) {
                                        JSONObject cityJson = cityArray.optJSONObject(i2);
                                        if (cityJson != null) {
                                            AdminRegion cityRegion = AutoOfflineMapNetQuiry.parseAdminRegion(cityJson);
                                            parsedRegions.add(cityRegion);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // An empty result or a version of 0 or less counts as failure and leaves
                    // everything unchanged.
                    if (parsedRegions.size() > 0 && dataVersion > 0) {
                        List mergedRegions = new ArrayList();
                        // Old regions are keyed by pinyin. If several share a pinyin, only the
                        // last one is kept.
                        Map oldRegionMap = new HashMap(AutoOfflineMapNetQuiry$4.this.regions.size());
                        for (AdminRegion adminRegion : (List<AdminRegion>) AutoOfflineMapNetQuiry$4.this.regions) {
                            oldRegionMap.put(adminRegion.getPinyin(), adminRegion);
                        }
                        for (AdminRegion adminRegion2 : parsedRegions) {
                            AdminRegion adminRegion3 = (AdminRegion) oldRegionMap.get(adminRegion2.getPinyin());
                            if (adminRegion3 != null) {
                                // Reusing the old row id makes insertOrReplace update that row
                                // instead of adding a new one. Because the key is then removed,
                                // only the first new region with a given pinyin gets the id.
                                adminRegion2.setId(adminRegion3.getId());
                                oldRegionMap.remove(adminRegion2.getPinyin());
                            }
                            mergedRegions.add(adminRegion2);
                        }
                        // The caller's list is replaced in place, before the token check below.
                        AutoOfflineMapNetQuiry$4.this.regions.clear();
                        AutoOfflineMapNetQuiry$4.this.regions.addAll(mergedRegions);
                        OfflineInitManager.getInstance();
                        // If the token is no longer ready, this fails without writing to the
                        // database, even though the list above has already changed.
                        if (!OfflineInitManager.isReady(AutoOfflineMapNetQuiry$4.this.token)) {
                            AutoOfflineMapNetQuiry$4.this.dealResult(false, null);
                            return;
                        }
                        AdminRegionDbManager instance = AdminRegionDbManager.getInstance();
                        if (mergedRegions.size() > 0 && instance.dao != null) {
                            instance.lock.lock();
                            try {
                                instance.dao.insertOrReplaceInTx(mergedRegions);
                            } catch (Exception e) {
                                AutoErrorReporter.report(e, "AdminRegion addAdminRegions fail", true);
                            } finally {
                                instance.lock.unlock();
                            }
                        }
                        AdminRegionDbManager instance2 = AdminRegionDbManager.getInstance();
                        // Old regions the server did not return are deleted.
                        List removedRegions = new ArrayList(oldRegionMap.values());
                        if (removedRegions.size() > 0 && instance2.dao != null) {
                            instance2.lock.lock();
                            try {
                                instance2.dao.deleteInTx(removedRegions);
                            } catch (Exception e) {
                                AutoErrorReporter.report(e, "AdminRegion delete fail", true);
                            } finally {
                                instance2.lock.unlock();
                            }
                        }
                        // Saved only after the writes. Database errors are reported but stop
                        // neither this step nor the success result.
                        PrefsUtil.putInt(CC.getApplication().getApplicationContext(), "ADMINREGION_DATA_VERSION", dataVersion);
                        AutoOfflineMapNetQuiry$4.this.dealResult(true, null);
                        return;
                    }
                    AutoErrorReporter.report(null, "refreshAdminRegion() net back size is 0", false);
                    AutoOfflineMapNetQuiry$4.this.dealResult(false, null);
                } catch (Exception e) {
                    AutoErrorReporter.report(e, "refreshAdminRegion prepare() get parse json fail", false);
                    AutoOfflineMapNetQuiry$4.this.dealResult(false, e);
                }
            }
        }, this.token);
        return data;
    }

    @Override
    public final void error(final Throwable throwable, boolean isStopByUser) {
        // The elapsed time is logged on failure as well.
        Logger2.log("AutoOfflineInit adminRegionNetRequest CC.get = {?}", Long.valueOf(System.currentTimeMillis() - this.startTime));
        AutoAsyncExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                AutoOfflineMapNetQuiry$4.this.dealResult(false, throwable);
            }
        });
    }

    @Override
    public final boolean callbackOnBg() {
        return true;
    }
}
