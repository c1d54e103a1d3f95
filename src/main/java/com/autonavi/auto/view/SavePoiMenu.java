/*
 * Card view for an already saved POI. It has the same navigate, collection and search items as the
 * map POI card, plus a back button. Its four actions are handed straight to a SavePoiListener.
 * Callers fill in the name and address and switch the collection item between its saved and
 * unsaved look through updateCollectionState or updateItem. The view keeps no POI or save state of
 * its own.
 */
package com.autonavi.auto.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.common.utils.AvoidDoubleClickListener;
import com.autonavi.minimap.R;

public class SavePoiMenu extends RelativeLayout implements
        android.view.View.OnClickListener {
    private Context context;
    ImageView naviIcon;
    ImageView collectionIcon;
    ImageView searchIcon;
    private TextView naviText;
    TextView collectionText;
    TextView searchText;
    public RelativeLayout naviLayout;
    private RelativeLayout collectionLayout;
    private RelativeLayout searchLayout;
    public TextView poiNameView;
    private TextView addressView;
    public TextView distanceView;
    private LinearLayout contentLayout;
    private LinearLayout collectionLinearLayout;
    private View middleLine;
    public ImageButton closeButton;
    private ImageButton backButton;
    /**
     * Receives every action of the card; it must be set before back, navigate, collection or
     * search can be clicked, because those handlers call it without a null check.
     */
    public SavePoiListener listener;

    public SavePoiMenu(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public SavePoiMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public SavePoiMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflated first so the findViewById calls below find the layout's children.
        LayoutInflater.from(context).inflate(R.layout.main_save_poi_menu, this);
        backButton = (ImageButton) findViewById(R.id.back_img);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBackClick();
            }
        });
        naviLayout = (RelativeLayout) findViewById(R.id.include_navi);
        naviLayout
                .setBackgroundResource(R.drawable.auto_poi_plant_route);
        // Only navigate goes through AvoidDoubleClickListener; the other buttons forward every
        // click.
        naviLayout.setOnClickListener(new AvoidDoubleClickListener() {
            @Override
            public void onViewClick(View view) {
                listener.onNaviClick();
            }
        });
        naviIcon = (ImageView) naviLayout.findViewById(R.id.imageView_icon);
        naviIcon.setVisibility(View.GONE);
        naviIcon.setBackgroundResource(R.drawable.ic_start_on);
        naviText = (TextView) naviLayout.findViewById(R.id.tv_content);
       
        // The margins are zeroed only when the text sits in a LinearLayout, because the cast needs
        // that params type.
        if (naviText.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) naviText
                    .getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            naviText.setLayoutParams(layoutParams);
        }

        naviText.setTextColor(Color.WHITE);
        naviText.setText(R.string.auto_navi);

        middleLine = findViewById(R.id.poimenu_search_and_collection_middle_line);
        collectionLinearLayout = (LinearLayout) findViewById(R.id.line_layout_search_and_collection);
        collectionLayout = (RelativeLayout) findViewById(R.id.include_collection);
        collectionLayout
                .setBackgroundResource(R.drawable.auto_poi_item_bg);
        collectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCollectionClick();
            }
        });
        collectionIcon = (ImageView) collectionLayout
                .findViewById(R.id.imageView_icon);
        collectionIcon.setBackgroundResource(R.drawable.auto_poi_item_collection);
        collectionText = (TextView) collectionLayout
                .findViewById(R.id.tv_content);
        // The text starts in the saved wording used by updateCollectionState(true), while the icon
        // starts with the unsaved drawable until updateCollectionState is called.
        collectionText.setText(R.string.poi_cancel_favourite);

        // The unit is TypedValue.COMPLEX_UNIT_PX, so the dimension is used in pixels just as
        // getDimension() returns it.
        collectionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
                R.dimen.main_map_poi_item_text_size));

        searchLayout = (RelativeLayout) findViewById(R.id.include_search);
        searchLayout
                .setBackgroundResource(R.drawable.auto_poi_item_bg);
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSearchClick();
            }
        });
        searchIcon = (ImageView) searchLayout.findViewById(R.id.imageView_icon);
        searchIcon.setBackgroundResource(R.drawable.auto_poi_item_search);

        searchText = (TextView) searchLayout.findViewById(R.id.tv_content);
        searchText.setText(R.string.auto_poi_menu_search_around);
        searchText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
                R.dimen.main_map_poi_item_text_size));

        closeButton = (ImageButton) findViewById(R.id.ib_close);
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    SavePoiListener closeListener = listener;
                }
            }
        });
        contentLayout = (LinearLayout) findViewById(R.id.linear_layout_poi_contant);
        poiNameView = (TextView) findViewById(R.id.tv_poi_name);
        addressView = (TextView) findViewById(R.id.tv_poi_address);
        distanceView = (TextView) findViewById(R.id.tv_poi_distance);
    }

    public final void setNameAndAddress(String name, String address) {
        // A backspace character is appended to each value; string concatenation turns a null name
        // or address into "null" followed by that character.
        poiNameView.setText(name + "\b");
        addressView.setText(address + "\b");
    }

    public static void doNothing() {}

    /**
     * Only the collection text changes; the icon stays as it is.
     */
    public final void setCollectionText(String text) {
        collectionText.setText(text);
    }

    /**
     * Works on the collection item only, and a null argument leaves that part unchanged. For text,
     * an Integer is set as a string resource and the empty branch keeps it from being overwritten.
     * A String is set twice, any other CharSequence once, and any other object as its
     * String.valueOf text.
     */
    public final void updateItem(Object iconObj, Object textObj) {
        if (iconObj != null) {
            if (iconObj instanceof Integer)
                collectionIcon.setBackgroundResource((Integer) iconObj);

            if (iconObj instanceof Bitmap)
                collectionIcon.setBackgroundDrawable(new BitmapDrawable((Bitmap) iconObj));

            if (iconObj instanceof Drawable)
                collectionIcon.setBackgroundDrawable((Drawable) iconObj);
        }

        if (textObj != null) {
            if (textObj instanceof Integer)
                collectionText.setText((Integer) textObj);

            if (textObj instanceof String)
                collectionText.setText((String) textObj);

            if (textObj instanceof Integer)
                ;
            else if (textObj instanceof CharSequence)
                collectionText.setText((CharSequence) textObj);
            else
                collectionText.setText(String.valueOf(textObj));
        }
    }

    /**
     * true gives the collected icon with the cancel-favourite text; false gives the default icon
     * with the plain collection text.
     */
    public final void updateCollectionState(boolean saved) {
        if (saved) {
            updateItem(
                    Integer.valueOf(R.drawable.ic_collectioned),
                    getResources().getString(
                            R.string.poi_cancel_favourite));
        } else {
            updateItem(
                    Integer.valueOf(R.drawable.auto_poi_item_collection),
                    getResources().getString(
                            R.string.auto_poi_menu_collection));
        }
    }

    /**
     * Callbacks for the card's four actions, each called from the click handler set up in
     * initViews.
     */
    public interface SavePoiListener {
        public void onNaviClick();

        public void onBackClick();

        public void onCollectionClick();

        public void onSearchClick();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
