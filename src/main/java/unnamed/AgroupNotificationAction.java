package unnamed;

import android.net.Uri;

import com.autonavi.amapauto.protocol.model.client.ReqAgroupNotificationModel;

public class AgroupNotificationAction extends BaseAction {
    public ReqAgroupNotificationModel request;

    public AgroupNotificationAction(ReqAgroupNotificationModel model) {
        // No result is awaited, which matches needsResponse returning false.
        setWaitResult(false);
        this.request = model;
    }

    @Override
    public boolean needsResponse() {
        return false;
    }

    @Override
    public void execute() {
        sendRequest(this.request);
    }

    /**
     * Returns null when the "type" query parameter is not DISMISS, INVITE or KICK. The title and
     * message come from the arguments, and only the team number comes from the URI.
     */
    public static AgroupNotificationAction buildFromUri(String str, String str2, Uri uri) {
        Logger2.log("AgroupNotificationAction", "build, title:{?}, message:{?}, uri:{?}", str, str2, uri.toString());
        int i = 0;
        // Maps the type to a code: INVITE is 1, DISMISS is 2 and KICK is 3. A built model never
        // carries 0.
        switch (String.valueOf(uri.getQueryParameter("type"))) {
            case "DISMISS":
                i = 2;
                break;
            case "INVITE":
                i = 1;
                break;
            case "KICK":
                i = 3;
                break;
            default:
                Logger2.log("AgroupNotificationAction", "build, msg type error:{?}", uri.getQueryParameter("type"));
                return null;
        }
        ReqAgroupNotificationModel reqAgroupNotificationModel = new ReqAgroupNotificationModel();
        reqAgroupNotificationModel.setType(i);
        reqAgroupNotificationModel.setTeamNumber(uri.getQueryParameter("teamNumber"));
        reqAgroupNotificationModel.setMessage(str2);
        reqAgroupNotificationModel.setTitle(str);
        return new AgroupNotificationAction(reqAgroupNotificationModel);
    }
}
