package unnamed;

/** Makes the view of the "more" menu for its presenter. */
public interface MoreViewFactory {

    MoreView createView(IMoreComponentPresenter presenter);
}
