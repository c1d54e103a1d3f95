/*
 * Hosts the login view in its own activity and hands off to the main map once login ends. onCreate
 * inflates the layout and registers this activity as the view's finish listener and host.
 * onLoginFinish opens the main map and closes this screen. onDestroy clears that registration so
 * the view keeps no reference to a destroyed activity. On every resume both input fields are set
 * so they do not raise the soft keyboard, and attachBaseContext records this activity with
 * PageHelper as the last activity.
 */
package com.autonavi.auto;

import com.autonavi.amapauto.MainMapActivity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.WindowManager;
import android.widget.EditText;

import com.autonavi.amapauto.R;
import com.autonavi.plugin.app.PageHelper;
import com.autonavi.user.page.AutoLoginView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AutoLoginFragment0 extends Activity implements AutoLoginView.LoginFinishListener {
    private AutoLoginView loginView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_user_layout2);
        this.loginView = (AutoLoginView) findViewById(R.id.auto_login_view);
        this.loginView.setLoginHost((AutoLoginView.LoginFinishListener) this, (Activity) this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Runs before onCreate, so the activity is recorded before any layout or view work
        // happens.
        PageHelper.setLastActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Done on each resume rather than once; loginView must already be set by onCreate, or
        // these field reads throw.
        disableSoftKeyboard(this.loginView.mobileEdit);
        disableSoftKeyboard(this.loginView.verifyCodeEdit);
    }

    @Override
    public final void onLoginFinish() {
        startActivity(new Intent(this, MainMapActivity.class));
        // finish removes this activity from the back stack, so pressing back on the map does not
        // return to login.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.loginView.setLoginHost((AutoLoginView.LoginFinishListener) null, (Activity) null);
    }

    // Keeps the soft keyboard hidden while the edit text still takes focus
    private void disableSoftKeyboard(EditText editText) {
        // On API 10 and below, input type TYPE_NULL is used to keep the keyboard from opening.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            editText.setInputType(InputType.TYPE_NULL);
            return;
        }
        // SOFT_INPUT_STATE_ALWAYS_HIDDEN applies to the whole window and not just
        // this field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        try {
            // The lookup is done by reflection, so it only has effect where the method exists at
            // runtime; any lookup or invoke failure is only printed, and the field is left with
            // just the window-level setting above.
            Method method = EditText.class.getMethod("setShowSoftInputOnFocus", new Class[]{Boolean.TYPE});
            method.setAccessible(false);
            method.invoke(editText, new Object[]{Boolean.valueOf(false)});
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
