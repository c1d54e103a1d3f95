package unnamed;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * The presenter of an MVP page in the model form (MvpFragment.createPresenter together with
 * MvpFragment.createModel): it keeps the page it belongs to and works on the page's model.
 *
 * @param <V> the page's model (its view)
 */
public abstract class MvpPresenter<V> extends FragmentPresenterDelegate<V> {

    protected MvpPresenter(AutoNodeFragment fragment) {
        super(fragment);
    }
}
