/*
 * Head-up display overlay for driving guidance, built on a FrameLayout whose start guide and main
 * panel are ViewStubs inflated on first use. setViewState is the single entry for stage changes:
 * thresholds on the new state hide earlier stages, and then a switch shows the parts for that
 * exact stage. The main panel's child views are bound only once the main stub is inflated (any
 * state of 100 or more). The public setters for text, lanes and totals therefore need that stage
 * first. Touches and clicks either hide the HUD or pass start guide confirm and close to
 * hudActionListener.
 */
package com.autonavi.auto.drive.navi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.gbl.guide.model.NaviFacility;
import com.autonavi.minimap.navigation.util.NavigationUtil;
import com.autonavi.view.custom.CustomHudDriveWayLinearView;

import java.util.List;

import unnamed.ColorUtils;
import unnamed.DistanceCalculator;
import unnamed.HudActionListener;
import unnamed.RestInfoHelper;
import unnamed.RoadCameraHelper;

public class DriveNaviHudView extends FrameLayout implements View.OnClickListener, View.OnTouchListener, IDriveNaviHudView {
   /**
    * Receives start guide confirm and close events. It may be null, and each use checks for that.
    */
   public HudActionListener hudActionListener;
   /**
    * Set to null by releaseTurnArrow after its bitmap is recycled. Methods that touch it check for
    * null first.
    */
   public ImageView turnIconController;
   /**
    * Current stage: 0 at start, 1 for the start guide, and 100 to 106 for main panel stages.
    */
   public int viewState;
   /**
    * Placed between the remaining distance and the remaining time in setRemainDistanceTime.
    */
   private final String separator;
   /**
    * This and the text and view fields below stay null until initMainViews binds them after the
    * main stub inflates.
    */
   private CustomHudDriveWayLinearView drivewayView;
   private TextView distanceText;
   private TextView meterText;
   private TextView roadNameText;
   private TextView remainDistanceTimeText;
   private TextView totalDistanceText;
   private TextView totalTimeText;
   private TextView directionText;
   private TextView waitGpsText;
   private TextView bottomWaitGpsText;
   private View mainView;
   private View loadingView;
   /**
    * Inflated lazily by showStartGuide and null until the start guide is first shown.
    */
   private View startGuideView;
   /**
    * Created in initMainViews, so it is null before the main panel exists.
    */
   public RoadCameraHelper roadCameraHelper;
   private RestInfoHelper restInfoHelper;

   public DriveNaviHudView(@NonNull Context context) {
      super(context);
      this.viewState = 0;
      this.separator = " - ";
      this.initView();
   }

   public DriveNaviHudView(@NonNull Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
      this.viewState = 0;
      this.separator = " - ";
      this.initView();
   }

   private void initView() {
      inflate(this.getContext(), R.layout.fragment_auto_navi_hud, this);
      this.setClickable(true);
   }

   /**
    * Example, state 104 from 102: the start guide is hidden, the main view is shown, the wait GPS
    * tip is hidden (104 > 102), loading is hidden (104 > 103), and the bottom wait GPS text is
    * hidden (104 > 100, not 105). Case 104 then shows the remaining and total views, and viewState
    * becomes 104.
    */
   public final void setViewState(int state) {
      // A repeated state is ignored, so calling again with the same value re-runs no show or hide
      // step.
      if(state != this.viewState) {
         // Returning to 0 only records the state. No view is changed.
         if(state == 0) {
            this.viewState = state;
         } else {
            if(state > 1) {
               this.hideStartGuide();
            }

            // Any stage of 100 or more builds and shows the main panel, so the cases below can
            // rely on mainView and its bound children.
            if(state >= 100) {
               this.viewState = 100;
               this.showMainView();
            }

            if(state > 102) {
               this.hideWaitGpsTip();
            }

            if(state > 103) {
               this.hideLoading();
            }

            // 105 keeps the bottom wait GPS text because case 105 is about to show it.
            if(state > 100 && state != 105) {
               this.hideBottomWaitGps();
            }

            // States 100 and 101, and states between 2 and 99, match no case. They only get the
            // threshold steps above.
            switch(state) {
            case 1:
               this.showStartGuide();
               break;
            case 102:
               this.hideLoading();
               this.showWaitGpsTip();
               break;
            case 103:
               this.hideGuideInfo();
               this.showLoading();
               break;
            case 104:
               this.showRemainingInfo();
               this.showTotalInfoViews();
               break;
            case 105:
               this.hideRemainingInfo();
               this.hideLoading();
               this.showBottomWaitGps();
               break;
            case 106:
               this.showGuideInfo();
            }

            // The final state is stored last, replacing the interim 100 set above.
            this.viewState = state;
         }
      }
   }

