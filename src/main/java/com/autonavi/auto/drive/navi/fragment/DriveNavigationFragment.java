package com.autonavi.auto.drive.navi.fragment;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.autonavi.auto.drive.navi.presenter.DriveNavigationPresenter;
import com.autonavi.auto.drive.navi.view.DriveNavigationView;
import com.autonavi.common.global.AutoVolumeManager;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;
import com.autonavi.navi.tools.AutoNaviSystemKeyCode;

import unnamed.AppContextHolder2;
import unnamed.BasePresenter2;
import unnamed.BaseView;
import unnamed.DriveService;
import unnamed.InputEventHandler;
import unnamed.ServiceRegistry;

/**
 * 驾车导航fragment
 */
public class DriveNavigationFragment extends MvpFragment implements InputEventHandler.Callback {

    /** The guidance page while it runs, else null: the system-key receiver reports to it. */
    private static DriveNavigationFragment instance;

    /** Screen, home key, Bluetooth audio and volume broadcasts, heard while the guidance runs (in the background too). */
    private AutoNaviSystemKeyCode systemKeyReceiver;

    public static DriveNavigationFragment getInstance() {
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        systemKeyReceiver = new AutoNaviSystemKeyCode();
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        getActivity().registerReceiver(systemKeyReceiver, filter);
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(systemKeyReceiver);
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Speaks the tip with the navigation voice, as the page speaks the engine's prompts.
     */
    public final void playVoiceTip(String tip) {
        ((DriveService) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_drive")).playText(tip);
    }

    /**
     * The system volume changed: the navigation voice takes it where the head unit ties the two (18017), and the
     * volume views show the new level.
     */
    public static void onVolumeChanged() {
        AutoVolumeManager manager = AutoVolumeManager.InstanceHolder.getInstance();
        manager.initAutoVolume(true);
        manager.notifyListeners(AutoVolumeManager.OperateType.sync);
    }

    /** A Bluetooth audio device connected; the guidance has nothing of its own to change for it. */
    public static void onBluetoothHeadsetConnected() {
        Logger.logDebug("DriveNavigationFragment", "onBluetoothHeadsetConnected");
    }

    /** The Bluetooth audio output came or went; the guidance has nothing of its own to change for it. */
    public static void onBluetoothAudioStateChanged() {
        Logger.logDebug("DriveNavigationFragment", "onBluetoothAudioStateChanged");
    }

    /**
     * Drive navigation screen; the presenter and view pair is created in createPresenter and
     * createView.
     */
    @Override
    public final BasePresenter2 getPresenter() {
        return super.getPresenter();
    }

    @Override
    public final BasePresenter2 createPresenter(AutoNodeFragment fragment) {
        // The drive navigation presenter is bound to the same fragment that the view receives.
        return new DriveNavigationPresenter(fragment);
    }

    @Override
    public final BaseView createView(AutoNodeFragment fragment) {
        return new DriveNavigationView<>(fragment);
    }

    @Override
    public final void onReceiveBundle(NodeFragmentBundle nodeFragmentBundle) {
        super.onReceiveBundle(nodeFragmentBundle);
    }

    @Override
    public final BaseView getMvpView() {
        return super.getMvpView();
    }


    @Override
    public int getDysmorphismColor() {
        // The color comes from the MVP view, so that view must exist before this is called.
        return mvpView.getDysmorphismColor();
    }
}
