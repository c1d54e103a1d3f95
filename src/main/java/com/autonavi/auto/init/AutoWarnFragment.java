/*
 * Shows the startup warning page, where the user can tick a "don't prompt again" choice and then
 * agree or sign out. Unless adapter flag 12082 asks for replacement text, it builds a spannable
 * text in which two fixed character ranges become links; a link click opens
 * AutoWarnWebViewFragment on the service terms or privacy page. The field agreed is loaded from
 * adapter flag 12044, flipped by the radio button and its label, and forced true by
 * selectWarnOption(2); the agree button reads it when saving the show-warning setting. While
 * resumed, the fragment is registered as an offline callback, so external selectWarnOption calls
 * can press its buttons.
 */
package com.autonavi.auto.init;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.core.utils.Logger;
import com.autonavi.sdk.http.app.ConfigerHelper;
import com.autonavi.service.api.IModuleMapService;
import com.autonavi.service.api.IModuleUserService;
import com.autonavi.amapauto.adapter.external.model.AmapAutoState;
import com.autonavi.service.module.drive.nightmode.NightModeManager;
import com.autonavi.service.module.event.IAutoMapEvent;
import com.autonavi.view.custom.CustomBtnMajorView;
import com.autonavi.view.custom.CustomBtnRadio1View;
import com.autonavi.view.custom.CustomBtnWeak1View;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.Locale;

import unnamed.AppConfig2;
import unnamed.AppContextHolder2;
import unnamed.AutoStateBroadcast;
import unnamed.ColorUtils;
import unnamed.LanguageManager;
import unnamed.ModuleServiceAdapter;
import unnamed.OfflineDataCallbacks;
import unnamed.OfflineModuleService;
import unnamed.ServiceRegistry;

