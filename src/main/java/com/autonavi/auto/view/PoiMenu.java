/*
 * Card view for the POI currently selected on the map, showing its name, address and distance to
 * the car, with navigate, favorite and search-around actions. Nearly every action reads the
 * selected POI from the FragmentNavigator in controller and does nothing when controller or that
 * POI is null. Navigate routes from the car's latest position, or from a start POI pinned by three
 * long presses on the name. Favorite state lives in the saved field and is refreshed by
 * checkSaveState, which queries storage on the overlay thread and applies the result on the UI
 * thread. Meanwhile checkingSave and lastClickTime let the favorite button hold back clicks while
 * that check runs.
 */
package com.autonavi.auto.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.common.CC;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.common.model.POIFactory;
import com.autonavi.common.utils.AvoidDoubleClickListener;
import com.autonavi.common.utils.ToastHelper;
import com.autonavi.framework.widget.AutoTextView;
import com.autonavi.minimap.R;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;
import com.autonavi.minimap.favorites.SavePointController;
import com.autonavi.minimap.favorites.util.SaveUtils;
import com.autonavi.plugin.PluginManager;
import com.autonavi.sdk.log.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FragmentNavigator;
import unnamed.Logger2;
import unnamed.PoiUtils;

public class PoiMenu extends RelativeLayout {
    /**
     * Notified on each accepted navigate click, before any route is requested; it may be null.
     */
    public NaviListener naviListener;
    /**
     * Source of the selected POI and the target of route, search, dismiss and thread-posting
     * calls; while it is null, those actions are skipped.
     */
    public FragmentNavigator controller;
    private Context context;
    
    ImageView naviIcon;
    ImageView collectionIcon ;
    ImageView searchIcon ;
    private TextView naviText;
    TextView collectionText;
    private View middleLine;
    public View collectionMidLine;
    TextView searchText;
    public RelativeLayout naviLayout;
    private RelativeLayout collectionLayout;
    private RelativeLayout searchLayout;
    public AutoTextView poiNameView;
    private AutoTextView addressView;
    public TextView distanceView;
    public LinearLayout poiContentLayout;
    public ImageButton closeButton;
    public LinearLayout searchCollectionLayout;
    
    /**
     * Set by the third and later long presses on the name; the next navigate click uses it as the
     * route origin and then clears it.
     */
    private POI startPoi = null;
    
    /**
     * Result of the last checkSaveState, written on the UI thread; the favorite click reads it to
     * choose between saving and deleting.
     */
    public boolean saved = false;
    
    /**
     * Counts long presses made while a POI is selected; only resetState puts it back to 0, so
     * after three presses every further press re-pins the start.
     */
    private int longPressCount = 0;
    
