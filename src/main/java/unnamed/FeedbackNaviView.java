package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.widget.ProgressDlg;
import com.autonavi.map.feedback.fragment.AutoFeedbackInputFragment;
import com.autonavi.map.feedback.presenter.AutoFeedbackReportNaviPresenter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The page of a navigation problem report: the time of the problem, the description and the phone
 * number (each typed on AutoFeedbackInputFragment: request 100 for the description, 101 for the
 * phone number) and the submit button, which is enabled once the phone number has 11 digits.
 */
public class FeedbackNaviView extends SimplePageView<Object> {
    public static final int REQUEST_CONTENT = 100;
    public static final int REQUEST_TEL = 101;

    public Resources resources;
    public TextView timeText;
    public TextView descriptionText;
    /** The phone number field (the result of request 101 is written here). */
    public TextView contentInput;
    public TextView submitButton;
    public ProgressDlg loadingDialog;
    private String content;
    private int contentCount;

    public FeedbackNaviView(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    protected int getTitleRes() {
        return R.string.page_feedback_navi;
    }

    @Override
    protected void buildContent(Context context, LinearLayout content) {
        resources = context.getResources();
        timeText = new TextView(context);
        timeText.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date()));
        content.addView(timeText);
        descriptionText = addItem(context, content, resources.getString(R.string.feedback_content_hint), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openInput(0, FeedbackNaviView.this.content, REQUEST_CONTENT);
            }
        });
        contentInput = addItem(context, content, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openInput(1, getTel(), REQUEST_TEL);
            }
        });
        contentInput.setHint(R.string.feedback_tel_hint);
        submitButton = addItem(context, content, resources.getString(R.string.feedback_submit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit();
            }
        });
    }

    /** Opens the input page for the description (type 0) or the phone number (type 1). */
    void openInput(int editType, String text, int requestCode) {
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putInt("edit_type", editType);
        bundle.putString("edit_content", text);
        AutoNodeFragment.openFragmentWithCode(AutoFeedbackInputFragment.class, bundle, requestCode);
    }

    /** The submit button was pressed. */
    protected void onSubmit() {
        if (presenter instanceof AutoFeedbackReportNaviPresenter) {
            ((AutoFeedbackReportNaviPresenter) presenter).submitReport();
        }
    }

    /** Resets the page: submit stays off until a phone number is typed. */
    public void init() {
        if (resources == null) {
            resources = context().getResources();
        }
        LoadingDialogFactory.setHost(fragment.getHostActivity());
        setSubmitEnabled(false);
    }

    /** The description typed on the input page, with its length. */
    public void setContent(String text, int count) {
        this.content = text;
        this.contentCount = count;
        if (descriptionText != null) {
            descriptionText.setText(text == null || text.length() == 0
                    ? resources.getString(R.string.feedback_content_hint) : text);
        }
    }

    public void setSubmitEnabled(boolean enabled) {
        if (submitButton != null) {
            submitButton.setEnabled(enabled);
        }
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public String getTime() {
        return timeText != null ? timeText.getText().toString() : "";
    }

    public String getContent() {
        return content;
    }

    public int getContentCount() {
        return contentCount;
    }

    public String getTel() {
        return contentInput != null ? contentInput.getText().toString() : "";
    }
}
