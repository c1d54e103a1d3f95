package unnamed;

import com.autonavi.auto.search.fragment.AutoSaveSearchFromMapFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * Presenter of the keyword search page. The page is opened with "keyword" (text to start with),
 * "search_from" (why it was opened; handed on to the result pages; 1 the home, 2 the company,
 * which may also be picked on the map).
 */
public class SearchBasePresenter extends BasePresenter2<SearchBaseView> {
    public final AutoNodeFragment fragment;
    public String keyword;
    public int searchFrom;

    public SearchBasePresenter(AutoNodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void init() {
        NodeFragmentBundle bundle = fragment.pendingBundle;
        if (bundle != null) {
            keyword = bundle.getString("keyword");
            searchFrom = bundle.getInt("search_from", 0);
        }
    }

    @Override
    public void onViewCreated(android.view.View root, android.os.Bundle savedInstanceState) {
        if (view != null && keyword != null) {
            view.setKeyword(keyword);
        }
        if (view != null) {
            view.showPickOnMap(searchFrom == 1 || searchFrom == 2);
        }
    }

    /** Picks the home (or company) on the map; the point comes back to the page as request 240. */
    public void pickOnMap() {
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putInt("com.autonavi.auto.favorite.AutoSaveSearchFromMapFragment", searchFrom);
        AutoNodeFragment.openFragmentForResult(AutoSaveSearchFromMapFragment.class, bundle, 240);
    }

    @Override
    public void onDestroy() {
        if (view != null) {
            view.release();
        }
    }

    /** The entry picked in the list or typed: it goes into the history and is searched. */
    public void search(PoiItem item) {
        if (item == null || item.name == null || item.name.trim().isEmpty()) {
            return;
        }
        item.updateTime = new java.util.Date();
        final PoiItem saved = item;
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                SearchHistoryDao.getInstance().save(saved);
            }
        });
        SearchNavigator.searchKeyword(fragment.getFragmentContainer(), item.name, searchFrom, 0);
    }
}
