/*
 * Stores and exchanges send-to-car place messages for one shared manager instance that holds the
 * application context. queryMessages fetches the user's messages; QueryMsgCallback.prepare turns
 * the raw bytes into a QueryMsgResponser, then callback saves each parsed CarMessage through
 * CarMsgPusher and notifies the public listener. parseFeatureUri builds the same kind of
 * CarMessage from a pushed URI instead. sendDeviceId and sendToPhone follow the same params,
 * callback and responser pattern but only log the reply. Account changes store the current user id
 * in PushConfig, and both parsers stamp that id on each new message as loginUid.
 */
package com.autonavi.auto;

import android.content.Context;
import android.net.Uri;

import com.autonavi.auto.task.pool.AutoPriority;
import com.autonavi.service.api.Account;
import com.autonavi.common.CC;
import com.autonavi.common.Callback;
import com.autonavi.common.sdk.http.URLBuilder;
import com.autonavi.minimap.controller.PushConfig;
import com.autonavi.common.sdk.http.app.builder.AosURLBuilder;
import com.autonavi.common.sdk.http.app.builder.ParamEntity;
import com.autonavi.server.aos.response.AbstractAOSResponser;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CarMessage;
import unnamed.CarMsgPusher;
import unnamed.Logger2;
import unnamed.UserInfoManager;

/**
 * 车机消息推送收发管理
 */
public final class CarMsgManager {
	/**
	 * Created lazily by getInstance; after that the context passed to later calls is ignored.
	 */
	private static CarMsgManager instance;
	/**
	 * Application context of the first caller; used only to reach the CarMsgPusher store.
	 */
	Context appContext;

	/**
	 * Returns the newest stored message only while its readState is 0 (unread). It returns null
	 * when the store has nothing or the newest message has been read.
	 */
	public CarMessage getUnreadMessage() {
		CarMessage carMessage = CarMsgPusher.getInstance(appContext).getLatestMessage();
		return carMessage == null || carMessage.readState != 0 ? null : carMessage;
	}

	/**
	 * Asynchronous; the result arrives in QueryMsgCallback, which saves the messages and then
	 * tells the listener.
	 */
	public void queryMessages() {
		QueryMsgParams params = new QueryMsgParams();
		CC.get(new QueryMsgCallback(), params, AutoPriority.UI_TOP);
	}

	private CarMsgManager(Context context) {
		appContext = context.getApplicationContext();
		// Each account change saves the current user id in PushConfig, which both message parsers
		// read as loginUid for new messages.
		CC.getAccount().addAccountInfoChangedListener(new Account.AccountInfoChangedListener() {
			@Override
			public void onChanged() {
				PushConfig.saveLoginUID(UserInfoManager.getInstance().getUserId());
			}
		}, "account");
	}

	public static CarMsgManager getInstance(Context context) {
		if (instance == null) {
			instance = new CarMsgManager(context);
		}
		return instance;
	}

	/**
	 * 解析导航消息uri
	 */
	public static CarMessage parseFeatureUri(Uri uri) {
		CarMessage carMessage = new CarMessage();
		try {
			String scheme = uri.getScheme();
			String host = uri.getHost();
			if (("androidauto".equalsIgnoreCase(scheme)) && ("openFeature".equalsIgnoreCase(host))) {
				final String featureName = uri.getQueryParameter("featureName");
				// Any other feature name, like a non-matching scheme or host, gives back the
				// unfilled message.
				if (!"auto".equalsIgnoreCase(featureName)) {
					return carMessage;
				}

				carMessage.name = uri.getQueryParameter("name");
				carMessage.address = uri.getQueryParameter("addr");
				// Required values: if lon, lat or messageId is absent or not a number, parsing
				// throws, and the fields after it keep their defaults.
				carMessage.lon = Double.parseDouble(uri.getQueryParameter("lon"));
				carMessage.lat = Double.parseDouble(uri.getQueryParameter("lat"));
				carMessage.date = uri.getQueryParameter("createTime");
				carMessage.id = Long.parseLong(uri.getQueryParameter("messageId"));
				carMessage.readState = 0; // 接收后默认为未打开
				carMessage.loginUid = PushConfig.getLoginUID();

				// 可选项
				carMessage.poiId = uri.getQueryParameter("poiID");
				carMessage.sourceId = uri.getQueryParameter("sourceid");
				// Entrance coordinates are optional and parsed only when present; otherwise they
				// keep their defaults.
				String nav_lat_str = uri.getQueryParameter("nav_lat");
				String nav_lon_str = uri.getQueryParameter("nav_lon");
				if(nav_lat_str != null) {
					carMessage.entranceLat = Double.parseDouble(nav_lat_str);
				}
				if(nav_lon_str != null) {
					carMessage.entranceLon = Double.parseDouble(nav_lon_str);
				}
			}

		} catch (Exception e) {
			// Every parse error is printed and swallowed, so the caller receives whatever fields
			// were set before the failure.
			e.printStackTrace();
		}

		return carMessage;
	}

