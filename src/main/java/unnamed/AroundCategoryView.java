package unnamed;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * View of the nearby-categories page: the place and the category grid of the search-nearby page.
 */
public class AroundCategoryView extends AroundPresenter {
    public AroundCategoryView(AutoNodeFragment fragment) {
        super(fragment);
    }
}
