/*
 * Command implementation that answers command 10001 by opening a Wi-Fi settings activity and
 * returning true. Every other command is passed on to DefaultBaseCommand.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;

public class XiaoMiMiJiaLiteImpl extends DefaultBaseCommand {
    public XiaoMiMiJiaLiteImpl(){}

    public DefaultBaseCommand getRealImpl(){
        return this;
    }

    @Override
    public boolean getBooleanValue(int command){
        if(command != 10001){
            return super.getBooleanValue(command);
        }

        // Launch failures are only logged, and the method still returns true for 10001.
        try{
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setComponent(new ComponentName("com.android.settings","com.banyac.midrive.connectionsettings.activity.WifiActivity"));
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
            // application context, not from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            JNIContext.getInstance().getApplication().startActivity(intent);
        }catch (Exception e){
            Logger2.log("AutoLiteXiaoMiMiJiaImpl","SHOW_NETWORK_SETTING {?}",e);
        }
        return true;
    }
}
