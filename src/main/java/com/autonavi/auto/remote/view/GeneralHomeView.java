/*
 * Inflates the auto_general_home_view layout into this LinearLayout and turns the whole view into
 * a button that calls goHome on the AudioStreamConfig singleton.
 */
package com.autonavi.auto.remote.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.autonavi.minimap.R;

import unnamed.AudioStreamConfig;

public class GeneralHomeView extends LinearLayout {
   private Context context;

   public GeneralHomeView(Context context) {
      this(context, null, 0);
   }

   public GeneralHomeView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public GeneralHomeView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.context = context;
      // With attachToRoot true, inflate returns this view itself, so the listener covers the
      // entire view.
      LayoutInflater.from(this.context).inflate(R.layout.auto_general_home_view, this, true).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            AudioStreamConfig.getInstance().goHome();
         }
      });
   }
}
