/*
 * Shows one traffic event from a TrafficTopic on a card and lets the user page through the topic's
 * sub-entries. The owner sets the public fields topic, overlayItem and location. The left and
 * right arrows then move subIndex, a 1-based position into topic.getSubinfo(), show the entry at
 * that position with showTopic, and refresh the arrows and the n/size label with updateButtons.
 * showTopic first clears picture and audio state with reset. It then fills the source title, icon,
 * state, age text and distance-plus-title line from the entry.
 */
package com.autonavi.auto.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.map.traffic.TrafficTopic;
import com.autonavi.minimap.R;
import com.autonavi.minimap.map.TrafficOverlayItem;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.Logger2;
import unnamed.PoiUtils;

public class AutoCardTraffic extends RelativeLayout {
    private Context context;
    public ImageButton closeButton;

    private TextView mTrafficTitle;
    private ImageView mTrafficIcon;
    private TextView mTrafficState;
    private TextView mTrafficTime;
    private TextView mTrafficDetails;
    /**
     * Picture area; showTopic shows it when the entry has a picture URL and hides it otherwise.
     */
    public LinearLayout enclosure;
    private ImageView leftButton;
    private TextView midButton;
    private ImageView rightButton;

    /**
     * Its visibility decides how enclosure is hidden for an entry without a picture: INVISIBLE,
     * keeping its space, when this layout is GONE, and GONE otherwise.
     */
    public LinearLayout bottomLayout;
    public View midLine;
    private View midLine1;
    
    /**
     * Viewer position; when it is set, showTopic prefixes the details line with the distance from
     * here to the entry.
     */
    public GeoPoint location;
    
    /**
     * Only tested for null: paging does nothing until both this and topic are set.
     */
    public TrafficOverlayItem overlayItem;
    public TrafficTopic topic;
    public Drawable drawable;
    /**
     * audioUrl, audioReady and audioData are cleared on every showTopic; within this class only
     * audioUrl is then filled from the entry.
     */
    private String audioUrl;
    public String picUrl;
    boolean audioReady = false;
    private byte[] audioData = null;
    
    /**
     * 1-based position into topic.getSubinfo(); the entry is read with get(subIndex - 1). The left
     * arrow never takes it below 1, and the right arrow stops raising it once it equals the list
     * size.
     */
    public int subIndex = 1;
    public AutoCardTraffic(Context context) {
        super(context);
        this.context = context;
        initViews();
    }
    
