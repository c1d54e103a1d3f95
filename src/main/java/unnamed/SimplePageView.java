package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * The view of a simple page: a title bar with a back button, and the page's own content below it.
 * The back button closes the page.
 */
public abstract class SimplePageView<P> implements BaseView<P> {

    protected final AutoNodeFragment fragment;
    protected P presenter;
    protected View rootView;
    protected LinearLayout content;

    protected SimplePageView(AutoNodeFragment fragment) {
        this.fragment = fragment;
    }

    /** The title shown in the title bar (a string resource). */
    protected abstract int getTitleRes();

    /** Adds the page's views to the content area. */
    protected abstract void buildContent(Context context, LinearLayout content);

    protected Context context() {
        Context context = fragment.getHostActivity();
        return context != null ? context : fragment.getHostContext();
    }

    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    @Override
    public View inflateView() {
        Context context = context();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        TextView back = new TextView(context);
        back.setText(R.string.page_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.finishFragment();
            }
        });
        TextView title = new TextView(context);
        title.setText(getTitleRes());
        titleBar.addView(back);
        titleBar.addView(title);
        root.addView(titleBar);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        buildContent(context, content);
        rootView = root;
        return root;
    }

    /** A row of text that runs the action when clicked. */
    protected TextView addItem(Context context, LinearLayout parent, CharSequence text, View.OnClickListener action) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setOnClickListener(action);
        parent.addView(item);
        return item;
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
        rootView = null;
        content = null;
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
