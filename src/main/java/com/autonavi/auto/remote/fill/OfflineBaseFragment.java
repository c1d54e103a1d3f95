/*
 * Base for fragments whose host activity implements OperaFragmentListener; fragment replacement,
 * activation validation, starting the map screen and resume notices all go through that interface.
 * The host is captured in onCreate, so those helpers work only after onCreate, while onAttach
 * separately keeps the Activity for dialogs and finishing. It also offers a one-button message
 * dialog and helpers that show, reuse and dismiss a progress dialog. Subclasses must implement
 * onBackPressed.
 */
package com.autonavi.auto.remote.fill;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.framework.widget.ProgressDlg;
import com.autonavi.minimap.R;

public abstract class OfflineBaseFragment extends Fragment{

    private String TAG;
    protected OperaFragmentListener mOnOperaFragmentInterface;
    private Activity mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A host without the listener fails here with ClassCastException, before any callback
        // could be attempted on a null listener.
        if (getActivity() instanceof OperaFragmentListener) {
            mOnOperaFragmentInterface = (OperaFragmentListener) getActivity();
        } else {
            throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
        }
        TAG = getClass().getSimpleName();
    }

    @Override
    public void onResume() {
        // Tells the host which fragment is now active before the framework's own resume work runs.
        mOnOperaFragmentInterface.onFragmentResume(this);
        super.onResume();
    }

    /**
     * abstract method.back method handler
     */
    protected abstract boolean onBackPressed();

    protected Activity getMyActivity() {
        return mActivity;
    }

    /**
     * Relies on onAttach having stored the activity; before that getMyActivity returns null.
     */
    public final Context getApplicationContext() {
        return getMyActivity().getApplicationContext();
    }

    protected void replaceFragment(Fragment fragment, Bundle bundle) {
        mOnOperaFragmentInterface.onReplaceFragment(fragment, bundle);
    }

    protected void startActivateValidate() {
        mOnOperaFragmentInterface.onActivateValidate();
    }

    protected void startMapActivity() {
        mOnOperaFragmentInterface.onMapActivityStart();
    }

    protected void finishActivity() {
        mActivity.finish();
    }

    /**
     * Builds a fixed-size dialog with the given title; a null message hides the message view
     * rather than showing empty text. Its single button only dismisses, and touching outside does
     * not close it.
     */
    protected void showDialog(String title, String message) {
        final Dialog dialog = new Dialog(mActivity, R.style.transparent_dialog);
        Context context = mActivity.getApplicationContext();
        final View view = View.inflate(context, R.layout.auto_remote_dialog, null);
        Resources resources = mActivity.getResources();
        // Width and height come from dimension resources and are applied as the content view's
        // layout params.
        int width = resources.getDimensionPixelSize(R.dimen.auto_dimen_450);
        int height = resources.getDimensionPixelSize(R.dimen.auto_dimen_234);
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);

        view.setLayoutParams(layoutParams);
        
        ((TextView) view.findViewById(R.id.alertTitle)).setText(title);
        
        TextView textView = (TextView) view.findViewById(R.id.message);
        if (message == null) {
        	textView.setVisibility(View.GONE);
		}else {
			textView.setText(message);
		}
        
        Button sureBtn = (Button) view.findViewById(R.id.button2);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        sureBtn.setText(R.string.auto_remote_no_space_dialog_sure);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Creates a dialog only when null is passed, otherwise updates and reuses the given one, so
     * callers must keep the returned instance for later calls. If the activity is missing or
     * finishing nothing is shown and the argument is returned as is, possibly null.
     */
    public ProgressDlg showProgressDialog(String msg, ProgressDlg progressMsgDialog) {
        if (mActivity != null && !mActivity.isFinishing()) {
            if (progressMsgDialog == null) {
                progressMsgDialog = new ProgressDlg(mActivity);
                progressMsgDialog.setCanceledOnTouchOutside(false);
                progressMsgDialog.setButton(ProgressDlg.ButtonId.BUTTON_CLOSE);

            }
            progressMsgDialog.setMessage(msg);
            if (!progressMsgDialog.isShowing()) {
                progressMsgDialog.show();
            }

        }
        return progressMsgDialog;
    }

    public void dismissProgressDialog(ProgressDlg progressMsgDialog) {

        // Dismisses only when the activity is alive and the dialog is non-null and showing;
        // otherwise it does nothing.
        if (mActivity != null && !mActivity.isFinishing() && progressMsgDialog != null && progressMsgDialog.isShowing()) {
            progressMsgDialog.dismiss();
        }
    }

    /**
     * this class manager some method to manager the fragment call back,if the
     * call back change.you can change this class's method
     */
    public interface OperaFragmentListener {
        /**
         * Called from each fragment's onResume with that fragment.
         */
        void onFragmentResume(OfflineBaseFragment offlineBaseFragment);

        void onReplaceFragment(Fragment fragment, Bundle bundle);

        void onActivateValidate();

        void onMapActivityStart();
    }
}
