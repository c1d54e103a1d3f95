/*
 * Wraps account requests to the SNS server and stores the signed-in user's profile. Static methods
 * fill a param entity and pass it with the caller's callback to CC.get or CC.post. The nested
 * param classes carry path, host key and sign field names to AosURLBuilder through their
 * URLBuilder.Path annotation. parsePersonInfo2 turns a profile JSON into a PersonInfo and saves it
 * through UserInfoManager.
 */
package com.autonavi.user.controller;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.autonavi.common.CC;
import com.autonavi.common.Callback;
import com.autonavi.common.sdk.http.URLBuilder;
import com.autonavi.common.sdk.http.app.builder.AosURLBuilder;
import com.autonavi.common.sdk.http.app.builder.ParamEntity;
import com.autonavi.user.network.SNSBaseCallback;
import com.autonavi.user.network.params.GetAuthCodeParam;
import com.autonavi.user.network.params.LogoutParam;
import com.autonavi.user.network.params.MobileLoginParam;

import org.json.JSONObject;

import unnamed.PersonInfo;
import unnamed.UserInfoManager;

public final class AccountManager {
	
	private final String tag = "navidev.AccountManager";
	private AccountManager() {
	}
	
	private static AccountManager instance = null;
	
	/**
	 * Creates the single instance lazily, without locking.
	 */
	public static AccountManager getInstance() {
		if (instance == null) {
			instance = new AccountManager();
		}
		return instance;
	}
	
	/**
	 * 退出登录
	 */
	public static Callback.Cancelable logout(SNSBaseCallback<JSONObject> callback) {	
		LogoutParam param = new LogoutParam();
		return CC.get(callback, param);		
	}

	/**
	 * Copies the four arguments into GetAuthCodeParam fields of the same name and sends them by
	 * GET.
	 */
	public static Callback.Cancelable getAuthCode(String type, String delivery, String relater, int skip_new, SNSBaseCallback<JSONObject> callback) {
		GetAuthCodeParam param = new GetAuthCodeParam();
		param.type = type;
		param.delivery = delivery;
		param.relater = relater;
		param.skip_new = skip_new;
		return CC.get(callback, param);
	}
	
	/**
	 * 短信登录
	 */
	public static Callback.Cancelable mobileLogin(String mobile, String code, SNSBaseCallback<PersonInfo> callback) {
		MobileLoginParam param = new MobileLoginParam();
		param.mobile = mobile;
		param.code = code;
		// Login goes by POST, unlike logout and the auth-code request.
		return CC.post(callback, param);
	}

	@URLBuilder.Path(url="/ws/pp/qrcode/login/", host="aos_sns_url", builder=AosURLBuilder.class,sign="qrcode_id")
	public class QrcodeLoginParam implements ParamEntity {
		public String qrcode_id;
	}
	
	@URLBuilder.Path(url="/ws/pp/qrcode/get/", host="aos_sns_url", builder=AosURLBuilder.class,sign={"diu","dip"})
	public class QrcodeParam implements ParamEntity {
	}
	
	@URLBuilder.Path(url="/ws/hole/qrcode/comet-confirm", host="aos_sns_url", builder=AosURLBuilder.class,sign="qrcode_id")
	class CometParam implements ParamEntity {
		public String qrcode_id;
	}
	
	@URLBuilder.Path(url="/ws/pp/account/profile/get/", host="aos_sns_url", builder=AosURLBuilder.class,sign="mode")
	class UserInfoParam implements ParamEntity {		
	}
	
	//获取用户信息
	public final Callback.Cancelable getUserInfo(SNSBaseCallback<JSONObject> callback) {
		UserInfoParam param = new UserInfoParam();
		return  CC.get(callback, param);
	}

	/**
	 * 解析用户信息并保存
	 */
	public static boolean parsePersonInfo2(JSONObject json) {

		PersonInfo pi = new PersonInfo();
		String headerUrl = json.optString("avatar");
		Log.i("navidev.AccountManager", "parsePersonInfo()   头像url ＝ " + headerUrl);
		// The avatar URL gets &type=m, l or s for the three sizes, so "u?a=1" becomes
		// "u?a=1&type=m" for the middle one. With no avatar the icon URLs stay unset, and a
		// missing uid, nickname or username becomes an empty string via optString.
		if (!TextUtils.isEmpty(headerUrl)) {
			pi.setMidiconurl(headerUrl + "&type=m");
			pi.setLargeiconurl(headerUrl + "&type=l");
			pi.setSmalliconurl(headerUrl + "&type=s");
		}
		Log.i("navidev.AccountManager", "parsePersonInfo()   头像 加密 url ＝ " + pi.getMidiconurl());
		pi.setUid(json.optString("uid"));
		pi.setNick(json.optString("nickname"));
		pi.setUsername(json.optString("username"));

		// The stored profile is replaced and saved on every call, and the method always returns
		// true.
		UserInfoManager.getInstance().setPersonInfo(pi);
		UserInfoManager.getInstance().save();
		
		return true;
	}
	
	public static Bitmap decodeBase64Bitmap(String b64) {
		// Base64.decode throws IllegalArgumentException on malformed input, and BitmapFactory
		// returns null when the bytes are not an image.
		byte[] buf = Base64.decode(b64, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(buf, 0, buf.length);
	}
}
