package com.autonavi.map.park.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * Tip page on opening no-password payment for the parking service: tells how it is opened (on the
 * phone) for the car number; its back row closes the page.
 */
public class TipNoPasswordFragment extends AutoNodeFragment {
    /** Same literal key that the other parking pages write. */
    private static final String PARK_SERVICE_CARNUMBER = "PARK_SERVICE_CARNUMBER";

    public static void open(String carNumber) {
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putString(PARK_SERVICE_CARNUMBER, carNumber);
        AutoNodeFragment.openFragment(TipNoPasswordFragment.class, bundle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView back = new TextView(context);
        back.setText(R.string.page_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
        root.addView(back);
        String carNumber = nodeArguments != null ? nodeArguments.getString(PARK_SERVICE_CARNUMBER) : null;
        TextView tip = new TextView(context);
        tip.setText(getString(R.string.smartparking_no_password_tip_format, carNumber != null ? carNumber : ""));
        root.addView(tip);
        return root;
    }
}
