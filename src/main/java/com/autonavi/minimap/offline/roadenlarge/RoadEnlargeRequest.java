/*
 * Asks the server for an updated road-enlargement city list, sending the version of the set held
 * by F840_DM, and folds the parsed reply into that set. requestRoadEnlargeList does nothing while
 * downloadMgr.enlargeCitySet is null. The callback parses and merges inside prepare. It then
 * reports success or failure once through the stored ICallBack, which cancelRequest clears so that
 * no result is reported.
 */
package com.autonavi.minimap.offline.roadenlarge;

import com.autonavi.common.CC;
import com.autonavi.common.Callback;
import com.autonavi.minimap.offline.roadenlarge.model.CityInfoSet;
import com.autonavi.minimap.offline.roadenlarge.model.Result;
import com.autonavi.minimap.offline.roadenlarge.network.RequestParam;

import java.io.UnsupportedEncodingException;

import unnamed.GsonUtil;
import unnamed.Logger2;
import unnamed.OfflineCityList;
import unnamed.OfflineInitManager;

public class RoadEnlargeRequest {

    private F840_DM downloadMgr;

    private ICallBack callBack;

    public RoadEnlargeRequest(F840_DM downloadMgr) {
        this.downloadMgr = downloadMgr;
    }

    @Deprecated
    public void cancelRequest() {
        callBack = null;
    }

    public void requestRoadEnlargeList(ICallBack callBack, int inited) {
        // A request needs the current set's version, so without a set no request is sent and
        // callBack is never called.
        if (downloadMgr.enlargeCitySet != null) {
            this.callBack = callBack;
            String oldVersion = downloadMgr.enlargeCitySet.version;
            Logger2.log("lmqRoadEnlarge", "上传版本号: " + oldVersion);
            RequestParam param = new RequestParam(oldVersion);
            CC.get(new RoadEnlargeRequestCallback(inited), param);
        }
    }

    class RoadEnlargeRequestCallback implements Callback.PrepareCallback<byte[], byte[]>, Callback.RequestTimeout {
        /**
         * Time the request started, used only in the elapsed-time log in prepare.
         */
        long time = System.currentTimeMillis();
        /**
         * Lets dealResult send at most one onFinish, even if both callback and error arrive.
         */
        boolean hasReturn=false;
        private int inited;

        public RoadEnlargeRequestCallback(int inited) {
            this.inited = inited;
        }

        private void dealResult(boolean success) {
            if (!hasReturn) {
                hasReturn = true;
                if (callBack != null) {
                    callBack.onFinish(success);
                }
            }
        }

        @Override
        public byte[] prepare(byte[] response) {
            OfflineInitManager.init();
            // Parsing and merging happen only while OfflineInitManager still reports the inited
            // value as current. Otherwise the response bytes pass through untouched.
            if (OfflineInitManager.isCurrent(inited)) {
                Logger2.log("autoOfflineInit roadEnlarge post time = {?}",(System.currentTimeMillis()-time));
                if (!hasReturn) {
                    if (OfflineCityList.enabled) {//是否启用道路增强数据
                        String content = null;
                        try {
                            // If decoding fails, content stays null and is still handed to
                            // GsonUtil.
                            content = new String(response, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        Result result=GsonUtil.fromJson(content,Result.class);//解析json
                        CityInfoSet newEnlargeCitySet = Result.result2CityInfoSet(result);//数据模型转换

                        // Locks downloadMgr, so replacing or merging the set does not interleave
                        // with other code holding the same lock, such as error below.
                        synchronized (downloadMgr) {//数据同步
                            if (downloadMgr.enlargeCitySet == null) {
                                downloadMgr.enlargeCitySet = newEnlargeCitySet;//没有道路增强集合就直接保存到外部
                            } else {
                                // Merging keeps the existing CityInfo objects and their download
                                // state; see CityInfoSet.merge.
                                downloadMgr.enlargeCitySet.merge(newEnlargeCitySet);//合并
                            }
                        }
                    } else {
                        // With road enlargement disabled, prepare returns null instead of the
                        // bytes.
                        response = null;
                    }

                }
            }
            return response;
        }

        @Override
        public void callback(byte[] bean) {
            dealResult(true);
        }

        @Override
        public void error(Throwable ex, boolean isOnCallback) {
            synchronized (downloadMgr) {
                dealResult(false);
            }
        }

        @Override
        public int getRequestTimeout() {
            // A 5000 ms timeout, and getMaxRetryCount returns 0, so a slow or failed request goes
            // straight to error.
            return 5000;
        }

        @Override
        public int getMaxRetryCount() {
            return 0;
        }
    }


}
