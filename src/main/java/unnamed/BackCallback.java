package unnamed;

/**
 * End of the search home page's back animation: the page is closed.
 */
public class BackCallback implements AnimationCallback {
    private final AutoSearchHomePresenter presenter;

    public BackCallback(AutoSearchHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationEnd() {
        presenter.finishPage();
    }
}
