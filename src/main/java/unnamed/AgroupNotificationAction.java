/*
 * Builds and sends a notification request that needs no reply. buildFromUri maps the URI's "type"
 * query parameter to a numeric type and copies the team number, title and message into the request
 * model. execute hands that model to sendRequest without waiting for a result.
 */
package unnamed;

import android.net.Uri;

import com.autonavi.amapauto.protocol.model.client.ReqAgroupNotificationModel;

public class AgroupNotificationAction extends BaseAction {
    public ReqAgroupNotificationModel request;

    public AgroupNotificationAction(ReqAgroupNotificationModel model) {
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
     * uri must not be null, because it is dereferenced for logging before any check.
     */
    public static AgroupNotificationAction buildFromUri(String title, String message, Uri uri) {
        Logger2.log("AgroupNotificationAction", "build, title:{?}, message:{?}, uri:{?}", title, message, uri.toString());
        int type = 0;
        // String.valueOf turns a missing parameter into the text "null", so the switch never gets
        // a null key and an absent type falls to the default branch. Example: "type=INVITE" gives
        // type 1, while "type=invite" returns null because matching is case-sensitive.
        switch (String.valueOf(uri.getQueryParameter("type"))) {
            case "DISMISS":
                type = 2;
                break;
            case "INVITE":
                type = 1;
                break;
            case "KICK":
                type = 3;
                break;
            default:
                Logger2.log("AgroupNotificationAction", "build, msg type error:{?}", uri.getQueryParameter("type"));
                return null;
        }
        ReqAgroupNotificationModel reqAgroupNotificationModel = new ReqAgroupNotificationModel();
        reqAgroupNotificationModel.setType(type);
        reqAgroupNotificationModel.setTeamNumber(uri.getQueryParameter("teamNumber"));
        reqAgroupNotificationModel.setMessage(message);
        reqAgroupNotificationModel.setTitle(title);
        return new AgroupNotificationAction(reqAgroupNotificationModel);
    }
}
