/*
 * Chooses the command channel from the system setting "rmt_oper". When its value contains "988",
 * the result is whatever NaviBarAutoLiteImpl2 itself chooses; otherwise, including when the
 * setting is unset or empty, this instance is used.
 */
package unnamed;

import android.provider.Settings;
import android.text.TextUtils;

public class RmtOperHelper extends DefaultBaseCommand {


    @Override
    public DefaultBaseCommand createRealChannelImpl() {
        String rmtOper = Settings.System.getString(JNIContext.getInstance().getApplication().getContentResolver(),
                "rmt_oper");
        Logger2.l("AutoLiteExampleVendor", "devicesInfo={?}", rmtOper);
        if (!TextUtils.isEmpty(rmtOper) && rmtOper.indexOf("988") >= 0) {
            return new NaviBarAutoLiteImpl2().createRealChannelImpl();
        }else{
            return this;
        }

    }

}
