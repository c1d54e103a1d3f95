package unnamed;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.gbl.aos.model.GFeedbackDescEditDes;
import com.autonavi.gbl.aos.model.GFeedbackDescription;
import com.autonavi.gbl.aos.model.GFeedbackReportRequestParam;
import com.autonavi.map.feedback.presenter.AutoFeedbackReportOtherPresenter;

/**
 * The page of any other problem report: the same fields as the navigation report; submit sends the
 * description and the phone number, and the presenter's ReportCallback takes the answer.
 */
public class FeedbackOtherView extends FeedbackNaviView {

    public FeedbackOtherView(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    protected int getTitleRes() {
        return R.string.page_feedback_other;
    }

    @Override
    protected void onSubmit() {
        if (!(presenter instanceof AutoFeedbackReportOtherPresenter)) {
            return;
        }
        loadingDialog = LoadingDialogFactory.create(resources.getString(R.string.auto_feedback_submitting_report));
        GFeedbackDescEditDes editDes = new GFeedbackDescEditDes();
        editDes.tel = getTel();
        GFeedbackDescription description = new GFeedbackDescription();
        description.editDes = editDes;
        description.uDes = getContent();
        GFeedbackReportRequestParam param = new GFeedbackReportRequestParam();
        param.description = description;
        param.contact = getTel();
        param.subtype = resources.getString(R.string.page_feedback_other);
        AccountLogoutHelper.ReportRequestInitializer.init();
        AccountLogoutHelper.sendReport(param, ((AutoFeedbackReportOtherPresenter) presenter).new ReportCallback());
    }
}
