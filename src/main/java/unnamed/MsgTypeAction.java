/*
 * Reads msgType from a URI query parameter at construction and dispatches it through
 * ColomboMessenger when the action runs.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

public class MsgTypeAction extends BaseAction3{

    public String queryKey="msgType";

    public MsgTypeAction(Uri uri){
        String msgTypeStr=uri.getQueryParameter(queryKey);
        // Defaults to 1 when the parameter is missing, empty or not an integer; e.g. msgType=abc
        // prints the parse error and keeps 1.
        int msgType=1;
        if(!TextUtils.isEmpty(msgTypeStr)){
            try {
                msgType=Integer.parseInt(msgTypeStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        this.msgType=msgType;
    }

    public int msgType;
    @Override
    public void doAction() {
        ColomboMessenger.dispatch(msgType);
    }
}
