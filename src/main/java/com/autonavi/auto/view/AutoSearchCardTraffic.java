/*
 * Builds a traffic-event card that inflates its layout, shows one topic at a time and pages
 * through the sub-topics of the topic field with left and right buttons. A caller sets topic,
 * overlayItem and optionally location, then calls showTopic. Each button press moves the 1-based
 * subIndex, shows that entry of topic.getSubinfo() and refreshes the buttons through
 * updateButtons. showTopic fills in the icon, the state title, a relative or calendar time, the
 * details text with an optional distance, and the source. It also shows or hides the picture area
 * depending on whether the topic has a picture URL.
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

public class AutoSearchCardTraffic extends RelativeLayout {
    public String picUrl; // 图片
    private String audioUrl; // 音频
    /**
     * This flag, the URLs, drawable and audioData are all cleared by reset before each new topic
     * is shown.
     */
    boolean playing = false;
    public Drawable drawable;
    private Context context;
    private TextView timeText;
    private TextView detailsText;
    /**
     * Only checked for non-null; both button handlers do nothing until this field and topic are
     * set.
     */
    public TrafficOverlayItem overlayItem;
    public LinearLayout enclosure;
    public LinearLayout bottomLayout;
    private byte[] audioData = null;
    /**
     * The parent topic whose getSubinfo() list the buttons page through.
     */
    public TrafficTopic topic;
    /**
     * The point that the distance in the details text is measured from; when it is null, the
     * details show only the title.
     */
    public GeoPoint location;
    /**
     * A 1-based position in topic.getSubinfo(), which the buttons keep between 1 and the list
     * size.
     */
    public int subIndex = 1;
    public View midLine;
    private View midLine1;
    ImageButton closeButton;
    private TextView stateText;
    private ImageView leftButton;
    private TextView midButton;
    private ImageView rightButton;
    private ImageView iconView;
    private TextView sourceText;

    public AutoSearchCardTraffic(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public AutoSearchCardTraffic(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public AutoSearchCardTraffic(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }


    private void initViews() {
        // Attaches the inflated layout to this card, so every lookup below searches the card's own
        // children.
        View view = LayoutInflater.from(context).inflate(R.layout.auto_search_card_traffic, this);
        sourceText = (TextView) view.findViewById(R.id.tv_where_come_from);
        iconView = (ImageView) view.findViewById(R.id.iv_traffic_icon);
        stateText = (TextView) view.findViewById(R.id.tv_traffic_state);
        timeText = (TextView) view.findViewById(R.id.tv_traffic_time);
        detailsText = (TextView) view.findViewById(R.id.tv_traffic_details);
        closeButton = (ImageButton) view.findViewById(R.id.ib_close);
        enclosure = (LinearLayout) view.findViewById(R.id.traffic_enclosure);
        midLine = view.findViewById(R.id.traffic_mid_line);
        midLine1 = view.findViewById(R.id.traffic_mid_line1);
        bottomLayout = (LinearLayout) view.findViewById(R.id.bottom_layout);
        leftButton = (ImageView) view.findViewById(R.id.left_btn);
        // Steps back one sub-topic.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (overlayItem != null && topic != null) {
                    // At the first entry the index stays at 1; otherwise it moves back by one.
                    if (subIndex == 1) {
                        subIndex = 1;
                    } else {
                        subIndex--;
                    }
                    // Guards the lookup; subIndex - 1 converts the 1-based position to the list's
                    // 0-based index.
                    if (topic != null && topic.getSubinfo().size() >= subIndex) {
                        Logger2.log("chz.d", "autocardTraffic mTrafficTopic.getSubinfo().size() = {?}", topic.getSubinfo().size());
                        Logger2.log("chz.d", "autocardTraffic subIndex = {?}", subIndex);
                        TrafficTopic trafficTopic = topic.getSubinfo().get(subIndex - 1);

                        showTopic(trafficTopic);
                    }
                    // Runs after every press, even when no entry was shown, so the counter and
                    // button states stay in step with subIndex.
                    updateButtons();
                }
            }
        });
        midButton = (TextView) view.findViewById(R.id.mid_btn);
        rightButton = (ImageView) view.findViewById(R.id.right_btn);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (overlayItem != null && topic != null) {
                    // At the last entry the index stays put, so a one-item list keeps showing item
                    // 1.
                    if (topic != null && subIndex == topic.getSubinfo().size()) {
                        subIndex = topic.getSubinfo().size();
                    } else {
                        subIndex++;
                    }
                    if (topic != null && topic.getSubinfo().size() >= subIndex) {
                        Logger2.log("chz.d", "autocardTraffic mTrafficTopic.getSubinfo().size() = {?}", topic.getSubinfo().size());
                        Logger2.log("chz.d", "autocardTraffic subIndex = {?}", subIndex);
                        TrafficTopic trafficTopic = topic.getSubinfo().get(subIndex - 1);
                        showTopic(trafficTopic);
                    }
                    updateButtons();
                }
            }
        });
        // Here topic is still null, so only the button states change: left disabled and right
        // enabled.
        updateButtons();
        subIndex = 1;
    }

    public final void updateButtons() {
        // The first-entry check comes first, so with a single sub-topic the right button stays
        // enabled; pressing it leaves subIndex at 1.
        if (subIndex == 1) {
            leftButton.setEnabled(false);
            rightButton.setEnabled(true);
        } else {
            if (null != topic && subIndex == topic.getSubinfo().size()) {
                leftButton.setEnabled(true);
                rightButton.setEnabled(false);
            } else {
                leftButton.setEnabled(true);
                rightButton.setEnabled(true);
            }
        }
        // Shows the position as current/total, for example 2/5.
        if (null != topic && null != topic.getSubinfo()) {
            String count = subIndex + "/" + topic.getSubinfo().size();
            midButton.setText(count);
        }
    }

    /**
     * Clears the media fields so nothing carries over from the previous topic.
     */
    public final void reset() {
        picUrl = "";
        audioUrl = "";
        audioData = null;
        playing = false;
        drawable = null;
    }

    /**
     * A null topic is ignored and leaves the card unchanged.
     */
    public final void showTopic(TrafficTopic trafficTopic) {
        if (trafficTopic != null) {
            reset();
            picUrl = trafficTopic.getPicUrl();
            audioUrl = trafficTopic.getAudio();
            // With a picture URL, the enclosure and its divider are shown. Without one, the
            // enclosure keeps its space (INVISIBLE) only when the bottom layout is gone; otherwise
            // it is removed.
            if (!TextUtils.isEmpty(picUrl)) {
                enclosure.setVisibility(View.VISIBLE);
                midLine1.setVisibility(View.VISIBLE);
            } else {
                if (bottomLayout != null && bottomLayout.getVisibility() == GONE) {
                    enclosure.setVisibility(View.INVISIBLE);
                } else {
                    enclosure.setVisibility(View.GONE);
                }
                midLine1.setVisibility(View.GONE);
            }
            // The icon comes from the layer tag and the state title from the layer id, both
            // through the static lookup maps on TrafficTopic.
            iconView.setImageResource(TrafficTopic.LayerTag2Icon.get(trafficTopic.getLayerTag()));
            Logger2.log("chz.d", "autocardTraffic trafficTopic.getTitle() = {?}", trafficTopic.getTitle());
            stateText.setText(TrafficTopic.LayerTag2Title.get(trafficTopic.getLayerId()));
            Logger2.log("chz.d", "autocardTraffic trafficTopic.getId() = {?}", trafficTopic.getId());
            // Creation time is in seconds and is converted to milliseconds to compare with the
            // system clock.
            long time = trafficTopic.getCreateTime() * 1000;
            long systemTime = System.currentTimeMillis();
            Time t = new Time();
            t.setToNow(); // 取得系统时间
            int year = t.year;
            int month = t.month;
            int day = t.monthDay;
            int hour = t.hour; // 0-23
            int minute = t.minute; // 0-59
            int second = t.second; // 0-59
            // Today's window runs from 00:00:00 today to 00:00:00 the next day.
            long beforedayTiem = systemTime - hour * 60 * 60 * 1000 - minute * 60 * 1000 - second * 1000 - systemTime % 1000;
            long afterdayTime = beforedayTiem + 24 * 60 * 60 * 1000L;

            Logger2.log("chz.d", "autocardTraffic = time = {?} ", time);
            Logger2.log("chz.d", "autocardTraffic = systemTime = {?} ", systemTime);
            // An age of one minute or less, including a creation time in the future, shows the
            // just-updated text. Under an hour shows whole minutes, later today shows 今天 with
            // HH:mm, and anything else shows month and day.
            if (systemTime - time <= 60 * 1000) {
                timeText.setText("刚刚更新");
            } else if (systemTime - time >= 60 * 1000 && systemTime - time < 60 * 1000 * 60) {
                String standardTime = "";
                // Integer division floors the minutes, so an age of 119 seconds shows 1 and 150
                // seconds shows 2.
                standardTime = standardTime + (systemTime - time) / (1000 * 60);
                standardTime += "分钟前";
                timeText.setText(standardTime);
            } else if (beforedayTiem < time && time < afterdayTime) {
                String standardTime = "今天";
                // Formats in the default time zone, the same zone Time.setToNow uses for the
                // midnight window.
                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                standardTime += format.format(new Date(time));
                timeText.setText(standardTime);
            } else {
                SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
                timeText.setText(format.format(new Date(time)));
            }
            GeoPoint endPoint = new GeoPoint(trafficTopic.getX(), trafficTopic.getY());
            // With a location, the details read as the prefix string, the formatted distance, a
            // dash and then the title.
            if (location != null) {
                int distance = PoiUtils.getDistance(endPoint, location);
                String text = PoiUtils.formatDistance(distance);
                String s=context.getResources().getString(R.string.fast_form_car);
                text=s+text;
                text = text + "-" + trafficTopic.getTitle();
                detailsText.setText(text);
            } else {
                detailsText.setText(trafficTopic.getTitle());
            }
            if (null != trafficTopic) {
                // A source that is not a numeric string counts as no type. The number indexes
                // GovSouceTypeList.
                int sourceType;
                try {
                    sourceType = Integer.parseInt(trafficTopic.getSource());
                } catch (NumberFormatException e) {
                    sourceType = -1;
                }
                String source = "来自" + TrafficTopic.GovSouceTypeList.get(sourceType);
                sourceText.setText(source);
            }

            // Writes a debug trace of every topic field after the card has been filled in.
            Logger2.log("chz.d", "autocardTraffic trafficTopic.getTitle() = {?}", trafficTopic.getTitle());
            Logger2.log("chz.d", "autocardTraffic trafficTopic.getAddress() = {?}", trafficTopic.getAddress());
            Logger2.log("chz.d", "autocardTraffic trafficTopic.getAudio() = {?}", trafficTopic.getAudio());
            Logger2.log("chz.d", "autocardTraffic trafficTopic.getAudiolen() = {?}", trafficTopic.getAudiolen());
            Logger2.log("chz.d", "autocardTraffic trafficTopic.getCreateTime() = {?}", trafficTopic.getCreateTime());
            Logger2.log("chz.d", "autocardTraffic trafficTopic.getCriticism() = {?}", trafficTopic.getCriticism());
            Logger2.log("chz.d", "autocardTraffic trafficTopic.getDeltaSeconds() = {?}", trafficTopic.getDeltaSeconds());
            Logger2.log("chz.d", "autocardTraffic trafficTopic.getDirection() = {?}", trafficTopic.getDirection());
            Logger2.log("chz.d", "autocardTraffic trafficTopic.getDisplayname() = {?}", trafficTopic.getDisplayname());
            Logger2.log("chz.d", "autocardTraffic trafficTopic.getFaceUrl() = {?}", trafficTopic.getFaceUrl());
            Logger2.log("chz.d", "autocardTraffic trafficTopic.getLayerId() = {?}", trafficTopic.getLayerId());
            Logger2.log("chz.d", "autocardTraffic trafficTopic.getLayerTag() = {?}", trafficTopic.getLayerTag());
            Logger2.log("chz.d", "autocardTraffic trafficTopic.getPraise() = {?}", trafficTopic.getPraise());
            Logger2.log("chz.d", "autocardTraffic trafficTopic.getSource() = {?}", trafficTopic.getSource());
            Logger2.log("chz.d", "autocardTraffic trafficTopic.getSubinfo().size() = {?}", trafficTopic.getSubinfo().size());
            Logger2.log("chz.d", "autocardTraffic trafficTopic.getWay() = {?}", trafficTopic.getWay());
            Logger2.log("chz.d", "autocardTraffic trafficTopic.getSnippet() = {?}", trafficTopic.getSnippet());
            Logger2.log("chz.d", "autocardTraffic trafficTopic.getIsPoly() = {?}", trafficTopic.getIsPoly());
            Logger2.log("chz.d", "autocardTraffic trafficTopic.getPicUrl() = {?}", trafficTopic.getPicUrl());
            Logger2.log("chz.d", "autocardTraffic trafficTopic.getLastActiveTime() = {?}", trafficTopic.getLastActiveTime());
            Logger2.log("chz.d", "autocardTraffic trafficTopic.getPolyRange() = {?}", trafficTopic.getPolyRange());
            Logger2.log("chz.d", "autocardTraffic trafficTopic.getTitle() = {?}", trafficTopic.getTitle());
            Logger2.log("chz.d", "autocardTraffic trafficTopic.getTagId() = {?}", trafficTopic.getTagId());
            Logger2.log("chz.d", "autocardTraffic trafficTopic.getPolyCount() = {?}", trafficTopic.getPolyCount());
        }

    }


}
