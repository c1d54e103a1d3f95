/*
 * Shows a traffic-event card for a map POI. A shared loading card acts as the loading, failed or
 * out-of-time panel, and there are two alternative detail layouts, old and new. updatePoi either
 * renders a traffic detail already stored on the POI or requests one through AutoTrafficManager.
 * Each request is tagged with a timestamp stateId and guarded by an 8000 ms CountdownTimer, and
 * both the network callback and the timeout compare that stateId so results from superseded
 * requests are dropped. showDetail sets isOldCard from whether the current page's head is empty,
 * and the picture helpers read that flag to pick which layout's views to update. Paging changes
 * the current page on the AutoTrafficDetail held by the POI, then redraws through showDetail.
 */
package com.autonavi.map.main.card.view;

import android.graphics.Bitmap;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.common.global.AutoTrafficManager;
import com.autonavi.common.model.Callback;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.utils.AutoNetworkUtil;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.function.imageviewer.PicViewerFragment;
import com.autonavi.map.main.model.AutoMapPoi;
import com.autonavi.service.module.basemap.auto_traffic.AutoTrafficDetail;

import java.lang.ref.WeakReference;

import unnamed.AppContextHolder;
import unnamed.AppContextHolder2;
import unnamed.BasePoiCard;
import unnamed.MapViewContract;
import unnamed.CountdownTimer;
import unnamed.DistanceFormatter;
import unnamed.PicLoader;
import unnamed.ThreadUtils;
import unnamed.ToastUtil;

/**
 * Relies on the inherited poi, fragment, mapPage and closeClickListener. Registers itself as the
 * touch listener of both detail cards so onTouch can swallow their touches.
 */
public final class TrafficView extends BasePoiCard {
    /**
     * Reloaded from resources on every showLoadingState call, and cleared from loadingIcon by
     * every method that leaves the loading state.
     */
    private Animation loadingAnimation;

    //交通旧界面
    protected View oldCard;
    /**
     * The old-layout widgets are looked up only when showOldCard first inflates oldCard, so each
     * stays null until then. hidePicture and close null-check for that reason.
     */
    protected ScrollView oldScrollView;
    protected TextView oldTitleText;
    protected TextView oldNickText;
    protected TextView oldInfo1Text;
    protected TextView oldDistanceText;
    protected ImageView oldIconImage;
    protected ImageView oldPicImage;
    protected View oldPicRetry;
    protected View oldPicDownloadText;
    protected View oldPageBar;
    protected TextView oldPageText;
    protected View oldLeftButton;
    protected View oldLeftArrow;
    protected View oldRightButton;
    protected View oldRightArrow;
    //交通新界面
    protected View newCard;
    /**
     * The new-layout widgets are filled either eagerly by releaseViews or lazily by the first
     * showNewCard call.
     */
    protected ScrollView newScrollView;
    protected TextView newTitleText;
    protected TextView newInfo1Text;
    protected ImageView newIconImage;
    protected ImageView newPicDefault;
    protected View newPicRetry;
    protected View newPicDownloadText;
    protected TextView newDistanceText;
    protected View newRightButton;
    protected TextView newNickText;
    protected View newPageBar;
    protected TextView newPageText;
    protected View newLeftButton;
    protected View newRightArrow;
    protected View newLeftArrow;
    private TextView newTimeText;
    private TextView newEndText;
    private TextView newInfo7Text;

    /**
     * Assigned when a picture is clicked; close finishes it and sets it back to null.
     */
    public AutoNodeFragment picViewerFragment;

    /**
     * Created on the first non-empty picture URL and reused afterwards. Its callback field is
     * cleared after each success or failure.
     */
    private PicLoader imageLoader;
    /**
     * The last loaded bitmap, handed to the picture viewer on click. updatePoi drops it before
     * fetching a new detail, so the viewer gets null until the next load succeeds.
     */
    private Bitmap picBitmap;

    /**
     * picUrl is the raw URL and picLoadUrl the size-adjusted one. Both are reset on every card
     * render, and loadPicture does nothing unless both are non-empty.
     */
    private String picUrl;
    private String picLoadUrl;
    private String picTitle;