    public AutoCardTraffic(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public AutoCardTraffic(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View tafficView = LayoutInflater.from(context).inflate(R.layout.auto_card_traffic, this);
        mTrafficTitle = (TextView) tafficView.findViewById(R.id.tv_where_come_from);
        mTrafficIcon = (ImageView) tafficView.findViewById(R.id.iv_traffic_icon);
        mTrafficState = (TextView) tafficView.findViewById(R.id.tv_traffic_state);
        mTrafficTime = (TextView) tafficView.findViewById(R.id.tv_traffic_time);
        mTrafficDetails = (TextView) tafficView.findViewById(R.id.tv_traffic_details);
        closeButton = (ImageButton) tafficView.findViewById(R.id.ib_close);
        enclosure = (LinearLayout) tafficView.findViewById(R.id.traffic_enclosure);
        midLine = tafficView.findViewById(R.id.traffic_mid_line);
        midLine1 = tafficView.findViewById(R.id.traffic_mid_line1);
        bottomLayout = (LinearLayout) tafficView.findViewById(R.id.bottom_layout);
        
        leftButton = (ImageView) tafficView.findViewById(R.id.left_btn);
        // Left arrow: isNext is fixed to false, so only the decrement branch runs, and subIndex
        // stays at 1 on the first entry. From subIndex 3 it becomes 2, and getSubinfo().get(1) is
        // shown.
        leftButton.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if((overlayItem!=null && topic!=null)) {
                    boolean isNext = false;
                    if(isNext) {
                        if(topic!=null && subIndex == topic.getSubinfo().size()) {
                            subIndex = topic.getSubinfo().size();
                        } else {
                            subIndex ++ ;
                        }
                    }else{
                        if(subIndex == 1) {
                            subIndex = 1;
                        } else {
                            subIndex -- ;
                        }
                    }
                    // The size check keeps get(subIndex - 1) in range; when it fails nothing is
                    // shown, but the buttons are still refreshed.
                    if(topic!=null && topic.getSubinfo().size() >= subIndex) {
                        TrafficTopic trafficTopic = topic.getSubinfo().get(subIndex-1);
                        Logger2.debug("app.d", "autocardTraffic mTrafficTopic.getSubinfo().size() = {?}", new Object[]{topic.getSubinfo().size()});
                        Logger2.debug("app.d", "autocardTraffic subIndex = {?}", new Object[]{subIndex});
                        showTopic(trafficTopic);
                    }
                    updateButtons();
                }
            }
        });
        midButton = (TextView) tafficView.findViewById(R.id.mid_btn);
        rightButton = (ImageView) tafficView.findViewById(R.id.right_btn);
        // Right arrow: isNext is fixed to true, so subIndex rises by one until it equals the list
        // size. With three entries and subIndex 3 it stays 3, and the third entry is shown again.
        rightButton.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if((overlayItem!=null && topic!=null)) {
                    boolean isNext = true;
                    if(isNext) {
                        if(topic!=null && subIndex == topic.getSubinfo().size()) {
                            subIndex = topic.getSubinfo().size();
                        } else {
                            subIndex ++ ;
                        }
                    }else{
                        if(subIndex == 1) {
                            subIndex = 1;
                        } else {
                            subIndex -- ;
                        }
                    }
                    if(topic!=null && topic.getSubinfo().size() >= subIndex) {
                        TrafficTopic trafficTopic = topic.getSubinfo().get(subIndex-1);
                        Logger2.debug("app.d", "autocardTraffic mTrafficTopic.getSubinfo().size() = {?}", new Object[]{topic.getSubinfo().size()});
                        Logger2.debug("app.d", "autocardTraffic subIndex = {?}", new Object[]{subIndex});
                        showTopic(trafficTopic);
                    }
                    updateButtons();
                }
            }
        });
        // Runs before any topic is set: subIndex is 1, so left is disabled and right enabled, and
        // the label is left untouched because topic is null.
        updateButtons();
        subIndex = 1;
    }
    
    /**
     * Enables the arrows from subIndex: on 1 left is off and right on, on the last entry left is
     * on and right off, and elsewhere both are on. The 1 case is checked first, so with a single
     * entry right stays enabled and pressing it keeps subIndex at 1. The label reads
     * subIndex/size, for example 2/5, and is written only when topic and its list are non-null.
     */
    public final void updateButtons() {
        if(subIndex==1) {
            leftButton.setEnabled(false);
            rightButton.setEnabled(true);
        }else{
            if(topic!=null && subIndex == topic.getSubinfo().size()) {
                leftButton.setEnabled(true);
                rightButton.setEnabled(false);
            }else{
                leftButton.setEnabled(true);
                rightButton.setEnabled(true);
            }
        }
        
        if(topic!=null && topic.getSubinfo()!=null) {
            midButton.setText("" + subIndex + "/" + topic.getSubinfo().size() );
        }
    }
    
    /**
     * Clears the previous entry's media state so nothing from it carries into the next showTopic.
     */
    public final void reset() {
        this.picUrl = "";
        this.audioUrl = "";
        this.audioData = null;
        this.audioReady = false;
        this.drawable = null;
    }
    
    /**
     * Fills every card view from one entry; a null entry is ignored and leaves the card as it was.
     */
    public final void showTopic(TrafficTopic trafficTopic) {
        if (trafficTopic == null) return;
        reset();
        
        this.picUrl = trafficTopic.getPicUrl();
        this.audioUrl = trafficTopic.getAudio();
        
        if (TextUtils.isEmpty(this.picUrl)) {
        	if(bottomLayout!=null && bottomLayout.getVisibility() == View.GONE) {
        		enclosure.setVisibility(View.INVISIBLE);
        	}else{
        		enclosure.setVisibility(View.GONE);
        	}
            midLine1.setVisibility(View.GONE);
        } else {
            enclosure.setVisibility(View.VISIBLE);
            midLine1.setVisibility(View.VISIBLE);
        }
        
        // The icon comes from LayerTag2Icon keyed by layer tag; the state text comes from
        // LayerTag2Title keyed by layer id.
        mTrafficIcon.setImageResource(TrafficTopic.LayerTag2Icon.get(trafficTopic.getLayerTag()));
        Logger2.debug("app.d", "autocardTraffic trafficTopic.getTitle() = {?}", new Object[]{trafficTopic.getTitle()});
        mTrafficState.setText(TrafficTopic.LayerTag2Title.get(trafficTopic.getLayerId()));
        
        Logger2.debug("app.d", "autocardTraffic trafficTopic.getId() = {?}", new Object[]{trafficTopic.getId()});
        long time = trafficTopic.getCreateTime();
        //换成毫秒
        time = time * 1000;
        
        long systemTime = System.currentTimeMillis();
        
        Time sToday = new Time();
        sToday.setToNow();

        int sYear = sToday.year;
        int sMonth = sToday.month;
        int sDay = sToday.monthDay;

        int sHour = sToday.hour;
        int sMinute = sToday.minute;
        int sSecond = sToday.second;
        // Hours, minutes, seconds and milliseconds are taken off, so the window runs from
        // 00:00:00 today to 00:00:00 the next day.
        long dayStartTime = systemTime - sHour * 60 * 60 * 1000 - sMinute * 60 * 1000 - sSecond * 1000 - systemTime % 1000;// 这一天的开始时间戳
        // One day as a long, 86,400,000 ms. At 14:30:15.250 the start works out to 52,215,250 ms
        // before now. Each int product stays at or below 23 * 3,600,000, so none overflows.
        long dayEndTime = dayStartTime + 24 * 60 * 60 * 1000L;// 这一天的结束时间戳
        String tiemStr = "";
        Logger2.debug("app.d", "autocardTraffic = time = {?} ", new Object[]{time});
        Logger2.debug("app.d", "autocardTraffic = systemTime = {?} ", new Object[]{systemTime});
        // Age text, checked in order: up to 60 s gives 刚刚更新, under an hour gives whole minutes
        // plus 分钟前, any other time inside today gives 今天 plus HH:mm, and anything else gives
        // MM月dd日. A create time later than now gives a negative age, so it also counts as 刚刚更新.
        if (systemTime - time <= 60 * 1000) {// 判断是否刚刚更新
            tiemStr = "刚刚更新";
        } else if (systemTime - time >= 60 * 1000 && systemTime - time < 60 * 60 * 1000) {
            // Integer division truncates: an age of 150,000 ms gives 2.
            tiemStr = ((systemTime - time) / (60 * 1000)) + "";
            tiemStr = tiemStr + "分钟前";
        } else if (dayStartTime < time && time < dayEndTime) {
            // SimpleDateFormat uses the default locale and time zone, matching the local Time used
            // for the day bounds.
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
            tiemStr = "今天" + formatter.format(new Date(time));
        } else {
            SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日");
            tiemStr = formatter.format(new Date(time));
        }
        mTrafficTime.setText(tiemStr);
        
        GeoPoint geo = new GeoPoint(trafficTopic.getX(), trafficTopic.getY());
        String strTraffic = "" ;
        // With a location the line is the fast_form_car text, the formatted distance, a dash and
        // the title; without one it is the title alone.
        if(location!=null) {
            String distance = PoiUtils.formatDistance(PoiUtils.getDistance(geo, location));
            String text = context.getResources().getString(R.string.fast_form_car)+distance;
            strTraffic = text;
            strTraffic = strTraffic + "-" + trafficTopic.getTitle();
        }else{
            strTraffic = trafficTopic.getTitle();
        }
        mTrafficDetails.setText(strTraffic);
        
        if(trafficTopic!=null) { 
            // If source is not a numeric string, or no name is found for the type, "示例路况" is
            // shown instead.
            int govSouceType = -1;
            String govSouceTypeName = null;
            try {
                // govSouceType stays -1 when parsing fails, and that -1 is the value the debug
                // line below logs.
                govSouceType = Integer.parseInt(trafficTopic.getSource());
                govSouceTypeName = TrafficTopic.GovSouceTypeList.get(govSouceType);
            } catch (NumberFormatException e) {
                govSouceTypeName = null;
            }
            if(TextUtils.isEmpty(govSouceTypeName)) {
                Logger2.debug("app.d", "autocardTraffic source = {?} " + "没找资源", new Object[]{govSouceType});
                govSouceTypeName = "示例路况";
            }
            Logger2.debug("app.d", "autocardTraffic sourceName = {?} ", new Object[]{govSouceTypeName});
            // The source line is 来自 followed by the source name, or by the fallback.
            String strTitle = "来自"+govSouceTypeName;
            mTrafficTitle.setText(strTitle);
        }
        // Logs every entry field at debug level; these calls change no view.
        Logger2.debug("app.d", "autocardTraffic trafficTopic.getTitle() = {?}", new Object[]{trafficTopic.getTitle()});
        Logger2.debug("app.d", "autocardTraffic trafficTopic.getAddress() = {?}", new Object[]{trafficTopic.getAddress()});
        Logger2.debug("app.d", "autocardTraffic trafficTopic.getAudio() = {?}", new Object[]{trafficTopic.getAudio()});
        Logger2.debug("app.d", "autocardTraffic trafficTopic.getAudiolen() = {?}", new Object[]{trafficTopic.getAudiolen()});
        Logger2.debug("app.d", "autocardTraffic trafficTopic.getCreateTime() = {?}", new Object[]{trafficTopic.getCreateTime()});
        Logger2.debug("app.d", "autocardTraffic trafficTopic.getCriticism() = {?}", new Object[]{trafficTopic.getCriticism()});
        Logger2.debug("app.d", "autocardTraffic trafficTopic.getDeltaSeconds() = {?}", new Object[]{trafficTopic.getDeltaSeconds()});
        Logger2.debug("app.d", "autocardTraffic trafficTopic.getDirection() = {?}", new Object[]{trafficTopic.getDirection()});
        Logger2.debug("app.d", "autocardTraffic trafficTopic.getDisplayname() = {?}", new Object[]{trafficTopic.getDisplayname()});
        Logger2.debug("app.d", "autocardTraffic trafficTopic.getFaceUrl() = {?}", new Object[]{trafficTopic.getFaceUrl()});
        Logger2.debug("app.d", "autocardTraffic trafficTopic.getLayerId() = {?}", new Object[]{trafficTopic.getLayerId()});
        Logger2.debug("app.d", "autocardTraffic trafficTopic.getLayerTag() = {?}", new Object[]{trafficTopic.getLayerTag()});
        Logger2.debug("app.d", "autocardTraffic trafficTopic.getPraise() = {?}", new Object[]{trafficTopic.getPraise()});
        Logger2.debug("app.d", "autocardTraffic trafficTopic.getSource() = {?}", new Object[]{trafficTopic.getSource()});
        Logger2.debug("app.d", "autocardTraffic trafficTopic.getSubinfo().size() = {?}", new Object[]{trafficTopic.getSubinfo().size()});
        Logger2.debug("app.d", "autocardTraffic trafficTopic.getWay() = {?}", new Object[]{trafficTopic.getWay()});
        Logger2.debug("app.d", "autocardTraffic trafficTopic.getSnippet() = {?}", new Object[]{trafficTopic.getSnippet()});
        Logger2.debug("app.d", "autocardTraffic trafficTopic.getIsPoly() = {?}", new Object[]{trafficTopic.getIsPoly()});
        Logger2.debug("app.d", "autocardTraffic trafficTopic.getPicUrl() = {?}", new Object[]{trafficTopic.getPicUrl()});
        Logger2.debug("app.d", "autocardTraffic trafficTopic.getLastActiveTime() = {?}", new Object[]{trafficTopic.getLastActiveTime()});
        Logger2.debug("app.d", "autocardTraffic trafficTopic.getPolyRange() = {?}", new Object[]{trafficTopic.getPolyRange()});
        Logger2.debug("app.d", "autocardTraffic trafficTopic.getTitle() = {?}", new Object[]{trafficTopic.getTitle()});
        Logger2.debug("app.d", "autocardTraffic trafficTopic.getTagId() = {?}", new Object[]{trafficTopic.getTagId()});
        Logger2.debug("app.d", "autocardTraffic trafficTopic.getPolyCount() = {?}", new Object[]{trafficTopic.getPolyCount()});
    }

}
