package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter of the message center: it reads the messages the car received (send-to-car places
 * when they are on, otherwise the server's push messages) off the main thread and hands them to
 * the view, newest first.
 */
public class MsgCenterPresenter extends BasePresenter2<MsgCenterView> {
    private static final String TAG = "MsgCenterPresenter";
    private final AutoNodeFragment fragment;

    public MsgCenterPresenter(AutoNodeFragment fragment) {
        this.fragment = fragment;
    }

    /** Reads the messages again and shows them. */
    public void refresh() {
        final Context context = fragment.getHostContext();
        if (context == null) {
            return;
        }
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                final List<MsgCenterView.Item> items = loadMessages(context);
                Logger2.d(TAG, "refresh: {?} messages", items.size());
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) {
                            view.showMessages(items);
                        }
                    }
                });
            }
        });
    }

    /** The messages to show: the send-to-car places when they are on, else the push messages. */
    public static List<MsgCenterView.Item> loadMessages(Context context) {
        List<MsgCenterView.Item> items = new ArrayList<>();
        CarMsgManager carMessages = CarMsgManager.getInstance(context);
        if (carMessages.isEnabled()) {
            for (CarMsg msg : carMessages.getMessages()) {
                String title = !TextUtils.isEmpty(msg.name) ? msg.name : msg.content;
                items.add(new MsgCenterView.Item(title, msg.address, msg.createTime, msg.flag == 1, msg));
            }
        } else {
            for (PushMessage msg : PushMessageManager.getInstance(context).getMessages()) {
                items.add(new MsgCenterView.Item(msg.title, msg.content, null, msg.status == 1, msg));
            }
        }
        return items;
    }

    /**
     * The user opened a message: it is marked opened; a place sent to the car is then routed to from
     * the car's position, as a pushed place is (AutoIntentController.routeToPushedPoi).
     */
    public void open(MsgCenterView.Item item) {
        Context context = fragment.getHostContext();
        if (item.message instanceof CarMsg) {
            CarMsg msg = (CarMsg) item.message;
            msg.flag = 1;
            CarMsgManager.getInstance(context).save(msg);
            POI place = PoiFactory.createNamedPoi(msg.name, new GeoPoint(msg.lon, msg.lat));
            ((DriveService) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_drive"))
                    .startRouteWithOptions((AutoActivity) fragment.getActivity(),
                            LocationPoiHelper.getCurrentPoi(fragment.getActivity()), place, null, false, false);
        } else if (item.message instanceof PushMessage) {
            PushMessageManager.getInstance(context).markRead(((PushMessage) item.message).messageId);
            refresh();
        }
    }
}
