package unnamed;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * View of the category page: the place and the category grid of the search-nearby page.
 */
public class CategoryPresenter extends AroundPresenter {
    public CategoryPresenter(AutoNodeFragment fragment) {
        super(fragment);
    }
}
