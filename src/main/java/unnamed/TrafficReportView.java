package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * The traffic report page: the road picture from the head unit (while it loads, a hint), a report
 * button and a cancel button.
 */
public class TrafficReportView extends SimplePageView<TrafficReportPresenter> implements TrafficPicView {
    private ImageView picture;

    public TrafficReportView(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    protected int getTitleRes() {
        return R.string.traffic_report_title;
    }

    @Override
    protected void buildContent(Context context, LinearLayout content) {
        picture = new ImageView(context);
        picture.setVisibility(View.GONE);
        content.addView(picture);
        addItem(context, content, context.getString(R.string.traffic_report_send), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.report();
                }
            }
        });
        addItem(context, content, context.getString(R.string.traffic_report_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.cancel();
                }
            }
        });
    }

    @Override
    public void setViewVisible(int id, boolean visible) {
        if (picture != null) {
            picture.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getImageHeight() {
        return content != null ? content.getContext().getResources().getDimensionPixelSize(R.dimen.traffic_report_pic_height) : 0;
    }

    @Override
    public void setPicBitmap(Bitmap bitmap) {
        if (picture != null) {
            picture.setImageBitmap(bitmap);
        }
    }
}