	/**
	 * The userId is read when this object is constructed, so each queryMessages call sends the id
	 * of the user logged in at that moment.
	 */
	@URLBuilder.Path(url = "/ws/tservice/queryCarMsg", builder = AosURLBuilder.class, host = "send2car_req_msg")
	class QueryMsgParams implements ParamEntity {
		// 账号登录uid
		public String userId = UserInfoManager.getInstance().getUserId();
	}

	class QueryMsgCallback implements Callback.PrepareCallback<byte[], QueryMsgResponser> {

		@Override
		public void callback(QueryMsgResponser result) {
			// prepare returns a responser even when parsing fails, and its list starts out empty,
			// so this path also runs after a failed parse. The listener is then told of success
			// with nothing saved.
			ArrayList<CarMessage> messages = result.messages;
			if (null != messages) {
				if (messages.size() > 0) {
					for (int i = 0; i < messages.size(); i++) {
						CarMessage msg = messages.get(i);
						Logger2.log("send2car getMessage requested msgs: list[{?}] = {?}",
								i, msg);
						// Each message is saved one at a time, in server order.
						CarMsgPusher.getInstance(appContext).saveMessage(msg);
					}
				}
			}

			if (listener != null) {
				listener.onMessagesLoaded();
			}
		}

		@Override
		public void error(Throwable ex, boolean isCallbackError) {
			// Only transport or callback errors reach here; a server reply with a non-success code
			// is reported through callback instead.
			if (listener != null) {
				listener.onLoadFailed();
			}
			Logger2.log("send2car getMessage error ex = {?}",
					ex.getMessage());
		}

		@Override
		public QueryMsgResponser prepare(byte[] result) {
			QueryMsgResponser responser = new QueryMsgResponser();
			// Encoding and JSON errors are printed and dropped here, so callback still receives
			// the responser with the messages parsed so far.
			try {
				responser.parser(result);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return responser;
		}

	}

	final class QueryMsgResponser extends AbstractAOSResponser {

		String result = null;
		ArrayList<CarMessage> messages = new ArrayList<CarMessage>();

		@Override
		public void parser(byte[] bytes) throws UnsupportedEncodingException,
				JSONException {
			JSONObject jsonObject = parseHeader(bytes);

			Logger2.log("send2car getMessage result = {?}",
					jsonObject.toString());
			result = jsonObject.toString();

			// Only code 1 fills messages. data is a JSON string holding an array. Each item
			// carries messageId, createTime and optional sourceid, and its content field is itself
			// a JSON string with name, address, lon, lat and optional poiID, nav_lon and nav_lat.
			int code = jsonObject.optInt("code");
			if (code == 1) {
				String dataStr = jsonObject.optString("data");
				JSONArray array = new JSONArray(dataStr);
				if (array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						CarMessage carMessage = new CarMessage();
						JSONObject objItem = (JSONObject) array.opt(i);
						carMessage.id = objItem.optLong("messageId");
						String contentStr = objItem.optString("content");
						// A content value that is not valid JSON throws and ends the loop; items
						// already added stay in the list.
						JSONObject objCont = new JSONObject(contentStr);
						carMessage.address = objCont.optString("address");
						carMessage.name = objCont.optString("name");
						// optDouble yields NaN when lon or lat is missing.
						carMessage.lon = objCont.optDouble("lon");
						carMessage.lat = objCont.optDouble("lat");
						carMessage.date = objItem.optString("createTime");
						carMessage.readState = 0;
						carMessage.loginUid = PushConfig.getLoginUID();

						if (objItem.has("sourceid")) {
							carMessage.sourceId = objItem.optString("sourceid");
						}
						if (objCont.has("poiID")) {
							carMessage.poiId = objCont.optString("poiID");
						}
						if (objCont.has("nav_lon")) {
							carMessage.entranceLon = objCont.optDouble("nav_lon");
						}
						if (objCont.has("nav_lat")) {
							carMessage.entranceLat = objCont.optDouble("nav_lat");
						}
						messages.add(carMessage);
					}
				}

			} else {
				// Code 14 clears the account's user data; every other non-1 code is only logged.
				if (code == 14) {
					CC.getAccount().clearUserData();
				}
				Logger2.log("send2car getMessage failed code: {?}", code);
			}
		}

