/*
 * Renders the detail panel for one search POI: the numbered name, address and distance from the
 * last known location, then optional sections built from the POI's template map, keyed by integer
 * ids (type tag, extra info or parking rows, road rows, price, fuel rows and two grids of child
 * POIs). showPoi is the single entry point: it first hides and empties every optional section,
 * then refills only the ones the current POI's data supports, so repeated calls do not pile up
 * rows. When the POI asks for an arrival time and has none, a cost-time request is sent, and its
 * answer is shown only if that POI is still the one on display. The collect button's state follows
 * the focused child or station if SearchController reports one, otherwise the POI itself, and
 * collect and around taps are passed on to a MoveMapDetailListener.
 */
package com.autonavi.auto.search.view;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.auto.search.callback.SearchTargetCostTimeCallback;
import com.autonavi.auto.search.controller.SearchController;
import com.autonavi.auto.search.wrapper.SearchTargetCostTimeWrapper;
import com.autonavi.service.api.Locator;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.framework.fragmentcontainer.NodeFragment;
import com.autonavi.framework.widget.BaseScrollView;
import com.autonavi.framework.widget.GeneralScrollBtnBar;
import com.autonavi.minimap.R;
import com.autonavi.service.module.search.model.result.searchpoi.ISearchPoiData;
import com.autonavi.minimap.searchservice.template.type.PoiArrayTemplate;
import com.autonavi.minimap.searchservice.template.type.PoiHtmlTemplate;
import com.autonavi.minimap.searchservice.template.type.PoiLayoutTemplate;
import com.autonavi.skin.view.SkinImageView;

import java.util.List;
import java.util.Map;

import unnamed.ActionLogger;
import unnamed.CollectStateHelper;
import unnamed.DayNightUtils;
import unnamed.DistanceUtil;
import unnamed.PoiChildAdapter;
import unnamed.RequestDispatcher;
import unnamed.ServiceRegistry;
import unnamed.VoiceSelectionHelper;

public class SearchPoiDetailView extends RelativeLayout implements View.OnClickListener {

    TextView costTimeView;
    Context context;
    private RelativeLayout tipView;
    private LinearLayout collectView;
    private LinearLayout aroundView;
    private TextView poiNameView;
    private TextView distanceView;
    private TextView typeView;
    private TextView addrView;
    private TextView cmsInfoView;
    private LinearLayout roadSituationView;
    private LinearLayout parkInfoView;
    private TextView priceInfoView;
    private LinearLayout gasInfoView;
    private LinearLayout childStationView;
    private GeneralScrollBtnBar scrollBtnBar;
    TextView offlineTipView;
    private BaseScrollView scrollView;
    private SkinImageView collectImage;
    private TextView collectText;

    private View tagLine;
    /**
     * Receives collect and around taps from onClick; it has no null check there, so it must be
     * assigned before those buttons can be tapped.
     */
    SearchMoveMapDetailView.MoveMapDetailListener moveMapListener;
    /**
     * The POI currently on display; showPoi replaces it, and the cost-time callback compares
     * against it to discard replies meant for an earlier POI.
     */
    ISearchPoiData poiData;
    NodeFragment fragment;
    /**
     * Gets child-grid taps, passing the parent index, the tapped cell and whether the tap came
     * from the station grid; with no listener, grid taps do nothing.
     */
    SearchPoiListView.PoiItemClickListener poiItemListener;
    int itemIndex;
    GeoPoint geoPoint;

