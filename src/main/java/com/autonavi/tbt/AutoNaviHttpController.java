/*
 * Sends the navigation engine's HTTP requests and passes results and states back to the engine's
 * TBT object. requestHttp picks GET or POST, builds the full URL with getAutoNaviURL from the
 * module ID, and stores the returned Cancelable in httpMap under a TBTHttpKey of module and
 * connect ID. Each request gets a CancelNet callback that routes success to callBackNetSuccess and
 * errors to callBackNetError. Both remove the map entry and then report a numeric state through
 * receiveNetState. cancelAll cancels pending module 1 and 3 requests and reports state 4 for each.
 */
package com.autonavi.tbt;

import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;
import android.util.Log;

import com.autonavi.common.CC;
import com.autonavi.common.Callback;
import com.autonavi.common.utils.NetworkUtil;
import unnamed.NetworkParam;
import unnamed.SignUtil;
import com.autonavi.navi.tools.AutoNaviEngine;
import com.autonavi.server.aos.serverkey;

import java.lang.reflect.Method;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.conn.ConnectTimeoutException;

public class AutoNaviHttpController {

	private static final String TAG = "navidev.AutoNaviHttpCo";
	public static final boolean DEBUG = false;

	/**
	 * Holds pending requests keyed by module and connect ID. It is created on the first
	 * requestHttp call, so readers must allow for null, and entries leave it on completion, error
	 * or cancelAll.
	 */
	private Map<TBTHttpKey, Callback.Cancelable> httpMap = null;

	/**
	 * Pairs a module ID with a connect ID. It defines equal(int,int) but not equals or hashCode,
	 * so a freshly built key never matches a stored entry, and removeHttpConnect scans with equal
	 * instead.
	 */
	public static class TBTHttpKey {
		public int connectID;
		public int moduleID;

		public TBTHttpKey(int moduleID, int connectID) {
			this.moduleID = moduleID;
			this.connectID = connectID;
		}

		public boolean equal(int moduleID, int connectID) {
			return this.moduleID == moduleID && this.connectID == connectID;
		}
	}

	/**
	 * Builds the URL from the server base, a module-specific path, the caller's query text, the
	 * output format, an optional sign, the log ID, channel, SDK version and shared network
	 * parameters. For example, moduleID 2 with url "a=1" gives base +
	 * "ws/transfer/navigation/etatrafficupdate/a=1&output=bin" followed by the remaining parts.
	 * Unknown module IDs add no path, output or sign.
	 */
	private static String getAutoNaviURL(boolean isbin, int moduleID,
			String url, String logNaviId) {
		String signStr = null;
		StringBuffer sb = new StringBuffer();
		String aosServerUrl = NetworkParam.getAosServerUrl();

		sb.append(aosServerUrl);
		String output = null;
		String realUrl = "";
		if (moduleID == 1) {
			realUrl = "ws/transfer/navigation/auto/";
			output = "&output=bin";

		} else if (moduleID == 2) { // 实时
			realUrl = "ws/transfer/navigation/etatrafficupdate/";
			output = "&output=bin";
		} else if (moduleID == 3) {// 电子眼
			realUrl = "ws/transfer/traffic/radar/";
			output = "&output=bin";
		} else if (moduleID == 6) {// 十字路口放大图
			realUrl = "ws/transfer/auth/vector_cross/?";
			output = "&output=bin";

			// Only modules 6 and 101 are signed: the sign is computed over these concatenated
			// device values and appended as &sign=.
			signStr = NetworkParam.getTaobaoID() + NetworkParam.getDic()
					+ NetworkParam.getDip() + NetworkParam.getDiu()
					+ NetworkParam.getMac() + NetworkParam.getIsn()
					+ NetworkParam.getDiv();
		} else if (moduleID == 8) {// tp上报
			realUrl = "ws/transfer/navigation/trafficreport/?";
			output = "&output=json";
		} else if (moduleID == 101) {// 偏航上报
			realUrl = "ws/transfer/auth/navigation/off_route_report/?";
			output = "&output=json";

			signStr = NetworkParam.getDic()
					+ NetworkParam.getDip()
					+ NetworkParam.getDiu()
					+ NetworkParam.getMac()
					+ NetworkParam.getIsn();
		}
		sb.append(realUrl);
		sb.append(url);

		if (!TextUtils.isEmpty(output)) {
			sb.append(output);
		}
		if (!TextUtils.isEmpty(signStr)) {
			sb.append("&sign=" + SignUtil.sign(signStr));
		}

		if (!TextUtils.isEmpty(logNaviId)) {
			sb.append("&log_navi_id=");
			sb.append(logNaviId);
		}
		sb.append("&channel=" + serverkey.getAosChannel());
		if (AutoNaviEngine.getInstance().getTBT() != null) {
			sb.append("&sdk_version="
					+ AutoNaviEngine.getInstance().getTBT().getVersion());
		}
		sb.append(NetworkParam.getNetworkParam());

		// is_bin is set for POSTs of every module except 1 and 6, matching the encrypted body
		// built in requestByPost.
		if (isbin) {
			sb.append("&is_bin=1");
		}
		Log.i(TAG, "getAutoNaviURL() moduleID=" + moduleID + " , sb="
					+ sb.toString());

		// For module 1 the location is appended after the log line, so it is missing from the
		// logged URL. GPS fixes add accuracy and truncated speed, and other providers add
		// credibility=0.
		if (moduleID == 1 ){
			Location loc = CC.Ext.getLocator().getLatestLocation();
			if (loc != null) {
				if (loc.getProvider().equals(LocationManager.GPS_PROVIDER)) {
					sb.append("&sloc_precision=" + loc.getAccuracy());
					sb.append("&sloc_speed=" + (int) loc.getSpeed()); 
				} else {
					sb.append("&credibility=0"); //定位可信度
				}
			}
		}

		return sb.toString();
	}

