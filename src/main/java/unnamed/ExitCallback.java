package unnamed;

/**
 * End of the search home page's city-mode back animation: the page is closed.
 */
public class ExitCallback implements AnimationCallback {
    private final AutoSearchHomePresenter presenter;

    public ExitCallback(AutoSearchHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationEnd() {
        presenter.finishPage();
    }
}
