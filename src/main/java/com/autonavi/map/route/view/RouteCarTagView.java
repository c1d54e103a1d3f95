/*
 * Shows one route option as a tappable tag with its plan name, travel time and length, styled
 * differently when selected. applySelection is the one place that swaps the background and divider
 * and restyles all three texts. setNavigationPath fills in the length and then calls
 * applySelection, so both time and length are rebuilt from the current path. Time and length are
 * styled one character at a time: digits and dots get a number style, and everything else gets a
 * character style. A click either selects the tag and reports its Integer tag as an index or, when
 * the tag is already selected, reports a plain click.
 */
package com.autonavi.map.route.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.service.module.drive.model.NavigationPath;

import unnamed.AppContext;
import unnamed.AppContextHolder2;
import unnamed.DistanceCalculator;

/**
 * 方案tag
 */
public class RouteCarTagView extends LinearLayout{

    private View contentView;
    private TextView timeText;
    private TextView lengthText;
    private TextView planText;
    /**
     * Starts false, and only applySelection changes it.
     */
    private boolean selected = false;
    private View divider;
    private NavigationPath navigationPath;
    /**
     * Optional and set from within the package; without it, clicks still toggle selection but
     * nothing is notified.
     */
    OnTagClickListener onTagClickListener;


    public RouteCarTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RouteCarTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View inflatedView = inflater.inflate(R.layout.route_car_result_tag_landmode, this, true);
        contentView = inflatedView.findViewById(R.id.content);
        timeText= (TextView)inflatedView.findViewById(R.id.tv_timedes);
        lengthText= (TextView)inflatedView.findViewById(R.id.tv_lengthdes);
        divider=inflatedView.findViewById(R.id.diver_id);
        contentView.setOnClickListener(clickListener);
        planText = (TextView)inflatedView.findViewById(R.id.tv_route_plan_id);
        // Applies the unselected look at once; the time and length updates do nothing until a path
        // is set, since both check navigationPath.
        applySelection(false);
    }



    public final void applySelection(boolean select){
        selected = select;
        if(selected){
            divider.setVisibility(View.GONE);
            contentView.setBackgroundResource(R.drawable.auto_about_checkupdate);
        }else{
            divider.setVisibility(View.VISIBLE);
            contentView.setBackgroundResource(R.drawable.auto_addwaypoints_item_bg_selector);
        }

        // Restyles whatever text the plan view already holds, which the caller supplies. The plan
        // named 躲避拥堵 gets the green styles; every other name gets the distance character styles.
        String planName = planText.getText().toString();
        SpannableString sp = new SpannableString(planName);
        if("躲避拥堵".equals(planName)){
            if(selected){
                sp.setSpan(new TextAppearanceSpan(getContext(), R.style.auto_overview_tab_character_selected_green), 0, planName.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else{
                sp.setSpan(new TextAppearanceSpan(getContext(), R.style.auto_overview_tab_character_normal_green), 0, planName.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }else{
            if(selected){
                sp.setSpan(new TextAppearanceSpan(getContext(), R.style.auto_overview_tab_distance_selected_character), 0, planName.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else{
                sp.setSpan(new TextAppearanceSpan(getContext(), R.style.auto_overview_tab_distance_normal_character), 0, planName.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        planText.setText(sp, TextView.BufferType.SPANNABLE);
        // Time and length are rebuilt after the flag changes, so their spans match the new state.
        updateTimeText();
        updateLengthText();
    }

    /** Shows the route of the tag: its time and its length. */
    public final void setNavigationPath(NavigationPath path) {
        navigationPath = path;
        // The length must be set before applySelection, because updateLengthText restyles the
        // current text of lengthText instead of formatting the path again. path must be non-null.
        lengthText.setText(DistanceCalculator.formatDistance(path.mPathlength));
        applySelection(selected);
    }

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public final void onClick(View v) {
            // A tap on the selected tag only reports onTagClick; a tap on an unselected tag
            // selects it first and then reports onTagSelected.
            if(selected){
                if(onTagClickListener != null){
                    onTagClickListener.onTagClick();
                    Object tag = getTag();
                    if(tag != null && tag instanceof Integer){
                        OnTagClickListener listener = onTagClickListener;
                        ((Integer) tag).intValue();
                    }
                }
            }else{
                applySelection(!selected);
                if(onTagClickListener != null){
                    // The index comes from the view's own tag, which the caller must set to an
                    // Integer; with any other tag the view is selected but nothing is reported.
                    Object tag = getTag();
                    if(tag != null && tag instanceof Integer){
                        OnTagClickListener listener = onTagClickListener;
                        listener.onTagSelected(((Integer) tag).intValue());
                    }
                }
            }
        }
    };

    private void updateTimeText(){
        if (navigationPath != null) {
            String timesDes;
            // mCostTime divided by 60 is treated as a count of minutes from here on; integer
            // division drops the remainder.
            int costTime = navigationPath.mCostTime / 60;
            Context mContext = AppContextHolder2.context;
            Resources resources = mContext.getResources();
            if (costTime < 60) {
                // Anything under one minute is shown as 1 minute rather than 0.
                if (costTime == 0) {
                    costTime = 1;
                }
                timesDes = costTime + resources.getString(R.string.minute);

            } else if (costTime < 24 * 60) {
                // Example: 3700 gives 61, shown as 1 hour 1 minute; an exact 120 shows only 2
                // hours, because a zero minute part is left out.
                int hour = costTime / 60;
                int minute = costTime % 60;
                timesDes = hour + resources.getString(R.string.hour);
                if (minute > 0) {
                    timesDes += minute + resources.getString(R.string.minute);
                }
            } else {
                // From one day upward, 30 is added before dividing so the hour rounds to the
                // nearest. Example: 1500 becomes 1530, or 25 hours, shown as 1 day 1 hour; 1440
                // becomes 1470, or 24 hours, shown as 1 day with no hour part.
                costTime += 30;
                int hour = costTime / 60;
                int day = hour / 24;
                hour = hour % 24;
                timesDes = day + resources.getString(R.string.day);
                if (hour != 0) {
                    timesDes +=hour + resources.getString(R.string.hour);
                }
            }

            SpannableString sp = new SpannableString(timesDes);
            if (!TextUtils.isEmpty(timesDes)) {
                char[] chars = timesDes.toCharArray();
                // Each character gets its own span: digits and '.' take the number style, and
                // every other character, such as the unit words, takes the character style, in its
                // selected or normal variant.
                for (int index = 0; index < chars.length; ++index) {
                    char ch = chars[index];
                    if (!Character.isDigit(ch) && ch != '.') {
                        if (selected) {
                            sp.setSpan(new TextAppearanceSpan(getContext(),
                                    R.style.auto_overview_tab_time_selected_character), index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }else {
                            sp.setSpan(new TextAppearanceSpan(getContext(),
                                    R.style.auto_overview_tab_time_normal_character), index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }else {
                        if (selected) {
                            sp.setSpan(new TextAppearanceSpan(getContext(),
                                    R.style.auto_overview_tab_time_selected_number), index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        }else {
                            sp.setSpan(new TextAppearanceSpan(getContext(),
                                    R.style.auto_overview_tab_time_normal_number), index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }
            timeText.setText(sp, TextView.BufferType.SPANNABLE);
        }
    }


    private void updateLengthText(){
        if (navigationPath != null) {
            // Reads the already formatted length back from the view, so repeated calls keep the
            // same text and only replace its styling.
            String lengthDes = lengthText.getText().toString();
            SpannableString sp = new SpannableString(lengthDes);
            if (!TextUtils.isEmpty(lengthDes)) {
                char[] chars = lengthDes.toCharArray();
                for (int index = 0; index < chars.length; ++index) {
                    char ch = chars[index];
                    if (!Character.isDigit(ch) && ch != '.') {
                        if (selected) {
                            sp.setSpan(new TextAppearanceSpan(getContext(),
                                    R.style.auto_overview_tab_distance_selected_character), index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }else {
                            sp.setSpan(new TextAppearanceSpan(getContext(),
                                    R.style.auto_overview_tab_distance_normal_character), index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }else {
                        if (selected) {
                            sp.setSpan(new TextAppearanceSpan(getContext(),
                                    R.style.auto_overview_tab_distance_selected_number), index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        }else {
                            sp.setSpan(new TextAppearanceSpan(getContext(),
                                    R.style.auto_overview_tab_distance_normal_number), index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }
            lengthText.setText(sp, TextView.BufferType.SPANNABLE);
        }
    }


    /**
     * onTagSelected receives the Integer tag of the newly selected view; onTagClick fires on taps
     * on a view that is already selected.
     */
    public interface OnTagClickListener{
        void onTagSelected(int index);

        void onTagClick();
    }

    /** How the divider line beside a tag is drawn. */
    public enum LineType {
        AUTOFIT, FILLPARENT, NOLINE
    }
}
