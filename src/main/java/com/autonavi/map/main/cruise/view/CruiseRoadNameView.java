/*
 * Road-name label for cruise mode, inflated from route_name with a main/side-road divider and a
 * side-road icon that both start hidden. setRoadName makes the whole view visible and sets the
 * text. hideMainAndSide hides only the icon and divider, never the name. Taps on the icon are
 * forwarded to an optional RoadNameClickListener.
 */
package com.autonavi.map.main.cruise.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;

public class CruiseRoadNameView extends LinearLayout {
		Context context;
        //主辅路分割线
        public View dividerView;
		public ImageView sideRoadIcon;//侧路图标
		public RoadNameClickListener clickListener;
		TextView routeNameText;


		/**
		 * clickListener is read at tap time, so it may be assigned or replaced after construction;
		 * with none set, a tap is ignored.
		 */
		View.OnClickListener iconClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(clickListener != null){
					clickListener.onSideRoadClick();
				}
			}
		};

		public CruiseRoadNameView(Context context) {
			super(context);
			this.context = context;
            this.initViews();
		}

		public CruiseRoadNameView(Context context, AttributeSet attrs) {
			super(context, attrs);
			this.context = context;
            this.initViews();
		}

		public CruiseRoadNameView(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
			this.context = context;
            this.initViews();
		}

        /**
         * The divider and icon stay GONE until code outside this class shows them through the
         * public fields.
         */
        private void initViews() {
            View view = LayoutInflater.from(this.context).inflate(R.layout.route_name, null);
            routeNameText = (TextView) view.findViewById(R.id.tv_route_name);
            dividerView = view.findViewById(R.id.tv_main_and_side_divider);
            dividerView.setVisibility(View.GONE);
            sideRoadIcon = (ImageView) view.findViewById(R.id.iv_main_and_side_roads);
            sideRoadIcon.setVisibility(View.GONE);
            sideRoadIcon.setOnClickListener(iconClickListener);
            this.addView(view);
        }

		/**
		 * Any call, including one with null or empty text, makes the view visible.
		 */
		public final void setRoadName(String nextRoadName) {
			this.setVisibility(View.VISIBLE);
			routeNameText.setText(nextRoadName);
		}

		public final void hideMainAndSide() {
			sideRoadIcon.setVisibility(GONE);
			dividerView.setVisibility(GONE);
		}


		/**
		 * 路线名点击接口
		 */
		public interface RoadNameClickListener{
            //点击侧路图标回调
			void onSideRoadClick();
		}
}
