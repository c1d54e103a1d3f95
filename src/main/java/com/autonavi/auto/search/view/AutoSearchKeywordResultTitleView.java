/*
 * A search-result title bar with a back button, search box, right button and a map/list toggle,
 * whose taps are routed by view id to a TitleViewListener. The toggle keeps its state as a Boolean
 * tag on the button and flips the tag, together with its label, on each tap.
 */
package com.autonavi.auto.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.minimap.R;

public class AutoSearchKeywordResultTitleView extends RelativeLayout implements View.OnClickListener {
    private View leftButton;
    private ImageButton rightButton;
    private View searchContainer;
    private EditText searchEdit;
    private View showMapButton;
    private TextView showMapText;
    /**
     * Gates only the tag and label flip; onMapClick is sent on every toggle tap regardless.
     */
    private boolean toggleEnabled = true;
    /** Told of the search box and the map/list toggle; set by the page. */
    public TitleViewListener titleViewListener;

    /**
     * The title bar inflates its own layout into itself, and that layout must provide every id
     * looked up here. The label text view is looked up inside the toggle button.
     */
    public AutoSearchKeywordResultTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.auto_search_keyword_result_title_layout, this);
        this.leftButton = findViewById(R.id.title_btn_left);
        this.rightButton = (ImageButton) findViewById(R.id.title_btn_right);
        this.searchEdit = (EditText) findViewById(R.id.btn_search);
        this.searchContainer = findViewById(R.id.search_container);
        this.searchContainer.setVisibility(View.VISIBLE);
        this.showMapButton = findViewById(R.id.btn_showmap);
        this.showMapText = (TextView) this.showMapButton.findViewById(R.id.img_showmap);
        // The toggle button starts tagged true; a click reads the tag of the clicked button.
        this.showMapButton.setTag(Boolean.valueOf(true));
        this.searchEdit.setOnClickListener(this);
        this.leftButton.setOnClickListener(this);
        this.rightButton.setOnClickListener(this);
        this.showMapButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // This is the default for the toggle case, so a missing tag leaves it true.
        boolean showMap = true;
        int i = v.getId();
        if (i != R.id.title_btn_right) {
            if (i == R.id.btn_search) {
                if (this.titleViewListener != null) {
                    this.titleViewListener.onSearch();
                }
            } else if (i != R.id.btn_showmap) {
                if (i == R.id.title_btn_left && this.titleViewListener != null) {
                    this.titleViewListener.onBack();
                }
            } else {
                if (v.getTag() != null) {
                    // A tag of true turns into showMap false. So a tap on a button tagged true
                    // sets the tag to false with the list label, and a tap on one tagged false
                    // sets it back to true with the map label.
                    if (((Boolean) v.getTag()).booleanValue()) {
                        showMap = false;
                    }
                }
                if (this.toggleEnabled) {
                    if (showMap) {
                        this.showMapButton.setTag(Boolean.valueOf(true));
                        this.showMapText.setText(getContext().getString(R.string.map_btn_text));
                    } else {
                        this.showMapButton.setTag(Boolean.valueOf(false));
                        this.showMapText.setText(getContext().getString(R.string.list_btn_text));
                    }
                }
                // Called after the label change, so the listener sees the new tag.
                if (this.titleViewListener != null) {
                    this.titleViewListener.onMapClick();
                }
            }
        } else if (this.titleViewListener != null) {
        }
    }

    public interface TitleViewListener {
        /** Back to the page before. */
        void onBack();

        /** The search box was tapped. */
        void onSearch();

        /** The map/list toggle was tapped. */
        void onMapClick();
    }
}