   /**
    * Switches the panel to a summary layout that shows total distance, total time and description
    * in place of the right area. The guidance views are hidden only while the turn arrow has not
    * been released.
    */
   private void showTotalInfoViews() {
      this.mainView.findViewById(R.id.cl_hud_right_area).setVisibility(View.GONE);
      this.mainView.findViewById(R.id.cl_hud_rl_total_distance).setVisibility(View.VISIBLE);
      this.mainView.findViewById(R.id.cl_hud_rl_total_time).setVisibility(View.VISIBLE);
      this.mainView.findViewById(R.id.stv_hud_des_text).setVisibility(View.VISIBLE);
      if(this.turnIconController != null) {
         this.turnIconController.setVisibility(View.GONE);
         this.drivewayView.setVisibility(View.GONE);
         this.roadNameText.setVisibility(View.GONE);
         this.distanceText.setVisibility(View.GONE);
         this.meterText.setVisibility(View.GONE);
         this.remainDistanceTimeText.setVisibility(View.GONE);
      }

   }

   /**
    * Needs the main panel built first. Before that, both text fields are null.
    */
   public final void setTotalText(String totalDistance, String totalTime) {
      this.totalDistanceText.setText(totalDistance);
      this.totalTimeText.setText(totalTime);
   }

   /**
    * Also hides the remaining info, so after this call both the guidance and the remaining rows
    * are gone.
    */
   private void hideGuideInfo() {
      this.findViewById(R.id.cl_hud_right_area).setVisibility(View.GONE);
      this.drivewayView.setVisibility(View.GONE);
      this.distanceText.setVisibility(View.GONE);
      this.meterText.setVisibility(View.GONE);
      this.roadNameText.setVisibility(View.GONE);
      if(this.turnIconController != null) {
         this.turnIconController.setVisibility(View.GONE);
      }
      this.hideRemainingInfo();
   }

   /**
    * Unlike hideGuideInfo, this reads right area, lane and text views through the whole HUD, so
    * the main panel must already be inflated.
    */
   private void showGuideInfo() {
      this.findViewById(R.id.cl_hud_right_area).setVisibility(View.VISIBLE);
      this.drivewayView.setVisibility(View.VISIBLE);
      this.distanceText.setVisibility(View.VISIBLE);
      this.meterText.setVisibility(View.VISIBLE);
      this.roadNameText.setVisibility(View.VISIBLE);
      if(this.turnIconController != null) {
         this.turnIconController.setVisibility(View.VISIBLE);
      }
      this.remainDistanceTimeText.setVisibility(View.VISIBLE);
      this.showRemainingInfo();
   }

   private void hideRemainingInfo() {
      View remainingView = this.findViewById(R.id.cl_hud_bottom_ll_remaining);
      // The visibility check skips a redundant change when the row is already hidden.
      if(remainingView.getVisibility() == View.VISIBLE) {
         remainingView.setVisibility(View.GONE);
      }

      this.remainDistanceTimeText.setVisibility(View.GONE);
   }

   private void showRemainingInfo() {
      View remainingView = this.findViewById(R.id.cl_hud_bottom_ll_remaining);
      if(remainingView.getVisibility() == View.GONE) {
         remainingView.setVisibility(View.VISIBLE);
      }

      this.remainDistanceTimeText.setVisibility(View.VISIBLE);
   }

