/*
 * Base for callbacks whose results must come fresh from the network, with no cache key. An
 * SNSException with code 14 clears the login state, and other codes are ignored here.
 */
package com.autonavi.user.network;

import com.autonavi.common.Callback;
import com.autonavi.common.sdk.http.app.BaseCallback;
import com.autonavi.common.sdk.http.app.ServerException;

import unnamed.UserInfoManager;

public abstract class SNSBaseCallback<Result> extends BaseCallback<Result> implements Callback.CachePolicyCallback {
   public CachePolicy getCachePolicy() {
      return CachePolicy.NetworkOnly;
   }

   @ServerException.ExceptionType(SNSException.class)
   public void error(ServerException exception) {
      if(exception.getCode() == 14) {
         UserInfoManager.getInstance().clearLoginState();
      }

   }

   public String getCacheKey() {
      return null;
   }
}