	/**
	 * Modules 1 and 6 send their body as text; every other module sends encrypted bytes.
	 */
	private static boolean isDataBinary(int moduleID) {
		return moduleID != 1 && moduleID != 6;
	}

	/**
	 * Calls serverkey.amapEncodeBinary through reflection. Any failure, including a missing
	 * method, is swallowed and yields null.
	 */
	private static byte[] encryptBinary(byte[] bytes) {
		byte[] result = null;
		try {
			Class<?> clazz = Class.forName("com.autonavi.server.aos.serverkey");
			Method m = clazz.getDeclaredMethod("amapEncodeBinary",
					byte[].class);
			result = (byte[]) m.invoke(null, bytes);
		} catch (Throwable e) {
		}
		return result;
	}

	/**
	 * With no network or an uninitialised engine, no request is made, and state 2 is reported only
	 * when sURL is non-empty.
	 */
	public void requestHttp(int moduleID, int connectID, int requestType,
			String sURL, String sContentType, byte[] sendbuf, int requestlen,
			String logNaviID) {
		if (!NetworkUtil.isNetworkConnected(CC.getApplication())
				|| !AutoNaviEngine.getInstance().isInitTbtEngineSuccess()) {
			if (!TextUtils.isEmpty(sURL)) {
				receiveNetState(moduleID, connectID, 2);
			}
			return;
		}
		Callback.Cancelable cancelable;
		// GET is used only when requestType is 1 and the content type is exactly empty; a null or
		// any other content type goes through POST.
		if (requestType == 1 && "".equals(sContentType)) {
			cancelable = this.requestByGet(moduleID, connectID, sURL, logNaviID);
		} else {
			cancelable = this.requestByPost(moduleID, connectID, sURL, sendbuf, logNaviID);
		}		
		if (httpMap == null) {
			httpMap = new ConcurrentHashMap<TBTHttpKey, Callback.Cancelable>();
		}
		// A null Cancelable is not stored, so cancelAll cannot reach that request.
		if (cancelable != null) {
			TBTHttpKey key = new TBTHttpKey(moduleID, connectID);
			httpMap.put(key, cancelable);
		}
	}

	/** 请求到返回的数据 */
	private void requestCallBack(int moduleID, int connectID, byte[] sResultBuf,
			int resultLen) {
		// Results are dropped when the engine is not initialised; receiveNetState does the same
		// for states.
		if (AutoNaviEngine.getInstance().isInitTbtEngineSuccess()) {
			AutoNaviEngine.getInstance().getTBT()
					.receiveNetData(moduleID, connectID, sResultBuf, resultLen);
		}
	}

	/**
	 * 请求到返回的状态码
	 */
	private void receiveNetState(int moduleID, int connectID, int state) {
		if (AutoNaviEngine.getInstance().isInitTbtEngineSuccess()) {
			AutoNaviEngine.getInstance().getTBT()
					.setNetRequestState(moduleID, connectID, state);
		}
	}