   /**
    * Clears the guidance and remaining rows so only the wait tip shows. The wait text view is
    * looked up on first use and cached.
    */
   private void showWaitGpsTip() {
      this.mainView.findViewById(R.id.stv_text_tip).setVisibility(View.VISIBLE);
      this.hideRemainingInfo();
      this.hideGuideInfo();
      if(this.waitGpsText == null) {
         this.waitGpsText = (TextView)this.mainView.findViewById(R.id.stv_hud_wait_gps_location);
         this.waitGpsText.setVisibility(View.VISIBLE);
      } else if(this.waitGpsText.getVisibility() != View.VISIBLE) {
         this.waitGpsText.setVisibility(View.VISIBLE);
      }

   }

   private void hideWaitGpsTip() {
      this.mainView.findViewById(R.id.stv_text_tip).setVisibility(View.GONE);
      // Null means the tip was never shown, which can happen when a stage above 102 is reached
      // without passing through 102.
      if(this.waitGpsText != null) {
         this.waitGpsText.setVisibility(View.GONE);
      }

   }

   public final void setDirectionText(String text) {
      this.directionText.setVisibility(View.VISIBLE);
      this.directionText.setText(text);
   }

   /**
    * The bottom wait text is looked up on first use and reused afterwards.
    */
   private void showBottomWaitGps() {
      if(this.bottomWaitGpsText == null) {
         this.bottomWaitGpsText = (TextView)this.mainView.findViewById(R.id.stv_hud_tv_bottom_wait_gps);
      }

      if(this.bottomWaitGpsText.getVisibility() != View.VISIBLE) {
         this.bottomWaitGpsText.setVisibility(View.VISIBLE);
      }

   }

   private void hideBottomWaitGps() {
      if(this.bottomWaitGpsText != null && this.bottomWaitGpsText.getVisibility() == View.VISIBLE) {
         this.bottomWaitGpsText.setVisibility(View.GONE);
      }

   }

   /**
    * Shows the spinner with its rotation and the road information text together. hideLoading
    * reverses all three.
    */
   private void showLoading() {
      this.loadingView.setVisibility(View.VISIBLE);
      this.startLoadingAnimation();
      this.findViewById(R.id.stv_text_road_information).setVisibility(View.VISIBLE);
   }

   private void hideLoading() {
      // loadingView must already be bound, so this needs the main panel built. Stage 102 reaches
      // this through its own case.
      this.loadingView.setVisibility(View.GONE);
      this.stopLoadingAnimation();
      this.findViewById(R.id.stv_text_road_information).setVisibility(View.GONE);
   }

   /**
    * The stub is inflated once. If it cannot be found or inflated, the method returns and shows
    * nothing.
    */
   private void showStartGuide() {
      if(this.startGuideView == null) {
         this.startGuideView = this.inflateStub(R.id.ct_vs_hud_start_guide);
         if(this.startGuideView == null) {
            return;
         }
      }

      this.startGuideView.setVisibility(View.VISIBLE);
      // Listeners are attached on each show. Setting them again only replaces the same listener.
      this.startGuideView.findViewById(R.id.siv_hud_intruce_card).setOnClickListener(this);
      this.startGuideView.findViewById(R.id.sftv_close).setOnClickListener(this);
      this.startGuideView.setOnTouchListener(this);
   }

   private void hideStartGuide() {
      if(this.startGuideView != null && this.startGuideView.getVisibility() == View.VISIBLE) {
         this.startGuideView.setVisibility(View.GONE);
      }

   }

   /**
    * Returns null when the stub is absent or already inflated: an inflated ViewStub has no parent,
    * and inflating it twice would throw.
    */
   private View inflateStub(@IdRes int stubId) {
      ViewStub stub;
      return (stub = (ViewStub)this.findViewById(stubId)) != null && stub.getParent() != null?stub.inflate():null;
   }

   public final void setFacilities(List<NaviFacility> facilities) {
      // Facilities are ignored until the main panel has created the helper.
      if(this.restInfoHelper != null) {
         this.restInfoHelper.setFacilities(facilities);
      }

   }

