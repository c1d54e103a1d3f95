/*
 * Answers string query 40003 with the navi_tuid system setting and passes every other id to the
 * base implementation.
 */
package unnamed;

import android.provider.Settings;

public class NaviTuidSettings extends BasePreassembleDelegateImpl {

  @Override
  public String getStringValue(int funcStrId) {
    switch (funcStrId) {
      case 40003:
        String tuid = null;
        if (JNIContext.getInstance().getApplication() != null) {
          // Null when no Application is set or the setting is absent.
          tuid = Settings.System.getString(JNIContext.getInstance().getApplication().getContentResolver(), "navi_tuid");
        }
        Logger2.info("ChangChengHuaGuanImpl", "Settings.System.getString(context,{?}) = {?}", "navi_tuid", tuid);
        return tuid;
      default:
        return super.getStringValue(funcStrId);
    }
  }
}
