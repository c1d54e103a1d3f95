package unnamed;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * View of the more-categories page: the place searched around and the category grid of the
 * search-nearby page.
 */
public class SearchMoreView extends AroundPresenter {
    public SearchMoreView(AutoNodeFragment fragment) {
        super(fragment);
    }
}
