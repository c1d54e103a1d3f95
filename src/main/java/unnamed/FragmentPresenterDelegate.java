package unnamed;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * The presenter of an MVP page in the delegate form (MvpFragment.createPresenterDelegate); it keeps
 * the page it belongs to like every {@link BasePresenter}.
 *
 * @param <V> the page's view
 */
public abstract class FragmentPresenterDelegate<V> extends BasePresenter<V> {

    protected FragmentPresenterDelegate(AutoNodeFragment fragment) {
        super(fragment);
    }
}
