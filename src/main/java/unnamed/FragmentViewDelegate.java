package unnamed;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * The view of an MVP page in the delegate form (MvpFragment.createViewDelegate): a simple page with
 * a title bar and its own content, built around the page's fragment.
 *
 * @param <P> the page's presenter
 */
public abstract class FragmentViewDelegate<P> extends SimplePageView<P> {

    protected FragmentViewDelegate(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    public int getDysmorphismColor() {
        return Integer.MAX_VALUE;
    }
}
