/*
 * Server error whose user-facing message is a localized string, chosen by error code and read
 * through the exception's plugin context.
 */
package com.autonavi.user.network;

import com.autonavi.minimap.R;
import com.autonavi.plugin.core.ctx.Plugin;
import com.autonavi.common.sdk.http.app.ServerException;

public class SNSException extends ServerException {
   private static final long serialVersionUID = -354917623471123333L;

   /**
    * Code 1 returns an empty message. Codes 0 and 2, and any code without a case, fall back to the
    * unknown-error string; for example, code 7 gives exception_unkown_err.
    */
   public String getLocalizedMessage() {
      int resourceId = R.string.exception_unkown_err;
      switch(this.code) {
      case 0:
         resourceId = R.string.exception_unkown_err;
         break;
      case 1:
         return "";
      case 2:
         resourceId = R.string.exception_unkown_err;
         break;
      case 3:
         resourceId = R.string.invalid_phone_number;
         break;
      case 4:
         resourceId = R.string.exception_signature_err;
         break;
      case 5:
         resourceId = R.string.exception_license_expired;
         break;
      case 11:
         resourceId = R.string.exception_request_method_not_supported;
         break;
      case 22:
         resourceId = R.string.exception_already_login;
         break;
      case 10007:
         resourceId = R.string.exception_invalid_verifycode;
         break;
      default:
         resourceId = R.string.exception_unkown_err;
      }

      // Relies on Plugin.getPlugin(this) to supply the context that resolves the resource.
      return Plugin.getPlugin(this).getContext().getString(resourceId);
   }

   public SNSException(int code, String detailMessage) {
      super(code, detailMessage);
   }
}
