/*
 * Shows a terms screen with a warning text that carries two clickable links and a checkbox, then
 * either finishes the activity or starts the map. onViewCreated builds a SpannableString from
 * warn_message, places link and colour spans over two fixed character ranges using URLs from
 * ConfigerHelper, and wires the buttons. A link click replaces this fragment with
 * AutoWarnWebViewFragment. ignoreChecked is shared by the checkbox, the row around it and the
 * positive button, which writes isSplashNeedShow to the prefs only when it is true. onDestroyView
 * removes the spans and clears the SplashFilterView host.
 */
package com.autonavi.auto.remote.fill;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.auto.view.BaseScrollView;
import com.autonavi.auto.view.GeneralScrollBtnBar;
import com.autonavi.minimap.R;
import com.autonavi.sdk.http.app.ConfigerHelper;

import unnamed.Logger2;
import unnamed.SplashFilterView;

public class AutoWarnFragment extends OfflineBaseFragment {

    /**
     * Starts true and lives on the fragment, so it keeps its value when the view is recreated;
     * onViewCreated copies it into the checkbox.
     */
    boolean ignoreChecked = true;
    private SharedPreferences prefs;
    private SpannableString warnText;
    private AutoURLSpan serviceRuleSpan;
    private AutoURLSpan privateRuleSpan;
    private ForegroundColorSpan serviceColorSpan;
    private ForegroundColorSpan privateColorSpan;
    private FrameLayout contentFrame;

    public AutoWarnFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.log("devuser AutoWarnFragment onCreate(). ",
                new Object[0]);
        // Opened in onCreate, which runs before onViewCreated, so prefs is set before the positive
        // button can be clicked.
        prefs = getApplicationContext().getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
    }

    @Override
    protected boolean onBackPressed() {
        finishActivity();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.auto_warn_dialog, container, false);
        contentFrame = (FrameLayout) view.findViewById(R.id.auto_warn_fragment_id);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.log("devuser AutoWarnFragment onDestroy(). ",
                new Object[0]);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger2.log("devuser AutoWarnFragment onViewCreated(). ",
                new Object[0]);

        Button negButton = (Button) view.findViewById(R.id.neg_button);
        Button posButton = (Button) view.findViewById(R.id.pos_button);
        BaseScrollView scrollView = (BaseScrollView) view.findViewById(R.id.contentPanel);
        GeneralScrollBtnBar scrollBar = (GeneralScrollBtnBar) view.findViewById(R.id.scroll_bar);
        scrollBar.setScrollTarget(scrollView);
        LinearLayout checkoutLayout = (LinearLayout) view.findViewById(R.id.checkout_layout);
        final CheckBox ignoreCheckBox = (CheckBox) view.findViewById(R.id.check_ignore);
        //warn view中的文本描述内容，用户协议内容
        TextView ruleText = (TextView) view.findViewById(R.id.rule_text);
        warnText = new SpannableString(getResources().getString(R.string.warn_message));
        serviceRuleSpan = new AutoURLSpan(ConfigerHelper.getInstance().getKeyValue("gaode_service_rule"));
        privateRuleSpan = new AutoURLSpan(ConfigerHelper.getInstance().getKeyValue("gaode_private_rule"));
        serviceColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.auto_warn_string_link_color));
        privateColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.auto_warn_string_link_color));
        // Offsets are character indexes into warn_message, end exclusive; flag 33 is
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. Editing that string means moving these ranges, and a
        // string shorter than 54 characters makes setSpan throw.
        warnText.setSpan(serviceRuleSpan, 34, 44, 33);
        warnText.setSpan(privateRuleSpan, 45, 54, 33);
        warnText.setSpan(serviceColorSpan, 34, 44, 33);
        warnText.setSpan(privateColorSpan, 45, 54, 33);
        ruleText.setText(warnText);
        ruleText.setMovementMethod(LinkMovementMethod.getInstance());
        // Set before the change listener exists, so this call does not reach it; the value already
        // matches the field.
        ignoreCheckBox.setChecked(ignoreChecked);

        checkoutLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The toggle goes through the checkbox, whose listener then updates ignoreChecked,
                // so the row and the box stay in step.
                ignoreCheckBox.setChecked((!ignoreChecked));

            }
        });

        ignoreCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ignoreChecked = isChecked;
            }
        });

        //否定点击事件：返回界面
        negButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Takes the same path as the back key: finishActivity, then true.
                onBackPressed();
            }
        });
        //肯定点击事件：进入地图界面，并更新prefs信息
        posButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When the box is unchecked nothing is written, so any earlier stored value stays
                // as it was.
                if (ignoreChecked) {
                    prefs.edit().putBoolean("isSplashNeedShow", true).apply();
                }
                startMapActivity();
                SplashFilterView.getInstance().setHost((Object) null);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.log("devuser AutoWarnFragment onResume(). ",
                new Object[0]);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.log("devuser AutoWarnFragment onPause(). ",
                new Object[0]);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger2.log("devuser AutoWarnFragment onDestroyView(). ",
                new Object[0]);

        SplashFilterView.getInstance().setHost((Object) null);
        // warnText is null if onViewCreated never ran. The AutoURLSpan objects removed here are
        // inner-class instances, each holding a reference to this fragment.
        if (warnText != null) {
            warnText.removeSpan(serviceRuleSpan);
            warnText.removeSpan(privateRuleSpan);
            warnText.removeSpan(serviceColorSpan);
            warnText.removeSpan(privateColorSpan);
        }
    }

    /**
     * Being an inner class, it can call the enclosing fragment's replaceFragment from onClick.
     */
    class AutoURLSpan
            extends URLSpan {

        public AutoURLSpan(String url) {
            super(url);
        }

        /**
         * Replaces URLSpan's default of opening the link through an ACTION_VIEW intent: the URL
         * goes under auto_webview_url to AutoWarnWebViewFragment instead.
         */
        @Override
        public void onClick(View widget) {
            Bundle bundle = new Bundle();
            bundle.putString("auto_webview_url", getURL());
            replaceFragment(new AutoWarnWebViewFragment(), bundle);
        }
    }
}
