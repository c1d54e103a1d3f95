/*
 * Builds a single-line restriction card from static state kept by LimitNumberParam, and separately
 * fetches that state over the network. initView reads the area name and the last limit result
 * once, so the text is fixed when the view is built and this class does not refresh it when a
 * reply arrives. requestLimitNumber compares the last success time saved in shared preferences
 * with today's local date. It then turns the POI's coordinates, and the adcode looked up from
 * them, into a LimitNumberRequest and posts it through CC.post. A wrapping callback saves the
 * success time and passes the reply or an error to the caller's callback.
 */
package com.autonavi.auto.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.autonavi.adcode.AdCodeMonitor;
import com.autonavi.common.CC;
import com.autonavi.common.Callback;
import com.autonavi.common.model.POI;
import com.autonavi.map.util.MapSharePreference;
import com.autonavi.minimap.R;
import unnamed.NetworkParam;
import com.autonavi.navi.nightmode.widget.NightModeRelativeLayout;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.LimitNumberParam;
import unnamed.LimitNumberRequest;
import unnamed.Logger2;

/**
 * Card that shows today's tail-number restriction as one line of text, with the area name in front
 * when there is one. The static requestLimitNumber limits the fetch to at most one successful
 * fetch per calendar day.
 */
public class AutoCardLimitNumber extends NightModeRelativeLayout {
    /**
     * Kept for initView, which inflates the layout with it; every constructor sets it before
     * calling initView.
     */
    private Context context;
    private View cardView;

    /**
     * Public so the owner can attach a close handler; this class sets no listener on it.
     */
    public ImageButton closeButton;
    
