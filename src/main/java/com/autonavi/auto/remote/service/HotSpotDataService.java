/*
 * Runs an HTTP service, registered under "dataservice", through which a phone pushes city data
 * files and an app package to this device and pulls crash logs and storage figures back. A city
 * transfer is a sequence of calls: sendDownloadTask announces the batch and resets the per-batch
 * totals, then each uploadCity call checks device state, writes the city's files to ".hptemp"
 * paths under the data directory, checks their MD5 and hands them to HotSpotDataItem to copy.
 * Cities whose temp files are on disk are kept in mUploadingCityItems and mirrored to a preference
 * as JSON, so the constructor can restore them and a later upload or deleteCity can resume or
 * remove them. Progress, remaining time and per-city results go to the page through serviceImpl,
 * while fragmentImpl decides whether the page accepts transfers. Handlers catch their own
 * exceptions and answer with a JSON body holding a DATASERVICE_ERRORCODE value, except
 * downloadLog, which streams a zip when crash logs exist.
 */
package com.autonavi.auto.remote.service;

import static com.autonavi.link.protocol.http.NanoHTTPD.newChunkedResponse;
import static com.autonavi.link.protocol.http.NanoHTTPD.newFixedLengthResponse;

import android.text.TextUtils;

import com.autonavi.auto.offline.util.OfflineFileUtil;
import com.autonavi.auto.remote.model.ATApkMemo;
import com.autonavi.auto.remote.model.ATApkPackage;
import com.autonavi.auto.remote.model.ATApkPackageResponse;
import com.autonavi.auto.remote.model.ATCityDataItem;
import com.autonavi.auto.remote.model.ATCityDataItemRequest;
import com.autonavi.auto.remote.model.ATCityDataItemResponse;
import com.autonavi.auto.remote.model.ATCityDataListResponse;
import com.autonavi.auto.remote.model.ATDeleteCityDataItemRequest;
import com.autonavi.auto.offline.voice.AutoVoiceManager;
import com.autonavi.auto.remote.model.ATDownloadLogRequest;
import com.autonavi.auto.remote.model.ATExecuteResponse;
import com.autonavi.auto.remote.model.ATPrepareUploadApkRequest;
import com.autonavi.auto.remote.model.ATServerStateRequest;
import com.autonavi.auto.remote.model.ATServerStateResponse;
import com.autonavi.auto.remote.model.ATUploadApkPackageRequest;
import com.autonavi.auto.remote.model.ATUploadCityDataFile;
import com.autonavi.auto.remote.model.ATUploadCityDataItem;
import com.autonavi.auto.remote.model.ATUploadCityDataItemRequest;
import com.autonavi.auto.remote.model.ATUploadCityDataListRequest;
import com.autonavi.auto.remote.model.ATUploadCityDataListResponse;
import com.autonavi.core.utils.Logger;
import com.autonavi.link.protocol.http.HttpProgresser;
import com.autonavi.link.protocol.http.HttpServe;
import com.autonavi.link.protocol.http.NanoHTTPD.IHTTPSession;
import com.autonavi.link.protocol.http.NanoHTTPD.Response;
import com.autonavi.service.api.IModuleUserService;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppVersionInfo;
import unnamed.FileUtil2;
import unnamed.FileMd5Util;
import unnamed.ThreadUtils;
import unnamed.ServiceRegistry;
import unnamed.DriveService;
import unnamed.FragmentCallbackImpl;
import unnamed.OfflineInitManager;
import unnamed.OfflineTaskManager;
import unnamed.AppEnv;
import unnamed.PreferenceStore;
import unnamed.DataServiceCallback;
import unnamed.AppContextHolder2;
import unnamed.ChannelIdProvider;

@HttpServe.HttpServeType(serve = "dataservice")
public class HotSpotDataService extends HttpServe {
    public static final String TAG = HotSpotDataService.class.getSimpleName();
    /**
     * Result codes sent to the phone, either as the "code" field or as allowToDownloadState. 0 is
     * the catch-all for exceptions and missing bodies, 1 is success, and the 2xx values name the
     * device condition that blocked the request.
     */
    public static final int DATASERVICE_ERRORCODE_UNKNOWN = 0;
    public static final int DATASERVICE_ERRORCODE_SUCCESS = 1;
    public static final int DATASERVICE_ERRORCODE_PAGENOTAVAILABLE = 200;
    public static final int DATASERVICE_ERRORCODE_INITIATIONNOTFINISHED = 201;
    public static final int DATASERVICE_ERRORCODE_NAVIGATING = 202;
    public static final int DATASERVICE_ERRORCODE_SWITCHINGSTORAGE = 203;
    public static final int DATASERVICE_ERRORCODE_UDISKUPDATING = 204;
    public static final int DATASERVICE_ERRORCODE_DOWNLOADINGAPK = 205;
    public static final int DATASERVICE_ERRORCODE_SPACENOTENOUGH = 206;
    public static final int DATASERVICE_ERRORCODE_DOWNLOADINGMAPDATA = 207;
    public static final int DATASERVICE_ERRORCODE_CHECKMD5FAILED = 208;
    public static final int DATASERVICE_ERRORCODE_DOWNLOADINGTTSDATA = 209;
    public static final int DATASERVICE_ERRORCODE_LOWERVERSION = 210;
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile HotSpotDataService sInstance = null;
    /**
     * Relative directory appended to AppEnv.getStoragePath(). City temp files are placed below it,
     * one subdirectory per file type, and HotSpotDataItem receives the same base path.
     */
    public static final String REMOTE_DATA_STORAGE_PATH = "amapauto9/data/";
    private static String[] fileTypes = new String[] { "map", "route", "poi", "cross", "3dcross" };
    private static final String ENCODE_CHARSET = "utf-8";
    /**
     * When this is set, its getFragmentType() is returned as the allow state or code in
     * sendDownloadTask and prepareUploadApk. When it is null, those methods answer 200.
     */
    private FragmentCallbackImpl fragmentImpl;
    /**
     * Receives verify, progress, remaining-time and result callbacks. uploadCity and uploadApk
     * refuse with code 200 while this is null, and every notification checks it for null before
     * calling it.
     */
    private DataServiceCallback serviceImpl;
    /**
     * The batch announced by the latest sendDownloadTask. That method replaces the whole list
     * object rather than clearing the old one.
     */
    private CopyOnWriteArrayList<ATUploadCityDataItem> mUploadingTasks = new CopyOnWriteArrayList<>();
    /**
     * Cities that have temp files on disk and have not yet been copied successfully. The list is
     * matched by adCode in uploadCity and deleteCity and by pinyin in getUploadCityDataItem. It is
     * persisted by saveCityData after every change so it survives a restart.
     */
    private CopyOnWriteArrayList<ATUploadCityDataItem> mUploadingCityItems = new CopyOnWriteArrayList<>();
    /**
     * Cities whose copy finished during the current batch. resetUploadTasks clears this list.
     */
    private CopyOnWriteArrayList<ATUploadCityDataItem> mSuccessUploadCityDataItems = new CopyOnWriteArrayList<>();
    /**
     * Cities that failed the MD5 check, failed to copy, or threw during uploadCity in the current
     * batch. resetUploadTasks clears this list.
     */
    private CopyOnWriteArrayList<ATUploadCityDataItem> mFailedUploadCityDataItems = new CopyOnWriteArrayList<>();
    /**
     * Milliseconds spent inside uploadCity's body parsing, summed over the batch. sendDownloadTask
     * sets it to zero, and the progress callback adds it to the current parse time so speed covers
     * the whole batch.
     */
    private long mTotalSpendTime;
    /**
     * Bytes still to be sent for the whole batch, computed in sendDownloadTask as the sum of
     * length minus offset over every file.
     */
    private long mTotalUploadingTaskLength;
    /**
     * Sum of the full getLength of every file in the cities that copied successfully in this
     * batch.
     */
    private long mTotalSuccessCityLength;
    /**
     * Sum of the full getLength of every file in the cities that failed in this batch.
     */
    private long mTotalFailedCityLength;

    /**
     * Returns the live list itself, so holders see cities added later in the same batch and the
     * clearing done by resetUploadTasks.
     */
    public List<ATUploadCityDataItem> getSuccessUploadCityDataItems() {
        return mSuccessUploadCityDataItems;
    }

    public List<ATUploadCityDataItem> getFailedUploadCityDataItems() {
        return mFailedUploadCityDataItems;
    }

    /**
     * Clears only the per-batch results and their byte totals. mUploadingTasks,
     * mUploadingCityItems and mTotalUploadingTaskLength are left unchanged; sendDownloadTask sets
     * the batch length itself before calling this.
     */
    public void resetUploadTasks() {
        mSuccessUploadCityDataItems.clear();
        mTotalSuccessCityLength = 0;
        mFailedUploadCityDataItems.clear();
        mTotalFailedCityLength = 0;
    }

    public void setServiceImpl(DataServiceCallback impl) {
        this.serviceImpl = impl;
    }

    /**
     * Returns the current list object. sendDownloadTask assigns a new list, so a reference taken
     * before that call keeps showing the previous batch.
     */
    public List<ATUploadCityDataItem> getUploadingTasks() {
        return mUploadingTasks;
    }

