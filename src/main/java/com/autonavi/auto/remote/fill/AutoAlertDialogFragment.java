/*
 * Shows a dialog-style screen with a fixed expired-test-version title and up to three buttons,
 * each shown only when its text is non-empty. The second button's text is read back from its own
 * layout label, and its click finishes the activity through AutoAlertDialogFragment$1. The first
 * and third buttons get listeners with empty bodies. Divider visibility then follows how many
 * buttons carry text.
 */
package com.autonavi.auto.remote.fill;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.autonavi.minimap.R;

public class AutoAlertDialogFragment extends OfflineBaseFragment {

    private Button secondButton, firstButton, thirdButton;

    private TextView titleView;

    private String secondText;
    private String firstText, thirdText;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root the layout is not attached here, and the layout_ attributes on its root
        // have no parent to apply to.
        return inflater.inflate(R.layout.node_alert_dialog_fragment, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //标题内容(可不更改)
        titleView = (TextView) view.findViewById(R.id.alertTitle);
        secondButton = (Button) view.findViewById(R.id.button2);
        titleView.setText("您的测试版本已过期");
        // secondText comes from the layout's own label, so button2 is hidden only if the layout
        // gives it no text.
        secondText = secondButton.getText().toString();

        secondButton = (Button) view.findViewById(R.id.button2);
        View dFirst = view.findViewById(R.id.btDriver_left);
        View dSecond = view.findViewById(R.id.btDriver_right);

        secondButton.setOnClickListener(new AutoAlertDialogFragment$1(this));
        if (TextUtils.isEmpty(secondText)) {
            secondButton.setVisibility(View.GONE);
        } else {
            secondButton.setText(secondText);
            secondButton.setVisibility(View.VISIBLE);
        }

        firstButton = (Button) view.findViewById(R.id.button1);
        firstButton.setOnClickListener(new AutoAlertDialogFragment$2(this));
        if (TextUtils.isEmpty(firstText)) {
            firstButton.setVisibility(View.GONE);
        } else {
            firstButton.setText(firstText);
            firstButton.setVisibility(View.VISIBLE);
        }

        thirdButton = (Button) view.findViewById(R.id.button3);
        thirdButton.setOnClickListener(new AutoAlertDialogFragment$3(this));
        if (TextUtils.isEmpty(thirdText)) {
            thirdButton.setVisibility(View.GONE);
            // The right divider goes with the third button; the checks below may still switch it
            // to INVISIBLE.
            dSecond.setVisibility(View.GONE);
        } else {
            thirdButton.setText(thirdText);
            thirdButton.setVisibility(View.VISIBLE);
        }

        boolean f = !TextUtils.isEmpty(firstText);
        boolean s = !TextUtils.isEmpty(secondText);
        boolean t = !TextUtils.isEmpty(thirdText);

        // When exactly one button has text, both dividers become INVISIBLE and keep their space.
        // Example: with only secondText set, dSecond is made GONE above and then INVISIBLE here.
        if (f && !s && !t) {
            dFirst.setVisibility(View.INVISIBLE);
            dSecond.setVisibility(View.INVISIBLE);
        }
        if (s && !f && !t) {

            dFirst.setVisibility(View.INVISIBLE);
            dSecond.setVisibility(View.INVISIBLE);
        }
        if (t && !f && !s) {

            dFirst.setVisibility(View.INVISIBLE);
            dSecond.setVisibility(View.INVISIBLE);

        }
    }

    @Override
    protected boolean onBackPressed() {
        return false;
    }
}
