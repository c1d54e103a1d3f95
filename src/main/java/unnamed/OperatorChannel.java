package unnamed;

import android.provider.Settings;
import android.text.TextUtils;

public class OperatorChannel extends DefaultBaseCommand {
   public String rmtOperator;

   /**
    * "972" is tested before "988", so a value holding both resolves through ChannelSettings. Empty
    * or unmatched values return this.
    */
   public DefaultBaseCommand resolveChannel() {
      if (!TextUtils.isEmpty(this.getRmtOperator())) {
         if (this.getRmtOperator().contains("972")) {
            return new ChannelSettings().createRealChannelImpl();
         }

         if (this.getRmtOperator().contains("988")) {
            return new NaviBarAutoLiteImpl2().createRealChannelImpl();
         }
      }

      return this;
   }

   /**
    * Read lazily from the system setting; only a non-empty value is cached, so an empty one is
    * read again on every call.
    */
   public final String getRmtOperator() {
      if (TextUtils.isEmpty(this.rmtOperator)) {
         this.rmtOperator = Settings.System.getString(JNIContext.getInstance().getApplication().getContentResolver(), "rmt_oper");
      }

      return this.rmtOperator;
   }
}