    public void setFragmentImpl(FragmentCallbackImpl impl) {
        this.fragmentImpl = impl;
    }

    /**
     * Double-checked locking: the unsynchronized first test avoids taking the lock once the
     * instance exists, and the second test inside the lock stops two threads from both creating
     * one.
     */
    public static HotSpotDataService getInstance() {
        if (sInstance == null) {
            synchronized (HotSpotDataService.class) {
                if (sInstance == null) {
                    sInstance = new HotSpotDataService();
                }
            }
        }
        return sInstance;
    }

    /**
     * Restores mUploadingCityItems from the "hot_spot_city_data" preference written by
     * saveCityData. This lets an interrupted city be matched by adCode and resumed, or removed by
     * deleteCity, after a restart.
     */
    public HotSpotDataService() {
		try{
    	String cityJSON = PreferenceStore.getString(AppContextHolder2.context, "hot_spot_city_data", "");
    	// The preference defaults to the empty string, which means nothing has been saved, so the
    	// list is left empty.
    	if("".equals(cityJSON)) {
    		return;
    	}
		JSONArray cityArray = new JSONArray(cityJSON);
		// Each array element is one city serialized by toJSONModel in saveCityData. Elements are
		// added in stored order.
		for(int i = 0; i < cityArray.length(); i++){
			ATUploadCityDataItem cityItem = ATUploadCityDataItem.fromJSONObject(cityArray.getJSONObject(i), ATUploadCityDataItem.class);
			mUploadingCityItems.add(cityItem);
		}
		} catch(JSONException e) {
			e.printStackTrace();
		}
	}
    
    /**
     * Serializes the whole list and overwrites the preference each time, so the stored copy always
     * matches the list as it was at the last call. Every add or remove on mUploadingCityItems is
     * followed by a call here.
     */
    private void saveCityData() {
    	JSONArray array = new JSONArray();
    	for(ATUploadCityDataItem item : mUploadingCityItems) {
    		JSONObject obj = item.toJSONModel();
    		array.put(obj);
    	} 
    	String jsonString = array.toString();
    	PreferenceStore.putString(AppContextHolder2.context, "hot_spot_city_data", jsonString);
    }
    
    /**
     * Linear search by exact pinyin match that returns the first matching city, or null.
     * deleteCity uses it to resolve each requested name.
     */
    private ATUploadCityDataItem getUploadCityDataItem(String pinyin) {
    	for(ATUploadCityDataItem item : mUploadingCityItems)
    	{
    		if(item.getPinyin().equals(pinyin)){
    			return item;
    		}
    	}
    	return null;
    }
    
    /**
     * Returns the first file of the item whose type equals fileType. A null item, a null or empty
     * type, or a null file list gives null instead of an exception.
     */
    private ATUploadCityDataFile getUploadCityDataFile(ATUploadCityDataItem item, String fileType) {
    	if(item == null || fileType == null || "".equals(fileType) ||item.getUploadFiles() == null) {
    		return null;
    	}
    	for(ATUploadCityDataFile uploadFile : item.getUploadFiles()) {
    		if(uploadFile.getFileType().equals(fileType)){
    			return uploadFile;
    		}
    	}
    	return null;
    }
    
    /**
     * Builds "<storage>/amapauto9/data/<fileType>/<fileName>.hptemp" and returns it in its
     * non-canonical form. Both parts come from the phone, so the canonical path must stay inside
     * the data directory. For example, a fileType of "map" and fileName "abc" passes, while a
     * fileName of "../../x" resolves above the base and throws IOException.
     */
    private static String getCityDataFilePath(String fileType, String fileName) throws IOException {
        String basePath = AppEnv.getStoragePath() + File.separator + REMOTE_DATA_STORAGE_PATH;
        File dataFile = new File(basePath + fileType + File.separator + fileName + ".hptemp");
        // The trailing separator makes the prefix test require a real subdirectory. Without it, a
        // sibling directory such as "data2" would also match the prefix "data".
        String canonicalBase = new File(basePath).getCanonicalPath() + File.separator;
        if (!dataFile.getCanonicalPath().startsWith(canonicalBase)) {
            throw new IOException("invalid data file path: " + fileType + File.separator + fileName);
        }
        return dataFile.getPath();
    }

    /**
     * Returns the city list the phone shows for selection. Any exception, including one raised
     * while reshaping the list, is answered with code 0 and the exception message.
     */
    @HttpPath(path = "/dataservice/requestdatalistinfo")
    public Response requestDatalistInfo(IHTTPSession session) {
        try {
            // Rejects the request with 201 until OfflineInitManager reports state 4. The same gate
            // is used by requestCityInfo, uploadCity and sendDownloadTask.
            if (OfflineInitManager.getInstance().state != 4) {
                Logger.logDebug(TAG, "requestDatalistInfo init not ready");
                return newFixedLengthResponse(buildExeResponse(DATASERVICE_ERRORCODE_INITIATIONNOTFINISHED, "initiation not ready"));
            }
            Logger.logDebug(TAG, "requestDatalistInfo trace_start check");
            List<ATCityDataItem> cities = new ArrayList<ATCityDataItem>();
            Logger.logDebug(TAG, "requestDatalistInfo process for amap");

            // move total national map data
            ATCityDataItem national = cities.get(0);
            ATCityDataItem myPos = cities.get(1);
            myPos.getSubCities().add(0, national);
            myPos.setAdCode("999");
            cities.get(cities.size() - 1).setAdCode("998");
            cities.remove(0);

            Logger.logDebug(TAG, "requestDatalistInfo package info");
            ATCityDataListResponse response = new ATCityDataListResponse();
            response.setCode(DATASERVICE_ERRORCODE_SUCCESS);
            response.setMsg("SUCCESS");
            response.setCities(cities);
            String resultMsg = response.toJSONString();
            Logger.logDebug(TAG, "requestDatalistInfo check finished {?}", resultMsg);
            return newFixedLengthResponse(resultMsg);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logDebug(TAG, "requestDatalistInfo error: {?}", e.getMessage());
            return newFixedLengthResponse(buildExeResponse(DATASERVICE_ERRORCODE_UNKNOWN, "error failed: " + e.getMessage()));
        }
    }

    
    /**
     * Returns one city's data item for the pinyin given in the JSON body, with the same state-4
     * gate as the list request.
     */
    @HttpPath(path = "/dataservice/requestcityinfo")
    public Response requestCityInfo(IHTTPSession session) {
        try {
            if (OfflineInitManager.getInstance().state != 4) {
                Logger.logDebug(TAG, "requestCityInfo init not ready");
                return newFixedLengthResponse(buildExeResponse(DATASERVICE_ERRORCODE_INITIATIONNOTFINISHED, "initiation not ready"));
            }

            Map<String, Object> files = new HashMap<String, Object>();
            
            Logger.logDebug(TAG, "requestCityInfo trace_start parse body");
            session.parseBody(files);
            // parseBody stores the raw request body under "rawContent". A request without a body
            // is answered with code 0 and "FAILED" before any JSON parsing.
            byte[] body = (byte[]) files.get("rawContent");
            if (body == null) {
                return newFixedLengthResponse(buildExeResponse(DATASERVICE_ERRORCODE_UNKNOWN, "FAILED"));
            }
            
            // Decodes with the platform default charset.
            String bodyStr = new String(body);
            
            Logger.logDebug(TAG, "requestCityInfo parse body finished: {?}", bodyStr); 
            ATCityDataItemRequest request = ATCityDataItemRequest.fromJSONString(bodyStr, ATCityDataItemRequest.class);
            String pinyin = request.getPinyin();
            Logger.logDebug(TAG, "requestCityInfo parse data model finished"); 
            
            ATCityDataItemResponse response = new ATCityDataItemResponse();
                response.setCode(DATASERVICE_ERRORCODE_SUCCESS);
                response.setMsg("SUCCESS");
                
                response.setCity(null);
            
            String itemJson = response.toJSONString();
            Logger.logDebug(TAG, "requestCityInfo data item get: {?}", itemJson);
            return newFixedLengthResponse(itemJson);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logDebug(TAG, "requestCityInfo error: {?}", e.getMessage());
            return newFixedLengthResponse(buildExeResponse(DATASERVICE_ERRORCODE_UNKNOWN, "error failed: " + e.getMessage()));
        }
    }