    /**
     * When true, the favorite click saves even while reverse geocoding is still running.
     */
    public boolean saveDisabled = false;
    
    
    public PoiMenu(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public PoiMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public PoiMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews(){
        // The layout is inflated into this view first, because every findViewById below searches
        // the inflated children.
        LayoutInflater.from(context).inflate(R.layout.main_map_poi_menu, this);
        naviLayout = (RelativeLayout)findViewById(R.id.include_navi);
        naviLayout.setBackgroundResource(R.drawable.auto_poi_plant_route);
        naviLayout.setOnClickListener(new AvoidDoubleClickListener() {            
            @Override
            public void onViewClick(View view) {              
                // A click is dropped when PoiUtils reports a fast repeat.
                if(!PoiUtils.isFastDoubleClick()) {
                    if (naviListener != null) {
                        naviListener.onNaviClick();
                    }
                    
                    if(controller != null && controller.getSelectedPoi() != null){
                        // With a pinned start, the route runs from that POI to the selection;
                        // clearing startPoi makes the next click route from the car again.
                        if(startPoi != null){
                            // 已设置过起点
                            controller.setRouteEndpoints(startPoi, controller.getSelectedPoi());
                            //清空起点的引用
                            startPoi = null;
                        }else{
                            // 规划路径
                            POI carPoi = POIFactory.createPOI();
                            // Without a pinned start, a fresh POI holding the car's latest
                            // position becomes the origin.
                            carPoi.setPoint(CC.getLatestPosition());
                            controller.setRouteEndpoints(carPoi, controller.getSelectedPoi());                    
                        }
                        
                        // The action is logged only when a route was actually requested.
                        LogManager.actionLogAuto("P00001", "B023");
                    }
                }
            }
        });
        
        naviIcon = (ImageView)naviLayout.findViewById(R.id.imageView_icon);
        naviIcon.setVisibility(View.GONE);
        naviIcon.setBackgroundResource(R.drawable.ic_start_on);
        naviText = (TextView)naviLayout.findViewById(R.id.tv_content);
        
        // The margins are zeroed only when the text sits in a LinearLayout, because the cast below
        // needs that params type.
        if(naviText.getLayoutParams() instanceof LinearLayout.LayoutParams){
            LinearLayout.LayoutParams layoutParams = 
                    (LinearLayout.LayoutParams)naviText.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            naviText.setLayoutParams(layoutParams);
        }
        
        naviText.setText(R.string.auto_navi);
        naviText.setTextColor(Color.WHITE);
        
        middleLine = findViewById(R.id.poimenu_search_and_collection_middle_line);
        searchCollectionLayout = (LinearLayout)findViewById(R.id.line_layout_search_and_collection);
        
        collectionLayout = (RelativeLayout)findViewById(R.id.include_collection);
        collectionLayout.setBackgroundResource(R.drawable.auto_poi_item_bg);
        collectionLayout.setOnClickListener(new View.OnClickListener() {            
            @Override
            public void onClick(View v) {
                // While a save check is pending, the first click only records its time and
                // returns. A later click more than 500 ms after that recorded time clears the flag
                // and goes on; anything sooner is dropped. Example: recorded at 1000, a click at
                // 1300 is dropped and one at 1600 proceeds. Dropped clicks do not move the
                // recorded time.
                if(checkingSave){
                    if(0 == lastClickTime){
                        lastClickTime = SystemClock.uptimeMillis();
                        return;
                    }else{
                        long now = SystemClock.uptimeMillis();
                        if(now - lastClickTime > 500){
                            
                            
                            lastClickTime = 0;
                            // 短暂规避connection实例不当改变的bug
                            checkingSave = false;
                        }else{
                            return;
                        }
                    }
                }else{
                    // With no check pending, the timer is zeroed so the next pending period starts
                    // from a fresh first click.
                    lastClickTime = 0;
                }
                
                if(controller == null 
                        || controller.getSelectedPoi() == null){
                    return;
                }
                
                final String addressHint = PluginManager.getApplication()
                        .getString(R.string.getting_address);
                // Whether to save or delete is decided only after a fresh storage check, so the
                // toggle follows storage at click time rather than a stale saved value.
                checkSaveState(controller.getSelectedPoi(), new CompletionCallback() {                    
                    @Override
                    public void onComplete() {
                        if(!saved){
                            // An unsaved POI whose address is still being resolved is not stored;
                            // the user gets the "getting address" toast instead.
                            if(!saveDisabled && controller.isReverseGeocoding()){
                                // 地址尚未获取完成, 暂不收藏
                                ToastHelper.showToast(addressHint);
                                return;
                            }
                            
                            LogManager.actionLogAuto("P00001", "B021");
                            // 保存收藏
                            POI btnPoi = controller.getSelectedPoi();
                            FavoritePOI favorite = btnPoi.as(FavoritePOI.class);                            
                            // A POI named "my location" is stored under the default road name,
                            // which is the same name checkSaveState queries, so a later check
                            // finds it.
                            if(favorite.getName().equals(getContext().getResources().getString(R.string.my_location))){
                                // “我的位置”改为默认名称收藏
                                favorite.setName("无名道路");
                            }                            
                            // The saved field is not changed here; it stays as the last check left
                            // it until checkSaveState runs again.
                            favorite.setSaved(true);
                            ToastHelper.showToast(getStringById(R.string.save_ok));
                            SavePointController.getInstance(SaveUtils.getCurrentUid()).savePoi(favorite);
                            // 更新收藏标志
                            updateItem(3, Integer.valueOf(R.drawable.ic_collectioned),getContext().getResources().getString(R.string.auto_poi_menu_collectioned));
                            // 添加收藏标记
                            controller.getMapManagerHolder().getSaveManager().addSaveOverlay(controller.getSelectedPoi());
                        } else {
                            LogManager.actionLogAuto("P00001", "B040");
                            // 取消收藏，删除即可                            
                            POI poi = controller.getSelectedPoi();
                            // The delete path mirrors the save path: remove it from storage,
                            // toast, clear the favorite flag, restore the unsaved icon and text,
                            // then remove the map marker.
                            SavePointController.getInstance(SaveUtils.getCurrentUid()).deletePoi(poi);
                            ToastHelper.showToast(getStringById(R.string.save_cancel));
                            FavoritePOI favoritePOI = poi.as(FavoritePOI.class);
                            favoritePOI.setSaved(false);
                            // 更新收藏标志
                            updateItem(3, Integer.valueOf(R.drawable.auto_poi_item_collection),getContext().getResources().getString(R.string.auto_poi_menu_collection));
                            // 删除收藏标记
                            controller.getMapManagerHolder().getSaveManager().deleteSaveOverlay(controller.getSelectedPoi());
                        }
                    }
                });
            }
        });
        collectionIcon = (ImageView)collectionLayout.findViewById(R.id.imageView_icon);
        collectionIcon.setBackgroundResource(R.drawable.auto_poi_item_collection);
        collectionText = (TextView)collectionLayout.findViewById(R.id.tv_content);
        collectionText.setText(R.string.auto_poi_menu_collection);
        // The unit is TypedValue.COMPLEX_UNIT_PX, so the pixel value from getDimension() is used
        // unchanged.
        collectionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.auto_font_size_16));
        collectionText.setTextColor(getResources().getColorStateList(R.color.auto_poi_menu_textcolor));
        
