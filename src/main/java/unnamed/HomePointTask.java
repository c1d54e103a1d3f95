package unnamed;

/**
 * Another app set the home or company point while the search home page is open: the page shows
 * the new points.
 */
public class HomePointTask implements Runnable {
    private final AutoSearchHomePresenter presenter;

    public HomePointTask(AutoSearchHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (presenter != null) {
            presenter.refreshHomeCompany();
        }
    }
}