public class AutoWarnFragment extends BaseLaunchFragment implements OfflineDataCallbacks.WarnPageEvent {
    private final String logTag = "[AutoWarnFragment]";
    private CustomBtnWeak1View signoutButton;
    /**
     * Consent toggle shared by the radio listener, the agree button and selectWarnOption; true
     * means the warning should not be shown again (it is passed inverted to setShowWarn).
     */
    boolean agreed = false;
    private CustomBtnMajorView agreeButton;
    /**
     * Kept as fields, together with the two spans below, so onDestroyView can detach them from the
     * text.
     */
    private SpannableString warnText;
    private URLSpan serviceItemSpan;
    private ForegroundColorSpan linkColorSpan;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registers the hosting activity with the AppConfig2 holder before the view is built;
        // AutoWarnWebViewFragment does the same in onViewCreated.
        AppConfig2.Holder.getInstance().setActivity(getActivity());
    }

    /**
     * Exit path, also reached from the sign-out button: sets adapter status 0, broadcasts FINISH,
     * fires the basemap exit listener, then finishes the activity. Returning true consumes the
     * back press.
     */
    @Override
    public boolean onBackPressed() {
        ModuleServiceAdapter adapterService = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_adapter");
        adapterService.setAutoStatusForAdapter(0);
        AutoStateBroadcast stateBroadcast = new AutoStateBroadcast();
        stateBroadcast.state = AmapAutoState.FINISH;
        adapterService.sendBroadcast(stateBroadcast);
        IModuleMapService iModuleMapService = (IModuleMapService) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_basemap");
        iModuleMapService.getListener(IAutoMapEvent.ExitListener.class).onExit();
        finishActivity();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_auto_warn, viewGroup, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.logTag("jdoe AutoWarnFragment onDestroy(). ", new Object[0]);
    }

    @Override
    public void onViewCreated(final View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Logger.logTag("jdoe AutoWarnFragment onViewCreated(). ", new Object[0]);
        ModuleServiceAdapter mModuleServiceAdapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_adapter");
        // Flag 13056 controls whether the sign-out button and its label are visible.
        boolean hasRunTaskType = mModuleServiceAdapter.getBooleanValue(13056);
        signoutButton = (CustomBtnWeak1View) view.findViewById(R.id.cbw_signout);
        signoutButton.setVisibility(hasRunTaskType ? View.VISIBLE : View.GONE);
        // The initial consent comes from flag 12044, and the radio button is set to match it
        // further down.
        agreed = mModuleServiceAdapter.getBooleanValue(12044);
        ((CustomBtnWeak1View) view.findViewById(R.id.cbw_signout)).setVisibility(hasRunTaskType ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.stv_text_signout).setVisibility(hasRunTaskType ? View.VISIBLE : View.GONE);
        agreeButton = (CustomBtnMajorView) view.findViewById(R.id.cbm_agree);
        view.findViewById(R.id.cl_checkout_layout);
        final CustomBtnRadio1View radioButton = (CustomBtnRadio1View) view.findViewById(R.id.cbr_agreement);
        TextView contentText = (TextView) view.findViewById(R.id.stv_text_content);
        // When flag 12082 is set, plain replacement text is shown with no links and no movement
        // method.
        boolean isAutoWarnShowReplaceText = mModuleServiceAdapter.getBooleanValue(12082);
        if (!isAutoWarnShowReplaceText) {
            String contentTextStr = this.getResources().getString(R.string.auto_warn_text_content);
            warnText = new SpannableString(contentTextStr);
            String service_start;
            String service_end;
            // Flag 16103 picks bundled asset pages over URLs read from ConfigerHelper keys. The
            // same flag decides, in NoUnderLineURLSpan.onClick, which argument key carries the
            // URL.
            if (mModuleServiceAdapter.getBooleanValue(16103)) {
                service_start = "file:///android_asset/doc/serviceitem.html";
            } else {
                service_start = ConfigerHelper.getInstance().getKeyValue("auto_serviceitem_url");
            }
            if (mModuleServiceAdapter.getBooleanValue(16103)) {
                service_end = "file:///android_asset/doc/privacy_terms.html";
            } else {
                service_end = ConfigerHelper.getInstance().getKeyValue("auto_privacy_term_url");
            }

            final URLSpan serviceItemURL = new NoUnderLineURLSpan(service_start);
            serviceItemSpan = serviceItemURL;
            linkColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.auto_link_string_color));

            // The link ranges are hard-coded offsets into the localized string: 63..81 and 86..105
            // in English, 29..37 and 38..47 otherwise. Editing either string resource means
            // updating these numbers, because setSpan throws IndexOutOfBoundsException if an end
            // passes the text length.
            if (TextUtils.equals(LanguageManager.Holder.getInstance().locale.getLanguage(), Locale.ENGLISH.getLanguage())) {
                // In English the link and its colour both cover 63..81 (18 chars).
                warnText.setSpan(serviceItemURL, 63, 81, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                warnText.setSpan(linkColorSpan, 63, 81, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                warnText.setSpan(serviceItemURL, 29, 37, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                warnText.setSpan(linkColorSpan, 29, 37, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

            final URLSpan privacyTerms = new NoUnderLineURLSpan(service_end);
            final ForegroundColorSpan linkColorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.auto_link_string_color));
            if (TextUtils.equals(LanguageManager.Holder.getInstance().locale.getLanguage(), Locale.ENGLISH.getLanguage())) {
                warnText.setSpan(privacyTerms, 86, 105, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                warnText.setSpan(linkColorSpan2, 86, 105, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                warnText.setSpan(privacyTerms, 38, 47, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                warnText.setSpan(linkColorSpan2, 38, 47, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            contentText.setText(warnText);
            // LinkMovementMethod is what sends taps on the text to the URLSpans; without it the
            // links would only be coloured.
            contentText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            contentText.setText(this.getResources().getString(R.string.auto_warn_replace_text_content));
        }
        radioButton.setSelected(agreed);
        // One listener for the radio button and the "no longer prompt" text, so tapping either
        // flips both the selection and agreed together.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                radioButton.setSelected(!agreed);
                agreed = !agreed;
            }
        };
        radioButton.setOnClickListener(onClickListener);
        view.findViewById(R.id.stv_text_nolongerprompt).setOnClickListener(onClickListener);
        signoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onBackPressed();
            }
        });
        // Saves setShowWarn(!agreed), so with agreed true it stores false, and then starts the map
        // activity.
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                IModuleUserService iModuleUserService = (IModuleUserService) ((ServiceRegistry) getApplicationContext()).getService("module_service_user");
                iModuleUserService.setShowWarn(!agreed);
                startMapActivity();
            }
        });
        // Sets adapter status 1 and broadcasts WARN once the page is wired; onBackPressed later
        // reverses this with status 0 and FINISH.
        mModuleServiceAdapter.setAutoStatusForAdapter(1);
        AutoStateBroadcast stateBroadcast = new AutoStateBroadcast();
        stateBroadcast.state = AmapAutoState.WARN;
        mModuleServiceAdapter.sendBroadcast(stateBroadcast);
    }

    /**
     * Takes the colour from the background view through ColorUtils; returns Integer.MAX_VALUE when
     * there is no view yet.
     */
    @Override
    public int getDysmorphismColor() {
        View view = getView();
        if (view != null) {
            return ColorUtils.getDysmorphismColor(view.findViewById(R.id.siv_bg_auto_warn));
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public void onResume() {
        // Registration lasts from here until onPause removes it, so selectWarnOption is driven
        // only while the page is resumed.
        super.onResume();
        Logger.logTag("jdoe AutoWarnFragment onResume(). ", new Object[0]);
        ((OfflineModuleService) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_offline")).addCallbacks(new OfflineDataCallbacks[]{this});
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.logTag("jdoe AutoWarnFragment onPause(). ", new Object[0]);
        ((OfflineModuleService) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_offline")).removeCallbacks(new OfflineDataCallbacks[]{this});
    }

    /**
     * The span and cache cleanup runs only when the linked text was built; the replacement-text
     * path leaves warnText null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (warnText != null) {
            warnText.removeSpan(serviceItemSpan);
            warnText.removeSpan(linkColorSpan);
            serviceItemSpan = null;
            linkColorSpan = null;
            warnText = null;
            // 清空 TextLine 的静态缓存，避免其继续持有已释放的文本
            Field field = null;
            try {
                // Reflection reaches the platform's TextLine.sCached. If the class or field cannot
                // be read, the error is printed and the cache is left untouched.
                Class<?> clz = Class.forName("android.text.TextLine");
                field = clz.getDeclaredField("sCached");
                field.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (field != null) {
                Object cacheSpannableStringBuilder = null;
                try {
                    cacheSpannableStringBuilder = field.get(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (cacheSpannableStringBuilder != null) {
                    // The field's array type is not known at compile time, so
                    // java.lang.reflect.Array is used to read its length and set each slot to
                    // null.
                    int length = Array.getLength(cacheSpannableStringBuilder);
                    for (int i = 0; i < length; i++) {
                        Array.set(cacheSpannableStringBuilder, i, null);
                    }
                }
            }
        }
    }

    /**
     * External option codes: negatives are ignored; 0 presses agree with the current choice; 1
     * presses sign-out, which runs onBackPressed; 2 sets agreed true first, so the press saves
     * setShowWarn(false). Any other code does nothing. The null checks cover calls that arrive
     * before the buttons are bound.
     */
    @Override
    public final void selectWarnOption(int operate) {
        Logger.logDebug(logTag, "onWarnPageOption option= {?}", operate);
        if (operate < 0) {
            return;
        }

        switch (operate) {
            case 0:
                if (agreeButton != null) {
                    agreeButton.performClick();
                }
                break;
            case 1:
                if (signoutButton != null) {
                    signoutButton.performClick();
                }
                break;
            case 2:
                if (agreeButton != null) {
                    this.agreed = true;
                    agreeButton.performClick();
                }
                break;
        }
    }

    /**
     * Link span that opens its URL inside the app instead of using the default URLSpan click, and
     * draws without an underline.
     */
    class NoUnderLineURLSpan extends URLSpan {
        public NoUnderLineURLSpan(String url) {
            super(url);
        }

        @Override
        public void onClick(View widget) {
            Bundle bundle = new Bundle();
            boolean type = NightModeManager.getInstance().isCurNightMode() == 1;

            final String curUrl;

            if (((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_adapter")).getBooleanValue(16103)) {
                curUrl = "auto_webview_local";
            } else {
                curUrl = "auto_webview_url";
            }

            bundle.putString(curUrl, getURL() + "?type=auto");
            bundle.putBoolean("is_service_url", true);
            replaceFragment(new AutoWarnWebViewFragment(), bundle);
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            super.updateDrawState(textPaint);
            // Runs after super has applied the link colour and underline, so only the underline is
            // turned off.
            textPaint.setUnderlineText(false);
        }
    }
}
