package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * View of the search-nearby page: the place searched around, and a grid of the common
 * categories (gas station, parking, food...); a tap on a category searches it around the place.
 * panel is the soft keyboard of the page.
 */
public class AroundPresenter implements BaseView<SearchAroundPresenter> {
    protected final AutoNodeFragment fragment;
    protected SearchAroundPresenter presenter;
    private View rootView;
    private TextView centerText;
    public final Panel panel = new Panel();

    public AroundPresenter(AutoNodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setPresenter(SearchAroundPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View inflateView() {
        rootView = LayoutInflater.from(fragment.getHostContext()).inflate(R.layout.auto_search_around_fragment, null);
        centerText = (TextView) rootView.findViewById(R.id.auto_search_around_center);
        rootView.findViewById(R.id.auto_search_around_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.getHostActivity().onBackPressed();
            }
        });
        final String[] categories = fragment.getHostResources().getStringArray(R.array.auto_search_around_categories);
        GridView grid = (GridView) rootView.findViewById(R.id.auto_search_around_grid);
        grid.setAdapter(new ArrayAdapter<String>(fragment.getHostContext(), android.R.layout.simple_list_item_1, categories));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (presenter != null) {
                    presenter.searchAround(categories[position]);
                }
            }
        });
        return rootView;
    }

    /** Shows the name of the place searched around. */
    public void setCenterName(String name) {
        if (centerText != null) {
            centerText.setText(name);
        }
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
    }

    @Override
    public void trackTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            panel.hide();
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

    /** The page's soft keyboard. */
    public class Panel {
        public void hide() {
            if (rootView == null) {
                return;
            }
            InputMethodManager imm = (InputMethodManager) fragment.getHostContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
            }
        }
    }
}