   public final void setDrivewayData(int[] lanes, int[] laneTypes) {
      // Setting lane data also makes the lane view visible again after hideDriveway.
      if(this.drivewayView != null) {
         this.drivewayView.setVisibility(View.VISIBLE);
         this.drivewayView.updateLanes(lanes, laneTypes);
      }

   }

   public final void setRoadName(CharSequence roadName) {
      this.roadNameText.setText(roadName);
   }

   /**
    * Example: a distance of 8 shows the fixed "now" string with an empty unit. A distance of 500
    * shows the two formatted parts, value first and unit second.
    */
   public final void setDistanceText(int distance) {
      String[] parts = NavigationUtil.formatDistance(distance);
      if(distance <= 10) {
         this.distanceText.setText(R.string.autonavi_page_now_string);
         this.meterText.setText("");
      } else {
         this.distanceText.setText(parts[0]);
         this.meterText.setText(parts[1]);
      }
   }

   public final void setNextTurn(int distance, String roadName) {
      this.setDistanceText(distance);
      this.setRoadNameText(roadName);
   }

   private void setRoadNameText(String roadName) {
      this.roadNameText.setText(roadName);
   }

   public final void setRemainDistanceTime(int distance, int time) {
      String distanceText = DistanceCalculator.formatRemainDistance(distance);
      String timeText = DistanceCalculator.formatRemainTime(time);
      this.remainDistanceTimeText.setText(distanceText + this.separator + timeText);
   }

   public final void hideDriveway() {
      // INVISIBLE keeps the lane view's layout space, unlike the GONE used by the stage methods.
      this.drivewayView.setVisibility(View.INVISIBLE);
   }

   /**
    * Colors are refreshed on each call, even when the visibility is already INVISIBLE.
    */
   public final void hideHud() {
      if(this.getVisibility() != View.INVISIBLE) {
         this.setVisibility(View.INVISIBLE);
      }

      ColorUtils.refreshColors();
   }

   public final void showHud() {
      if(this.getVisibility() != View.VISIBLE) {
         this.setVisibility(VISIBLE);
      }

      ColorUtils.refreshColors();
   }

   /**
    * The whole HUD is made visible first, then the main stub is inflated on first use and shown.
    */
   private void showMainView() {
      this.showHud();
      if(this.mainView == null) {
         this.initMainViews();
      }

      if(this.mainView.getVisibility() != View.VISIBLE) {
         this.mainView.setVisibility(VISIBLE);
      }

   }

   /**
    * Binds the main panel's children and helpers once. If the stub is missing, the fields stay
    * null.
    */
   private void initMainViews() {
      this.mainView = this.inflateStub(R.id.ct_vs_hud_main);
      if(this.mainView == null) {
         return;
      }

      this.mainView.setOnTouchListener(this);
      this.loadingView = this.mainView.findViewById(R.id.siv_loading_small);
      this.mainView.findViewById(R.id.cl_btn_back).setOnClickListener(this);
      // These lookups search the whole HUD, which works because the inflated panel now sits inside
      // this view.
      this.drivewayView = (CustomHudDriveWayLinearView)this.findViewById(R.id.chdwl_auto_navi_hud);
      this.distanceText = (TextView)this.findViewById(R.id.stv_text_distance);
      this.meterText = (TextView)this.findViewById(R.id.stv_text_meter);
      this.roadNameText = (TextView)this.findViewById(R.id.stv_text_roadname);
      this.turnIconController = (ImageView)this.findViewById(R.id.siv_turn_by_turn_arrow);
      this.totalDistanceText = (TextView)this.findViewById(R.id.stv_text_hud_rl_total_distance);
      this.remainDistanceTimeText = (TextView)this.findViewById(R.id.stv_text_hud_remain_distance_time);
      this.totalTimeText = (TextView)this.findViewById(R.id.stv_text_hud_rl_total_time);
      this.directionText = (TextView)this.findViewById(R.id.stv_hud_directtion);
      this.findViewById(R.id.cl_hud_right_area).setVisibility(View.VISIBLE);
      LinearLayout cameraLayout = (LinearLayout)this.mainView.findViewById(R.id.ct_hud_road_camera_layout);
      LinearLayout restInfoLayout = (LinearLayout)this.mainView.findViewById(R.id.ct_auto_navi_hud_restinfo);
      this.roadCameraHelper = new RoadCameraHelper(cameraLayout);
      this.restInfoHelper = new RestInfoHelper(restInfoLayout);
      // Total time, total distance and direction start hidden. showTotalInfoViews and
      // setDirectionText reveal them.
      this.mainView.findViewById(R.id.cl_hud_rl_total_time).setVisibility(View.GONE);
      this.mainView.findViewById(R.id.cl_hud_rl_total_distance).setVisibility(View.GONE);
      this.mainView.findViewById(R.id.stv_hud_directtion).setVisibility(View.GONE);
      ColorUtils.refreshColors();
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      // A touch on the main panel hides the HUD on any action. The start guide reacts only on
      // ACTION_UP.
      switch(view.getId()) {
      case R.id.ct_vs_hud_main:
         this.hideHud();
         break;
      case R.id.ct_vs_hud_start_guide:
         if(event.getAction() == MotionEvent.ACTION_UP && this.hudActionListener != null && this.startGuideView != null && view == this.startGuideView) {
            this.hudActionListener.onStartGuideClose();
         }
      }

      // Returning true consumes every touch, so none reach the views below the overlay.
      return true;
   }