    public SearchPoiDetailView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public SearchPoiDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public SearchPoiDetailView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        this.context = context;
        initViews();
    }

    /**
     * Inflates into this view and caches every child the detail sections use; the scroll bar is
     * only attached at the end of showPoi, after the content has been filled.
     */
    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.auto_search_poi_detail_view, this);

        tipView = (RelativeLayout)findViewById(R.id.search_detail_tip);
        collectView = (LinearLayout)findViewById(R.id.search_detail_tip_collect_view);
        collectView.setOnClickListener(this);
        aroundView = (LinearLayout)findViewById(R.id.search_detail_tip_arround_view);
        aroundView.setOnClickListener(this);

        // Looked up within collectView rather than the whole view, so they must be children of the
        // collect button.
        collectImage = (SkinImageView)(collectView.findViewById(R.id.search_detail_tip_collect_image));
        collectText = (TextView)(collectView.findViewById(R.id.search_detail_tip_collect_text));

        poiNameView = (TextView)findViewById(R.id.poi_name);
        distanceView = (TextView)findViewById(R.id.distance);
        typeView = (TextView)findViewById(R.id.poi_type);
        addrView = (TextView)findViewById(R.id.poi_addr);
        costTimeView = (TextView)findViewById(R.id.cost_time);
        roadSituationView = (LinearLayout)findViewById(R.id.road_situation);
        parkInfoView = (LinearLayout)findViewById(R.id.park_info);
        cmsInfoView = (TextView)findViewById(R.id.cms_info);
        priceInfoView = (TextView)findViewById(R.id.price_info);
        gasInfoView = (LinearLayout)findViewById(R.id.gas_info);
        childStationView = (LinearLayout)findViewById(R.id.child_station);
        tagLine = findViewById(R.id.tag_line);

        scrollBtnBar = (GeneralScrollBtnBar)findViewById(R.id.auto_detail_scroll_bar);
        scrollView = (BaseScrollView)findViewById(R.id.auto_poi_detail_scrollview);
        offlineTipView = (TextView) findViewById(R.id.offline_tipView);
    }

    public final void hideTip() {
        tipView.setVisibility(View.GONE);
    }

    /**
     * Fills the panel for poi, where index is its 0-based position in the result list; it uses the
     * index both for the displayed number and for the child-grid callbacks.
     */
    public final void showPoi(POI poi, final int index) {
        // With no POI the previous content stays as it is; only the scroll bar is attached again.
        if (poi == null) {
            scrollBtnBar.attachScrollView(scrollView);
            return;
        }

        // Resets every optional section to hidden, so only data present on this POI shows; the
        // null checks allow a layout that lacks some of these views.
        if (typeView != null) {
            typeView.setVisibility(View.GONE);
        }
        if (cmsInfoView != null) {
            cmsInfoView.setVisibility(View.GONE);
        }
        if (costTimeView != null) {
            costTimeView.setVisibility(View.GONE);
        }
        if (priceInfoView != null) {
            priceInfoView.setVisibility(View.GONE);
        }

        if (tagLine != null) {
            tagLine.setVisibility(View.GONE);
        }
        if (roadSituationView != null) {
            roadSituationView.setVisibility(View.GONE);
            // Rows from an earlier POI are removed here, because the code below only ever appends
            // rows to these containers.
            roadSituationView.removeAllViews();
        }
        if (parkInfoView != null) {
            parkInfoView.setVisibility(View.GONE);
            parkInfoView.removeAllViews();
        }
        if (gasInfoView != null) {
            gasInfoView.setVisibility(View.GONE);
            gasInfoView.removeAllViews();
        }
        if (childStationView != null) {
            childStationView.setVisibility(View.GONE);
            childStationView.removeAllViews();
        }
        offlineTipView.setVisibility(GONE);
        // From here on, the ISearchPoiData view of poi is used for address, location, templates
        // and cost time.
        poiData = poi.as(ISearchPoiData.class);
        // Numbered from one: index 0 with the name "Mall" is shown as "1.Mall".
        poiNameView.setText((index + 1) + "." + poi.getName());

        // Address text that is null or empty hides the line instead of leaving a blank one.
        String addr = poiData.getAddr();
        if (addr == null || addr.isEmpty()) {
            addrView.setVisibility(GONE);
        } else {
            addrView.setVisibility(VISIBLE);
            addrView.setText(poiData.getAddr());
        }

        // Any exception in this block (a missing locator service, or a POI without a point) is
        // swallowed, and then the distance text is not updated.
        try {
            GeoPoint loc = ((Locator)((ServiceRegistry)context.getApplicationContext()).getService("locator_service")).getLatestPosition();
            // Stays 0 when there is no fix, which the check below treats as "no distance".
            float distInt = 0.0f;
            if (loc != null) {
                distInt = DistanceUtil.distance(loc.getLatitude(), loc.getLongitude(),
                        poiData.getPoint().getLatitude(),
                        poiData.getPoint().getLongitude());
            }

            // A distance of zero also means there is no location fix. distanceView is then
            // cleared.
            if (distInt > 0) {
                // The distance is truncated to whole units before formatting: 1234.9 becomes 1234.
                distanceView.setText(DistanceUtil.formatDistance((int)distInt));
            } else {
                distanceView.setText("");
            }
        } catch (Exception e) {

        }


        // With no template map the POI is treated as offline data, and only its offline tag can be
        // shown (see the else branch at the end).
        Map<Integer, PoiLayoutTemplate> templateMap = poiData.getTemplateDataMap();
        if (templateMap != null) {
            // Template 2010 goes to one of two places depending on the POI type code.
            if (templateMap.get(2010) != null) {
                PoiLayoutTemplate cmsTemplate = templateMap.get(2010);
                // For a type code beginning with "15090", the value is split on ";" and each piece
                // becomes its own HTML-rendered row in the parking container: "a;b" gives two
                // rows.
                if (poi.getType() != null && poi.getType().startsWith("15090")) {
                    String text_ = cmsTemplate.getValue();
                    // 按   ; 分割
                    String[] items = text_.split(";");
                    for (String item : items) {
                        CharSequence text = Html.fromHtml(item);
                        addInfoItem(text, parkInfoView);
                    }
                    parkInfoView.setVisibility(VISIBLE);
                } else {
                    // Otherwise the template must be a PoiHtmlTemplate; its spanned text is shown
                    // as plain text, so its styling is dropped.
                    cmsInfoView.setText(((PoiHtmlTemplate) cmsTemplate).getSpanned().toString());
                    cmsInfoView.setVisibility(VISIBLE);
                }
            }

            if (templateMap.get(2007) != null) {
                PoiLayoutTemplate typeTemplate = templateMap.get(2007);
                typeView.setVisibility(VISIBLE);
                tagLine.setVisibility(VISIBLE);
                String value;
                // Template 2007 may be HTML or plain; HTML is flattened to plain text, otherwise
                // the raw value is used, and the tag divider is shown with it.
                if (typeTemplate instanceof PoiHtmlTemplate) {
                    value = ((PoiHtmlTemplate) typeTemplate).getSpanned().toString();
                } else {
                    value = typeTemplate.getValue();
                }
                typeView.setText(value);
            }

            if (templateMap.get(2023) != null) {  //路况
                PoiLayoutTemplate roadTemplate = templateMap.get(2023);
                // The same ";" split as for parking: each piece is rendered as HTML and added as a
                // separate row.
                String roadValue = roadTemplate.getValue();
                // 按   ; 分割
                String[] items = roadValue.split(";");
                for (String item : items) {
                    CharSequence text = Html.fromHtml(item);
                    addInfoItem(text, roadSituationView);
                }
                roadSituationView.setVisibility(VISIBLE);
            }

            if (templateMap.get(2008) != null) {
                PoiLayoutTemplate priceTemplate = templateMap.get(2008);
                priceInfoView.setVisibility(VISIBLE);
                // Here the cast assumes template 2008 is always a PoiHtmlTemplate.
                priceInfoView.setText(((PoiHtmlTemplate) priceTemplate).getSpanned().toString());
            }

            if (templateMap.get(2029) != null){  //加油
                PoiLayoutTemplate gasTemplate = templateMap.get(2029);
                if (gasTemplate instanceof PoiArrayTemplate) {
                    PoiArrayTemplate arrayTemplate = (PoiArrayTemplate) gasTemplate;
                    String[] gas_types = arrayTemplate.getGas_types();
                    String[] gas_prices = arrayTemplate.getGas_prices();
                    String[] gas_utils = arrayTemplate.getGas_utils();

                    // incomplete gas data adds no rows; the rest of the update still runs
                    if (gas_types != null && gas_prices != null && gas_utils != null) {
                        // Rows are "type price unit"; gas_prices and gas_utils are indexed by
                        // gas_types' length, so they must be at least as long as gas_types.
                        int count = gas_types.length;
                        for (int i = 0; i < count ; i++) {
                            addInfoItem(gas_types[i] + " " + gas_prices[i] + gas_utils[i], gasInfoView);
                        }
                    }
                }
                // Shown whenever template 2029 exists, even if no rows were added because the
                // template had another type or incomplete arrays.
                gasInfoView.setVisibility(VISIBLE);
            }


            if (templateMap.get(2015) != null){
                PoiLayoutTemplate childPoisTemplate = templateMap.get(2015);
                // Child POIs of this POI, taken from template 2015, laid out below as a two-column
                // grid.
                List<POI> pois = ((PoiArrayTemplate) childPoisTemplate).getChildPois(poiData);

                GridView gv = (GridView) LayoutInflater.from(context).inflate(R.layout.auto_search_gridview, null);
                gv.setNumColumns(2);

                // If a child is focused, the collect button reflects that child's state; the index
                // must lie within pois. With no focused child the view scrolls back to the top
                // instead.
                int child_id = SearchController.getInstance().getFocusChildIndex();
                if (child_id != -1) {
                    setCollected(CollectStateHelper.isCollected(pois.get(child_id)));
                } else {
                    scrollToTop();
                }

                // The adapter receives the parent's index; 0 marks this as the child-POI grid,
                // while the station grid below passes 1.
                final PoiChildAdapter adapter = new PoiChildAdapter<POI>(context, index, pois, 0, true);
                gv.setAdapter(adapter);
                gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        if (poiItemListener != null) {
                            // The false argument marks a child-POI tap; the adapter is refreshed
                            // afterwards so it can show the new focus.
                            poiItemListener.onChildItemClick(index, i, false);
                            adapter.notifyDataSetChanged();
                            ActionLogger.logClick("P00082", "B002");
                        }
                    }
                });

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // A fixed 5 px top margin and a dimension resource as the bottom margin separate
                // the grid from the other content.
                lp.setMargins(0, 5, 0, context.getResources().getDimensionPixelSize(R.dimen.auto_result_list_top_margin));
                gv.setLayoutParams(lp);
                childStationView.addView(gv);
                childStationView.setVisibility(VISIBLE);
            }

            // Child stations from template 2013 follow the same pattern as the child POIs; both
            // grids go into childStationView, so a POI with both templates shows two grids.
            if (templateMap.get(2013) != null){
                PoiLayoutTemplate childStationTemplate = templateMap.get(2013);
                List<POI> childStations = ((PoiArrayTemplate) childStationTemplate).getChildStation();

                GridView gv = (GridView) LayoutInflater.from(context).inflate(R.layout.auto_search_gridview, null);
                gv.setNumColumns(2);

                // The focused station index must lie within childStations when it is not -1.
                int station_id = SearchController.getInstance().getFocusStationIndex();
                if (station_id != -1) {
                    setCollected(CollectStateHelper.isCollected(childStations.get(station_id)));
                } else {
                    scrollToTop();
                }

                final PoiChildAdapter adapter = new PoiChildAdapter<POI>(context, index, childStations, 1, true);
                gv.setAdapter(adapter);
                gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        if (poiItemListener != null) {
                            poiItemListener.onChildItemClick(index, i, true); //第三个参数true位show子站
                            adapter.notifyDataSetChanged();
                        }
                    }
                });

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 5, 0, context.getResources().getDimensionPixelSize(R.dimen.auto_result_list_top_margin));
                gv.setLayoutParams(lp);
                childStationView.addView(gv);
                childStationView.setVisibility(VISIBLE);
            }

            // Length of the cost-time prefix; the coloured span begins at this offset, right after
            // the prefix.
            final int timeTextPrefixSize = context.getString(R.string.auto_search_costtime_text).length();
            // When an arrival time is wanted, the type tag is hidden and the cost-time line takes
            // its place next to the divider.
            if (poiData.getNeedArriveTimeCost() == 1) {
                typeView.setVisibility(GONE);
                tagLine.setVisibility(VISIBLE);
                if (poiData.getCostTime() == null) {
                    SearchTargetCostTimeWrapper timeCosts = new SearchTargetCostTimeWrapper();
                    GeoPoint sp = ((Locator)((ServiceRegistry)context.getApplicationContext()).getService("locator_service")).getLatestPosition();
                    final ISearchPoiData requestPoi = poiData;
                    // Without a location fix no request is sent, and the cost-time line stays
                    // hidden.
                    if (sp != null) {
                    timeCosts.start_y = "" + sp.getLatitude();
                    timeCosts.start_x = "" + sp.getLongitude();
                    timeCosts.end_y = "" + poiData.getPoint().getLatitude();
                    timeCosts.end_x = "" + poiData.getPoint().getLongitude();
                    // The request carries coordinates as strings with latitude in the y fields and
                    // longitude in the x fields, and an empty start POI id.
                    timeCosts.end_poi = poiData.getId();
                    timeCosts.start_poi = "";

                    RequestDispatcher.send(new SearchTargetCostTimeCallback(new SearchTargetCostTimeCallback.CostTimeListener() {
                        @Override
                        public void onCostTime(String costtime_time) {
                            // A reply that arrives after showPoi has moved on to another POI is
                            // dropped, so it cannot overwrite the newer POI's line.
                            if (requestPoi != poiData) {
                                return;
                            }

                            String seconds = context.getString(R.string.auto_search_costtime_text) + costtime_time;
                            SpannableString costTimeStr = new SpannableString(seconds);
                            ForegroundColorSpan span = new ForegroundColorSpan(context
                                    .getResources().getColor(R.color.search_item_costtime_color));

                            // Only the time is coloured: with a 5-character prefix and the time
                            // "12 min" (6 characters), the span covers characters 5 to 11.
                            costTimeStr.setSpan(span, timeTextPrefixSize,
                                    timeTextPrefixSize + costtime_time.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            costTimeView.setText(costTimeStr);
                            costTimeView.setVisibility(View.VISIBLE);
                        }
                    }, poiData), timeCosts);
                    }
                } else {
                    // A cost time already stored on the POI is shown at once, with the same
                    // formatting as the request reply.
                    String seconds = context.getString(R.string.auto_search_costtime_text) + poiData.getCostTime();
                    SpannableString costTimeStr = new SpannableString(seconds);
                    ForegroundColorSpan span = new ForegroundColorSpan(context
                            .getResources().getColor(R.color.search_item_costtime_color));
                    costTimeStr.setSpan(span, timeTextPrefixSize,
                            timeTextPrefixSize + poiData.getCostTime().length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    costTimeView.setText(costTimeStr);
                    costTimeView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Offline results have no template map; a non-empty offline tag takes the place of the
            // type tag.
            String offlineTag = poiData.getOfflineTag();
            if (!TextUtils.isEmpty(offlineTag)) {
                typeView.setVisibility(VISIBLE);
                tagLine.setVisibility(VISIBLE);
                typeView.setText(offlineTag);
            }
        }

        //设置fav的图标显示
        if (SearchController.getInstance().getFocusChildIndex() == -1 &&
                SearchController.getInstance().getFocusStationIndex() == -1) {
            // Only when neither a child nor a station is focused does the POI's own collect state
            // drive the button; otherwise the grid sections above have already set it.
            setCollected(CollectStateHelper.isCollected(poiData));
        }
        // Attached last, so the scroll bar sees the content as it has just been filled.
        scrollBtnBar.attachScrollView(scrollView);
    }

    @Override
    public void onClick(View v) {
        if (v == aroundView) {
            // Each tap is forwarded first and then logged with its own click code.
            moveMapListener.onAroundClick();
            ActionLogger.logClick("P00082", "B006");
        } else if (v == collectView) {
            moveMapListener.onCollectClick();
            ActionLogger.logClick("P00082", "B005");
        }
    }

    /**
     * Collected shows the saved icon and the cancel label; not collected shows the day or night
     * add icon with the collect label, and the day/night treatment is then applied to the icon in
     * both cases.
     */
    public final void setCollected(boolean collected) {
        if (collected) {
            collectImage.setImageResource(R.drawable.auto_ic_haved_collect);
            collectText.setText(R.string.poi_cancel_favourite);
        } else {
            if (DayNightUtils.isNight()) {
                collectImage.setImageResource(R.drawable.auto_ic_collect_night);
            } else {
                collectImage.setImageResource(R.drawable.auto_ic_collect);
            }
            collectText.setText(R.string.auto_poi_menu_collection);
        }
        VoiceSelectionHelper.getInstance().applyDayNight(collectImage, DayNightUtils.isNight(), false);
    }

    private void scrollToTop() {
        // Deferred by 50 ms, so the scroll runs on the UI thread after showPoi has returned and
        // the new rows have been added.
        scrollView.postDelayed(new Runnable() {
            public void run() {
                scrollView.scrollTo(0, 0);
            }
        }, 50);
    }

    /**
     * Inflates one info row, styles its TextView with a fixed colour and a top margin taken from a
     * dimension resource, and appends that TextView (not the inflated row) to parent.
     */
    private TextView addInfoItem(CharSequence value_, ViewGroup parent) {
        View deepInfoLayout = LayoutInflater.from(context).inflate(R.layout.auto_search_deepinfo_item, null);
        TextView tv = (TextView) deepInfoLayout.findViewById(R.id.deepinfo_textview);
        tv.setTextColor(context.getResources().getColor(R.color.auto_color_575b62));
        tv.setText(value_);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.auto_dimen2_12), 0, 0);
        tv.setLayoutParams(lp);

        // parent must be a LinearLayout, or a container that accepts LinearLayout.LayoutParams,
        // for the margin set above to apply.
        parent.addView(tv);
        return tv;
    }
}
