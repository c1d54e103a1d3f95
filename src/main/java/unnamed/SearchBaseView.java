package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.auto.search.fragment.presenter.AutoSearchEditPresenter;
import com.autonavi.common.utils.AutoImeEditViewWrapper;
import com.autonavi.dhmi.searchbar.CustomSearchBarView;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * View of the keyword search page: the search bar, and under it the history or the input
 * suggestions (from {@link AutoSearchEditPresenter}). Picking an entry, or the keyboard's search
 * key, searches the text; the footer under the history clears it. suppressed is set while a page
 * opened from here (request 7) has not finished.
 */
public class SearchBaseView implements BaseView<SearchBasePresenter>, PresenterCallback {
    private final AutoNodeFragment fragment;
    private SearchBasePresenter presenter;
    private View rootView;
    private CustomSearchBarView searchBar;
    private AutoSearchEditPresenter editPresenter;
    /** The page's own edit field wrapper; this page types into its search bar instead. */
    public AutoImeEditViewWrapper imeWrapper;
    public boolean suppressed;

    public SearchBaseView(AutoNodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setPresenter(SearchBasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View inflateView() {
        rootView = LayoutInflater.from(fragment.getHostContext()).inflate(R.layout.auto_search_keyword_fragment, null);
        rootView.findViewById(R.id.auto_search_keyword_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.getHostActivity().onBackPressed();
            }
        });
        searchBar = (CustomSearchBarView) rootView.findViewById(R.id.auto_search_keyword_bar);
        rootView.findViewById(R.id.auto_search_keyword_pick_on_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.pickOnMap();
            }
        });
        ListView listView = (ListView) rootView.findViewById(R.id.auto_search_keyword_list);
        View footer = LayoutInflater.from(fragment.getHostContext()).inflate(R.layout.auto_search_history_footer, listView, false);
        TextView clearHistory = (TextView) footer.findViewById(R.id.auto_search_history_clear);
        clearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThreadUtils.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        SearchHistoryDao.getInstance().clear();
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (editPresenter != null) {
                                    editPresenter.reloadHistory();
                                }
                            }
                        });
                    }
                });
            }
        });
        editPresenter = new AutoSearchEditPresenter(searchBar, fragment);
        editPresenter.setPresenterCallback(this);
        editPresenter.bindList(listView, new SuggestAdapter(fragment.getHostContext()), clearHistory);
        searchBar.searchEdit.actionListener = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                PoiItem item = new PoiItem();
                item.name = searchBar.searchEdit.getInputText();
                onItemSelected(item);
                return true;
            }
        };
        return rootView;
    }

    @Override
    public View restoreView() {
        return rootView != null ? rootView : inflateView();
    }

    @Override
    public void saveState(Bundle outState) {
    }

    @Override
    public void release() {
        if (editPresenter != null) {
            editPresenter.destroy();
            editPresenter = null;
        }
    }

    @Override
    public void trackTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && searchBar != null) {
            searchBar.searchEdit.hideSoftInput();
        }
    }

    @Override
    public boolean isBackBlocked() {
        return false;
    }

    @Override
    public int getDysmorphismColor() {
        return Integer.MAX_VALUE;
    }

    public void hideKeyboard() {
        if (searchBar != null) {
            searchBar.searchEdit.hideSoftInput();
        }
    }

    /** The city offline searches run in, as picked in the city picker. */
    public void setCity(OfflineAddressInfo city) {
        MapOverlayManager.getInstance().curSearchCity = city;
    }

    /** Shows the entry that picks the point on the map (for the home or the company). */
    public void showPickOnMap(boolean shown) {
        rootView.findViewById(R.id.auto_search_keyword_pick_on_map).setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /** Puts the text into the search bar without starting a suggestion request. */
    public void setKeyword(String keyword) {
        if (searchBar != null && editPresenter != null) {
            editPresenter.suppressNextSearch();
            searchBar.setText(keyword);
        }
    }

    @Override
    public void onTextChanged(Editable text) {
    }

    @Override
    public void onItemSelected(PoiItem item) {
        if (!suppressed && presenter != null) {
            hideKeyboard();
            presenter.search(item);
        }
    }

    @Override
    public void onItemDelete(final PoiItem item) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                SearchHistoryDao.getInstance().delete(item);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (editPresenter != null) {
                            editPresenter.reloadHistory();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onItemNavigate(PoiItem item) {
        onItemSelected(item);
    }

    @Override
    public void onTextCleared() {
    }

    @Override
    public void onDataChanged() {
    }

    @Override
    public void onHistoryShown(int count, boolean upToDate) {
    }

    @Override
    public void onListShown() {
    }
}