		/**
		 * Returns null for every code.
		 */
		@Override
		public String getErrorDesc(int code) {
			return null;
		}
	}

	/**
	 * Registers the push device id of this car with the user's account, so that places sent from
	 * the phone reach it.
	 */
	public void sendDeviceId(final String deviceId) {
		// The reply only reaches SendDeviceIdCallback, which logs errors and ignores success.
		SendDeviceIdParams params = new SendDeviceIdParams();
		params.device_id = deviceId;
		CC.get(new SendDeviceIdCallback(), params, AutoPriority.UI_TOP);
	}

	/**
	 * 发送消息到手机
	 * @param message
	 */
	public void sendToPhone(final String message) {
		// The given text replaces the default message payload; sourceid, bizType, isReliable and
		// expiration go with it unchanged.
		Send2PhoneParams params = new Send2PhoneParams();
		params.message = message;
		CC.get(new Send2PhoneCallback(), params, AutoPriority.UI_TOP);
	}

	@URLBuilder.Path(url = "/ws/tservice/send2phone/msg", sign = {
			"message", "isReliable", "expiration" }, builder = AosURLBuilder.class, host = "send2phone_last_mile")
	class Send2PhoneParams implements ParamEntity {
		// Default JSON payload with lon, lat, name and address keys, used only if sendToPhone were
		// skipped; sendToPhone overwrites it before sending.
		public String message = "{\"lon\":116.474546,\"lat\":39.988457,\"name\":\"\u671b\u4eac\",\"address\":\"\u671b\u4eac#701\"}";
		public String sourceid = "amapauto";
		public String bizType = "aimpoi";
		public boolean isReliable = true;
		public int expiration = 0;
	}

	class Send2PhoneCallback implements Callback.PrepareCallback<byte[], Send2PhoneResponser> {

		@Override
		public void callback(Send2PhoneResponser result) {
			// result stays null when parsing failed in prepare.
			Logger2.log("send2phone callback result=" + result.result);
		}

		@Override
		public void error(Throwable ex, boolean isCallbackError) {
			Logger2.log("send2phone error = {?}", ex.getMessage());
		}

		@Override
		public Send2PhoneResponser prepare(byte[] result) {
			Send2PhoneResponser responser = new Send2PhoneResponser();
			try {
				responser.parser(result);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return responser;
		}
	}

	final class Send2PhoneResponser extends AbstractAOSResponser {

		String result = null;

		@Override
		public void parser(byte[] bytes) throws UnsupportedEncodingException,
				JSONException {
			JSONObject jsonObject = parseHeader(bytes);

			Logger2.log("send2phone result = {?}",
					jsonObject.toString());
			result = jsonObject.toString();
		}

		@Override
		public String getErrorDesc(int code) {
			return null;
		}
	}

	class SendDeviceIdCallback implements
			Callback.PrepareCallback<byte[], SendDeviceIdResponser> {

		/**
		 * A successful registration is not acted on.
		 */
		@Override
		public void callback(SendDeviceIdResponser result) {

		}

		@Override
		public void error(Throwable ex, boolean isCallbackError) {
			Logger2.log("senddeviceid error = {?}",
					ex.getMessage());
		}

		@Override
		public SendDeviceIdResponser prepare(byte[] result) {
			SendDeviceIdResponser responser = new SendDeviceIdResponser();
			try {
				responser.parser(result);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return responser;
		}

	}

	@URLBuilder.Path(url = "/ws/auth/user-device", builder = AosURLBuilder.class, host = "aos_sns_url", sign = { "diu" })
	class SendDeviceIdParams implements ParamEntity {
		public String device_id;
	}

	final class SendDeviceIdResponser extends AbstractAOSResponser {

		String result = null;
		@Override
		public void parser(byte[] bytes) throws UnsupportedEncodingException,
				JSONException {

			JSONObject jsonObject = parseHeader(bytes);
			result = jsonObject.toString();
			Logger2.log("senddeviceid result = {?}",
					result);

		}

		@Override
		public String getErrorDesc(int code) {
			return null;
		}
	}

	/**
	 * Public and unset by default; both query callbacks check it for null before notifying.
	 */
	public CarMsgListener listener;
	public interface CarMsgListener {
		public void onMessagesLoaded(); // 消息查询成功回调
		public void onLoadFailed(); // 消息查询失败回调
	}
}