    /**
     * Deletes the temp files and the pending record of each city named in the request. Unlike the
     * upload paths, this has no init or navigation check.
     */
    @HttpPath(path = "/dataservice/deletecity")
    public Response deleteCity(IHTTPSession session) {
    	HashMap<String,Object> bodyMap = new HashMap<String,Object>();
        try {
            Logger.logDebug(TAG, "deleteCity trace_start parse body");
            session.parseBody(bodyMap);
            
            Logger.logDebug(TAG, "deleteCity parse body finished"); 
            byte[] body = (byte[]) bodyMap.get("rawContent");
            
            if (body == null) {
                return newFixedLengthResponse(buildExeResponse(DATASERVICE_ERRORCODE_UNKNOWN, "FAILED"));
            }
            ATDeleteCityDataItemRequest request = ATDeleteCityDataItemRequest.fromJSONString(new String(body), ATDeleteCityDataItemRequest.class);
            Logger.logDebug(TAG, "deleteCity parse data model finished"); 
            String pinyinList = request.getPinyinList();
            // The list is comma separated, so "beijing,shanghai" gives two names. An empty string
            // splits into one empty name, matches nothing, and still returns SUCCESS.
            String[] pinyins = pinyinList.split(",");
            for(String pinyin : pinyins){
            	ATUploadCityDataItem item = getUploadCityDataItem(pinyin);
            	if(item == null){
            		// A city not found under "quanguogaiyaotu" is looked up again as
            		// "jichugongnengbao", the same name that uploadCity stores it under.
            		if (TextUtils.equals(pinyin, "quanguogaiyaotu")){
            			item = getUploadCityDataItem("jichugongnengbao");
            		}
            	}
            	// Names with no pending record are skipped silently rather than failing the whole
            	// request.
            	if(item == null){
            		continue;
            	}
            	
            	// getCityDataFilePath throws for a stored name outside the data directory; the
            	// catch then answers code 0, and cities already handled in this loop stay deleted.
            	for(ATUploadCityDataFile file : item.getUploadFiles()){
            		File dataFile = new File(getCityDataFilePath(file.getFileType(), file.getFileName()));
            		if(dataFile.exists()){
            			OfflineFileUtil.deleteFile(dataFile);
            			Logger.logDebug(TAG, "deleteCity file deleted: {?}", dataFile.getPath());
            		}
            	}
            	
            	// Removing inside this loop is allowed because a CopyOnWriteArrayList iterator
            	// works on a snapshot. The break stops after the first city with the same adCode,
            	// and the list is saved immediately.
            	for(ATUploadCityDataItem cityItem : mUploadingCityItems) {
            		if(cityItem.getAdCode().equals(item.getAdCode())){
            			mUploadingCityItems.remove(cityItem);
            			saveCityData();
            			Logger.logDebug(TAG, "deleteCity task removed: {?}", cityItem.getName());
            			break;
            		}
            	}
            }
            return newFixedLengthResponse(buildExeResponse(DATASERVICE_ERRORCODE_SUCCESS, "SUCCESS"));
            
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logDebug(TAG, "deleteCity error: {?}", e.getMessage());
            return newFixedLengthResponse(buildExeResponse(DATASERVICE_ERRORCODE_UNKNOWN, "error failed: " + e.getMessage()));
        }
    }

    
    /**
     * Receives one city's files in a multipart body. It checks device state, then resumes,
     * replaces or creates the pending record, writes each file to its temp path while reporting
     * remaining time, and checks the MD5 of each file. Only then does it start the copy with
     * HotSpotDataItem. request is declared outside the try so the catch can record the city as
     * failed.
     */
    @HttpPath(path = "/dataservice/uploadcity")
    public Response uploadCity(IHTTPSession session) {
    	ATUploadCityDataItemRequest request = null;
        try {
        	Logger.logDebug(TAG, "uploadCity 收到手机请求消息");
        	
        	// The checks run in a fixed order and the first one that applies decides the code:
        	// init (201), navigating (202), map data downloading (207), voice data downloading
        	// (209), package downloading (205), then no page (200).
        	if(OfflineInitManager.getInstance().state != 4) {
        		Logger.logDebug(TAG, "uploadCity init not ready");
                return newFixedLengthResponse(buildExeResponse(DATASERVICE_ERRORCODE_INITIATIONNOTFINISHED, "initiation not ready"));
            }
        	
        	// The application context is cast to ServiceRegistry to look up the drive and user
        	// services by name. A missing service fails here and is answered by the catch.
        	ServiceRegistry serviceRegistry = (ServiceRegistry) AppContextHolder2.context.getApplicationContext();
        	DriveService driverService = (DriveService) serviceRegistry.getService("module_service_drive");
            if (driverService.isNavigating()) {
            	ATExecuteResponse resp = new ATExecuteResponse();
        		resp.setCode(DATASERVICE_ERRORCODE_NAVIGATING);
        		resp.setMsg("is navigating");
        		Logger.logDebug(TAG, "uploadCity navigating");
            	return newFixedLengthResponse(resp.toJSONString());
            }
            Logger.logDebug(TAG, "uploadCity 判断是否正在导航");
            if(OfflineTaskManager.getInstance().getDownloadingTasks().size() > 0) {
            	ATExecuteResponse resp = new ATExecuteResponse();
        		resp.setCode(DATASERVICE_ERRORCODE_DOWNLOADINGMAPDATA);
        		resp.setMsg("map data downloading");
        		Logger.logDebug(TAG, "uploadCity map data downloading");
            	return newFixedLengthResponse(resp.toJSONString());
            }
            Logger.logDebug(TAG, "uploadCity 判断是否正在下载地图数据");
            if(AutoVoiceManager.isAnyDownloading()){
            	ATExecuteResponse resp = new ATExecuteResponse();
        		resp.setCode(DATASERVICE_ERRORCODE_DOWNLOADINGTTSDATA);
        		resp.setMsg("tts data downloading");
        		Logger.logDebug(TAG, "uploadCity tts data downloading");
            	return newFixedLengthResponse(resp.toJSONString());
            }
            Logger.logDebug(TAG, "uploadCity 判断是否正在下载tts");
            IModuleUserService iModuleUserService = (IModuleUserService) serviceRegistry.getService("module_service_user");
            
            if(iModuleUserService.isApkDownloading()) {
            	ATExecuteResponse resp = new ATExecuteResponse();
        		resp.setCode(DATASERVICE_ERRORCODE_DOWNLOADINGAPK);
        		// The 205 code is returned for package downloads even though the message text
        		// reads "map data downloading".
        		resp.setMsg("map data downloading");
        		Logger.logDebug(TAG, "uploadCity apk downloading");
            	return newFixedLengthResponse(resp.toJSONString());
            }
            Logger.logDebug(TAG, "uploadCity 判断是否长在下载apk");
            if(this.serviceImpl == null) {
            	ATExecuteResponse resp = new ATExecuteResponse();
        		resp.setCode(DATASERVICE_ERRORCODE_PAGENOTAVAILABLE);
        		resp.setMsg("PAGE NOT AVAILABLE");
        		Logger.logDebug(TAG, "uploadCity 蒙层未打开");
            	return newFixedLengthResponse(resp.toJSONString());
            }
            
            // The city description arrives as the "content" request parameter, separate from the
            // file parts in the body.
            String json = session.getParms().get("content");
            
            Logger.logDebug(TAG, "uploadCity 手机请求消息json:{?}", json);
            
            request = ATUploadCityDataItemRequest.fromJSONString(json, ATUploadCityDataItemRequest.class);
            
            // "quanguogaiyaotu" is stored and matched as "jichugongnengbao". deleteCity applies
            // the same alias when removing it.
            if (TextUtils.equals(request.getUploadCity().getPinyin(), "quanguogaiyaotu")) {
            	request.getUploadCity().setPinyin("jichugongnengbao");
            }
            
            // Validates every file path before anything is deleted or recorded. A name that leaves
            // the data directory throws here, and the catch then records the city as failed.
            for (ATUploadCityDataFile uploadFile : request.getUploadCity().getUploadFiles()) {
            	getCityDataFilePath(uploadFile.getFileType(), uploadFile.getFileName());
            }
            
            Logger.logDebug(TAG, "uploadCity parse json complete");
            
            // Counts only the bytes still to come. For example, a file of length 100 MB with
            // offset 40 MB adds 60 MB.
            long totalBytes = 0;
            for (ATUploadCityDataFile uploadFile : request.getUploadCity().getUploadFiles()) {
            	totalBytes += uploadFile.getLength() - uploadFile.getOffset();
            }
            Logger.logDebug(TAG, "uploadCity total bytes {?}", totalBytes);
            // 80 << 20 is 83,886,080 bytes (80 MiB) of headroom on top of the payload. The int
            // shift is widened to long when added to totalBytes.
            if (!OfflineFileUtil.hasEnoughSpace(totalBytes + (80 << 20))) {
                ATExecuteResponse resp = new ATExecuteResponse();
                resp.setCode(DATASERVICE_ERRORCODE_SPACENOTENOUGH);
                resp.setMsg("SPACE NOT ENOUGH");

                return newFixedLengthResponse(resp.toJSONString());
            }
            
            ATUploadCityDataItem currentUploadItem = null;
            
            // An existing record with the same adCode means earlier temp files for this city are
            // on disk. The loop stops at the first match.
            for(ATUploadCityDataItem tmpItem : mUploadingCityItems) {
            	if(tmpItem.getAdCode().equals(request.getUploadCity().getAdCode())){
            		currentUploadItem = tmpItem;
            		Logger.logDebug(TAG, "uploadCity 城市已经在上传");
            		break;
            	}
            }
            // If no file in the request is newer, the existing record and its temp files are kept,
            // and currentUploadItem stays the stored item.
            if(currentUploadItem != null) {
            	// replace the task when the phone sends a newer version of one of its files
            	boolean hasLowVersion = false;

            	// Pairs each stored file with the request file of the same type. Types that appear
            	// only on one side are not compared.
            	for(ATUploadCityDataFile uploadedFile : currentUploadItem.getUploadFiles()) {
            		ATUploadCityDataFile uploadingFile = null;
            		for(ATUploadCityDataFile tmpFile : request.getUploadCity().getUploadFiles()) {
            			if (uploadedFile.getFileType().equals(tmpFile.getFileType())) {
            				uploadingFile = tmpFile;
            				break;
            			}
            		}
            		// Versions are compared as integers, so a stored "3" against a new "4"
            		// triggers replacement. A version that is not a number throws
            		// NumberFormatException, which the catch turns into a failed city.
            		if(uploadingFile != null && Integer.parseInt(uploadedFile.getVersion()) < Integer.parseInt(uploadingFile.getVersion())){
            			hasLowVersion = true;
            			Logger.logDebug(TAG, "uploadCity version lower : {?} currentVersion: {?} newVersion {?}", currentUploadItem.getName(), uploadedFile.getVersion(), uploadingFile.getVersion());
            			break;
            		}
            	}
            	// Replacement deletes every temp file of the old record before the new request is
            	// recorded. This way, data written for the older version cannot be mixed with the
            	// new files.
            	if(hasLowVersion){
            		for(ATUploadCityDataFile file : currentUploadItem.getUploadFiles()){
            			File dataFile = new File(getCityDataFilePath(file.getFileType(), file.getFileName()));
            			if(dataFile.exists()){
            				OfflineFileUtil.deleteFile(dataFile);
            				Logger.logDebug(TAG, "uploadCity file deleted: {?}", dataFile.getPath());
            			}
            		}
            		mUploadingCityItems.remove(currentUploadItem);
            		mUploadingCityItems.add(request.getUploadCity());
            		currentUploadItem = request.getUploadCity();
            		
            		synchronized (mUploadingCityItems) {
            			currentUploadItem =request.getUploadCity();
            			saveCityData();
            		}
            		Logger.logDebug(TAG, "uploadCity replace mission: {?}", currentUploadItem.getName());
            	}
            }
            // A new city is recorded and saved first. Leftover temp files at its paths are then
            // deleted, so the MD5 check later only sees bytes from this upload.
            if(currentUploadItem == null) {
            	currentUploadItem = request.getUploadCity();
            	mUploadingCityItems.add(request.getUploadCity());
            	saveCityData();
            	Logger.logDebug(TAG, "uploadCity 添加上传城市队列{?}", request.getUploadCity().getName());
            	
            	//先把所有垃圾文件删除干净
            	for(ATUploadCityDataFile file : currentUploadItem.getUploadFiles()) {
            		File dataFile = new File(getCityDataFilePath(file.getFileType(), file.getFileName()));
            		if(dataFile.exists()){
            			OfflineFileUtil.deleteFile(dataFile);
            			Logger.logDebug(TAG, "uploadCity dirty file deleted: {?}", dataFile.getPath());
            		}
            	}
            	
            }
            
            // Start of this city's parse, used both for the live speed estimate and for adding to
            // mTotalSpendTime afterwards.
            final long startParseTime = System.currentTimeMillis();
        	
        	Map<String, Object> files = new HashMap<String, Object>();
            
            // Effectively-final copy of request so the anonymous callbacks below can read the
            // city.
            final ATUploadCityDataItemRequest tmpRequest = request;
            
            Logger.logDebug(TAG, "uploadCity 开始解析城市{?}", request.getUploadCity().getName());
            session.setHttpProgresser(new HttpProgresser() {

                // Called while the body is being read. The work is handed to ThreadUtils.post, and
                // serviceImpl is checked for null inside the posted task because it may change
                // before the task runs.
                @Override
                public void onProgress(final long readBytes, final long totalReadBytes, final float speed) {
                	// Snapshot of the batch time taken before posting. mTotalSpendTime is only
                	// increased after parseBody returns, so the snapshot holds the time from
                	// earlier cities.
                	final long currentTotalSpendTime = mTotalSpendTime;
                    ThreadUtils.post(new Runnable() {
                        @Override
                        public void run() {
                        	if(serviceImpl == null) {
                        		return;
                        	} 
                        	// An infinite speed from the reader is ignored, and no update is sent
                        	// for that tick.
                        	if(Float.isInfinite(speed)) {
                        		return;
                        	}
                                long totalTime = System.currentTimeMillis() - startParseTime + currentTotalSpendTime;
                                // Guards the division below. When no time has passed, there is no
                                // rate to report.
                                if (totalTime == 0) {
                                	return;
                                }
                                // Batch throughput in KB/s: bytes from earlier successful cities
                                // plus bytes read so far, over the whole batch time. For example,
                                // 10 MiB succeeded plus 5 MiB read over 15,000 ms gives 15,728,640
                                // × 1000 / 15000 / 1024 = 1024 KB/s.
                                float tmpspeed = (mTotalSuccessCityLength + totalReadBytes) * 1000f / totalTime / 1024;
                                if (Float.isNaN(tmpspeed) || Float.isInfinite(tmpspeed) || tmpspeed <= 0) {
                                	return;
                                }
                                // Remaining minutes: bytes not yet sent, succeeded or failed,
                                // divided by the rate. Continuing the example with a 50 MiB batch:
                                // 50 − 10 − 5 = 35 MiB = 35,840 KB, and 35,840 / 1024 = 35 s,
                                // which is about 0.58 min.
                                float remainTime = (float) (mTotalUploadingTaskLength - mTotalSuccessCityLength - mTotalFailedCityLength - totalReadBytes)/ 1024f / tmpspeed / 60;
                                Logger.logDebug(TAG, "totalTransferSize:{?} totalSuccessSize:{?} totalFailedSize:{?} totalReadBytes:{?} tmpspeed:{?} remainTime:{?}", mTotalUploadingTaskLength, mTotalSuccessCityLength, mTotalFailedCityLength, totalReadBytes, speed, remainTime);
                                Logger.logDebug(TAG, "speed:{?} tmpspeed:{?} totalTime:{?}", tmpspeed,speed, System.currentTimeMillis() - startParseTime + currentTotalSpendTime);
                                serviceImpl.onRemainTimeUpdate(remainTime);
                        }
                    });
                }
            });
            
            // Maps each file type to its temp path and passes the map to parseBody with the file
            // map. The MD5 check below reads back from the same paths.
            Map<String, String> maps = new HashMap<String, String>();
            for(ATUploadCityDataFile uploadFile : request.getUploadCity().getUploadFiles()) {
            	maps.put(uploadFile.getFileType(), getCityDataFilePath(uploadFile.getFileType(), uploadFile.getFileName())); 
            }
            session.parseBody(files, maps);
            
            // Adds this city's parse time to the batch total so the next city's speed estimate
            // includes it. The progress listener is removed right after, so no more remaining-time
            // updates are posted for this request.
            mTotalSpendTime += System.currentTimeMillis() - startParseTime;
            session.setHttpProgresser(null);
            Logger.logDebug(TAG, "uploadCity 解析城市成功{?}", request.getUploadCity().getName());
            if(serviceImpl != null) {
            	serviceImpl.onVerifyReady();
            }
            
            //校验md5
            boolean md5Failed = false;
            
        	// Checks the files of currentUploadItem, which is the stored record when the city was
        	// resumed and the request's city otherwise. Every failing file is deleted, and the
        	// loop goes on so all bad files are removed, not only the first.
        	for(ATUploadCityDataFile uploadFile : currentUploadItem.getUploadFiles()) {
        		boolean md5Success = true;
        		File downLoadedFile = new File(getCityDataFilePath(uploadFile.getFileType(), uploadFile.getFileName()));
				String md5 = FileMd5Util.computeMd5(downLoadedFile);
				
                // The comparison is case-sensitive, unlike the package check in uploadApk. An
                // empty computed or expected hash counts as a failure.
                if (TextUtils.isEmpty(md5) || TextUtils.isEmpty(uploadFile.getMd5()) || !md5.equals(uploadFile.getMd5())) {
                    md5Success = false;
                    md5Failed = true;
                }
				if (!md5Success) {
					Logger.logDebug(TAG, "uploadCity md5校验失败 {?} type {?} orginLength {?} file length {?}", request.getUploadCity().getName(),uploadFile.getFileType(), uploadFile.getLength(), downLoadedFile.length());
	    			OfflineFileUtil.deleteFile(downLoadedFile);
				}
        	}
        	// A failed check records the request's city with its full file lengths. The record
        	// stays in mUploadingCityItems, so the phone can send the city again.
        	if(md5Failed){
            	// add failed city list
            	mFailedUploadCityDataItems.add(request.getUploadCity());
            	
            	long totalLengthCurrentCity = 0;
            	for(ATUploadCityDataFile file : request.getUploadCity().getUploadFiles()){
            		totalLengthCurrentCity += file.getLength(); 
            	}
            	mTotalFailedCityLength += totalLengthCurrentCity;
            	
            	if(serviceImpl != null) {
            		serviceImpl.onTaskError();
            	}
                return newFixedLengthResponse(buildExeResponse(DATASERVICE_ERRORCODE_CHECKMD5FAILED, "md5文件校验失败"));
        	}
        	Logger.logDebug(TAG, "uploadCity md5校验完成 {?}", request.getUploadCity().getName());
        	
            // The copy starts only after every file has passed the MD5 check. The callbacks below
            // update the batch results and notify the page.
            HotSpotDataItem dataItem = new HotSpotDataItem(currentUploadItem, AppEnv.getStoragePath() + File.separator + REMOTE_DATA_STORAGE_PATH, 
            		new HotSpotDataItem.IHotSpotDataUpdateInterface() {
				
				// Copy failure: the city is counted as failed but stays in mUploadingCityItems.
				// The page is told through onCityUploaded with the request's city.
				@Override
				public void onFailed(ATUploadCityDataItem currentUploadItem) {
					mFailedUploadCityDataItems.add(currentUploadItem);
					long totalLengthCurrentCity = 0;
					for(ATUploadCityDataFile file : currentUploadItem.getUploadFiles()){
						totalLengthCurrentCity += file.getLength(); 
					}
					mTotalFailedCityLength += totalLengthCurrentCity;
					Logger.logDebug(TAG, "uploadCity 保存到本地数据库失败 {?}", currentUploadItem.getName());
					if (serviceImpl != null) {
						serviceImpl.onCityUploaded(tmpRequest.getUploadCity());
					}
				}

				// Copy success: the pending record with the request's adCode is removed and the
				// list is saved, so the temp entry is not restored on the next start. The city is
				// then added to the success list and its full length to mTotalSuccessCityLength,
				// which the remaining-time estimate uses.
				@Override
				public void onFinished(ATUploadCityDataItem currentUploadItem) {
					Logger.logDebug(TAG, "uploadCity 保存到本地数据库成功 {?}", currentUploadItem.getName());
					for (ATUploadCityDataItem uploadCityItem : mUploadingCityItems) {
                        if (uploadCityItem.getAdCode().equals(tmpRequest.getUploadCity().getAdCode())) {
                            mUploadingCityItems.remove(uploadCityItem);
                            saveCityData();
                            Logger.logDebug(TAG, "uploadCity 删除城市临时数据{?}", uploadCityItem.getName());

                            break;
                        }
                    }
					mSuccessUploadCityDataItems.add(tmpRequest.getUploadCity());
					
					long totalLengthCurrentCity = 0;
					for(ATUploadCityDataFile file : tmpRequest.getUploadCity().getUploadFiles()){
						totalLengthCurrentCity += file.getLength(); 
                	}
                	mTotalSuccessCityLength += totalLengthCurrentCity;
					
					if (serviceImpl != null) {
						serviceImpl.onDownloadComplete();	
					}
				}
			});
            
            Logger.logDebug(TAG, "uploadCity 开始保存到本地数据库 {?}", request.getUploadCity().getName());
            // The response reports SUCCESS once startCopyFile returns. The outcome of the copy
            // reaches the page through onFinished or onFailed.
            dataItem.startCopyFile();
            
            return newFixedLengthResponse(buildExeResponse(DATASERVICE_ERRORCODE_SUCCESS, "SUCCESS"));
            
        } catch (Exception e) {
            // Removes the progress listener so a failed parse stops posting remaining-time
            // updates.
            session.setHttpProgresser(null);
        	e.printStackTrace();
            Logger.logDebug(TAG, "uploadCity error: {?}", e.getMessage());
            Logger.logDebug(TAG, "uploadCity error: {?}", getTraceFromThrowable(e));
            // request is still null if the failure happened before the "content" JSON was parsed.
            // In that case no city is recorded and onCityUploaded receives null.
            if(request != null && request.getUploadCity() != null){
                mFailedUploadCityDataItems.add(request.getUploadCity());
                
                long totalLengthCurrentCity = 0;
            	for(ATUploadCityDataFile file : request.getUploadCity().getUploadFiles()){
            		totalLengthCurrentCity += file.getLength(); 
            	}
            	mTotalFailedCityLength += totalLengthCurrentCity;
            }
            if(serviceImpl != null) {
            	serviceImpl.onCityUploaded(request != null ? request.getUploadCity() : null);
            }
            // e.getMessage() may be null, and buildExeResponse's putOpt then omits "msg" from the
            // JSON.
            return newFixedLengthResponse(buildExeResponse(DATASERVICE_ERRORCODE_UNKNOWN, e.getMessage()));
        }
    }
    