	/**
	 * get请求数据
	 */
	private Callback.Cancelable requestByGet(int moduleID, int connectID, String sURL, String logNaviID) {
		String url = getAutoNaviURL(false, moduleID, sURL, logNaviID);
		CancelNet cn = new CancelNet(moduleID, connectID);
		return CC.get(cn, url);
	}

	
	/**
	 * post请求数据
	 */
	private Callback.Cancelable requestByPost(int moduleID, int connectID, String sURL, byte[] sendbuf, String logNaviID) {
	
		String url = getAutoNaviURL(isDataBinary(moduleID), moduleID, sURL, logNaviID);		
		Map<String, Object> params = new HashMap<String, Object>();
		
	    if (sendbuf != null && sendbuf.length > 0) {
			if (isDataBinary(moduleID)) {
				// The body is put under a null key rather than a parameter name. For binary
				// modules it holds the encrypted bytes, which are null if encryption failed.
				params.put(null, encryptBinary(sendbuf));
			} else {
				// Text bodies are decoded with the platform default charset.
				params.put(null, new String(sendbuf));
			}
			
		}
	    CancelNet cn = new CancelNet(moduleID, connectID);
		return CC.post(cn, url, params);
	}

	private void callBackNetSuccess(int moduleID, int connectID, byte[] sResultBuf) {
		// The entry is removed first. Null or empty data skips receiveNetData, yet state 1 is
		// still reported.
		this.removeHttpConnect(moduleID, connectID);
		if(sResultBuf != null && sResultBuf.length > 0) {
			requestCallBack(moduleID,connectID, sResultBuf,
					sResultBuf.length);				
		}
		receiveNetState(moduleID, connectID, 1);
	}	
	
	private void callBackNetError(Throwable e, int moduleID, int connectID) {
		if (e != null) e.printStackTrace();
		//网络异常
		this.removeHttpConnect(moduleID, connectID);
		// Connect and socket timeouts report state 3; any other error, including a null throwable,
		// reports 2.
		if (e != null
				&& (e instanceof ConnectTimeoutException || e instanceof SocketTimeoutException)) {
			// 超时
			receiveNetState(moduleID, connectID, 3);
		} else {
			receiveNetState(moduleID, connectID, 2);
		}
	}
		

	public class CancelNet implements Callback<byte[]>, Callback.RequestTimeout {
		public int connectID;
		public int moduleID;

		public CancelNet(int moduleID, int connectID) {
			this.moduleID = moduleID;
			this.connectID = connectID;
		}

		@Override
		public void callback(byte[] byteData) {
			callBackNetSuccess(moduleID, connectID, byteData);
		}

		@Override
		public int getRequestTimeout() {
			// Each request times out after 15000 ms, and getMaxRetryCount allows one retry.
			return 15000;
		}

		@Override
		public void error(Throwable ex, boolean isOnCallback) {
			callBackNetError(ex, moduleID, connectID);
		}

		@Override
		public int getMaxRetryCount() {
			return 1;
		}
	}
	
	
	/** 除去http请求数据 */
	private void removeHttpConnect(int moduleID, int connectID) {		
		if (httpMap == null || httpMap.size() <= 0) {
			return;
		}
		TBTHttpKey key = null;
		Set<TBTHttpKey> keys = httpMap.keySet();
		Iterator<TBTHttpKey> it = keys.iterator();
		// Scans linearly because keys only match through equal. It stops at the first key for the
		// pair and removes just that one.
		while (it.hasNext()) {
			key = it.next();
			if (key.equal(moduleID, connectID)) {
				break;
			} else {
				key = null;
			}
		}	
		if (key != null) {
			httpMap.remove(key);
		}
	}
	
	/** 取消模块1和模块3的所有连接 */
	public void cancelAll() {
		if (httpMap != null && httpMap.size()>0) {
			if (httpMap.keySet() == null) {
				return;
			}
			ArrayList<TBTHttpKey> list = new ArrayList<TBTHttpKey>();
			for (Map.Entry<TBTHttpKey, Callback.Cancelable> entry : httpMap.entrySet()) {
				TBTHttpKey key = entry.getKey();														
				// Only modules 1 and 3 are cancelled, and each gets state 4 even when its
				// Cancelable is absent.
				if (key != null && (key.moduleID == 1 || key.moduleID == 3)) {
					if (httpMap.get(key) != null) {
						httpMap.get(key).cancel();
					}
					receiveNetState(key.moduleID, key.connectID, 4);
					list.add(key);
				}
			}
			
			// Keys are removed after the loop rather than while the entry set is being iterated.
			for (TBTHttpKey key : list) {
				removeHttpConnect(key.moduleID, key.connectID);
			}
	}		
	}
	
}
