package unnamed;

/**
 * A view whose skin adapter is a {@link CategoryBtnAdapter}: the skin-adaptable contract of the
 * category buttons and of the views that share their adapters.
 */
public interface HelpCategoryBtnContract extends SkinAdaptable {

    @Override
    CategoryBtnAdapter getAdpter();

    /** Skin adapter of such a view. */
    interface CategoryBtnAdapter extends SkinAdaptable.SkinAdapter {
    }

    /** A view that takes its day and night resources as pairs of ids. */
    interface SkinContract extends SkinAdaptable.SkinAdaptListener {
    }
}