    /**
     * Starts a batch. It stores the announced cities and their remaining byte total, resets the
     * batch timer and the result lists, and reports through allowToDownloadState whether uploads
     * may begin. The response code itself is 1 whenever the body parsed.
     */
    @HttpPath(path = "/dataservice/senddownloadtask")
    public Response sendDownloadTask(IHTTPSession session) {
    	HashMap<String,Object> bodyMap = new HashMap<String,Object>();
        try {
            Logger.logDebug(TAG, "sendDownloadTask trace_start processing");
            session.parseBody(bodyMap);
            Logger.logDebug(TAG, "sendDownloadTask parse body finished"); 
            byte[] body = (byte[]) bodyMap.get("rawContent");
            if (body == null) {
                return newFixedLengthResponse(buildExeResponse(DATASERVICE_ERRORCODE_UNKNOWN, "FAILED"));
            }
            String jsonStr = new String(body);
            
            ATUploadCityDataListRequest request = ATUploadCityDataListRequest.fromJSONString(jsonStr, ATUploadCityDataListRequest.class);
            if(request != null && request.getUploadCities() != null){
                Logger.logDebug(TAG, "sendDownloadTask parse citycount {?}", request.getUploadCities().size()); 
            }
            Logger.logDebug(TAG, "sendDownloadTask parse json {?}", jsonStr);
            
            if(request != null && request.getUploadCities() != null) {
                // The announced cities are copied into a new list that replaces mUploadingTasks.
                // If the request has no city list, the previous list and byte total are kept.
                mUploadingTasks = new CopyOnWriteArrayList<ATUploadCityDataItem>(request.getUploadCities());
                long totalLength = 0;
                for(ATUploadCityDataItem item : mUploadingTasks) {
                	for(ATUploadCityDataFile file : item.getUploadFiles()) {
                		// Counts remaining bytes per file. For example, two files of 30 MB with
                		// offsets 0 and 10 MB give 50 MB.
                		totalLength += (file.getLength() - file.getOffset());
                	}
                }
                mTotalUploadingTaskLength = totalLength;
            }
            
            // Reset here so the speed estimate in uploadCity covers only this batch.
            this.mTotalSpendTime = 0;
            
            Logger.logDebug(TAG, "sendDownloadTask send total bytes {?}", mTotalUploadingTaskLength);
            
        	// Services are looked up before the checks. A lookup or cast failure goes to the
        	// catch, which calls onCityUploaded with null.
        	ServiceRegistry serviceRegistry = (ServiceRegistry) AppContextHolder2.context.getApplicationContext();
        	DriveService driverService = (DriveService) serviceRegistry.getService("module_service_drive");
            IModuleUserService userService = (IModuleUserService) serviceRegistry.getService("module_service_user");
            ATUploadCityDataListResponse response = null;

                response = new ATUploadCityDataListResponse();
                response.setCode(DATASERVICE_ERRORCODE_SUCCESS);
                response.setMsg("SUCCESS");

                // The first matching condition sets the state: 201 init, 206 space with 80 MiB of
                // headroom (80L << 20, computed in long), 202 navigating, 207 map data, 209 voice
                // data, 205 package. With none of these, the state is the page's fragment type, or
                // 200 without a page. The space check here comes before the navigation check,
                // unlike the order in uploadCity.
                if (OfflineInitManager.getInstance().state != 4) {
                    response.setAllowToDownloadState(DATASERVICE_ERRORCODE_INITIATIONNOTFINISHED);
                    Logger.logDebug(TAG, "sendDownloadTask init not ready");
                } else if (!OfflineFileUtil.hasEnoughSpace(mTotalUploadingTaskLength + (80L << 20))) {
                    Logger.logDebug(TAG, "sendDownloadTask space not enough");
                    response.setAllowToDownloadState(DATASERVICE_ERRORCODE_SPACENOTENOUGH);

                } else if (driverService.isNavigating()) {
                    Logger.logDebug(TAG, "sendDownloadTask navigating");
                    response.setAllowToDownloadState(DATASERVICE_ERRORCODE_NAVIGATING);

                } else if (OfflineTaskManager.getInstance().getDownloadingTasks().size() > 0) {
                    Logger.logDebug(TAG, "sendDownloadTask map data downloading");
                    response.setAllowToDownloadState(DATASERVICE_ERRORCODE_DOWNLOADINGMAPDATA);
                } else if (AutoVoiceManager.isAnyDownloading()) {
                    Logger.logDebug(TAG, "sendDownloadTask tts data downloading");
                    response.setAllowToDownloadState(DATASERVICE_ERRORCODE_DOWNLOADINGTTSDATA);
                } else if (userService.isApkDownloading()) {
                    Logger.logDebug(TAG, "sendDownloadTask apk downloading");
                    response.setAllowToDownloadState(DATASERVICE_ERRORCODE_DOWNLOADINGAPK);
                } else {
                    if (fragmentImpl != null) {
                        response.setAllowToDownloadState(fragmentImpl.getFragmentType());
                    } else {
                        response.setAllowToDownloadState(DATASERVICE_ERRORCODE_PAGENOTAVAILABLE);
                    }
                }

            Logger.logDebug(TAG, "sendDownloadTask check available finished");
            // The results of the previous batch are cleared after the checks, whatever state was
            // reported.
            resetUploadTasks();
            
            if(this.serviceImpl != null) {
            	// The page is told a batch is starting even when allowToDownloadState blocks it.
            	this.serviceImpl.onVerifyStart();
            }
            
            jsonStr = response.toJSONString();
            
            Logger.logDebug(TAG, "sendDownloadTask result: {?}", jsonStr);
            
            return newFixedLengthResponse(jsonStr);
            
        } catch (Exception e) {
        	e.printStackTrace();
            Logger.logDebug(TAG, "sendDownloadTask error: {?}", e.getMessage());
            
            if(this.serviceImpl != null) {
            	this.serviceImpl.onCityUploaded((ATUploadCityDataItem) null);
            }
            
            return newFixedLengthResponse(buildExeResponse(DATASERVICE_ERRORCODE_UNKNOWN, "error failed: " + e.getMessage()));
        }
    }
    
