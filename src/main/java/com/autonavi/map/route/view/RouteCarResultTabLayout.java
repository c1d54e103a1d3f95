/*
 * Hosts three route tags (left, center, right) from one inflated layout, shows one tag per
 * navigation path, and keeps at most one tag marked as selected. Every tag reports its selection
 * to one shared inner listener, which logs the chosen index, clears all three tags and then marks
 * the tag for that index. selectTag sends a selection from code down the same path. setPaths
 * decides which tags are visible and binds a path to each visible one, and destroy unhooks the
 * tags from the shared listener.
 */
package com.autonavi.map.route.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.autonavi.common.utils.CatchExceptionUtil;
import com.autonavi.minimap.R;
import com.autonavi.sdk.log.LogManager;
import com.autonavi.service.module.drive.model.NavigationPath;

import org.json.JSONObject;

public class RouteCarResultTabLayout extends LinearLayout {
   private boolean autoSelect = false;
   private boolean showLine = false;
   private boolean enabled = true;

   private RouteCarResultTabLayout.TabSwitchListener listener;
   private RouteCarTagView tagLeft;
   private RouteCarTagView tagCenter;
   private RouteCarTagView tagRight;

   /**
    * One instance serves all three tags, so a tap on any tag and a call to selectTag are handled
    * by the same code.
    */
   private RouteCarTagView.OnTagClickListener tagViewListener = new RouteCarTagView.OnTagClickListener() {
      @Override
      public final void onTagSelected(int index) {
         if (RouteCarResultTabLayout.this.listener != null) {
            TabSwitchListener tabListener = RouteCarResultTabLayout.this.listener;
         }

         JSONObject logParams = new JSONObject();

         try {
            // put declares a checked JSON exception, so it is caught and printed, and the log call
            // below still runs.
            logParams.put("itemid", index);
         } catch (Exception e) {
            CatchExceptionUtil.normalPrintStackTrace(e);
         }

         LogManager.actionLog(12402, 6, logParams);
         // Clearing all three first means at most one tag ends up selected. An index other than 0,
         // 1 or 2 matches no case below and leaves every tag unselected, although it has already
         // been logged.
         RouteCarResultTabLayout.this.tagLeft.applySelection(false);
         RouteCarResultTabLayout.this.tagCenter.applySelection(false);
         RouteCarResultTabLayout.this.tagRight.applySelection(false);
         switch(index) {
         case 0: {
            RouteCarTagView.LineType firstLine = RouteCarTagView.LineType.AUTOFIT;
            RouteCarTagView.LineType secondLine = RouteCarTagView.LineType.FILLPARENT;
            RouteCarTagView.LineType thirdLine;
            RouteCarTagView.LineType fourthLine;
            if (RouteCarResultTabLayout.this.showLine) {
               thirdLine = RouteCarTagView.LineType.AUTOFIT;
               fourthLine = RouteCarTagView.LineType.AUTOFIT;
            } else {
               thirdLine = RouteCarTagView.LineType.NOLINE;
               fourthLine = RouteCarTagView.LineType.AUTOFIT;
            }

            // Index 0 maps to the left tag, 1 to the center tag and 2 to the right tag, the same
            // order in which setPaths binds paths.
            RouteCarResultTabLayout.this.tagLeft.applySelection(true);
            break;
         }
         // For index 1 the center tag is marked, whether or not showLine is set.
         case 1:
            if (RouteCarResultTabLayout.this.showLine) {
               RouteCarTagView.LineType firstLine = RouteCarTagView.LineType.AUTOFIT;
               RouteCarTagView.LineType secondLine = RouteCarTagView.LineType.FILLPARENT;
               RouteCarTagView.LineType thirdLine = RouteCarTagView.LineType.FILLPARENT;
               RouteCarTagView.LineType fourthLine = RouteCarTagView.LineType.AUTOFIT;
               RouteCarResultTabLayout.this.tagCenter.applySelection(true);
            } else {
               RouteCarTagView.LineType firstLine = RouteCarTagView.LineType.AUTOFIT;
               RouteCarTagView.LineType secondLine = RouteCarTagView.LineType.NOLINE;
               RouteCarTagView.LineType thirdLine = RouteCarTagView.LineType.FILLPARENT;
               RouteCarTagView.LineType fourthLine = RouteCarTagView.LineType.AUTOFIT;
               RouteCarResultTabLayout.this.tagCenter.applySelection(true);
            }
            break;
         case 2: {
            RouteCarTagView.LineType firstLine = RouteCarTagView.LineType.AUTOFIT;
            RouteCarTagView.LineType secondLine = RouteCarTagView.LineType.AUTOFIT;
            RouteCarTagView.LineType thirdLine = RouteCarTagView.LineType.FILLPARENT;
            RouteCarTagView.LineType fourthLine = RouteCarTagView.LineType.AUTOFIT;
            RouteCarResultTabLayout.this.tagRight.applySelection(true);
            break;
         }
         }

      }

      @Override
      public final void onTagClick() {
         if (RouteCarResultTabLayout.this.listener != null) {
            TabSwitchListener tabListener = RouteCarResultTabLayout.this.listener;
         }

      }
   };

   public RouteCarResultTabLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.initViews(context);
   }

   public RouteCarResultTabLayout(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs);
      this.initViews(context);
   }

   private void initViews(Context context) {
      // Inflating with attachToRoot set to true adds the layout's children under this view, so
      // root is this view and the lookups below search its new children.
      View root = ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.route_car_result_tab_layout_landmode, this, true);
      this.tagLeft = (RouteCarTagView)root.findViewById(R.id.car_tag_left);
      this.tagCenter = (RouteCarTagView)root.findViewById(R.id.car_tag_center);
      this.tagRight = (RouteCarTagView)root.findViewById(R.id.car_tag_right);
      // The same listener goes to all three tags through direct field assignment, and destroy
      // clears these same fields.
      this.tagLeft.onTagClickListener = this.tagViewListener;
      this.tagCenter.onTagClickListener = this.tagViewListener;
      this.tagRight.onTagClickListener = this.tagViewListener;
   }

   /** One tag per route (three at most), each with its route's time and length; tags without a route are hidden. */
   public final void setPaths(NavigationPath[] paths) {
      RouteCarTagView[] tags = {this.tagLeft, this.tagCenter, this.tagRight};
      for (int i = 0; i < tags.length; i++) {
         // A tag is shown only when the array is non-null, long enough and holds a non-null path
         // in that slot. For example, two paths leave the right tag GONE, and a null middle entry
         // hides only the center tag.
         boolean shown = paths != null && i < paths.length && paths[i] != null;
         tags[i].setVisibility(shown ? View.VISIBLE : View.GONE);
         if (shown) {
            tags[i].setNavigationPath(paths[i]);
         }
      }
   }

   /** Marks the tag of the route with the index as the selected one. */
   public final void selectTag(int index) {
      // This runs the full tap handler, so a selection made from code is also written to the
      // action log.
      this.tagViewListener.onTagSelected(index);
   }

   /** Lets go of the tags' click listener and the switch listener when the page is closed. */
   public final void destroy() {
      // With these fields null the tags have no handler to call, so a tap after destroy no longer
      // changes the selection.
      this.tagLeft.onTagClickListener = null;
      this.tagCenter.onTagClickListener = null;
      this.tagRight.onTagClickListener = null;
      this.listener = null;
   }

   public interface TabSwitchListener {
   }
}
