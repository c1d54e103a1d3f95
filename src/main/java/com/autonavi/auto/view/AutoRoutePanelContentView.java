/*
 * Hosts a route panel whose inflated layout holds one single-item view, three multi-item views and
 * two dividers, and the panel registers itself as the click listener of all four item views.
 * Callers fill panelItems and set listener. selectItem marks exactly one entry as selected, tells
 * the listener whether that entry's detail is open, and then refreshes the dividers. onClick finds
 * the clicked entry by identity: a click on the selected entry re-applies the selection, while a
 * click on any other entry is handed to the listener.
 */
package com.autonavi.auto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.autonavi.amapauto.R;

import java.util.ArrayList;

import unnamed.RoutePanelItem;

public class AutoRoutePanelContentView extends LinearLayout implements View.OnClickListener {
  public AutoRoutePanelSingleContentView singleItemView;
  public AutoRoutePanelMultiContentItemView topItemView;
  public AutoRoutePanelMultiContentItemView centerItemView;
  public AutoRoutePanelMultiContentItemView bottomItemView;
  public View firstDivider;
  public View secondDivider;
  /**
   * Entries that selectItem and onClick index into; their order sets the index passed to the
   * listener and to updateDividers.
   */
  public ArrayList<RoutePanelItem> panelItems = new ArrayList<>();
  public OnPanelItemListener listener;
  private Context context;
  private LayoutInflater inflater;
  private View contentView;

  public AutoRoutePanelContentView(Context context) {
    this(context, null);
  }

  public AutoRoutePanelContentView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AutoRoutePanelContentView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    this.inflater = LayoutInflater.from(this.context);
    this.contentView = inflater.inflate(R.layout.auto_route_panel_content, this);
    this.singleItemView = findViewById(R.id.auto_route_panel_single);
    this.topItemView = findViewById(R.id.auto_route_panel_top);
    this.centerItemView = findViewById(R.id.auto_route_panel_center);
    this.bottomItemView = findViewById(R.id.auto_route_panel_bottom);
    this.firstDivider = findViewById(R.id.auto_panel_firstline);
    this.secondDivider = findViewById(R.id.auto_panel_secondline);
    this.singleItemView.setOnClickListener(this);
    this.topItemView.setOnClickListener(this);
    this.centerItemView.setOnClickListener(this);
    this.bottomItemView.setOnClickListener(this);
  }

  /**
   * An index past the end is clamped to the last entry, so with 3 items an index of 5 selects item
   * 2. With no items the index becomes -1, no item changes and the dividers are left untouched. A
   * negative index deselects every item.
   */
  public final void selectItem(int index, boolean arrow) {
    int size = this.panelItems.size();
    if (index >= size) {
      index = size - 1;
    }

    for (int i = 0; i < size; ++i) {
      RoutePanelItem item = this.panelItems.get(i);
      if (i == index) {
        item.updateState(true, arrow);
        if (this.listener != null) {
          // Only the newly selected entry reports its state, so the listener gets one expand
          // callback for each call.
          this.listener.onExpandChanged(item.isDetailOpen());
        }
      } else {
        item.updateState(false, arrow);
      }
    }

    this.updateDividers(size, index);
  }

  public void onClick(View v) {
    int size = this.panelItems.size();

    // The clicked view is matched by reference, not by position in the layout, so only views that
    // are also entries of panelItems react.
    for (int i = 0; i < this.panelItems.size(); ++i) {
      if (v == this.panelItems.get(i)) {
        if (this.panelItems.get(i).isItemSelected()) {
          // The entry is already selected, so its current detail state is passed back as the arrow
          // flag and the selection is redrawn in place.
          this.selectItem(i, this.panelItems.get(i).isDetailOpen());
        } else {
          if (this.listener != null) {
            // Entry states are not changed here; only the listener is told the index, and the
            // dividers move at once to match it.
            this.listener.onItemSelected(i);
          }

          this.updateDividers(size, i);
        }
        break;
      }
    }

  }

  /**
   * INVISIBLE keeps layout space. With two items both
   * dividers are hidden. With three, any divider touching the selected item is hidden. Other
   * counts or indexes leave the dividers as they were.
   */
  private void updateDividers(int itemCount, int selectedIndex) {
    if (itemCount == 2) {
      this.firstDivider.setVisibility(View.INVISIBLE);
      this.secondDivider.setVisibility(View.INVISIBLE);
    } else if (itemCount == 3) {
      switch (selectedIndex) {
        case 0:
          this.firstDivider.setVisibility(View.INVISIBLE);
          this.secondDivider.setVisibility(View.VISIBLE);
          break;
        case 1:
          this.firstDivider.setVisibility(View.INVISIBLE);
          this.secondDivider.setVisibility(View.INVISIBLE);
          break;
        case 2:
          this.firstDivider.setVisibility(View.VISIBLE);
          this.secondDivider.setVisibility(View.INVISIBLE);
      }
    }

  }

  public interface OnPanelItemListener {
    void onItemSelected(int index);

    void onExpandChanged(boolean expanded);
  }
}
