/*
 * Builds the route form, with start and end fields, a swap arrow, a preference button and up to
 * three via-point rows, and forwards user taps to a RouteActionListener. Start and end are kept as
 * POIs and set through updateStartPoi and updateEndPoi. When either end gets the MY_LOCATION_DES
 * name, that name is cleared from every via row and, unless routeType is CAR, from the other end.
 * A swap runs both updates with each other's old value. Via rows are created by the add buttons
 * and stored both as midLayout children and in midPointLayouts, each under one of three fixed ids.
 * Every add or delete ends in refreshMidLayout, which redraws the icons and renumbers the hints.
 * The preference label is built once, in the constructor, from the last stored routing choice.
 */
package com.autonavi.map.route.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.common.impl.action.ViewInjector;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.common.utils.Constant;
import com.autonavi.map.route.RouteType;
import com.autonavi.map.route.RouteUtil;
import com.autonavi.minimap.R;
import com.autonavi.sdk.log.LogManager;

import java.util.ArrayList;
import java.util.Iterator;

public class RouteFragmentContentView extends LinearLayout {
   /**
    * Type 1 is Animation.RELATIVE_TO_SELF, so offsets are fractions of the view's own size. This
    * animation starts one height below the view's place and rises into it.
    */
   private TranslateAnimation slideDownAnim = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 1.0F, 1, 0.0F);
   private TranslateAnimation slideInAnim = new TranslateAnimation(1, 1.0F, 1, 0.0F, 1, 0.0F, 1, 0.0F);
   /**
    * This one starts one height above the view's place and drops into it. Run together with
    * slideDownAnim on the start field, it makes the two fields appear to trade places on a swap.
    */
   private TranslateAnimation slideUpAnim = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, -1.0F, 1, 0.0F);
   private int blueColor;
   /**
    * Counts swaps, and its parity picks which arrow animation runs next.
    */
   private int clickCount;
   private ImageView endIconView;
   private POI endPoi;
   private String endName = "";
   private View.OnClickListener arrowClickListener = new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
         // Clearing first stops a flip that is still running. Both flip sets fill after, so the
         // arrow keeps its last angle between taps: alternate taps turn it to -180 degrees and
         // then back to 0.
         view.clearAnimation();
         if (RouteFragmentContentView.this.clickCount % 2 == 0) {
            view.startAnimation(RouteFragmentContentView.this.arrowFlipForward);
         } else {
            view.startAnimation(RouteFragmentContentView.this.arrowFlipBack);
         }

         ++RouteFragmentContentView.this.clickCount;
         RouteFragmentContentView.this.fromView.startAnimation(RouteFragmentContentView.this.slideDownAnim);
         RouteFragmentContentView.this.toView.startAnimation(RouteFragmentContentView.this.slideUpAnim);
         // The old end is saved before updateEndPoi overwrites endPoi. Trace with the start as the
         // MY_LOCATION_DES POI and the end as X: updateEndPoi makes that POI the end and, unless
         // routeType is CAR, clears the start because the names match. updateStartPoi(X) then sets
         // the start, which leaves the two swapped.
         POI previousEnd = RouteFragmentContentView.this.endPoi;
         RouteFragmentContentView.this.updateEndPoi(RouteFragmentContentView.this.startPoi);
         RouteFragmentContentView.this.updateStartPoi(previousEnd);
         LogManager.actionLogV2("P00014", "B002");
      }
   };
   private ImageView leftActionView;
   private View.OnClickListener addPointClickListener = new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
         RouteFragmentContentView.this.tempPoi = null;
         // Three rows is the cap, matching the three ids. At the cap a tap only makes midLayout
         // visible and adds no row.
         if (RouteFragmentContentView.this.midLayout.getChildCount() != 3) {
            RouteFragmentContentMiddlePointLayout middlePoint = new RouteFragmentContentMiddlePointLayout(RouteFragmentContentView.this.getContext());
            int[] ids = RouteFragmentContentView.this.midPointIds;
            int idCount = ids.length;

            // Use the first mid-point id not yet taken, else the first one.
            int index;
            int pointId = R.id.route_car_mid_point_first;
            // Example: with rows holding the first and third ids, the first id is found in use and
            // the second is not, so the loop stops with pointId set to the second id.
            for(index = 0; index < idCount; ++index) {
               pointId = ids[index];
               Iterator iterator = RouteFragmentContentView.this.midPointLayouts.iterator();

               boolean used;
               while(true) {
                  if (!iterator.hasNext()) {
                     used = false;
                     break;
                  }

                  if (((RouteFragmentContentMiddlePointLayout)iterator.next()).getId() == pointId) {
                     used = true;
                     break;
                  }
               }

               if (!used) {
                  break;
               }
            }

            if (index >= idCount) {
               pointId = R.id.route_car_mid_point_first;
            }
            middlePoint.setId(pointId);
            // Every row shares midPointListener, which finds rows again by this id.
            middlePoint.listener = RouteFragmentContentView.this.midPointListener;
            RouteFragmentContentView.this.midLayout.addView(middlePoint, new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT));
            // The row is added to both midLayout and midPointLayouts so that the two stay in the
            // same order. refreshMidLayout reads the count from the first and numbers rows from
            // the second.
            RouteFragmentContentView.this.midPointLayouts.add(middlePoint);
            RouteFragmentContentView.this.refreshMidLayout();
         } else {
            RouteFragmentContentView.this.midLayout.setVisibility(View.VISIBLE);
         }

         LogManager.actionLogV2("P00014", "B006");
      }
   };
   AnimationSet arrowFlipBack;
   AnimationSet arrowFlipForward;
   private View fromToDotLayout;
   private View.OnClickListener fromClickListener = new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
         if (RouteFragmentContentView.this.listener != null) {
            RouteFragmentContentView.RouteActionListener actionListener = RouteFragmentContentView.this.listener;
            // Passes the field's current text, which is empty when no start is set.
            actionListener.onFromClick(RouteFragmentContentView.this.fromView.getText().toString());
            LogManager.actionLogV2("P00014", "B003");
         }

      }
   };
   private POI startPoi;

   private RouteFragmentContentMiddlePointLayout.MiddlePointListener midPointListener = new RouteFragmentContentMiddlePointLayout.MiddlePointListener() {
      @Override
      public final void onDeleteClick(View view) {
         // Removal works by id: the view leaves midLayout, every list entry with the same id is
         // dropped, and the remaining rows are then renumbered.
         int removedId = view.getId();
         RouteFragmentContentView.this.midLayout.removeView(view);
         Iterator iterator = RouteFragmentContentView.this.midPointLayouts.iterator();

         while(iterator.hasNext()) {
            if (((RouteFragmentContentMiddlePointLayout)iterator.next()).getId() == removedId) {
               iterator.remove();
            }
         }

         RouteFragmentContentView.this.refreshMidLayout();
         LogManager.actionLogV2("P00014", "B007");
      }

      @Override
      public final void onNameClick(RouteFragmentContentMiddlePointLayout middlePoint) {
         // The tapped row is remembered even when no listener is set.
         RouteFragmentContentView.this.selectedMidLayout = middlePoint;
         if (RouteFragmentContentView.this.listener != null && RouteFragmentContentView.this.midPointLayouts != null) {
            int size = RouteFragmentContentView.this.midPointLayouts.size();
            if (size > 0) {
               // With one row the generic MID_POI is sent. With more rows, the row's position in
               // midPointLayouts picks MID_POI_1, MID_POI_2 or MID_POI_3, so after the first of
               // two rows is deleted, the one that remains is reported as MID_POI.
               if (size != 1) {
                  for(int index = 0; index < size; ++index) {
                     RouteFragmentContentMiddlePointLayout current = (RouteFragmentContentMiddlePointLayout)RouteFragmentContentView.this.midPointLayouts.get(index);
                     if (middlePoint.getId() == current.getId()) {
                        switch(index) {
                        case 0: {
                           RouteFragmentContentView.RouteActionListener actionListener = RouteFragmentContentView.this.listener;
                           Constant.SelectPoiFromMapFragment.SelectFor selectFor = Constant.SelectPoiFromMapFragment.SelectFor.MID_POI_1;
                           actionListener.onMidPointClick(selectFor);
                           break;
                        }
                        case 1: {
                           RouteFragmentContentView.RouteActionListener actionListener = RouteFragmentContentView.this.listener;
                           Constant.SelectPoiFromMapFragment.SelectFor selectFor = Constant.SelectPoiFromMapFragment.SelectFor.MID_POI_2;
                           actionListener.onMidPointClick(selectFor);
                           break;
                        }
                        case 2: {
                           RouteFragmentContentView.RouteActionListener actionListener = RouteFragmentContentView.this.listener;
                           Constant.SelectPoiFromMapFragment.SelectFor selectFor = Constant.SelectPoiFromMapFragment.SelectFor.MID_POI_3;
                           actionListener.onMidPointClick(selectFor);
                           break;
                        }
                        default:
                           break;
                        }
                        break;
                     }
                  }
               } else {
                  RouteFragmentContentView.RouteActionListener actionListener = RouteFragmentContentView.this.listener;
                  Constant.SelectPoiFromMapFragment.SelectFor selectFor = Constant.SelectPoiFromMapFragment.SelectFor.MID_POI;
                  actionListener.onMidPointClick(selectFor);
               }
            }

            // This is logged only when a listener is set, even if no row matched.
            LogManager.actionLogV2("P00014", "B005");
         }

      }
   };

   /**
    * While this is null, taps on the start, end and via names reach no handler and are not logged,
    * but a tap on the preference button is still logged.
    */
   private RouteFragmentContentView.RouteActionListener listener;

   /**
    * Holds the via rows in the order they were added. A row's position here decides its hint
    * number and the SelectFor value sent when its name is tapped.
    */
   private ArrayList<RouteFragmentContentMiddlePointLayout> midPointLayouts = new ArrayList();

   /**
    * One id for each possible via row, so the length of this array is also the row cap.
    */
   private int[] midPointIds = new int[]{R.id.route_car_mid_point_first, R.id.route_car_mid_point_second, R.id.route_car_mid_point_third};
   private LinearLayout midLayout;
   private RouteFragmentContentMiddlePointLayout selectedMidLayout;
   private POI tempPoi;
   private TextView preferView;
   private View.OnClickListener toClickListener = new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
         if (RouteFragmentContentView.this.listener != null) {
            RouteFragmentContentView.RouteActionListener actionListener = RouteFragmentContentView.this.listener;
            actionListener.onToClick(RouteFragmentContentView.this.toView.getText().toString());
            LogManager.actionLogV2("P00014", "B004");
         }

      }
   };
   private View startIconView;
   private RouteType routeType;

   private TextView fromView;
   private TextView toView;

   private View.OnClickListener preferClickListener = new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
         if (RouteFragmentContentView.this.listener != null) {
            RouteFragmentContentView.RouteActionListener actionListener = RouteFragmentContentView.this.listener;
            actionListener.onPreferClick();
         }

         LogManager.actionLogV2("P00014", "B014");
      }
   };
   private String startName = "";
   private String pendingName = "";

   public RouteFragmentContentView(Context context, AttributeSet attrs) {
      super(context, attrs);
      // Each slide lasts 300 ms, the same as the arrow flip, so the fields and the arrow finish
      // together.
      this.slideInAnim.setDuration(300L);
      this.slideUpAnim.setDuration(300L);
      this.slideDownAnim.setDuration(300L);
      // Pivot values of 0.5 relative to the view itself turn the arrow about its own center.
      RotateAnimation rotation = new RotateAnimation(0.0F, -180.0F, 1, 0.5F, 1, 0.5F);
      this.arrowFlipForward = new AnimationSet(false);
      this.arrowFlipForward.getAnimations().clear();
      this.arrowFlipForward.addAnimation(rotation);
      this.arrowFlipForward.setFillAfter(true);
      this.arrowFlipForward.setDuration(300L);
      this.arrowFlipForward.setInterpolator(new AccelerateDecelerateInterpolator());
      rotation = new RotateAnimation(-180.0F, 0.0F, 1, 0.5F, 1, 0.5F);
      this.arrowFlipBack = new AnimationSet(false);
      this.arrowFlipBack.getAnimations().clear();
      this.arrowFlipBack.addAnimation(rotation);
      this.arrowFlipBack.setFillAfter(true);
      this.arrowFlipBack.setDuration(300L);
      this.arrowFlipBack.setInterpolator(new AccelerateDecelerateInterpolator());
      this.inflate(this.getContext(), R.layout.route_fragment_content_layout, this);
      this.fromView = (TextView)this.findViewById(R.id.from_keyword);
      this.fromView.setOnClickListener(this.fromClickListener);
      this.toView = (TextView)this.findViewById(R.id.to_keyword);
      this.toView.setOnClickListener(this.toClickListener);
      this.preferView = (TextView)this.findViewById(R.id.btn_prefer);
      this.preferView.setOnClickListener(this.preferClickListener);
      this.leftActionView = (ImageView)this.findViewById(R.id.left_action);
      this.leftActionView.setOnClickListener(this.addPointClickListener);
      this.fromToDotLayout = this.findViewById(R.id.from_to_dot_layout);
      this.startIconView = this.findViewById(R.id.route_start_icon);
      this.endIconView = (ImageView)this.findViewById(R.id.route_end_icon);
      this.midLayout = (LinearLayout)this.findViewById(R.id.mid_layout);
      this.findViewById(R.id.right_action).setOnClickListener(this.arrowClickListener);
      ViewInjector.inject(this);
      // Each of the four codes found anywhere in the stored choice adds its label, and the labels
      // are joined by '/'. Example: a choice that contains 2 and 8 shows the no-block label, then
      // '/', then the no-highway label.
      String lastRoutingChoice = RouteUtil.getLastRoutingChoice();
      if (lastRoutingChoice != null && lastRoutingChoice.length() != 0) {
         StringBuilder preferText = new StringBuilder();
         String separator = "";
         if (lastRoutingChoice.contains("2")) {
            preferText.append(this.getResources().getString(R.string.car_method_no_block));
            separator = "/";
         }

         if (lastRoutingChoice.contains("8")) {
            preferText.append(separator).append(this.getResources().getString(R.string.car_method_no_highway));
            separator = "/";
         }

         if (lastRoutingChoice.contains("4")) {
            preferText.append(separator).append(this.getResources().getString(R.string.car_method_no_fee));
            separator = "/";
         }

         if (lastRoutingChoice.contains("16")) {
            preferText.append(separator).append(this.getResources().getString(R.string.car_method_using_highway));
         }

         // A non-empty choice that holds none of the four codes falls back to the generic
         // preference label.
         if (preferText.length() == 0) {
            preferText.append(this.getResources().getString(R.string.route_prefer));
         }

         this.preferView.setText(preferText.toString());
         this.preferView.requestFocus();
      } else {
         this.preferView.setText(R.string.route_prefer);
      }

   }

   /**
    * Stores the POI and shows its name in blue. With null it empties the field text and endName,
    * and the earlier text color stays as it was.
    */
   private void updateEndPoi(POI poi) {
      this.endPoi = poi;
      if (poi != null) {
         this.toView.setText(this.endPoi.getName());
         this.toView.setTextColor(this.getBlueColor());
         this.endName = this.endPoi.getName();
         GeoPoint point;
         int index;
         RouteFragmentContentMiddlePointLayout middlePoint;
         POI middlePoi;
         // When the end is the MY_LOCATION_DES POI, its point is replaced by a new GeoPoint built
         // from both coordinates passed through RouteUtil.getDecimal, which changes the caller's
         // POI object. The same name is then cleared from the start (unless routeType is CAR) and
         // from every via row.
         if (RouteUtil.MY_LOCATION_DES.equals(this.endName)) {
            point = poi.getPoint();
            poi.setPoint(new GeoPoint(RouteUtil.getDecimal(point.getLongitude()), RouteUtil.getDecimal(point.getLatitude())));
            if (RouteUtil.MY_LOCATION_DES.equals(this.startName) && this.routeType != RouteType.CAR) {
               this.updateStartPoi(null);
            }

            for(index = 0; index < this.midPointLayouts.size(); ++index) {
               middlePoint = (RouteFragmentContentMiddlePointLayout)this.midPointLayouts.get(index);
               middlePoi = middlePoint.poi;
               if (middlePoi != null && RouteUtil.MY_LOCATION_DES.equals(middlePoi.getName())) {
                  middlePoint.poi = null;
                  // A cleared row gets its hint back: -1 when it is the only row, otherwise its
                  // position, which matches the numbering in refreshMidLayout.
                  middlePoint.updateName(this.midPointLayouts.size() == 1 ? -1 : index);
               }
            }
         } else if (RouteUtil.isSamePoi(RouteUtil.getPOIHome(), poi)) {
            // A home end is tagged in the POI's extras with 1 and a company end with 2. This
            // tagging happens only for the end, never for the start.
            poi.getPoiExtra().put("recommendParking", 1);
         } else if (RouteUtil.isSamePoi(RouteUtil.getPOICompany(), poi)) {
            poi.getPoiExtra().put("recommendParking", 2);
         }
      } else {
         this.endName = "";
         this.toView.setText("");
      }

      this.refreshRouteReady();
   }

   /**
    * Works like updateEndPoi, but for the start field and without the home and company tagging.
    */
   private void updateStartPoi(POI poi) {
      this.startPoi = poi;
      if (poi != null) {
         this.fromView.setText(poi.getName());
         this.fromView.setTextColor(this.getBlueColor());
         this.startName = poi.getName();
         if (RouteUtil.MY_LOCATION_DES.equals(this.startName)) {
            GeoPoint point = poi.getPoint();
            poi.setPoint(new GeoPoint(RouteUtil.getDecimal(point.getLongitude()), RouteUtil.getDecimal(point.getLatitude())));
            if (RouteUtil.MY_LOCATION_DES.equals(this.endName) && this.routeType != RouteType.CAR) {
               // The nested call passes null, which takes the branch that clears the field, so it
               // cannot call back into this method.
               this.updateEndPoi(null);
            }

            for(int index = 0; index < this.midPointLayouts.size(); ++index) {
               RouteFragmentContentMiddlePointLayout middlePoint = (RouteFragmentContentMiddlePointLayout)this.midPointLayouts.get(index);
               POI middlePoi = middlePoint.poi;
               if (middlePoi != null && RouteUtil.MY_LOCATION_DES.equals(middlePoi.getName())) {
                  middlePoint.poi = null;
                  middlePoint.updateName(this.midPointLayouts.size() == 1 ? -1 : index);
               }
            }
         }
      } else {
         this.fromView.setText("");
         this.startName = "";
      }

      this.refreshRouteReady();
   }

   private int getBlueColor() {
      // Zero means the color is not loaded yet, so the blue resource is read once and then reused.
      if (this.blueColor == 0) {
         this.blueColor = this.getResources().getColor(R.color.blue);
      }
      return this.blueColor;
   }

   private void refreshRouteReady() {
      if (this.listener != null && !TextUtils.isEmpty(this.fromView.getText().toString()) && !TextUtils.isEmpty(this.toView.getText()) && this.midPointLayouts != null && this.midPointLayouts.size() > 0 && this.routeType == RouteType.CAR) {
         int index = 0;

         while(index < this.midPointLayouts.size()) {
            if (((RouteFragmentContentMiddlePointLayout)this.midPointLayouts.get(index)).poi == null) {
               return;
            }

            ++index;
         }
      }

   }

   private void refreshMidLayout() {
      // The layout depends on the row count. With no rows, the left add button shows, the end icon
      // is a plain disabled end marker and midLayout is hidden. With one or two rows, the end icon
      // becomes a second add button. With three rows, the plain disabled end marker returns, so no
      // more rows can be added from it.
      int childCount = this.midLayout.getChildCount();
      if (childCount == 0) {
         this.leftActionView.setVisibility(View.VISIBLE);
         RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
         params.setMargins(this.getResources().getDimensionPixelSize(R.dimen.margin_14dp), 0, 0, 0);
         params.addRule(RelativeLayout.CENTER_VERTICAL);
         this.endIconView.setLayoutParams(params);
         this.endIconView.setImageResource(R.drawable.direction_icon_end);
         this.endIconView.setEnabled(false);
         this.midLayout.setVisibility(View.GONE);
         this.refreshRouteReady();
      } else {
         if (childCount > 0 && childCount < 3) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(this.getResources().getDimensionPixelSize(R.dimen.dirs2_mid), 0, 0, 0);
            this.endIconView.setLayoutParams(params);
            this.endIconView.setImageResource(R.drawable.directions_addpoi);
            this.endIconView.setEnabled(true);
            this.endIconView.setOnClickListener(this.addPointClickListener);
            this.leftActionView.setVisibility(View.GONE);
            this.midLayout.setVisibility(View.VISIBLE);
         } else {
            this.endIconView.setImageResource(R.drawable.direction_icon_end);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(this.getResources().getDimensionPixelSize(R.dimen.margin_14dp), 0, 0, 0);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            this.endIconView.setLayoutParams(params);
            this.endIconView.setEnabled(false);
            this.leftActionView.setVisibility(View.GONE);
            this.midLayout.setVisibility(View.VISIBLE);
         }

         // Rows are renumbered after every change: a single row gets a plain hint, and more rows
         // get hints numbered 1 to n by list position. Deleting the middle of three rows therefore
         // relabels the last one as 2.
         int size = this.midPointLayouts.size();
         if (size > 0) {
            if (size == 1) {
               ((RouteFragmentContentMiddlePointLayout)this.midPointLayouts.get(0)).updateName(-1);
            } else {
               for(int index = 0; index < size; ++index) {
                  ((RouteFragmentContentMiddlePointLayout)this.midPointLayouts.get(index)).updateName(index);
               }
            }
         }

         this.refreshRouteReady();
      }

   }

   /** What the user asks of the route's points: pick the start, the end or a via point (selectFor tells which), or the preference. */
   public interface RouteActionListener {
      /**
       * name is the start field's current text, which can be empty; onToClick gets the end field's
       * text in the same way.
       */
      void onFromClick(String name);

      void onToClick(String name);

      /**
       * selectFor is MID_POI for a lone row, otherwise MID_POI_1 to MID_POI_3 by the row's
       * position.
       */
      void onMidPointClick(Constant.SelectPoiFromMapFragment.SelectFor selectFor);

      void onPreferClick();
   }
}
