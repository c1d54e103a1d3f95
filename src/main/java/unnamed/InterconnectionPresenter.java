package unnamed;

import com.autonavi.amapauto.wechat.WechatBindFragment;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.map.remotecontrol.logic.RemoteControlManager;

/**
 * Presenter of the interconnection page (the user module's openInterconnection): opens the ways
 * to connect the phone with the car, the phone link (remote control) and the WeChat binding.
 */
public class InterconnectionPresenter extends BasePresenter<InterconnectionView> {

    public InterconnectionPresenter(AutoNodeFragment fragment) {
        super(fragment);
    }

    /** Opens the remote-control pages as the remote-control home entry does. */
    public void openPhoneLink() {
        RemoteControlManager.getInstance().startRemoteControlFragment(16);
    }

    public void openWechatBind() {
        AutoNodeFragment.openFragmentSimple(WechatBindFragment.class);
    }
}