    /**
     * Attached to moveMapView in the failed state and to each layout's picture-retry area at
     * inflation. It restarts the whole detail request rather than just the picture, until
     * bindPicClickListeners replaces it on the picture-retry areas.
     */
    View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            showLoadingState();//显示下载处理
            requestTrafficDetail();
        }
    };
    View.OnClickListener nextPageClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            // A click while every card is hidden must not move the page counter.
            if (!isShowing()) {
                return;
            }

            AutoTrafficDetail trafficDetail = TrafficView.this.poi.getTrafficDetail();
            // The counter lives on the AutoTrafficDetail held by the POI, so it survives redraws.
            // The only bounds on it are the enabled states that showNewCard and showOldCard give
            // the arrow buttons.
            trafficDetail.setCurrentPage(trafficDetail.getCurrentPage() + 1);
            showDetail(trafficDetail);//显示交通详情
        }
    };
    View.OnClickListener prevPageClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            if (!isShowing()) {
                return;
            }

            AutoTrafficDetail trafficDetail = TrafficView.this.poi.getTrafficDetail();
            trafficDetail.setCurrentPage(trafficDetail.getCurrentPage() - 1);
            showDetail(trafficDetail);//显示交通详情
        }
    };

    /**
     * Set to the current time in milliseconds for each request and stays -1 before the first one.
     * The network callback and the timeout both compare against it to detect stale results.
     */
    private long stateId = -1;
    /**
     * Kept after cancel, because the result runnable reads isCancelled() from it.
     */
    private Callback.Cancelable trafficRequest = null;
    /**
     * Id returned by CountdownTimer.start, used by updatePoi, close and the callback to cancel the
     * pending timeout.
     */
    private int timeoutId = -1;
    private CountdownTimer.CountdownListener timeoutCallback = new CountdownTimer.CountdownListener() {

        @Override
        public final void onTimeout(int missionId, CountdownTimer.CountdownTask task) {
            Logger.debug("[mainmap].TrafficView", "mLoadInfoTimeout mLoadInfoTimeoutId = {?}, missionId = {?}, mCurrentStateId = {?}, arg0 = {?}", Integer.valueOf(timeoutId), Integer.valueOf(missionId), Long.valueOf(stateId), Long.valueOf(task.stateId));
            // Both the mission id and the task's stateId must match the latest request, so a timer
            // left over from an earlier request ends here without effect.
            if (timeoutId != missionId || task.stateId != stateId) {
                return;
            }
            // Cancelling first means a response that arrives late fails the isCancelled() check
            // and cannot replace the failed state.
            cancelTrafficRequest();

            Logger.debug("[mainmap].TrafficView", "load timeout mLoadInfoTimeout currentCard.getType = traffic");
            // A timeout leads to the failed state, which offers a retry, not the out-of-time
            // state, which is kept for expired details.
            showFailedState();//请求超时
        }
    };

    /**
     * Written by showDetail before either card is rendered; loadPicture, bindPicClickListeners and
     * both picture callbacks read it.
     */
    private boolean isOldCard = false;

    /**
     * The shared container into which all three cards are added as children.
     */
    private ConstraintLayout poiCardLayout;
    protected View loadingCard;
    protected View moveMapView;
    protected ImageView loadingIcon;
    protected View loadLayout;
    protected View downloadText;
    protected View outTimeText;
    protected View failedText;
    protected View retryText;
    protected View wrongIcon;

    public TrafficView(AutoMapPoi poi, AutoNodeFragment fragment, MapViewContract<?> cardData, BasePoiCard.CardListener callbacks) {
        super(poi, fragment, cardData, callbacks);

        // Only the loading card is built here; the old and new layouts wait for the first
        // showDetail.
        poiCardLayout = (ConstraintLayout) mapPage.getContentView().findViewById(R.id.ct_poi_card);
        poiCardLayout.setVisibility(View.VISIBLE);
        //加载交通到的布局
        loadingCard = LayoutInflater.from(fragment.getFragmentContainer().getContext()).inflate(R.layout.layout_poi_traffic_card_faild_index, poiCardLayout, false);
        poiCardLayout.addView(loadingCard);
        attachToContainer(poiCardLayout, loadingCard.getId());
        // Kept invisible until one of the state methods shows it.
        loadingCard.setVisibility(View.INVISIBLE);
        moveMapView = loadingCard.findViewById(R.id.cc_move_map);
        loadingIcon = loadingCard.findViewById(R.id.siv_loading);
        loadLayout = loadingCard.findViewById(R.id.cl_load);
        downloadText = loadingCard.findViewById(R.id.stv_text_download_traffic);
        outTimeText = loadingCard.findViewById(R.id.stv_text_out_time);
        failedText = loadingCard.findViewById(R.id.stv_text_failed);
        retryText = loadingCard.findViewById(R.id.stv_text_retry);
        wrongIcon = loadingCard.findViewById(R.id.siv_default_wrong);

        loadingCard.findViewById(R.id.sftv_close).setOnClickListener(closeClickListener);
    }

    @Override
    public final void releaseViews() {
        // Rebuilds the loading card and eagerly inflates the new layout. Unlike the constructor,
        // it does not call attachToContainer.
        super.releaseViews();
        poiCardLayout = (ConstraintLayout) mapPage.getContentView().findViewById(R.id.ct_poi_card);
        poiCardLayout.setVisibility(View.VISIBLE);
        //加载交通到的布局
        loadingCard = LayoutInflater.from(fragment.getFragmentContainer().getContext()).inflate(R.layout.layout_poi_traffic_card_faild_index, poiCardLayout, false);
        poiCardLayout.addView(loadingCard);
        loadingCard.setVisibility(View.INVISIBLE);
        moveMapView = loadingCard.findViewById(R.id.cc_move_map);
        loadingIcon = loadingCard.findViewById(R.id.siv_loading);
        loadLayout = loadingCard.findViewById(R.id.cl_load);
        downloadText = loadingCard.findViewById(R.id.stv_text_download_traffic);
        outTimeText = loadingCard.findViewById(R.id.stv_text_out_time);
        failedText = loadingCard.findViewById(R.id.stv_text_failed);
        retryText = loadingCard.findViewById(R.id.stv_text_retry);
        wrongIcon = loadingCard.findViewById(R.id.siv_default_wrong);
        loadingCard.findViewById(R.id.sftv_close).setOnClickListener(closeClickListener);
        // Dropping the reference makes the next showOldCard inflate a fresh old layout into the
        // container.
        oldCard = null;
        //新交通情况
        newCard = LayoutInflater.from(fragment.getFragmentContainer().getContext()).inflate(R.layout.layout_poi_traffic_card_new_index, poiCardLayout, false);
        poiCardLayout.addView(newCard);
        newCard.setVisibility(View.INVISIBLE);
        newScrollView = newCard.findViewById(R.id.sv_traffic);
        newCard.findViewById(R.id.sftv_close).setOnClickListener(closeClickListener);
        newTitleText = newCard.findViewById(R.id.stv_text_title);
        newIconImage = newCard.findViewById(R.id.siv_image_auto_traffic);
        newNickText = newCard.findViewById(R.id.stv_text_auto);
        newPageBar = newCard.findViewById(R.id.cl_page_btn);
        newPageText = newCard.findViewById(R.id.stv_text_flip);
        newRightButton = newCard.findViewById(R.id.cl_right);
        newLeftButton = newCard.findViewById(R.id.cl_left);
        newRightArrow = newCard.findViewById(R.id.sftv_right);
        newLeftArrow = newCard.findViewById(R.id.sftv_left);
        newPicDefault = newCard.findViewById(R.id.siv_image_default1);
        newPicRetry = newCard.findViewById(R.id.cl_pic_retry);
        // Wired to the full retry for now; loadPicture later rebinds it to reload only the
        // picture.
        newPicRetry.setOnClickListener(retryClickListener);
        newPicDownloadText = newCard.findViewById(R.id.stv_text_image_download);
        newRightButton.setOnClickListener(nextPageClickListener);
        newLeftButton.setOnClickListener(prevPageClickListener);
        newInfo1Text = newCard.findViewById(R.id.stv_text_info1);
        newDistanceText = newCard.findViewById(R.id.stv_text_distance);
        newTimeText = newCard.findViewById(R.id.stv_text_time);
        newEndText = newCard.findViewById(R.id.stv_text_end);
        newInfo7Text = newCard.findViewById(R.id.stv_text_info7);
    }

    @Override
    public final void updatePoi(AutoMapPoi poi) {
        // The base class may leave this.poi null, in which case nothing is shown or requested.
        super.updatePoi(poi);
        if (this.poi == null) {
            return;
        }
        // Reads the argument's detail. When it is already present, any pending timer and request
        // are cancelled first so they cannot overwrite the card just drawn.
        AutoTrafficDetail trafficDetail = poi.getTrafficDetail();
        if (trafficDetail != null) {
            CountdownTimer.getInstance().cancel(timeoutId);
            cancelTrafficRequest();
            showDetail(trafficDetail);//直接显示交通详情
        } else {
            // Without a detail, the previous event's bitmap is dropped so the viewer cannot show
            // it for the new POI.
            if (this.picBitmap != null) {
                this.picBitmap = null;
            }
            showLoadingState();//显示下载处理
            requestTrafficDetail();//请求交通详情
        }
    }

    @Override
    public final boolean isShowing() {
        // The old and new cards may not be inflated yet, so each is null-checked; the loading card
        // always exists.
        if (loadingCard.getVisibility() == View.VISIBLE) {
            return true;
        }

        if (oldCard != null && oldCard.getVisibility() == View.VISIBLE) {
            return true;
        }

        return newCard != null && newCard.getVisibility() == View.VISIBLE;
    }

    @Override
    public final void close() {
        // The viewer is finished before the card so no viewer stays open over a closed card.
        if (picViewerFragment != null) {
            picViewerFragment.finishFragment();
            picViewerFragment = null;
        }
        //销毁对应的对象
        CountdownTimer.getInstance().cancel(timeoutId);
        cancelTrafficRequest();
        loadingIcon.clearAnimation();
        loadingCard.setVisibility(View.INVISIBLE);
        if (oldCard != null) {
            oldCard.setVisibility(View.INVISIBLE);
            // Clearing the bitmap releases the image view's hold on the loaded picture.
            oldPicImage.setImageBitmap(null);
        }
        if (newCard != null) {
            newCard.setVisibility(View.INVISIBLE);
            newPicDefault.setImageBitmap(null);
        }
        // The base close runs last, after all local state is torn down.
        super.close();
    }

    @Override
    public final void onShow() {
        // Any non-zero map mode is switched to mode 2, with both flags true, before the base class
        // shows the card.
        if (mapPage.getMapManager().getMapView().mapMode != 0) {
            mapPage.getMapManager().getMapView().setMapMode(2, true, true);
        }
        super.onShow();
    }

    private void showLoadingState() {
        // The loading, out-of-time and failed states share one layout. Each state method sets
        // every child's visibility explicitly, so whatever the previous state was is fully
        // overwritten.
        loadingCard.setVisibility(View.VISIBLE);
        // Tapping the card does nothing while a request is running.
        moveMapView.setOnClickListener(null);
        loadLayout.setVisibility(View.VISIBLE);
        outTimeText.setVisibility(View.INVISIBLE);
        failedText.setVisibility(View.INVISIBLE);
        wrongIcon.setVisibility(View.INVISIBLE);
        retryText.setVisibility(View.INVISIBLE);

        if (oldCard != null) {
            oldCard.setVisibility(View.INVISIBLE);
        }
        if (newCard != null) {
            newCard.setVisibility(View.INVISIBLE);
        }

        // LinearInterpolator gives the loading icon a constant rotation speed.
        this.loadingAnimation = AnimationUtils.loadAnimation(fragment.getFragmentContainer().getContext(), R.anim.auto_map_poi_loading);
        this.loadingAnimation.setInterpolator(new LinearInterpolator());
        loadingIcon.startAnimation(this.loadingAnimation);
    }

    private void showOutOfTimeState() {
        loadingIcon.clearAnimation();
        loadingCard.setVisibility(View.VISIBLE);
        // No retry is offered: an expired detail is not refreshed by tapping.
        moveMapView.setOnClickListener(null);
        loadLayout.setVisibility(View.INVISIBLE);
        outTimeText.setVisibility(View.VISIBLE);
        failedText.setVisibility(View.INVISIBLE);
        wrongIcon.setVisibility(View.VISIBLE);
        retryText.setVisibility(View.INVISIBLE);
        if (oldCard != null) {
            oldCard.setVisibility(View.INVISIBLE);
        }
        if (newCard != null) {
            newCard.setVisibility(View.INVISIBLE);
        }
    }

    private void showFailedState() {
        loadingIcon.clearAnimation();
        loadingCard.setVisibility(View.VISIBLE);
        // In this state, tapping the card area starts a new request through retryClickListener.
        moveMapView.setOnClickListener(retryClickListener);
        loadLayout.setVisibility(View.INVISIBLE);
        outTimeText.setVisibility(View.INVISIBLE);
        failedText.setVisibility(View.VISIBLE);
        wrongIcon.setVisibility(View.VISIBLE);
        retryText.setVisibility(View.VISIBLE);
        if (oldCard != null) {
            oldCard.setVisibility(View.INVISIBLE);
        }
        if (newCard != null) {
            newCard.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reached only through showDetail, so poi.getTrafficDetail() is not null here.
     */
    private void showNewCard() {
        loadingIcon.clearAnimation();
        loadingCard.setVisibility(View.INVISIBLE);
        if (oldCard != null) {
            oldCard.setVisibility(View.INVISIBLE);
        }

        //初始化对应的数据

        if (newCard == null) {
            //新交通情况
            newCard = LayoutInflater.from(fragment.getFragmentContainer().getContext()).inflate(R.layout.layout_poi_traffic_card_new_index, poiCardLayout, false);
            poiCardLayout.addView(newCard);
            newCard.setVisibility(View.INVISIBLE);
            newScrollView = newCard.findViewById(R.id.sv_traffic);
            newCard.findViewById(R.id.sftv_close).setOnClickListener(closeClickListener);
            newTitleText = newCard.findViewById(R.id.stv_text_title);
            newIconImage = newCard.findViewById(R.id.siv_image_auto_traffic);
            newNickText = newCard.findViewById(R.id.stv_text_auto);
            newPageBar = newCard.findViewById(R.id.cl_page_btn);
            newPageText = newCard.findViewById(R.id.stv_text_flip);
            newRightButton = newCard.findViewById(R.id.cl_right);
            newLeftButton = newCard.findViewById(R.id.cl_left);
            newRightArrow = newCard.findViewById(R.id.sftv_right);
            newLeftArrow = newCard.findViewById(R.id.sftv_left);
            newPicDefault = newCard.findViewById(R.id.siv_image_default1);
            newPicRetry = newCard.findViewById(R.id.cl_pic_retry);
            newPicRetry.setOnClickListener(retryClickListener);
            newPicDownloadText = newCard.findViewById(R.id.stv_text_image_download);
            newRightButton.setOnClickListener(nextPageClickListener);
            newLeftButton.setOnClickListener(prevPageClickListener);
            newInfo1Text = newCard.findViewById(R.id.stv_text_info1);
            newDistanceText = newCard.findViewById(R.id.stv_text_distance);

            newTimeText = newCard.findViewById(R.id.stv_text_time);
            newEndText = newCard.findViewById(R.id.stv_text_end);
            newInfo7Text = newCard.findViewById(R.id.stv_text_info7);
        } else {
            // The reused card's info1 is cleared first so no text from the previous page remains
            // while the card is refilled.
            newInfo1Text.setText(null);
        }

        // Each page starts scrolled to the top.
        newScrollView.scrollTo(0, 0);

        newCard.setVisibility(View.VISIBLE);
        // onTouch swallows touches on the card so they do not reach the map beneath it.
        newCard.setOnTouchListener(this);

        // Distance in meters from the latest known position to the POI.
        setDistanceText(computeDistance(), newDistanceText);

        AutoTrafficDetail traffic = this.poi.getTrafficDetail();
        //获取各种数据
        AutoTrafficDetail detail = traffic.getCurrentDetail();
        if (detail != null) {
            if (!TextUtils.isEmpty(detail.getIconstyle())) {
                Logger.debug("[mainmap].TrafficView", "updateTrafficInfo iconStyle = {?}", detail.getIconstyle());
            }
            if (!TextUtils.isEmpty(detail.getLayertag())) {
                Logger.debug("[mainmap].TrafficView", "updateTrafficInfo layerTag = {?}", detail.getLayertag());
            }
            if (!TextUtils.isEmpty(detail.getEventname())) {
                Logger.debug("[mainmap].TrafficView", "updateTrafficInfo eventname = {?}", detail.getEventname());
            }

            this.newTitleText.setText(detail.getDisplayTitle());

            this.newIconImage.setBackgroundResource(detail.getIconRes());

            String shortDesc;

            // Emptiness is tested on the page's head, but the text comes from the top-level
            // traffic object: its head, or its title when the page's head is empty.
            if (TextUtils.isEmpty(detail.getHead())) {
                shortDesc = traffic.getTitle();
            } else {
                shortDesc = traffic.getHead();
            }
            if (shortDesc == null) {
                shortDesc = "";
            }
            // Line breaks are removed so the short description reads as one line.
            shortDesc = shortDesc.replace("\n", "");
            this.newInfo1Text.setText(shortDesc);
            String nick = detail.getNick();
            String lastUpdate = detail.getLastupdate();

            // The line is hidden only when both values are empty. Otherwise the nick is cut to a
            // width of seven times the auto_dimen2_20 dimension and joined with " · ", so nick "A"
            // and update "B" give "A · B".
            if (TextUtils.isEmpty(nick) && TextUtils.isEmpty(lastUpdate)) {
                this.newNickText.setVisibility(View.GONE);
            } else {
                this.newNickText.setVisibility(View.VISIBLE);
                nick = ((String) TextUtils.ellipsize(nick, this.newNickText.getPaint(), fragment.getFragmentContainer().getContext().getResources().getDimension(R.dimen.auto_dimen2_20) * 7, TextUtils.TruncateAt.END)) + " · " + lastUpdate;
                this.newNickText.setText(nick);
            }
        }

        //分页，左右键
        if (traffic.getSubinfo() != null && traffic.getSubinfo().size() > 0) {
            this.newPageBar.setVisibility(View.VISIBLE);
            int currentPage = traffic.getCurrentPage();
            // One page for the main entry plus one per sub-entry. With 2 sub-entries, totalPage is
            // 3: page 1 disables the left button, page 3 disables the right, and page 2 enables
            // both.
            int totalPage = traffic.getSubinfo().size() + 1;
            String pageInfo = String.format(AppContextHolder2.appContext.getString(R.string.poicard_traffic_page_info), currentPage, totalPage);
            Logger.debug("[mainmap].TrafficView", "updateNewTrafficInfo currentPage = {?},totalPage = {?}", currentPage, totalPage);
            this.newPageText.setText(pageInfo);
            if (currentPage <= 1) {
                this.newLeftButton.setEnabled(false);
                this.newLeftArrow.setEnabled(false);
            } else {
                this.newLeftButton.setEnabled(true);
                this.newLeftArrow.setEnabled(true);
            }
            if (currentPage == totalPage) {
                this.newRightButton.setEnabled(false);
                this.newRightArrow.setEnabled(false);
            } else {
                this.newRightButton.setEnabled(true);
                this.newRightArrow.setEnabled(true);
            }
        } else {
            this.newPageBar.setVisibility(View.GONE);
        }

        //新旧共有数据
        String infoTimeSeg = detail == null ? "" : detail.getInfotimeseg();
        if (TextUtils.isEmpty(infoTimeSeg)) {
            this.newTimeText.setVisibility(View.GONE);
        } else {
            infoTimeSeg = String.format(AppContextHolder2.appContext.getString(R.string.poicard_traffic_timeseg_info),
                    infoTimeSeg.replace("<br\\>", "\n"));
            this.newTimeText.setVisibility(View.VISIBLE);
            this.newTimeText.setText(infoTimeSeg);
        }

        String infoEndDate = detail == null ? "" : detail.getInfoenddate();
        if (TextUtils.isEmpty(infoEndDate)) {
            this.newEndText.setVisibility(View.GONE);
        } else {
            infoEndDate = String.format(AppContextHolder2.appContext.getString(R.string.poicard_traffic_endtime_info),
                    infoEndDate);
            this.newEndText.setVisibility(View.VISIBLE);
            this.newEndText.setText(infoEndDate);
        }

        // The lane prefix appears only when there is a description; lane "L" and description "D"
        // give "L·D".
        String desc = (detail == null) ? "" : detail.getDesc();
        if (TextUtils.isEmpty(desc)) {
            this.newInfo7Text.setVisibility(View.GONE);
        } else {
            String lane = detail.getLane();
            if (!TextUtils.isEmpty(lane)) {
                desc = lane + "·" + desc;
            }
            this.newInfo7Text.setVisibility(View.VISIBLE);
            this.newInfo7Text.setText(desc);
        }

        // Reset before the lookup so a page without a picture cannot reuse the previous page's
        // URLs.
        this.picUrl = null;
        this.picLoadUrl = null;
        this.picTitle = null;
        String picUrl = detail == null ? "" : detail.getPicUrl();
        if (TextUtils.isEmpty(picUrl)) {
            // When the page has no picUrl, the picture from getSocolData() is used if it has one.
            if (detail.getSocolData() != null && !TextUtils.isEmpty(detail.getSocolData().socol_picture)) {
                picUrl = detail.getSocolData().socol_picture;
            }
        }

        if (!TextUtils.isEmpty(picUrl)) {
            if (this.imageLoader == null) {
                this.imageLoader = new PicLoader(this.fragment);
            }
            this.picUrl = picUrl;
            int height = AppContextHolder.getResources().getDimensionPixelOffset(R.dimen.auto_dimen2_384);
            // Before the card is laid out, getWidth() returns 0, which makes width negative, so
            // height is used for both sides of the requested image.
            int width = this.newCard.getWidth() - AppContextHolder.getDimensionPixelSize(R.dimen.auto_dimen2_4);
            // 卡片尚未测量时使用默认尺寸
            this.picLoadUrl = PicLoader.buildPicUrl(picUrl, width < 0 ? height : width, height);
            // The nick becomes the picture viewer's title.
            this.picTitle = detail.getNick();
            loadPicture();
        } else {
            // Clears the picture views on every layout that has been inflated.
            hidePicture();
        }
    }

    /**
     * Follows showNewCard, with three differences: the time line is removed once at inflation,
     * there are no end-date or description lines, and the picture is handled only when a page
     * entry exists.
     */
    private void showOldCard() {
        loadingIcon.clearAnimation();
        loadingCard.setVisibility(View.INVISIBLE);
        if (newCard != null) {
            newCard.setVisibility(View.INVISIBLE);
        }

        //初始化对应的数据

        if (oldCard == null) {
            oldCard = LayoutInflater.from(fragment.getFragmentContainer().getContext()).inflate(R.layout.layout_poi_traffic_card_old_index, poiCardLayout, false);
            poiCardLayout.addView(oldCard);
            oldCard.setVisibility(View.INVISIBLE);
            //旧交通情况
            oldScrollView = oldCard.findViewById(R.id.sv_traffic);
            oldCard.findViewById(R.id.sftv_close).setOnClickListener(closeClickListener);
            oldTitleText = oldCard.findViewById(R.id.stv_text_title);
            oldIconImage = oldCard.findViewById(R.id.siv_image_auto_traffic);
            oldNickText = oldCard.findViewById(R.id.stv_text_auto);
            oldPageBar = oldCard.findViewById(R.id.cl_page_btn);
            oldPageText = oldCard.findViewById(R.id.stv_text_flip);
            oldRightButton = oldCard.findViewById(R.id.cl_right);
            oldLeftButton = oldCard.findViewById(R.id.cl_left);
            oldRightArrow = oldCard.findViewById(R.id.sftv_right);
            oldLeftArrow = oldCard.findViewById(R.id.sftv_left);
            oldInfo1Text = oldCard.findViewById(R.id.stv_text_info1);
            oldDistanceText = oldCard.findViewById(R.id.stv_text_distance);
            oldPicImage = oldCard.findViewById(R.id.siv_image_default1);
            oldPicRetry = oldCard.findViewById(R.id.cl_pic_retry);
            oldPicRetry.setOnClickListener(retryClickListener);
            oldPicDownloadText = oldCard.findViewById(R.id.stv_text_image_download);
            // The old layout never shows a time segment, so its view is removed once when the
            // layout is first built.
            oldCard.findViewById(R.id.stv_text_time).setVisibility(View.GONE);
            oldRightButton.setOnClickListener(nextPageClickListener);
            oldLeftButton.setOnClickListener(prevPageClickListener);
        } else {
            oldInfo1Text.setText(null);
        }

        oldScrollView.scrollTo(0, 0);

        oldCard.setVisibility(View.VISIBLE);
        oldCard.setOnTouchListener(this);

        setDistanceText(computeDistance(), oldDistanceText);

        AutoTrafficDetail traffic = this.poi.getTrafficDetail();
        //获取各种数据
        AutoTrafficDetail detail = traffic.getCurrentDetail();
        // Reset before the null check so that a missing page entry leaves no picture URLs set.
        this.picUrl = null;
        this.picLoadUrl = null;
        this.picTitle = null;
        if (detail != null) {
            if (!TextUtils.isEmpty(detail.getIconstyle())) {
                Logger.debug("[mainmap].TrafficView", "updateTrafficInfo iconStyle = {?}", detail.getIconstyle());
            }
            if (!TextUtils.isEmpty(detail.getLayertag())) {
                Logger.debug("[mainmap].TrafficView", "updateTrafficInfo layerTag = {?}", detail.getLayertag());
            }
            if (!TextUtils.isEmpty(detail.getEventname())) {
                Logger.debug("[mainmap].TrafficView", "updateTrafficInfo eventname = {?}", detail.getEventname());
            }

            this.oldTitleText.setText(detail.getDisplayTitle());

            this.oldIconImage.setBackgroundResource(detail.getIconRes());
            String shortDesc;

            // The same head and title rule as the new layout: the test is on the page, the text
            // comes from the top-level object.
            if (TextUtils.isEmpty(detail.getHead())) {
                shortDesc = traffic.getTitle();
            } else {
                shortDesc = traffic.getHead();
            }
            if (shortDesc == null) {
                // Logs both source values when neither is present, to help trace an empty
                // description.
                Logger.debug("[mainmap].TrafficView", "shortDesc is null,title:{?},head:{?}", traffic.getTitle(), traffic.getHead());
                shortDesc = "";
            }
            shortDesc = shortDesc.replace("\n", "");
            this.oldInfo1Text.setText(shortDesc);
            String nick = detail.getNick();
            String lastUpdate = detail.getLastupdate();

            if (TextUtils.isEmpty(nick) && TextUtils.isEmpty(lastUpdate)) {
                this.oldNickText.setVisibility(View.GONE);
            } else {
                this.oldNickText.setVisibility(View.VISIBLE);
                nick = ((String) TextUtils.ellipsize(nick, this.oldNickText.getPaint(), fragment.getFragmentContainer().getContext().getResources().getDimension(R.dimen.auto_dimen2_20) * 7, TextUtils.TruncateAt.END)) + " · " + lastUpdate;
                this.oldNickText.setText(nick);
            }

            String picUrl = detail.getPicUrl();
            if (TextUtils.isEmpty(picUrl)) {
                if (detail.getSocolData() != null && !TextUtils.isEmpty(detail.getSocolData().socol_picture)) {
                    picUrl = detail.getSocolData().socol_picture;
                }
            }

            // The same sizing rule as the new layout; an unmeasured card leads to a square
            // request.
            if (!TextUtils.isEmpty(picUrl)) {
                if (this.imageLoader == null) {
                    this.imageLoader = new PicLoader(this.fragment);
                }
                this.picUrl = picUrl;
                int height = AppContextHolder.getResources().getDimensionPixelOffset(R.dimen.auto_dimen2_384);
                int width = this.oldCard.getWidth() - AppContextHolder.getDimensionPixelSize(R.dimen.auto_dimen2_4);
                // 卡片尚未测量时使用默认尺寸
                this.picLoadUrl = PicLoader.buildPicUrl(picUrl, width < 0 ? height : width, height);
                this.picTitle = detail.getNick();
                loadPicture();
            } else {
                hidePicture();
            }
        }

        //分页，左右键
        if (traffic.getSubinfo() != null && traffic.getSubinfo().size() > 0) {
            this.oldPageBar.setVisibility(View.VISIBLE);
            int currentPage = traffic.getCurrentPage();
            // Same page count as the new layout: the sub-entry count plus one.
            int totalPage = traffic.getSubinfo().size() + 1;
            String pageInfo = String.format(AppContextHolder2.appContext.getString(R.string.poicard_traffic_page_info), currentPage, totalPage);
            this.oldPageText.setText(pageInfo);
            Logger.debug("[mainmap].TrafficView", "updateOldTrafficInfo currentPage = {?},totalPage = {?}", currentPage, totalPage);

            if (currentPage <= 1) {
                this.oldLeftButton.setEnabled(false);
                this.oldLeftArrow.setEnabled(false);
            } else {
                this.oldLeftButton.setEnabled(true);
                this.oldLeftArrow.setEnabled(true);
            }
            if (currentPage == totalPage) {
                this.oldRightButton.setEnabled(false);
                this.oldRightArrow.setEnabled(false);
            } else {
                this.oldRightButton.setEnabled(true);
                this.oldRightArrow.setEnabled(true);
            }
        } else {
            this.oldPageBar.setVisibility(View.GONE);
        }
    }

    private void loadPicture() {
        // Returns when the current page set no picture; otherwise the click handlers are rebound
        // and the placeholder shown before the load starts.
        if (TextUtils.isEmpty(this.picLoadUrl) || TextUtils.isEmpty(this.picUrl)) {
            return;
        }
        bindPicClickListeners();
        if (this.isOldCard) {
            showOldPicPlaceholder();
        } else {
            showNewPicPlaceholder();
        }
        // A fresh listener is used for each load, and it holds the view only weakly, so a pending
        // load does not keep a closed card in memory.
        this.imageLoader.load(this.picLoadUrl, new PicLoadListener(this));
    }

    private void bindPicClickListeners() {
        // Replaces the full-request retryClickListener set at inflation, so a picture retry
        // reloads only the picture.
        if (this.isOldCard) {
            this.oldPicRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    loadPicture();
                }
            });
            this.oldPicImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Reads picUrl, picBitmap and picTitle at click time; picBitmap is still null
                    // if the load has not succeeded.
                    picViewerFragment = PicViewerFragment.newInstance(picUrl, picBitmap, picTitle);
                }
            });
        } else {
            this.newPicRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    loadPicture();
                }
            });
            this.newPicDefault.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    picViewerFragment = PicViewerFragment.newInstance(picUrl, picBitmap, picTitle);
                }
            });
        }
    }

    private void hidePicture() {
        // Either layout may not be inflated yet, so each is checked before it is touched.
        if (this.newPicRetry != null) {
            this.newPicRetry.setVisibility(View.INVISIBLE);
            this.newPicDownloadText.setVisibility(View.INVISIBLE);
            this.newPicDefault.setVisibility(View.GONE);
        }
        if (this.oldPicRetry != null) {
            this.oldPicRetry.setVisibility(View.INVISIBLE);
            this.oldPicDownloadText.setVisibility(View.INVISIBLE);
            this.oldPicImage.setVisibility(View.GONE);
        }
    }

    private void showNewPicPlaceholder() {
        // While loading, the download hint and the default image are shown and the retry area is
        // hidden.
        this.newPicRetry.setVisibility(View.INVISIBLE);
        this.newPicDownloadText.setVisibility(View.VISIBLE);
        this.newPicDefault.setVisibility(View.VISIBLE);
    }

    private void showOldPicPlaceholder() {
        this.oldPicRetry.setVisibility(View.INVISIBLE);
        this.oldPicDownloadText.setVisibility(View.VISIBLE);
        this.oldPicImage.setVisibility(View.VISIBLE);
    }

    /**
     * Called by PicLoadListener on failure. The retry area stays visible, and its click runs
     * loadPicture again.
     */
    public final void onPicLoadFailed() {
        if (this.isOldCard) {
            this.oldPicRetry.setVisibility(View.VISIBLE);
            this.oldPicDownloadText.setVisibility(View.INVISIBLE);
            this.oldPicImage.setVisibility(View.VISIBLE);
        } else {
            this.newPicRetry.setVisibility(View.VISIBLE);
            this.newPicDownloadText.setVisibility(View.INVISIBLE);
            this.newPicDefault.setVisibility(View.VISIBLE);
        }
        if (this.imageLoader != null) {
            // Clearing the callback ends the loader's reference to this load's listener.
            this.imageLoader.callback = null;
        }
    }

    public final void onPicLoaded(Bitmap bitmap) {
        Logger.debug("[mainmap].TrafficView", "TrafficView.onLoadPicSuccess --log by {?}", "for_test");
        if (this.isOldCard) {
            this.oldPicRetry.setVisibility(View.INVISIBLE);
            this.oldPicDownloadText.setVisibility(View.INVISIBLE);
            this.oldPicImage.setVisibility(View.VISIBLE);
            this.oldPicImage.setVisibility(View.VISIBLE);
            this.oldPicImage.setImageBitmap(bitmap);
        } else {
            this.newPicRetry.setVisibility(View.INVISIBLE);
            this.newPicDownloadText.setVisibility(View.INVISIBLE);
            this.newPicDefault.setVisibility(View.VISIBLE);
            this.newPicDefault.setVisibility(View.VISIBLE);
            this.newPicDefault.setImageBitmap(bitmap);
        }
        // Stored so that a later picture click passes the loaded image to the viewer.
        this.picBitmap = bitmap;
        if (this.imageLoader != null) {
            this.imageLoader.callback = null;
        }
    }

    /**
     * A static nested class, so it holds no implicit outer reference; the weak reference is its
     * only link to the view. onCancel does nothing.
     */
    static final class PicLoadListener implements PicLoader.PicLoadCallback {

        private WeakReference<TrafficView> viewRef;

        public PicLoadListener(TrafficView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public final void onCancel() {
        }

        @Override
        public final void onSuccess(Bitmap bitmap) {
            // Delivers the result only while the view is still reachable; otherwise the bitmap is
            // dropped.
            if (this.viewRef == null) {
                return;
            }
            TrafficView view = this.viewRef.get();
            if (view != null) {
                view.onPicLoaded(bitmap);
            }
        }

        @Override
        public final void onFailure() {
            // The same reachability rule applies to failure: no view, no state change.
            if (this.viewRef == null) {
                return;
            }
            TrafficView view = this.viewRef.get();
            if (view == null) {
                return;
            }
            view.onPicLoadFailed();
        }
    }


    @Override
    public final void destroy() {
        // close() runs after the base destroy, so the timer and request are cancelled last.
        super.destroy();
        close();
    }

    private void cancelTrafficRequest() {
        // The reference is not cleared, because the result runnable still calls isCancelled() on
        // it.
        if (trafficRequest != null) {
            trafficRequest.cancel();
        }
    }

    private void requestTrafficDetail() {
        // Checks the network first. Offline, a toast appears and the failed state is shown without
        // any request or timer.
        if (AutoNetworkUtil.isNetworkConnected(AppContextHolder2.appContext)) {//先判网络
            Logger.debug("[mainmap].TrafficView", "PoiCardComponent requestTrafficDetail");//发出请求
            // The same timestamp goes to the timeout task and to the callback, so each can be
            // matched against the latest request.
            stateId = System.currentTimeMillis();
            CountdownTimer.CountdownTask timeoutTask = new CountdownTimer.CountdownTask(3);
            timeoutTask.stateId = stateId;
            this.trafficRequest = AutoTrafficManager.getInstance().requestTrafficEventByPoiId(new AutoTrafficDetailCallback(stateId), poi.getId());
            // The 8000 ms timer starts after the request is issued; its id is kept for the later
            // cancels.
            this.timeoutId = CountdownTimer.getInstance().start(timeoutTask, 8000, timeoutCallback);
        } else {
            ToastUtil.show(this.fragment.getActivity().getString(R.string.error_check_network_and_retry));
            showFailedState();//网络不可用
        }
    }

    private void showDetail(AutoTrafficDetail detail) {
        // An expired detail leads to the out-of-time state, which offers no retry.
        if (detail.isExpire()) {
            showOutOfTimeState();
            return;
        }
        // getCurrentDetail() must not be null here, since its head is read directly. An empty head
        // selects the old layout.
        isOldCard = TextUtils.isEmpty(detail.getCurrentDetail().getHead());
        if (isOldCard) {
            showOldCard();
        } else {
            showNewCard();
        }
    }

    /**
     * A non-static inner class, so it can read the view's current stateId and trafficRequest when
     * its result arrives.
     */
    class AutoTrafficDetailCallback implements Callback<AutoTrafficDetail> {

        long stateId;

        public AutoTrafficDetailCallback(long stateId) {
            this.stateId = stateId;
        }

        @Override
        public void callback(final AutoTrafficDetail traffic) {
            // View work is posted to the UI thread.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    Logger.debug("[mainmap].TrafficView", "PoiCardComponent AutoTrafficDetailCallback resultRunnable stateId = {?}, mCurrentStateId = {?}, isCancel = {?}",
                            stateId, TrafficView.this.stateId, trafficRequest.isCancelled());
                    // Drops a response whose stateId is no longer the latest, or whose request was
                    // cancelled by a timeout, close or cached update.
                    if (stateId != TrafficView.this.stateId || trafficRequest.isCancelled()) {
                        return;
                    }
                    // The timeout is cancelled, then the detail is stored on the POI so paging and
                    // later updatePoi calls reuse it without a new request.
                    CountdownTimer.getInstance().cancel(timeoutId);
                    poi.setTrafficDetail(traffic);
                    showDetail(traffic);
                }
            });
        }

        @Override
        public void error(Throwable ex, boolean isCallbackError) {
            // No stateId or cancel check is made here, so an error from any request switches to
            // the failed state.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    showFailedState();
                }
            });
        }
    }

    /**
     * Formats the meters with DistanceFormatter and places the result in the distance string
     * resource.
     */
    private static void setDistanceText(int meter, TextView textView) {
        String text = String.format(AppContextHolder2.appContext.getString(R.string.poicard_traffic_distance_info), DistanceFormatter.formatDistance(meter));
        textView.setText(text);
    }

    private int computeDistance() {
        // Uses the latest known position; the result is in meters, as setDistanceText expects.
        GeoPoint cur = mapPage.getMapManager().getLocationManager().getLatestPosition();
        return DistanceFormatter.calcDistance(poi.getPoint(), cur);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Touches on either detail card are consumed here so they do not pass through; all other
        // views defer to the base class.
        if (v == newCard || v == oldCard) {
            return true;
        }
        return super.onTouch(v, event);
    }
}