    /**
     * Reports the device's identity fields and app version code and build. This handler has no
     * state checks.
     */
    @HttpPath(path = "/dataservice/requestapkinfo")
    public Response requestApkInfo(IHTTPSession session) {
        try {
        	Logger.logDebug(TAG, "requestApkInfo trace_start");
        	
        	ATApkPackageResponse response = new ATApkPackageResponse();
        	response.setCode(DATASERVICE_ERRORCODE_SUCCESS);
        	response.setMsg("SUCCESS");
        	
        	response.setDiv(ChannelIdProvider.getDiv());
        	response.setDic(ChannelIdProvider.getDic());
        	response.setDip(ChannelIdProvider.getDip());
        	response.setDiu(ChannelIdProvider.getDiu());
        	
        	response.setAppver(Integer.toString(AppVersionInfo.getVersionCode()));
        	response.setBuild(AppVersionInfo.getBuildNumber());
        	
        	String json = response.toJSONString();
        	
        	Logger.logDebug(TAG, "requestApkInfo result: {?}", json);
        	
        	return newFixedLengthResponse(json);
        	
        } catch (Exception e) {
        	e.printStackTrace();
            Logger.logDebug(TAG, "requestApkInfo error: {?}", e.getMessage());
            return newFixedLengthResponse(buildExeResponse(DATASERVICE_ERRORCODE_UNKNOWN, "error failed: " + e.getMessage()));
        }
    }
    
