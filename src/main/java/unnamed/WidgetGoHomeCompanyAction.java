/*
 * Reads the settingtype query parameter from a widget URI. On execute, it asks the native widget
 * UI to go home for 1 or to the company for 2.
 */
package unnamed;

import android.net.Uri;

import com.autonavi.amapauto.widget.jni.AndroidWidgetUI;

public class WidgetGoHomeCompanyAction extends BaseAction {
    public final String actionName = "WidgetGoHomeCompanyAction";
    public int settingType;

    public WidgetGoHomeCompanyAction(Uri uri) {
        this.settingType = DataConvertUtil.parseIntOrDefault(uri.getQueryParameter("settingtype"), 0);
    }

    @Override
    public void execute() {
        Logger2.log("WidgetGoHomeCompanyAction", "doAction settingType={?}", this.settingType);
        // Any other value, including the default 0, does nothing beyond the log line.
        switch (this.settingType) {
            case 1: {
                AndroidWidgetUI.goHome();
                break;
            }
            case 2: {
                AndroidWidgetUI.goCompany();
                break;
            }
        }
    }
}