    /**
     * Static, so one preferences wrapper is shared by all calls; requestLimitNumber creates it on
     * first use and reuses it after that.
     */
    static MapSharePreference sharePreference = null;
    public AutoCardLimitNumber(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public AutoCardLimitNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public AutoCardLimitNumber(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    /**
     * Inflates the shared card layout into this view and sets the single content line, then hides
     * the second-item views so only that line shows.
     */
    private void initView() {
        cardView = LayoutInflater.from(context).inflate(R.layout.public_card_layout, this);
        closeButton = (ImageButton) cardView.findViewById(R.id.ib_close);
        TextView contant = (TextView) cardView.findViewById(R.id.tv_card_contant);
        
        String limitNumberString = "";
        // Despite its name this holds the area name from getAreaName; when it is empty the text
        // starts directly with the fixed label.
        String adcode = LimitNumberParam.getAreaName();
        String contantString = "今日限行尾号";
        if(!TextUtils.isEmpty(adcode)) {
            limitNumberString = adcode + contantString;
        } else {
            limitNumberString = contantString;
        }
        
        // Numbers are appended only when a result and its limitNumbers are both present; otherwise
        // the label shows without numbers. With no area name and limitNumbers "1,6" the text
        // becomes 今日限行尾号1和6.
        if(LimitNumberParam.getLimitResult()!=null && LimitNumberParam.getLimitResult().limitNumbers!=null) {
            contantString = "今日限行尾号" + formatNumberList(LimitNumberParam.getLimitResult().limitNumbers);
            if(!TextUtils.isEmpty(adcode)) {
                limitNumberString = adcode + contantString;
            } else {
                limitNumberString = contantString;
            }
        }
        contant.setText(limitNumberString);
        cardView.findViewById(R.id.card_item_first).setVisibility(View.GONE);
        cardView.findViewById(R.id.line_item_second).setVisibility(View.GONE);
        cardView.findViewById(R.id.card_item_second).setVisibility(View.GONE);
        ((TextView)cardView.findViewById(R.id.tv_card_second_contant)).setVisibility(View.GONE);
    }

    /**
     * Rewrites a comma-separated list so the last item is joined with 和 and the others keep their
     * commas: "1,6" gives 1和6, and "1,2,3" gives 1,2和3. A single item such as "5", or an empty
     * string, is returned unchanged. String.split drops trailing empty items, so "1,2," gives 1和2.
     * The argument must not be null; the only caller checks that first.
     */
    private static String formatNumberList(String numberString) {
        String[] numberList = numberString.split(",");
        if(numberList.length == 2) {
            numberString = numberList[0] + "和" + numberList[1];
        } else if(numberList.length > 2) {
            numberString = numberList[0];
            for (int i = 1; i < numberList.length - 1; i++) {
                numberString = numberString + "," + numberList[i];
            }
            numberString = numberString + "和" + numberList[numberList.length - 1];
        }
        return numberString;
    }
    
    /**
     * Fetches the restriction for the POI's position unless a success was already stored today.
     * poi and its point must be non-null, because both are read before the request is built.
     * callback may be null, in which case the reply is used only to record the success time.
     */
    public static void requestLimitNumber(POI poi, String token, final Callback<JSONObject> callback) {
        if(sharePreference == null) {
            sharePreference = new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences);
        }
        boolean isRequest = false;
        // A stored 0, the default when nothing was saved, means there was no earlier success and
        // forces a request.
        long oldSystemTime = sharePreference.getLongValue(MapSharePreference.SharePreferenceKeyEnum.limitNumber, 0);
        if(oldSystemTime == 0) {
            isRequest = true;
        }else{
            // Compares local calendar dates built from the stored time and the current time. Day
            // of month alone is not enough: a time saved on the 5th is followed a month later by
            // another 5th, so year and month are checked too. Adding 1 to both months does not
            // change the comparison.
            Time oldTime = new Time();
            oldTime.set(oldSystemTime);
            int oldDay = oldTime.monthDay;
            int oldYear = oldTime.year;
            int oldMonth = oldTime.month + 1;
            
            Time newTime = new Time();
            newTime.setToNow();
            int newDay = newTime.monthDay;
            int newYear = newTime.year;
            int newMonth = newTime.month + 1;
            if(newDay != oldDay){
                isRequest = true;
            }else if(newDay == oldDay){
                if(newYear != oldYear || newMonth != oldMonth) {
                    isRequest = true;
                }else{
                    isRequest = false;
                }
            }
        }
        if(isRequest) {
            LimitNumberParam limitNumberParam = new LimitNumberParam(CC.getApplication());
            // The adcode comes from the POI's longitude and latitude, not from the area name the
            // card displays.
            int adcode = AdCodeMonitor.getAdCodeInst().getAdcode(poi.getPoint().getLongitude(), poi.getPoint().getLatitude());
            // A null token leaves whatever token LimitNumberParam already holds.
            if(token!=null) {
                LimitNumberParam.setToken(token);
            }
            String adcodeString = String.valueOf(adcode);
            // Coordinates are narrowed to float before becoming text, so they carry fewer digits
            // than the double values.
            String longitude = "" + (float) poi.getPoint().getLongitude();
            String latitude = "" + (float) poi.getPoint().getLatitude();
            Callback<JSONObject> requestCallback = new Callback<JSONObject>() {

                @Override
                public void error(Throwable ex, boolean isCallbackError) {
                    if (callback != null) {
                        callback.error(ex, isCallbackError);
                    }
                }

                @Override
                public void callback(JSONObject jsonObject) {
                    // Success is read from LimitNumberParam.isRequestSuccess(), not from
                    // jsonObject. On failure the caller's error receives a null throwable and
                    // false, so callers must not assume a non-null exception.
                    if(LimitNumberParam.isRequestSuccess()) {
                        sharePreference.putLongValue(MapSharePreference.SharePreferenceKeyEnum.limitNumber, System.currentTimeMillis());
                    }
                    if(LimitNumberParam.isRequestSuccess() && callback!=null) {
                        callback.callback(jsonObject);
                    }else if(callback!=null) {
                        callback.error(null, false);
                    }
                    
                }
            };
            Logger2.debug("app.d", "LimitNumberParam doLimitNumberRequest adcode  = {?}", new Object[]{adcodeString});
            Logger2.debug("app.d", "LimitNumberParam doLimitNumberRequest adcode  = {?}", new Object[]{latitude});
            Logger2.debug("app.d", "LimitNumberParam doLimitNumberRequest adcode  = {?}", new Object[]{longitude});
            Logger2.debug("app.d", "LimitNumberParam doLimitNumberRequest", new Object[0]);
            // The request date is the current time, formatted with the parameter object's own
            // dateFormat.
            Date date = new Date(System.currentTimeMillis());
            LimitNumberRequest request = new LimitNumberRequest(limitNumberParam.key, adcodeString, longitude, latitude,
                    limitNumberParam.dateFormat.format(date));
            Logger2.debug("app.d", "LimitNumberParam url = {?}", new Object[]{request.getURL()});
            Map<String, Object> params = new HashMap<>();
            params.put("adcode", request.adcode);
            params.put("longitude", request.longitude);
            params.put("latitude", request.latitude);
            params.put("date", request.date);
            params.put("sign", request.signature);
            params.put("output", request.output);
            // Shared network parameters are added last, so any key they share with the request
            // fields above replaces that field's value.
            params.putAll(NetworkParam.getNetworkParamMap());
            CC.post(new LimitNumberParam.ResponseCallback(limitNumberParam, requestCallback), request.getURL(), params);
            // The time is stored only when a successful reply arrives, so a failed request can
            // be retried on the next call.
        }
    }
}
