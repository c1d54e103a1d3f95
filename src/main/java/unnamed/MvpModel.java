package unnamed;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * The model of an MVP page in the model form (MvpFragment.createModel): it holds what the page
 * shows and builds the page's views around the page's fragment; its presenter acts on it.
 *
 * @param <P> the page's presenter
 */
public abstract class MvpModel<P> extends FragmentViewDelegate<P> {

    protected MvpModel(AutoNodeFragment fragment) {
        super(fragment);
    }
}
