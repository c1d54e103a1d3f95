/*
 * Handles the server reply to a user-info change. On success it pushes any new avatar into
 * UserInfoManager, announces the change, and only then hands the JSON to the subclass. On an
 * SNSException it runs the login reset described in error. Replies always come from the network,
 * never from a cache.
 */
package com.autonavi.user.network;

import android.text.TextUtils;

import com.autonavi.common.CC;
import com.autonavi.common.Callback;
import com.autonavi.common.sdk.http.app.BaseCallback;
import com.autonavi.common.sdk.http.app.ServerException;
import com.autonavi.user.page.AutoLoginFragment;

import org.json.JSONObject;

import unnamed.UserInfoManager;

public abstract class ModifyUserInfoCallback extends BaseCallback<JSONObject> implements Callback.CachePolicyCallback {
   public abstract void onCallback(JSONObject result);

   /**
    * Declared final so that the avatar update and the change notice always run before onCallback.
    * An absent or empty "avatar" leaves the stored avatar untouched.
    */
   public final void callback(JSONObject jsonObject) {
      if(jsonObject.has("avatar")) {
         String onCallback = jsonObject.optString("avatar");
         if(!TextUtils.isEmpty(onCallback)) {
            UserInfoManager.getInstance().updateAvatar(onCallback);
         }
      }

      UserInfoManager.getInstance().notifyUserInfoChanged();
      this.onCallback(jsonObject);
   }

   public CachePolicy getCachePolicy() {
      return CachePolicy.NetworkOnly;
   }

   public String getCacheKey() {
      return null;
   }

   @ServerException.ExceptionType(SNSException.class)
   public void error(ServerException exception) {
      // Code 14: clear the login state and start the auto-login page
      if(exception.getCode() == 14) {
         UserInfoManager.getInstance().clearLoginState();
         // The result callback is empty, so whatever the login page reports is ignored.
         CC.startTask(AutoLoginFragment.class, new Callback<Boolean>() {
            public final void callback(Boolean value) {
            }

            public final void error(Throwable throwable, boolean cancel) {
            }
         });
      }

   }
}