   @Override
   public void onClick(View view) {
      // The intro card hides the guide itself before confirming. Close only notifies the listener
      // and leaves hiding to it.
      switch(view.getId()) {
      case R.id.cl_btn_back:
         this.hideHud();
         break;
      case R.id.siv_hud_intruce_card:
         this.startGuideView.setVisibility(View.GONE);
         if(this.hudActionListener != null) {
            this.hudActionListener.onStartGuideConfirm();
         }
         break;
      case R.id.sftv_close:
         if(this.hudActionListener != null) {
            this.hudActionListener.onStartGuideClose();
         }
      }

   }

   /**
    * After this call turnIconController is null, so later stage methods skip the arrow.
    */
   public final void releaseTurnArrow() {
      if(this.turnIconController != null) {
         this.recycleTurnArrowBitmap();
      }

   }

   private void recycleTurnArrowBitmap() {
      // Expects the arrow to hold a BitmapDrawable. The cast throws for any other drawable type.
      BitmapDrawable drawable = (BitmapDrawable)this.turnIconController.getDrawable();
      if(drawable != null) {
         // The drawable is detached before its bitmap is recycled, so the ImageView never draws a
         // recycled bitmap.
         this.turnIconController.setImageDrawable(null);
         Bitmap bitmap = drawable.getBitmap();
         if(bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
         }
      }

      this.turnIconController = null;
   }

   /**
    * In stage 1 the color is read from the start guide overlay, which needs that guide inflated.
    * Otherwise it is read from the main background, or Integer.MAX_VALUE is returned when no main
    * panel exists.
    */
   @Override
   public int getDysmorphismColor() {
      if(this.viewState == 1) {
         return ColorUtils.getViewColor(this.startGuideView.findViewById(R.id.siv_mongolia_dialog));
      } else {
         return this.mainView != null?ColorUtils.getViewColor(this.mainView.findViewById(R.id.siv_bg)):Integer.MAX_VALUE;
      }
   }

   private void startLoadingAnimation() {
      RotateAnimation animation;
      (animation = new RotateAnimation(0.0F, 359.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F)).setDuration(1000L);
      animation.setRepeatCount(Animation.INFINITE);
      animation.setInterpolator(new LinearInterpolator());
      this.loadingView.setAnimation(animation);
   }

   private void stopLoadingAnimation() {
      // Safe to call before the main panel exists, since a null view or a missing animation is
      // skipped.
      if(this.loadingView != null && this.loadingView.getAnimation() != null) {
         this.loadingView.clearAnimation();
      }

   }
}