    /**
     * Pre-flight for a package upload, run before any bytes are sent. It applies the state checks,
     * asks the user service whether the described package is allowed, and checks space for the
     * first memo's size. Only then does it ask the page.
     */
    @HttpPath(path = "/dataservice/prepareuploadapk")
    public Response prepareUploadApk(IHTTPSession session) {
    	HashMap<String,Object> bodyMap = new HashMap<String,Object>();
        try {
        	Logger.logDebug(TAG, "prepareUploadApk trace_start");
        	// The body is parsed before the state checks but is read only after them.
        	session.parseBody(bodyMap);
        	
        	ServiceRegistry serviceRegistry = (ServiceRegistry) AppContextHolder2.context.getApplicationContext();
        	DriveService driverService = (DriveService) serviceRegistry.getService("module_service_drive");
            if (driverService.isNavigating()) {
            	ATExecuteResponse resp = new ATExecuteResponse();
        		resp.setCode(DATASERVICE_ERRORCODE_NAVIGATING);
        		resp.setMsg("is navigating");
        		Logger.logDebug(TAG, "prepareUploadApk navigating");
            	return newFixedLengthResponse(resp.toJSONString());
            }
            Logger.logDebug(TAG, "prepareUploadApk 判断是否正在导航");
            if(OfflineTaskManager.getInstance().getDownloadingTasks().size() > 0) {
            	ATExecuteResponse resp = new ATExecuteResponse();
        		resp.setCode(DATASERVICE_ERRORCODE_DOWNLOADINGMAPDATA);
        		resp.setMsg("map data downloading");
        		Logger.logDebug(TAG, "prepareUploadApk map data downloading");
            	return newFixedLengthResponse(resp.toJSONString());
            }
            Logger.logDebug(TAG, "prepareUploadApk 判断是否正在下载地图数据");
            if(AutoVoiceManager.isAnyDownloading()){
            	ATExecuteResponse resp = new ATExecuteResponse();
        		resp.setCode(DATASERVICE_ERRORCODE_DOWNLOADINGTTSDATA);
        		resp.setMsg("tts data downloading");
        		Logger.logDebug(TAG, "prepareUploadApk tts data downloading");
            	return newFixedLengthResponse(resp.toJSONString());
            }
            Logger.logDebug(TAG, "prepareUploadApk 判断是否正在下载tts");
            IModuleUserService iModuleUserService = (IModuleUserService) serviceRegistry.getService("module_service_user");
            
            if(iModuleUserService.isApkDownloading()) {
            	ATExecuteResponse resp = new ATExecuteResponse();
        		resp.setCode(DATASERVICE_ERRORCODE_DOWNLOADINGAPK);
        		resp.setMsg("APK downloading");
        		Logger.logDebug(TAG, "prepareUploadApk APK downloading");
            	return newFixedLengthResponse(resp.toJSONString());
            }
            Logger.logDebug(TAG, "prepareUploadApk 判断是否长在下载apk");
        	
            // A request without a body leaves rawContent null. new String then throws, and the
            // catch answers code 0.
            String json = new String((byte[]) bodyMap.get("rawContent"));
            
        	ATPrepareUploadApkRequest request = ATPrepareUploadApkRequest.fromJSONString(json, ATPrepareUploadApkRequest.class);
        	Logger.logDebug(TAG, "prepareUploadApk get apkinfo request {?}", json);
        	
        	ATApkPackage package2 = request.getApkInfo();
        	
        	// The package description is serialized back to JSON and passed as bytes for the user
        	// service to judge. A refusal is reported as 210.
        	if(!iModuleUserService.isApkAllowed(package2.toJSONString().getBytes())) {
        		ATExecuteResponse resp = new ATExecuteResponse();
        		resp.setCode(DATASERVICE_ERRORCODE_LOWERVERSION);
        		resp.setMsg("PACKAGE NOT ALLOWED");
        		Logger.logDebug(TAG, "prepareUploadApk package not allowed");
            	return newFixedLengthResponse(resp.toJSONString());
        	}
        	
        	Logger.logDebug(TAG, "prepareUploadApk check space available {?}", package2.getMemo().get(0).getSize());
        	// Only the first memo entry is used. Its size is a decimal string, and a non-numeric
        	// value throws NumberFormatException into the catch. 80 << 20 adds 80 MiB of headroom.
        	if(!OfflineFileUtil.hasEnoughSpace(Long.parseLong(package2.getMemo().get(0).getSize()) + (80 << 20))) {
        		ATExecuteResponse resp = new ATExecuteResponse();
        		resp.setCode(DATASERVICE_ERRORCODE_SPACENOTENOUGH);
        		resp.setMsg("SPACE NOT ENOUGH");
            	Logger.logDebug(TAG, "prepareUploadApk space not enough");
        		return newFixedLengthResponse(resp.toJSONString());
        	}
        	
        	// The code set to 1 is always overwritten: it becomes the page's fragment type, or 200
        	// without a page.
        	ATExecuteResponse resp = new ATExecuteResponse();
        	resp.setCode(DATASERVICE_ERRORCODE_SUCCESS);
            if (fragmentImpl != null) {
                resp.setCode(fragmentImpl.getFragmentType());
            } else {
                resp.setCode(DATASERVICE_ERRORCODE_PAGENOTAVAILABLE);
            }
            
            // The message is "SUCCESS" only when the fragment type equals 1; any other value is
            // reported with "ERROR".
            if (resp.getCode() == DATASERVICE_ERRORCODE_SUCCESS) {
                resp.setMsg("SUCCESS");
            } else {
                resp.setMsg("ERROR");
            }

            json = resp.toJSONString();
        	
        	Logger.logDebug(TAG, "prepareUploadApk result: {?}", json);
        	
        	return newFixedLengthResponse(json);
        	
        } catch (Exception e) {
        	e.printStackTrace();
            Logger.logDebug(TAG, "prepareUploadApk error: {?}", e.getMessage());
            return newFixedLengthResponse(buildExeResponse(DATASERVICE_ERRORCODE_UNKNOWN, "error failed: " + e.getMessage()));
        }
    }
    
    
    /**
     * Receives the package file. It repeats the state and permission checks, requires the page,
     * checks space, and writes the body to a fixed temp file while reporting progress. If the MD5
     * matches, it passes the package, now pointing at that file, to onTransferStart.
     */
    @HttpPath(path = "/dataservice/uploadapk")
    public Response uploadApk(IHTTPSession session) {
        try {
        	Logger.logDebug(TAG, "uploadApk 开始上传apk");
        	ServiceRegistry serviceRegistry = (ServiceRegistry) AppContextHolder2.context.getApplicationContext();
        	DriveService driverService = (DriveService) serviceRegistry.getService("module_service_drive");
            if (driverService.isNavigating()) {
            	ATExecuteResponse resp = new ATExecuteResponse();
        		resp.setCode(DATASERVICE_ERRORCODE_NAVIGATING);
        		resp.setMsg("is navigating");
        		Logger.logDebug(TAG, "uploadApk navigating");
            	return newFixedLengthResponse(resp.toJSONString());
            }
            Logger.logDebug(TAG, "uploadApk 判断是否正在导航");
            if(OfflineTaskManager.getInstance().getDownloadingTasks().size() > 0) {
            	ATExecuteResponse resp = new ATExecuteResponse();
        		resp.setCode(DATASERVICE_ERRORCODE_DOWNLOADINGMAPDATA);
        		resp.setMsg("map data downloading");
        		Logger.logDebug(TAG, "uploadApk map data downloading");
            	return newFixedLengthResponse(resp.toJSONString());
            }
            Logger.logDebug(TAG, "uploadApk 判断是否正在下载地图数据");
            if(AutoVoiceManager.isAnyDownloading()){
            	ATExecuteResponse resp = new ATExecuteResponse();
        		resp.setCode(DATASERVICE_ERRORCODE_DOWNLOADINGTTSDATA);
        		resp.setMsg("tts data downloading");
        		Logger.logDebug(TAG, "uploadApk tts data downloading");
            	return newFixedLengthResponse(resp.toJSONString());
            }
            Logger.logDebug(TAG, "uploadApk 判断是否正在下载tts");
            IModuleUserService iModuleUserService = (IModuleUserService) serviceRegistry.getService("module_service_user");
            
            if(iModuleUserService.isApkDownloading()) {
            	ATExecuteResponse resp = new ATExecuteResponse();
        		resp.setCode(DATASERVICE_ERRORCODE_DOWNLOADINGAPK);
        		resp.setMsg("APK downloading");
        		Logger.logDebug(TAG, "uploadApk apk downloading");
            	return newFixedLengthResponse(resp.toJSONString());
            }
            Logger.logDebug(TAG, "uploadApk 判断是否正在下载apk");
        	// The package description arrives in the "content" parameter, while the file itself is
        	// in the multipart body.
        	ATUploadApkPackageRequest request = ATUploadApkPackageRequest.fromJSONString(session.getParms().get("content"), ATUploadApkPackageRequest.class);
        	
        	ATApkPackage package2 = request.getApkInfo();
        	Logger.logDebug(TAG, "uploadApk 请求参数解析完成");
        	
        	if(!iModuleUserService.isApkAllowed(package2.toJSONString().getBytes())) {
        		ATExecuteResponse resp = new ATExecuteResponse();
        		resp.setCode(DATASERVICE_ERRORCODE_LOWERVERSION);
        		resp.setMsg("PACKAGE NOT ALLOWED");
        		Logger.logDebug(TAG, "prepareUploadApk package not allowed");
            	return newFixedLengthResponse(resp.toJSONString());
        	}
        	Logger.logDebug(TAG, "uploadApk 判断是否允许上传apk");
        	if(this.serviceImpl == null) {
            	ATExecuteResponse resp = new ATExecuteResponse();
        		resp.setCode(DATASERVICE_ERRORCODE_PAGENOTAVAILABLE);
        		resp.setMsg("PAGE NOT AVAILABLE");
            	return newFixedLengthResponse(resp.toJSONString());
            }
        	
        	// onVerifyStart is called before the space check, so the page is notified even when
        	// the upload is then refused with 206.
        	serviceImpl.onVerifyStart();
        	
        	Logger.logDebug(TAG, "uploadApk 页面是否允许上传apk 空间{?}", package2.getMemo().get(0).getSize());
        	// Same space rule as prepareUploadApk: the first memo's size plus 80 MiB.
        	if (!OfflineFileUtil.hasEnoughSpace(Long.parseLong(package2.getMemo().get(0).getSize()) + (80 << 20))) {
        		ATExecuteResponse resp = new ATExecuteResponse();
        		resp.setCode(DATASERVICE_ERRORCODE_SPACENOTENOUGH);
        		resp.setMsg("SPACE NOT ENOUGH");
        		return newFixedLengthResponse(resp.toJSONString());
			}
        	Logger.logDebug(TAG, "uploadApk 判断空间是否允许上传apk");
            
            Map<String, Object> files = new HashMap<String, Object>();
            
            final ATApkPackage tmpApkPackage = request.getApkInfo();
            // Each progress tick posts the total bytes read and the reader's speed to the page.
            // serviceImpl is checked inside the posted task.
            session.setHttpProgresser(new HttpProgresser() {

                @Override
                public void onProgress(final long readBytes, final long totalReadBytes, final float speed) {
                    ThreadUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            if(serviceImpl != null) {
                            	serviceImpl.onTransferProgress(tmpApkPackage, (int)totalReadBytes, speed);
                            }
                        }
                    });
                    
                }
            });
            Map<String, String> maps = new HashMap<String, String>();
            // Every upload uses this one fixed path, so a new upload replaces the previous file.
            // The file is deleted first so the MD5 below only covers bytes from this request.
            String tmpFilePath = AppEnv.getStoragePath() + "/amapauto9/apkTempHotSpotFile.apk.temp";
            File apkFile = new File(tmpFilePath);
            if (apkFile.exists()) {
                OfflineFileUtil.deleteFile(apkFile);
            }
            Logger.logDebug(TAG, "uploadApk 删除可能存在的临时数据");
            // The "uploadFile" part of the body is directed to the temp path.
            maps.put("uploadFile", tmpFilePath);
            session.parseBody(files, maps);
            session.setHttpProgresser(null);
            Logger.logDebug(TAG, "uploadApk 解析数据完成");
            
        	String md5 = FileMd5Util.computeMd5(apkFile);
        	
            // Compared after upper-casing both sides, so "ab12" and "AB12" match. An empty
            // computed or expected hash is a failure. The temp file is left in place on failure
            // and deleted by the next upload.
            if (TextUtils.isEmpty(md5) || TextUtils.isEmpty(package2.getMemo().get(0).getMd5()) ||!md5.toUpperCase().equals(package2.getMemo().get(0).getMd5().toUpperCase()) ) {
                Logger.logDebug(TAG, "uploadApk md5校验失败  orginLength {?} file length {?}", package2.getMemo().get(0).getSize(), apkFile.length());
                if(serviceImpl != null){
                	serviceImpl.onTransferFailed();
                }
                return newFixedLengthResponse(buildExeResponse(DATASERVICE_ERRORCODE_CHECKMD5FAILED, "md5文件校验失败"));
            }
            Logger.logDebug(TAG, "uploadApk md5校验完成");
        	
        	// The first memo entry now points at the received file, which is how onTransferStart
        	// learns where the package is.
        	package2.getMemo().get(0).setLocalfilepath(tmpFilePath);
        	 
            if(serviceImpl != null){
            	serviceImpl.onTransferStart(package2);
            }
            Logger.logDebug(TAG, "uploadApk 通知上层更新页面");
            return newFixedLengthResponse(buildExeResponse(DATASERVICE_ERRORCODE_SUCCESS, "SUCCESS"));
        } catch (Exception e) {
        	// Clears the progress listener and tells the page the transfer failed, whichever step
        	// threw.
        	session.setHttpProgresser(null);
        	e.printStackTrace();
            Logger.logDebug(TAG, "uploadApk error: {?}", e.getMessage());
            Logger.logDebug(TAG, "uploadApk error: {?}", getTraceFromThrowable(e));
            if(serviceImpl != null){
            	serviceImpl.onTransferFailed();
            }
            return newFixedLengthResponse(buildExeResponse(DATASERVICE_ERRORCODE_UNKNOWN, "error failed" + e.getMessage()));
        }
    }

    /**
     * Collects the non-empty "crash*tmp" files from the log directory into "uploadLog.zip" there.
     * Returns null when the directory is missing or no such file exists. The zip may be missing
     * afterwards if compression failed, which is why downloadLog checks exists().
     */
    private File getUploadLog(long mStartDownloadLogTime) {
        File logCacheFilePath = FileUtil2.getLogDir();
        if (!logCacheFilePath.exists()) {
            return null;
        }

        // 处理文件过程中可能会失败或者被打断,导致遗留一些异常文件/* 文件长度为0或者处于归档状态 */
        clearZipOrEmptyFiles(logCacheFilePath);

        // Listed after the cleanup, so empty files have already been deleted and the length test
        // in the filter only catches files emptied in between.
        File[] sourceLogFiles = logCacheFilePath.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                File file = new File(dir, filename);
                return filename.startsWith("crash") && filename.endsWith("tmp") && file.length() != 0;
            }
        });

        // 没有找到符合条件的文件
        int length = sourceLogFiles != null ? sourceLogFiles.length : 0;
        if (length == 0) {
            return null;
        }

        File tmpFile;
        // Same fixed name on every call. clearZipOrEmptyFiles has just removed any earlier copy,
        // since its name ends in "zip".
        String tmpFileLocalPath = FileUtil2.getLogDir().getPath() + File.separator + "uploadLog.zip";

        compressFile(tmpFileLocalPath, sourceLogFiles);
        tmpFile = new File(tmpFileLocalPath);

        return tmpFile;
    }

    /**
     * Writes one zip entry per file, named by the file's name alone, copying through a 1 KB
     * buffer. Any Throwable while writing, or an IOException while closing the zip stream, deletes
     * the output so callers never see a partial archive.
     */
    private static void compressFile(String outFilePath, File[] files) {
        ZipOutputStream out = null;
        BufferedInputStream bufferIn = null;
        boolean failed = false;
        try {
            // The stream is opened in append mode, so the caller must make sure no earlier file
            // exists at outFilePath; getUploadLog does this through clearZipOrEmptyFiles.
            FileOutputStream fOut = new FileOutputStream(outFilePath, true);
            out = new ZipOutputStream(fOut);

            byte[] buffer = new byte[1024];
            for (File file : files) {
                bufferIn = new BufferedInputStream(new FileInputStream(file));
                out.putNextEntry(new ZipEntry(file.getName()));

                // 读入需要下载的文件的内容，打包到zip文件
                int len;
                while ((len = bufferIn.read(buffer, 0, 1024)) > 0) {
                    out.write(buffer, 0, len);
                }
                out.closeEntry();
                // Each input is closed as soon as its entry is written, so at most one source file
                // is open at a time.
                bufferIn.close();
            }
            out.flush();
        } catch (Throwable e) {
            failed = true;
        } finally {
            try {
                if (bufferIn != null) {
                    bufferIn.close();
                }
            } catch (IOException e) {
            }

            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                failed = true;
            }
            // Runs after both streams are closed, so the delete is not blocked by an open handle.
            if (failed) {
                new File(outFilePath).delete();
            }
        }
    }

    /**
     * 清空损坏的,正在归档的或者空的 文件
     * 
     * @param logCacheFilePath
     */
    private static void clearZipOrEmptyFiles(File logCacheFilePath) {
        // Removes every file whose name ends in "zip" and every zero-length file. A null or
        // missing directory, or nothing matching, returns without doing anything.
        if (logCacheFilePath == null || !logCacheFilePath.exists()) {
            return;
        }

        // 清空空的和 正在压缩的文件
        File[] trashFiles = logCacheFilePath.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return filename.endsWith("zip") || new File(dir, filename).length() == 0;
            }
        });
        if (trashFiles == null || trashFiles.length == 0) {
            return;
        }

        for (File file : trashFiles) {
            file.delete();
        }
    }

    /**
     * 清空所有 crash 日志临时文件
     * 
     * @param logCacheFilePath
     */
    private static void clearZipAndFiles(File logCacheFilePath) {
        // Deletes every "crash*tmp" file, empty or not. It is run once a log download has been
        // sent, so the same crashes are not sent again. The zip itself is left and removed by the
        // next getUploadLog.
        if (logCacheFilePath == null || !logCacheFilePath.exists()) {
            return;
        }

        // 获取所有日志文件
        File[] trashFiles = logCacheFilePath.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return filename.startsWith("crash") && filename.endsWith("tmp");
            }
        });

        if (trashFiles == null || trashFiles.length == 0) {
            return;
        }

        for (File file : trashFiles) {
            file.delete();
        }
    }

    /**
     * Sends the crash logs as a zip attachment with its MD5 in the "logkey" header, or a JSON code
     * 0 "no crash log" when there is none. The source logs are deleted only after the response has
     * finished.
     */
    @HttpPath(path = "/dataservice/downloadlog")
    public Response downloadLog(IHTTPSession session) {
    	HashMap<String,Object> bodyMap = new HashMap<String,Object>();
        try {
            session.parseBody(bodyMap);
            byte[] body = (byte[]) bodyMap.get("rawContent");
            if (body == null) {
                return newFixedLengthResponse(buildExeResponse(DATASERVICE_ERRORCODE_UNKNOWN, "FAILED"));
            }
            String resultJson = new String(body);
            
            ATDownloadLogRequest request = ATDownloadLogRequest.fromJSONString(resultJson, ATDownloadLogRequest.class);
            long lastDownloadlogtime = request.getLastDownloadTime();
            
            File fileZip = getUploadLog(lastDownloadlogtime);
            
            if(fileZip != null && fileZip.exists()){
            	// String.valueOf turns a null MD5 into the text "null" in the header instead of
            	// throwing.
            	String md5 = FileMd5Util.computeMd5(fileZip);
                FileInputStream inputstream = new FileInputStream(fileZip.getPath());
                // The zip is streamed in chunks from an open FileInputStream. An explicit
                // content-length header is added as well so the phone knows the size in advance.
                Response resp = newChunkedResponse(Response.Status.OK, "application/octet-stream", inputstream);
                resp.addHeader("Content-Disposition", "attachment; filename=log.zip");
                resp.addHeader("content-length", "" + fileZip.length());
                resp.addHeader("logkey", String.valueOf(md5));
                resp.setHttpResponseFinishCallback(new Response.HttpResponseFinishCallback() {
                    // Runs when the response is finished, so the crash files survive if building
                    // the response fails earlier. If the log directory has disappeared by then,
                    // nothing is deleted.
                    @Override
                    public void onResponseFinished() {
                        File logCacheFilePath = FileUtil2.getLogDir();
                        if (!logCacheFilePath.exists()) {
                            return;
                        }
                        clearZipAndFiles(logCacheFilePath);
                    }
                });
                return resp;
            }else{
            	return newFixedLengthResponse(buildExeResponse(DATASERVICE_ERRORCODE_UNKNOWN, "no crash log"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return newFixedLengthResponse(buildExeResponse(DATASERVICE_ERRORCODE_UNKNOWN, "file error: " + e.getMessage()));
        }
    }
    
    /**
     * Reports storage figures for the storage path, selected by bits in the request's type. 0x1
     * adds available space and 0x2 adds total space, so a type of 3 returns both and 0 returns
     * only code and message.
     */
    @HttpPath(path = "/dataservice/serverstate")
    public Response serverState(IHTTPSession session) {
    	HashMap<String,Object> bodyMap = new HashMap<String,Object>();
        try {
            session.parseBody(bodyMap);
            Logger.logDebug(TAG, "serverState parse body");
            byte[] body = (byte[]) bodyMap.get("rawContent");
            if (body == null) {
                return newFixedLengthResponse(buildExeResponse(DATASERVICE_ERRORCODE_UNKNOWN, "FAILED"));
            }
            String resultJson = new String(body);
            ATServerStateRequest request = ATServerStateRequest.fromJSONString(resultJson, ATServerStateRequest.class);
            
            String path = AppEnv.getStoragePath();
            
            ATServerStateResponse response = new ATServerStateResponse();
            
            response.setCode(DATASERVICE_ERRORCODE_SUCCESS);
            response.setMsg("SUCCESS");
            
            if ((request.getType() & 0x1) > 0) {
                long availableDiskSpace = OfflineFileUtil.getAvailableSpace(path);
                response.setAvailableSpace(availableDiskSpace);
                Logger.logDebug(TAG, "serverState get availableDiskSpace:{?}", availableDiskSpace);
            }
            
            if ((request.getType() & 0x2) > 0) {
                long totalDiskSpace = OfflineFileUtil.getTotalSpace(path);
                response.setTotalSpace(totalDiskSpace);
                Logger.logDebug(TAG, "serverState get totalDiskSpace:{?}", totalDiskSpace);
            }
            
            return newFixedLengthResponse(response.toJSONString());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logDebug(TAG, "serverState error: {?}", e.getMessage());
            return newFixedLengthResponse(buildExeResponse(DATASERVICE_ERRORCODE_UNKNOWN, "error failed: " + e.getMessage()));
        }
    }

    
    /**
     * Builds the small {"code","msg"} JSON used for errors and plain successes. putOpt skips a
     * null value, so a null msg yields a body with only "code". The exception handler returns null
     * instead of throwing.
     */
    private String buildExeResponse(int code, String msg) {
        String responseJSON = null;
        try {
            JSONObject exeResponse = new JSONObject();
            exeResponse.putOpt("code", code);
            exeResponse.putOpt("msg", msg);
            responseJSON = exeResponse.toString();
        } catch (Exception e) {
            // never throw exception
        }
        return responseJSON;
    }
    
    /**
     * Formats a throwable as its toString line followed by one line per stack frame: class, file,
     * line number and method, separated by tabs. Any failure while formatting yields an empty
     * string, so the catch blocks that log it cannot throw again.
     */
    public String getTraceFromThrowable(Throwable e){
         try{                     
             StackTraceElement[] strElements = e.getStackTrace();
             StringBuilder strBuilder = new StringBuilder();
             strBuilder.append(e.toString() + "\n");
             if(strElements != null){
                 for(StackTraceElement strElement : strElements){
                    strBuilder.append(strElement.getClassName() + "\t");
                    strBuilder.append(strElement.getFileName() + "\t");
                    strBuilder.append(strElement.getLineNumber() + "\t");
                    strBuilder.append(strElement.getMethodName() + "\n");
                 }
             }
             
             return strBuilder.toString();         
         }catch(Exception ex){
             return "";
         }
    }
}
