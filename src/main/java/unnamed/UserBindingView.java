package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * The account binding page: the car account to bind, a confirm and a cancel button.
 */
public class UserBindingView implements BaseView<UserBindingPresenter>, View.OnClickListener {
    private final AutoNodeFragment fragment;
    private UserBindingPresenter presenter;
    private View rootView;
    private TextView accountText;
    private ProgressDialog progress;

    public UserBindingView(AutoNodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setPresenter(UserBindingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View inflateView() {
        Context context = fragment.getHostActivity() != null ? fragment.getHostActivity() : fragment.getHostContext();
        rootView = LayoutInflater.from(context).inflate(R.layout.user_binding, null);
        accountText = (TextView) rootView.findViewById(R.id.user_binding_account);
        rootView.findViewById(R.id.user_binding_confirm).setOnClickListener(this);
        rootView.findViewById(R.id.user_binding_cancel).setOnClickListener(this);
        return rootView;
    }

    /** Shows the name of the car account to bind. */
    public void showAccount(String name) {
        if (accountText != null) {
            accountText.setText(name);
        }
    }

    public void showProgress() {
        if (progress == null && rootView != null) {
            progress = new ProgressDialog(rootView.getContext());
            progress.setMessage(rootView.getContext().getString(R.string.toast_binding_load));
            progress.setCancelable(false);
        }
        if (progress != null && !progress.isShowing()) {
            progress.show();
        }
    }

    public void hideProgress() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (presenter == null) {
            return;
        }
        if (v.getId() == R.id.user_binding_confirm) {
            presenter.bind();
        } else if (v.getId() == R.id.user_binding_cancel) {
            presenter.cancel();
        }
    }

    @Override
    public View restoreView() {
        return rootView != null ? rootView : inflateView();
    }

    @Override
    public void saveState(Bundle outState) {
    }

    @Override
    public void release() {
        hideProgress();
        progress = null;
        rootView = null;
        accountText = null;
    }

    @Override
    public void trackTouch(MotionEvent event) {
    }

    @Override
    public boolean isBackBlocked() {
        return false;
    }

    @Override
    public int getDysmorphismColor() {
        return 0;
    }
}
