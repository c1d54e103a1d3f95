/*
 * Entry points for the smart parking home page, which is built from SmartParkingPresenter and
 * SmartParkingModel. Each entry point packs the no-password flag and the car number under the keys
 * shared with the other parking pages. start opens the page plainly, while startFrom opens it for
 * a result and can first close the calling page.
 */
package com.autonavi.map.park.fragment;

import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.DialogContract;
import unnamed.MvpModel;
import unnamed.MvpPresenter;
import unnamed.SmartParkingModel;
import unnamed.SmartParkingPresenter;
import unnamed.Logger;

/**
 * 智能停车首页
 */
public class SmartParkingFragment extends MvpFragment implements DialogContract.ParkingDialogListener {

    public static void start(Boolean isNoPasswordOpened, String carNumber) {
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        // The flag is stored as an object, so a null Boolean is stored as null rather than turned
        // into false.
        bundle.putObject("IS_NO_PASSWORD_SERVICE_OPENED", isNoPasswordOpened);
        bundle.putString("PARK_SERVICE_CARNUMBER", carNumber);
        AutoNodeFragment.openFragment(SmartParkingFragment.class, bundle);
    }

    @Override
    protected final MvpPresenter createPresenter(AutoNodeFragment fragment) {
        return new SmartParkingPresenter(fragment);
    }

    @Override
    protected final MvpModel createModel(AutoNodeFragment fragment) {
        return new SmartParkingModel(fragment);
    }

    /**
     * 打开智能停车页面，from 为 1 时先关闭 locationFragment
     */
    public static void startFrom(final AutoNodeFragment locationFragment,Boolean isNoPasswordOpened, String cn, int from) {
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putObject("IS_NO_PASSWORD_SERVICE_OPENED", isNoPasswordOpened);
        bundle.putString("PARK_SERVICE_CARNUMBER", cn);
        Logger.log("SmartParkingFragment", "from " + from, new Object[0]);
        // Only from == 1 touches locationFragment, by closing it before the new page opens. For 0,
        // 2 or any other value it is not used and may be null.
        switch (from) {
            case 0:
                break;
            case 1:
                locationFragment.finishFragment();
                break;
            case 2:
                break;
        }
        // The page opens for a result with request code -1, which start does not do.
        AutoNodeFragment.openFragmentForResult(SmartParkingFragment.class, bundle,-1);
    }

    /**
     * This always passes from = 0, so the calling fragment is left open.
     */
    public static void startFromDefault(final AutoNodeFragment locationFragment,Boolean isNoPasswordOpened, String cn) {
        startFrom(locationFragment,isNoPasswordOpened,cn,0);
    }
}
