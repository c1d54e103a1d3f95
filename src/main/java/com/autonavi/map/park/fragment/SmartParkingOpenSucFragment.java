/*
 * Confirms that the parking service was opened, and offers two next steps. The flag and car number
 * come from the bundle written by open; they are kept in fields, and the two buttons read them
 * when clicked. "Use now" opens SmartParkingFragment through startFromDefault, and "continue"
 * opens TipNoPasswordFragment. The back arrow, the system back and both buttons each report a
 * click event through trackClick.
 */
package com.autonavi.map.park.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.amapauto.R;
import com.autonavi.dhmi.titlebar.CustomTitleBarView;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BuriedPointTracker;
import unnamed.AppContextHolder;
import unnamed.Logger;

/**
 * 停车服务开通成功页面
 */
public class SmartParkingOpenSucFragment extends AutoNodeFragment {
    /**
     * These literals match the keys that SmartParkingFragment reads, so the values can be passed
     * straight on.
     */
    private static final String IS_NO_PASSWORD_SERVICE_OPENED = "IS_NO_PASSWORD_SERVICE_OPENED";
    private static final String PARK_SERVICE_CARNUMBER = "PARK_SERVICE_CARNUMBER";

    private View successIcon;
    private View noPasswordHint;
    private View startButton;
    private View openNoPasswordButton;

    private Boolean noPasswordOpened;
    private String carNumber;

    public static void open(AutoNodeFragment sourceFragment, Boolean isNoPasswordOpened, String carNumber) {
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putObject(IS_NO_PASSWORD_SERVICE_OPENED, isNoPasswordOpened);
        bundle.putString(PARK_SERVICE_CARNUMBER, carNumber);
        AutoNodeFragment.openFragmentFrom(sourceFragment, SmartParkingOpenSucFragment.class, bundle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so the attributes of the layout's root view are not applied
        // against any parent.
        return inflater.inflate(R.layout.auto_fragment_smart_parking_open_suc, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CustomTitleBarView headerBar = (CustomTitleBarView) view.findViewById(R.id.header_bar);
        headerBar.setTitle(AppContextHolder.getContext()
                .getString(R.string.auto_smart_parking));
        // The title-bar back arrow tracks the click and then closes the page itself.
        headerBar.backClickListener = new CustomTitleBarView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                trackClick("返回上一级页面");
                finishFragment();
            }
        };

        successIcon = view.findViewById(R.id.iv_suc_icon);
        noPasswordHint = view.findViewById(R.id.tv_open_suc_no_password_hint);
        startButton = view.findViewById(R.id.btn_start_smart_park);
        openNoPasswordButton = view.findViewById(R.id.btn_open_no_password);

        // Both listeners read noPasswordOpened and carNumber only when clicked, so they see the
        // values set from the bundle further down this method.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackClick("立即使用");
                SmartParkingFragment.startFromDefault(SmartParkingOpenSucFragment.this, noPasswordOpened, carNumber);
            }
        });
        openNoPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackClick("继续开通免密");
                TipNoPasswordFragment.open(carNumber);
            }
        });

        // Without a bundle both fields stay null. A null car number is then passed on unchanged by
        // either button.
        NodeFragmentBundle bundle = pendingBundle;
        if (bundle != null) {
            noPasswordOpened = (Boolean) bundle.getObject(IS_NO_PASSWORD_SERVICE_OPENED);
            carNumber = bundle.getString(PARK_SERVICE_CARNUMBER);
        }

        // A null flag counts as false, so the open button and the hint are shown. When the flag is
        // true, the button becomes GONE and gives up its space, while the hint becomes INVISIBLE
        // and keeps its space.
        boolean hasOpenNoPsw = noPasswordOpened != null ? (boolean) noPasswordOpened : false;
        openNoPasswordButton.setVisibility(hasOpenNoPsw ? View.GONE : View.VISIBLE);
        noPasswordHint.setVisibility(hasOpenNoPsw ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public final NodeFragment.ON_BACK_TYPE getBackType() {
        // Tracks the system back with the same label as the title-bar back arrow, then keeps the
        // default back behavior.
        trackClick("返回上一级页面");
        return super.getBackType();
    }

    /**
     * If building the JSON fails, the error is only logged and the event is still sent with
     * whatever the object holds.
     */
    private static void trackClick(String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
        } catch (JSONException e) {
            Logger.log(SmartParkingOpenSucFragment.class.getSimpleName(), "burying exception. type = {?}, msg: {?}", new Object[]{type, e.getMessage()});
        }
        BuriedPointTracker.trackJson("P00097", "B001", jsonObject);
    }

}