        searchLayout = (RelativeLayout)findViewById(R.id.include_search);
        searchLayout.setBackgroundResource(R.drawable.auto_poi_item_bg);
        searchLayout.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View view) {                
                if(!PoiUtils.isFastDoubleClick()) {
                    LogManager.actionLogAuto("P00001", "B022");
                    if(controller != null
                            && controller.getSelectedPoi() != null) {
                        String gettingAddress = PluginManager.getApplication().getString(R.string.getting_address);
                        // resetState puts the "getting address" placeholder into the name view, so
                        // a matching name means the lookup has not finished and the search is
                        // refused.
                        if (poiNameView.getText().toString().equals(gettingAddress)) {
                            ToastHelper.showToast(gettingAddress);
                        }
                        else
                        {
                            controller.startCategorySearch();
                        }
                    }
                }
            }
        });
        searchIcon = (ImageView)searchLayout.findViewById(R.id.imageView_icon);
        searchIcon.setBackgroundResource(R.drawable.auto_poi_item_search);
        searchText = (TextView)searchLayout.findViewById(R.id.tv_content);
        searchText.setText(R.string.auto_poi_menu_search_around);
        searchText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.auto_font_size_16));
        searchText.setTextColor(getResources().getColorStateList(R.color.auto_poi_menu_textcolor));

        closeButton = (ImageButton)findViewById(R.id.ib_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                LogManager.actionLogAuto("P00001", "B024");
                // Closing is handed to the controller and does nothing when no controller is set.
                if (controller != null)
                    controller.dismissCard();
            }
        });
        
        poiContentLayout = (LinearLayout)findViewById(R.id.linear_layout_poi_contant);        
        poiNameView = (AutoTextView)findViewById(R.id.tv_poi_name);
        
        poiNameView.setOnLongClickListener(new OnLongClickListener() {
            
            @Override
            public boolean onLongClick(View v) {
                if(controller != null) {
                    Logger2.debug(" onLongPressed {?} ,{?}", longPressCount, startPoi);
                    if(controller.getSelectedPoi() != null){
                        // A press is counted only when a POI is selected, but the check below
                        // still runs each time, so the count alone decides the pinning.
                        longPressCount++;
                    }
                    
                    if (longPressCount >= 3) {
                        startPoi = controller.getSelectedPoi();
                        // 显示设置起点
                        ToastHelper.showToast("起点已设置");
                    }
                }
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
        
        addressView = (AutoTextView)findViewById(R.id.tv_poi_address);
        distanceView = (TextView)findViewById(R.id.tv_poi_distance);    
        collectionMidLine = findViewById(R.id.poi_menu_mid_line);
        
        // resetState runs last because it writes into the views looked up above.
        resetState();
    }
    
    /**
     * A null POI leaves the card unchanged.
     */
    public final void showPoi(POI poi){
        if (poi != null) {
            setNameAndAddress(poi.getName(), poi.getAddr());
            showDistance(poi.getPoint());
        }
    }
    
    public final void setNameAndAddress(String name, String address) {
        poiNameView.setText(name);
        addressView.setText(address);
        
        // With a selected POI an async save check starts. The call below then applies the current,
        // possibly older, saved value at once, and the check applies the fresh value when it
        // completes.
        if(controller != null) {
            if (controller.getSelectedPoi() != null) {
                checkSaveState(controller.getSelectedPoi(), null);
            }
            
            updateCollectionState(saved);
            
            // A saved POI may have its just-set name replaced with the stored name.
            updateNameFromSave();
        }
    }
    
    /**
     * The distance updates only when controller, the car position and the target point are all
     * present; a null distance text clears the view to "".
     */
    public final void showDistance(GeoPoint geoPoint){
        // 更新距离  
        if (controller == null) {
            return;
        }
        GeoPoint carPosition = CC.getLatestPosition();
        if (carPosition != null && geoPoint != null) {
            String distance = PoiUtils.getDistanceText(geoPoint, carPosition);
            if (distance != null) {
                updateItem(1, null, distance);
            } else {
                updateItem(1, null, "");
            }
        }
    }
    
    /**
     * Only a saved POI is renamed. The common name from storage wins; otherwise "custom_name" from
     * the stored JSON is used unless it is empty or the literal "null". A JSON parse error leaves
     * customName "" and the name unchanged.
     */
    private void updateNameFromSave(){
        if(controller == null){
            return;
        }
        
        if(!saved){
            return;
        }
        
        String dbName = SaveUtils.getCommonName(controller.getSelectedPoi());
        if (TextUtils.isEmpty(dbName)) {
            String json = SaveUtils.getPoiJson(controller.getSelectedPoi());
            String customName = "";
            try {
                customName = new JSONObject(json).optString("custom_name");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            
            if (!TextUtils.isEmpty(customName) && !customName.equals("null")) {
                poiNameView.setText(customName);
            }
        }else{
            // 更新为存储名称
            poiNameView.setText(dbName);
        }
    }
    
    long lastClickTime = 0;
    boolean checkingSave = false;
    /**
     * Needs a non-null controller and POI. The storage query runs on the overlay thread. The
     * result is applied on the UI thread in this order: saved, collection look, stored name,
     * callback, and finally the checkingSave reset.
     */
    public final void checkSaveState(final POI poi, final CompletionCallback callback){
        
        checkingSave = true;
        controller.postToOverlayThread(new Runnable() {
            @Override
            public void run() {
                boolean checkResult = false;
                if(poi.getName().equals(getContext().getResources().getString(R.string.my_location))){
                    // “我的位置”按默认名称查询
                    POI fix = poi.clone();
                    fix.setName("无名道路");
                    checkResult = SaveUtils.checkSave(fix);
                }else{
                    checkResult = SaveUtils.checkSave(poi);
                }
                
                final boolean checkSaveResult = checkResult;
                // 已在db中，则为收藏成功状态
                controller.postToUiThread(new Runnable() {                    
                    @Override
                    public void run() {
                        saved = checkSaveResult;
                        updateCollectionState(saved);
                        updateNameFromSave();
                        
                        if(callback != null){
                            callback.onComplete();
                        }
                        // The flag is cleared only after the callback, so click debouncing still
                        // sees a check running while the callback works.
                        checkingSave = false;
                    }
                });
            }
        });
    }
    
    private String getStringById(int id){
        return getContext().getResources().getString(id);
    }
    
    /**
     * Puts the placeholders back, restarts long-press counting and shows the unsaved collection
     * look; saved and startPoi keep their values.
     */
    public final void resetState(){
        longPressCount = 0;
        String defaultName = PluginManager.getApplication().getString(R.string.select_point_from_map);
        String gettingAddress = PluginManager.getApplication().getString(R.string.getting_address);
        
        poiNameView.setText(gettingAddress);
        addressView.setText(defaultName);
        distanceView.setText("");
        
        distanceView.setVisibility(VISIBLE);
        naviLayout.setVisibility(VISIBLE);

        updateItem(3, Integer.valueOf(R.drawable.auto_poi_item_collection), getContext().getResources().getString(R.string.auto_poi_menu_collection));
    }
    
    public final void setNaviVisible(int visibility){
        naviLayout.setVisibility(visibility);
        // The search/collection row gets a different background depending on whether the navigate
        // row above it is visible.
        if (visibility == View.VISIBLE) {
            searchCollectionLayout.setBackgroundResource(R.drawable.poi_menu_bg_top);
        } else {
            searchCollectionLayout.setBackgroundResource(R.drawable.poi_menu_bg_button2);
        }
    }
    
    /**
     * Position 1 maps to the navigate icon and the distance text, 2 to search and 3 to collection;
     * any other position does nothing. A null argument leaves that part unchanged.
     */
    private void updateItem(int position, Object iconObj, Object textObj){
        switch (position) {
        case 1:
            if(iconObj != null)
                setIconValue(naviIcon, iconObj);
            
            if(textObj != null)
                setTextValue(distanceView, textObj);
            break;
            
        case 2:
            if(iconObj != null)
                setIconValue(searchIcon, iconObj);
            
            if(textObj != null)
                setTextValue(searchText, textObj);
            break;
            
        case 3:
            if(iconObj != null)
                setIconValue(collectionIcon, iconObj);
            
            if(textObj != null)
                setTextValue(collectionText, textObj);
            break;

        default:
            break;
        }
    }
    
    public final void updateCollectionState(boolean saved){
        if(saved){
            updateItem(3, Integer.valueOf(R.drawable.ic_collectioned), getContext().getResources().getString(R.string.auto_poi_menu_collectioned));
        }else{
            updateItem(3, Integer.valueOf(R.drawable.auto_poi_item_collection), getContext().getResources().getString(R.string.auto_poi_menu_collection));
        }
    }
    
    /**
     * Integer is treated as a drawable resource id, and Bitmap and Drawable are set directly; any
     * other type leaves the icon unchanged.
     */
    private static void setIconValue(ImageView iconView, Object iconObj){
        if(iconObj instanceof Integer)
            iconView.setBackgroundResource((Integer)iconObj);
        
        if(iconObj instanceof Bitmap)
            iconView.setBackgroundDrawable(new BitmapDrawable((Bitmap)iconObj));
        
        if(iconObj instanceof Drawable)
            iconView.setBackgroundDrawable((Drawable)iconObj);
    }
    
    /**
     * The checks are independent, so a String is set twice, and the final if/else always runs: a
     * CharSequence is set as-is and anything else is replaced by its String.valueOf text.
     */
    private static void setTextValue(TextView textView, Object textObj){
        
        if(textObj instanceof Integer)
            textView.setText((Integer)textObj);
        
        if(textObj instanceof String)
            textView.setText((String)textObj);
        
        if(textObj instanceof CharSequence)
            textView.setText((CharSequence)textObj);
        else
            textView.setText(String.valueOf(textObj));
    }
    
    /**
     * Called on the UI thread for each navigate click that passes the repeat filter.
     */
    public interface NaviListener {
        public void onNaviClick();
    }
    
    /**
     * Runs on the UI thread after saved and the card have been updated, while checkingSave is
     * still true.
     */
    public interface CompletionCallback {
        public void onComplete();
    }
}
