package com.autonavi.map.manger;

import com.autonavi.common.Callback;
import com.autonavi.map.traffic.TileArrayList;
import com.autonavi.minimap.net.manager.callback.AudioDownloadCallback;
import com.autonavi.user.network.SNSBaseCallback;
import com.autonavi.minimap.net.manager.callback.entities.TrafficMsgBuilder;

import java.io.File;
import java.util.LinkedHashMap;

import org.json.JSONObject;

import unnamed.TrafficHelpParam;
import unnamed.TrafficRoadInfo;

/**
 * <p>
 * <b>File Name：</b> ITrafficRequestManager.java<br>
 * <b>路况管理类接口.
 */
public interface ITrafficRequestManager {
    /**
     * 获取路况相关信息
     * 
     * @param helpParam
     * @param cb
     * @return
     */
    public Callback.Cancelable doTrafficHelp(TrafficHelpParam helpParam, Callback<TileArrayList> cb);

    /**
     * Starts downloading the audio at url. The outcome goes to callback, and the returned handle
     * can cancel the download before it finishes.
     */
    public Callback.Cancelable doAudioDownload(String url, AudioDownloadCallback callback);

    /**
     * 根据url获取语音
     * 
     * @param url
     * @return
     */
    public String getAudioByUrl(String url);

    /**
     * 短链接
     * 
     * @param ids
     * @param sid
     * @param pid
     * @param callback
     * @return
     */
    public Callback.Cancelable doTrafficShortUrl(String ids, String sid, String pid, SNSBaseCallback<JSONObject> callback);

    /**
     * 交通事件评论
     * 
     * @param sid
     * @param itemInfo
     * @param content
     * @param sourceType
     * @param commentCallback
     * @return
     */
    public Callback.Cancelable doTrafficEventComment(String sid, String itemInfo, String content, String sourceType,
            SNSBaseCallback<JSONObject> commentCallback);

    /**
     * 获取路段详情
     * 
     * @param pid
     * @param ix
     * @param cb
     * @return
     */
    public Callback.Cancelable doTrafficRoadInfo(String pid, String ix, SNSBaseCallback<TrafficRoadInfo> cb);

    /**
     * 上报错误
     * 
     * @param map
     * @param file
     * @param callback
     * @return
     */
    Callback.Cancelable doErrorFeedBack(LinkedHashMap<String, String> map, File file, SNSBaseCallback<JSONObject> callback);

    /**
     * Sends the message assembled by builder. The JSON reply goes to callback, and the returned
     * handle cancels the request.
     */
    Callback.Cancelable doTrafficMessage(TrafficMsgBuilder builder, SNSBaseCallback<JSONObject> callback);
}
