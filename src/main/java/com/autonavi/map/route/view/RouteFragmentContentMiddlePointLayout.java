/*
 * Shows one via-point row with a name field and a delete button, and reports a tap on either one
 * to a MiddlePointListener. The row passes itself, so the owner can tell rows apart by id. The
 * owner sets the listener and poi fields directly and then calls updateName, which shows the POI's
 * name or, with no POI, a hint numbered from the row's position.
 */
package com.autonavi.map.route.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.common.impl.action.ViewInjector;
import com.autonavi.common.model.POI;
import com.autonavi.common.utils.AvoidDoubleClickListener;
import com.autonavi.minimap.R;

public class RouteFragmentContentMiddlePointLayout extends LinearLayout {
   /**
    * This is null until the owner assigns it, and while it is null both taps are ignored.
    */
   MiddlePointListener listener;
   POI poi;
   private ImageView deleteButton;
   private View.OnClickListener deleteClickListener = new AvoidDoubleClickListener() {
      @Override
      public final void onViewClick(View view) {
         if (RouteFragmentContentMiddlePointLayout.this.listener != null) {
            RouteFragmentContentMiddlePointLayout.this.listener.onDeleteClick(RouteFragmentContentMiddlePointLayout.this);
         }

      }
   };
   private TextView nameView;
   private View.OnClickListener nameClickListener = new AvoidDoubleClickListener() {
      @Override
      public final void onViewClick(View view) {
         if (RouteFragmentContentMiddlePointLayout.this.listener != null) {
            if (RouteFragmentContentMiddlePointLayout.this.poi != null) {
               RouteFragmentContentMiddlePointLayout.this.poi.getName();
            }

            RouteFragmentContentMiddlePointLayout.this.nameView.getHint().toString();
            // The row itself is passed so the owner can look it up by view id in its own list.
            RouteFragmentContentMiddlePointLayout.this.listener.onNameClick(RouteFragmentContentMiddlePointLayout.this);
         }

      }
   };

   public RouteFragmentContentMiddlePointLayout(Context context) {
      super(context);
      this.initViews();
   }

   public RouteFragmentContentMiddlePointLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.initViews();
   }

   private void initViews() {
      this.inflate(this.getContext(), R.layout.route_fragment_content_middle_layout, this);
      this.deleteButton = (ImageView)this.findViewById(R.id.action_del);
      this.nameView = (TextView)this.findViewById(R.id.tv_poi_name);
      this.deleteButton.setOnClickListener(this.deleteClickListener);
      this.nameView.setOnClickListener(this.nameClickListener);
      ViewInjector.inject(this);
   }

   /**
    * index is the row's zero-based position, or a negative number for a plain hint, and it only
    * matters when poi is null. For example, index 1 with no POI shows the hint text followed by 2,
    * while index -1 shows the hint text alone.
    */
   public final void updateName(int index) {
      if (this.poi != null) {
         this.nameView.setText(this.poi.getName());
      } else {
         // The text is emptied so that the hint becomes visible.
         this.nameView.setText("");
         if (index >= 0) {
            StringBuilder hintBuilder = (new StringBuilder()).append(this.getResources().getString(R.string.act_fromto_mid_input_hint));
            int pointNumber = index + 1;
            this.nameView.setHint(hintBuilder.append(pointNumber).toString());
         } else {
            this.nameView.setHint(this.getResources().getString(R.string.act_fromto_mid_input_hint));
         }
      }

   }

   public interface MiddlePointListener {
      void onDeleteClick(View view);

      void onNameClick(RouteFragmentContentMiddlePointLayout middlePoint);
   }
}
