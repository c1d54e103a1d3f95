/*
 * Shows a traffic-event detail card on top of the navigation fragment's root view. The constructor
 * inflates a hidden backdrop panel and adds it to the root, onEnter swaps it in for the normal
 * navigation layout, and requestDetail asks AutoTrafficManager for the event with eventId. The
 * result arrives through callback or error, which post to the UI thread and call showState.
 * showState inflates one of five ViewStub layouts (loading, plain detail, detail with picture,
 * failed, expired) and hides the others. A main-thread Handler closes the card 15 s after a
 * detail, failed, expired or image-load result, and onExit cancels it, drops references and
 * removes the panel.
 */
package com.autonavi.auto.drive.navi.view;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.auto.drive.navi.manager.AbstractDriveCardManager;
import com.autonavi.common.global.AutoTrafficManager;
import com.autonavi.common.model.Callback;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.function.imageviewer.PicViewerFragment;
import com.autonavi.gbl.aos.model.GTrifficSocolPicture;
import com.autonavi.service.module.basemap.auto_traffic.AutoTrafficDetail;

import java.lang.ref.WeakReference;

import unnamed.AppConfig2;
import unnamed.AppContextHolder;
import unnamed.Card;
import unnamed.DistanceFormatter;
import unnamed.ImageLoader;
import unnamed.PicViewerPresenter;
import com.autonavi.common.utils.ResUtil;
import unnamed.SkinManager;
import unnamed.ThreadUtils;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

/**
 * 交通事件详情弹窗
 */
public class DriveTrafficEventDetailView extends Card implements Callback<AutoTrafficDetail> {
    /**
     * 关闭监听
     */
    public interface CloseListener {
        /**
         * Invoked from close(), which runs on a tap on the backdrop or close button, when the
         * auto-hide timer fires, and after the picture viewer is opened.
         */
        void onClose();
    }

    private static final String TAG = "[drive]DriveTrafficEventDetailView";

    /**
     * 耗时数据加载
     */
    public static final int STATE_PROGRESS = 0;
    /**
     * 请求成功
     */
    private static final int STATE_SUCCESS = 1;
    /**
     * 请求失败
     */
    private static final int STATE_FAILED = 2;
    /**
     * 事件已失效
     */
    private static final int STATE_EXPIRED = 3;

    /**
     * 15s 缺省隐藏时长
     */
    private static final long HIDE_DELAY_DEFAULT_TIME = 15 * 1000;

    /**
     * 承载弹窗的根布局
     */
    private ViewGroup parentView;
    /**
     * 导航常规状态布局，弹窗显示时隐藏
     */
    private View naviNormalView;
    /**
     * Host fragment whose root view holds the panel and which is handed to PicViewerPresenter;
     * callback and error skip their UI work once onExit has set it to null.
     */
    private AutoNodeFragment fragment;
    /**
     * Translucent overlay built in the constructor; every state layout is inflated from ViewStubs
     * inside it, and it is the only view this class adds to or removes from parentView.
     */
    private View panelView;
    /**
     * Each state view is null until showState first needs it, then inflated from its ViewStub once
     * and reused on every later call.
     */
    private View loadingView;
    private View expiredView;
    private View errorView;
    private View detailView;
    /**
     * The icon and text fields below are shared by the plain and picture layouts: whichever layout
     * was inflated most recently owns them, so fillDetail writes into that one.
     */
    private ImageView typeIcon;
    private TextView etaText;
    private TextView detailTimeText;
    private TextView startTimeText;
    private TextView endTimeText;
    private TextView sourceText;
    private TextView typeText;
    /**
     * Assigned only from the plain detail layout, so it stays null while only the picture layout
     * has been inflated; fillDetail checks it before use.
     */
    private TextView detailText;

    /**
     * 带图片事件的详情布局
     */
    private View picDetailView;
    /**
     * Image slot of the picture layout; a tap opens PicViewerFragment with the raw URL and the
     * bitmap loaded so far.
     */
    ImageView defaultImageView;
    /**
     * Both are looked up in loadPicture; the image callback switches between the loading text and
     * the retry control.
     */
    View imageLoadingView;
    View imageRetryView;

    /**
     * 调用方传入的交通事件id
     */
    public int eventId;

    /**
     * Created on the first loading state and reused; cleared at the start of every showState call
     * and in onExit.
     */
    private Animation loadingAnimation;
    private ProgressBar loadingProgress;

    public CloseListener closeListener;

    /**
     * Created on the first event that has a picture, before loadPicture runs; the download itself
     * goes through ImageLoader.
     */
    private PicViewerPresenter imageLoader;

    /**
     * picUrl is the raw picture address given to the full-screen viewer, while imageRequestUrl is
     * the sized address built from the auto_dimen2_244 and auto_dimen2_384 dimensions for the
     * card.
     */
    private String picUrl;
    private String imageRequestUrl;
    private String picNick;
    /**
     * Set only when a load finishes with a usable bitmap; otherwise it keeps its previous value,
     * null at first, and is passed to the viewer as it stands.
     */
    Bitmap loadedBitmap;

    /**
     * Bound to the main looper so the delayed close always runs on the UI thread, whichever thread
     * scheduled it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            close();
        }
    };

    /**
     * Set only in callback just before showState(STATE_SUCCESS), which reads it without a null
     * check.
     */
    private AutoTrafficDetail trafficDetail;

    /**
     * If the fragment has no view yet, the constructor returns early and every view field,
     * including panelView, stays null.
     */
    public DriveTrafficEventDetailView(AutoNodeFragment fragment) {
        super(AbstractDriveCardManager.CardId.CARD_TRAFFIC_DETAIL);
        this.fragment = fragment;
        View mainView = this.fragment.getView();
        if (mainView == null) {
            return;
        }

        naviNormalView = mainView.findViewById(R.id.cl_navi_normal_state);

        parentView = (ViewGroup) mainView;
        // Inflated against the root with attachToRoot false, so the root's layout params are
        // generated for it, then added explicitly below.
        panelView = LayoutInflater.from(mainView.getContext())
                .inflate(R.layout.layout_route_traffic_panel_routecarresult,
                        parentView, false);

        int color = ResUtil.getResources().getColor(R.color.auto_color_000000_30);
        panelView.setBackgroundColor(color);
        // GONE keeps the panel off screen after it is attached, until onEnter shows it.
        panelView.setVisibility(View.GONE);

        parentView.addView(panelView);

        // A tap anywhere on the backdrop closes the card.
        panelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        // 皮肤适配
        SkinManager.getInstance().applySkin(panelView);

        // 关闭按钮
        View closeView = panelView.findViewById(R.id.sftv_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    /**
     * 呈现当前交通事件的详情
     *
     * @param state 展示状态
     */
    public final void showState(int state) {
        // The spinner is stopped first on every call, so leaving the loading state never leaves
        // its animation running on a hidden view.
        if (loadingProgress != null) {
            loadingProgress.clearAnimation();
        }

        String imageUrl;
        switch (state) {
            case STATE_PROGRESS:
                // A ViewStub can be inflated only once, so each branch inflates on its first use
                // and reuses the stored view afterwards.
                if (loadingView == null) {
                    ViewStub loadingViewStub = panelView.findViewById(R.id.ct_viewsub_route_traffic_loading);
                    loadingView = loadingViewStub.inflate();
                    loadingProgress = loadingView.findViewById(R.id.pbc_progress_auto_traffic_loading);
                    // 皮肤适配
                    SkinManager.getInstance().applySkin(loadingView);
                }
                ViewUtils.show(loadingView);
                ViewUtils.gone(expiredView);
                ViewUtils.gone(errorView);
                ViewUtils.gone(detailView);
                ViewUtils.gone(picDetailView);
                // The loading state schedules no auto-hide; the card stays until a result arrives
                // or it is closed.
                if (loadingAnimation == null) {
                    loadingAnimation = AnimationUtils.loadAnimation(AppContextHolder.appContext, R.anim.auto_map_poi_loading);
                }
                if (loadingProgress != null) {
                    loadingProgress.startAnimation(loadingAnimation);
                }
                break;

            case STATE_SUCCESS:
                // getPicUrl is preferred and the socol picture is the fallback; if neither gives a
                // non-empty string, the plain layout below is used instead.
                imageUrl = trafficDetail.getPicUrl();
                if (TextUtils.isEmpty(imageUrl)) {
                    GTrifficSocolPicture piture = trafficDetail.getSocolData();
                    if (piture != null) {
                        imageUrl = piture.socol_picture;
                    }
                }
                Logger.logDebug(TAG, "traffic_event: url={?}", imageUrl);

                if (!TextUtils.isEmpty(imageUrl)) {

                    // 图片拼接
                    if (imageLoader == null) {
                        imageLoader = new PicViewerPresenter(fragment);
                    }
                    picUrl = imageUrl;
                    // Sized address used for the card image; the raw one is kept in picUrl for the
                    // full-size viewer.
                    imageRequestUrl = PicViewerPresenter.buildPictureUrl(imageUrl, ResUtil.getResources().getDimensionPixelOffset(R.dimen.auto_dimen2_244),
                            ResUtil.getResources().getDimensionPixelOffset(R.dimen.auto_dimen2_384));
                    picNick = trafficDetail.getNick();

                    // 1. 拼接图片详情View
                    if (picDetailView == null) {
                        // This layout has no description field, and its skin is applied later, in
                        // loadPicture.
                        ViewStub picLoadingViewStub = panelView.findViewById(R.id.ct_viewstub_route_traffic_detail_pic);
                        picDetailView = picLoadingViewStub.inflate();
                        typeIcon = picDetailView.findViewById(R.id.siv_iv_auto_traffic_type);
                        typeText = picDetailView.findViewById(R.id.stv_tv_auto_traffic_type);
                        etaText = picDetailView.findViewById(R.id.stv_tv_auto_traffic_eta_content);
                        detailTimeText = picDetailView.findViewById(R.id.stv_tv_auto_traffic_detail_time);
                        startTimeText = picDetailView.findViewById(R.id.stv_tv_auto_traffic_start_time);
                        endTimeText = picDetailView.findViewById(R.id.stv_tv_auto_traffic_end_time);
                        sourceText = picDetailView.findViewById(R.id.stv_tv_auto_traffic_source);
                        defaultImageView = picDetailView.findViewById(R.id.siv_image_default);
                    }

                    // 2. 隐藏其它详情View
                    ViewUtils.show(picDetailView);
                    ViewUtils.gone(loadingView);
                    ViewUtils.gone(expiredView);
                    ViewUtils.gone(errorView);
                    ViewUtils.gone(detailView);

                    // 3. 填充图片详情View数据源
                    fillDetail(trafficDetail);

                    // 4. 获取图片并展示
                    loadPicture();
                    // Returns without scheduling auto-hide: the timer starts from the image
                    // callback once the picture load finishes or fails.
                    return;
                }

                // 不带图片的详情页
                if (detailView == null) {
                    ViewStub detailViewStub = panelView.findViewById(R.id.ct_viewsub_route_traffic_detail);
                    detailView = detailViewStub.inflate();
                    typeIcon = detailView.findViewById(R.id.siv_iv_auto_traffic_type);
                    typeText = detailView.findViewById(R.id.stv_tv_auto_traffic_type);
                    etaText = detailView.findViewById(R.id.stv_tv_auto_traffic_eta_content);
                    detailTimeText = detailView.findViewById(R.id.stv_tv_auto_traffic_detail_time);
                    startTimeText = detailView.findViewById(R.id.stv_tv_auto_traffic_start_time);
                    endTimeText = detailView.findViewById(R.id.stv_tv_auto_traffic_end_time);
                    detailText = detailView.findViewById(R.id.stv_tv_auto_traffic_detail);
                    sourceText = detailView.findViewById(R.id.stv_tv_auto_traffic_source);
                    // 皮肤适配
                    SkinManager.getInstance().applySkin(detailView);
                    // Applies the portrait bottom margin once, when the layout is first inflated.
                    adjustScrollMargin(detailView.findViewById(R.id.sv_viewsub_route_traffic_detail));
                }

                // 显示状态
                ViewUtils.show(detailView);
                ViewUtils.gone(loadingView);
                ViewUtils.gone(expiredView);
                ViewUtils.gone(errorView);
                ViewUtils.gone(picDetailView);

                // 填充数据
                fillDetail(trafficDetail);

                // Starts, or restarts, the 15 s close timer for the plain detail view.
                scheduleAutoHide();
                break;

            case STATE_FAILED:
                // The retry click listener is attached only once, together with the inflation.
                if (errorView == null) {
                    ViewStub errorViewStub = panelView.findViewById(R.id.ct_viewsub_route_traffic_error);
                    errorView = errorViewStub.inflate();

                    // 皮肤适配
                    SkinManager.getInstance().applySkin(errorView);

                    // 错误点击刷新逻辑
                    errorView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 取消缺省隐藏逻辑
                            cancelAutoHide();

                            if (AppContextHolder.isNetworkConnected()) {
                                showState(STATE_PROGRESS);
                                requestDetail();
                            } else {
                                ToastUtil.show(R.string.navi_retry_with_net);
                            }
                        }
                    });
                }
                // A failed request, or a null detail from callback, ends here.
                ViewUtils.show(errorView);
                ViewUtils.gone(loadingView);
                ViewUtils.gone(expiredView);
                ViewUtils.gone(detailView);
                ViewUtils.gone(picDetailView);

                // 数秒后自动关闭View
                scheduleAutoHide();
                break;

            case STATE_EXPIRED:
                if (expiredView == null) {
                    ViewStub expiredViewStub = panelView.findViewById(R.id.ct_viewsub_route_traffic_expired);
                    expiredView = expiredViewStub.inflate();
                    // 皮肤适配
                    SkinManager.getInstance().applySkin(expiredView);
                }
                ViewUtils.show(expiredView);
                ViewUtils.gone(loadingView);
                ViewUtils.gone(errorView);
                ViewUtils.gone(detailView);
                ViewUtils.gone(picDetailView);

                // 数秒后自动关闭View
                scheduleAutoHide();
                break;
            // Any other value changes nothing beyond stopping the spinner.
            default:
                break;
        }
    }

    /**
     * Removing a callback that is not queued has no effect, so this can be called at any time.
     */
    public final void cancelAutoHide() {
        if (handler != null) {
            handler.removeCallbacks(hideRunnable);
        }
    }

    /**
     * Removing before posting leaves at most one pending close, so each call restarts the full 15
     * s countdown instead of adding another.
     */
    public final void scheduleAutoHide() {
        if (handler != null) {
            handler.removeCallbacks(hideRunnable);
            handler.postDelayed(hideRunnable, HIDE_DELAY_DEFAULT_TIME);
        }
    }

    /**
     * Fills the views of whichever layout last set the shared fields; a null detail changes
     * nothing. Head, time segment, start date and end date each hide their view when empty instead
     * of showing a blank line.
     */
    private void fillDetail(AutoTrafficDetail detail) {
        if (detail == null) {
            return;
        }
        // 类型
        typeText.setText(DistanceFormatter.getTypeText(detail.getLayertag()));

        //清空背景属性
        typeIcon.setBackgroundResource(0);

        //设置背景图片
        typeIcon.setBackgroundResource(DistanceFormatter.getTypeIconRes(detail.getLayertag()));

        // eta
        final String head = detail.getHead();

        Logger.logDebug(TAG, "traffic_event: head={?}, title={?}", head, detail.getTitle());

        if (TextUtils.isEmpty(head)) {
            etaText.setVisibility(View.GONE);
        } else {
            etaText.setVisibility(View.VISIBLE);
            etaText.setText(head);

        }

        // 时间段
        String timeSeg = detail.getInfotimeseg();
        if (TextUtils.isEmpty(timeSeg)) {
            detailTimeText.setVisibility(View.GONE);
            Logger.logDebug(TAG, "traffic_event: timeSeg is empty");
        } else {
            // The raw value is inserted into a format resource; the start and end dates below are
            // handled the same way.
            timeSeg = String.format(AppContextHolder.appContext.getString(R.string.route_traffic_timeseg_info), timeSeg);
            detailTimeText.setVisibility(View.VISIBLE);
            detailTimeText.setText(timeSeg);

            Logger.logDebug(TAG, "traffic_event: timeSeg={?}", timeSeg);
        }

        String startDate = detail.getInfostartdate();
        if (TextUtils.isEmpty(startDate)) {
            startTimeText.setVisibility(View.GONE);
            Logger.logDebug(TAG, "traffic_event: startDate is empty");
        } else {
            startDate = String.format(AppContextHolder.appContext.getString(R.string.route_traffic_starttime_info), startDate);
            startTimeText.setVisibility(View.VISIBLE);
            startTimeText.setText(startDate);
            Logger.logDebug(TAG, "traffic_event: startDate={?}", startDate);
        }

        String endDate = detail.getInfoenddate();
        if (TextUtils.isEmpty(endDate)) {
            endTimeText.setVisibility(View.GONE);
            Logger.logDebug(TAG, "traffic_event: endDate is empty");
        } else {
            endDate = String.format(AppContextHolder.appContext.getString(R.string.route_traffic_endtime_info), endDate);
            endTimeText.setVisibility(View.VISIBLE);
            endTimeText.setText(endDate);
            Logger.logDebug(TAG, "traffic_event: endDate={?}", endDate);
        }

        // Lane and description are joined by a middle dot: lane "L" with desc "D" gives "L·D", one
        // of them alone gives just that one, and neither gives the no-description string.
        String content;
        Logger.logDebug(TAG, "traffic_event: lane={?}", detail.getLane());
        if (!TextUtils.isEmpty(detail.getLane())) {
            content = detail.getLane();
        } else {
            content = "";
        }

        String desc = detail.getDesc();
        Logger.logDebug(TAG, "traffic_event: desc={?}", detail.getDesc());

        if (!TextUtils.isEmpty(desc)) {
            if (!TextUtils.isEmpty(content)) {
                content += "·";
            }
            content += desc;
        }

        if (TextUtils.isEmpty(content)) {
            content = AppContextHolder.appContext.getString(R.string.route_traffic_no_desc);
            Logger.logDebug(TAG, "traffic_event: content is empty");
        }

        // Null while only the picture layout exists, in which case the composed text is only
        // logged.
        if (detailText != null) {
            detailText.setText(content);
        }

        Logger.logDebug(TAG, "traffic_event: content={?}", content);

        if (sourceText != null) {
            // Source text shows the formatted last-update value from the detail.
            sourceText.setText(detail.getLastupdateFormatedWithUser());
        }
        Logger.logDebug(TAG, "traffic_event: lastUpdateTime={?}", detail.getLastupdateFormatedWithUser());
    }

    /**
     * Serves as both the first load and the retry handler. Each call looks up the loading and
     * retry views again and re-registers the click listeners, then shows the loading text and
     * starts ImageLoader with a new callback.
     */
    private void loadPicture() {

        if (TextUtils.isEmpty(imageRequestUrl)) {
            return;
        }

        if (picDetailView != null) {

            imageLoadingView = picDetailView.findViewById(R.id.stv_text_image_loading);
            imageRetryView = picDetailView.findViewById(R.id.cl_text_retry);

            imageRetryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadPicture();
                }
            });

            if (defaultImageView != null) {
                defaultImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the viewer with the raw URL, the bitmap loaded so far and the
                        // nick, then closes this card.
                        PicViewerFragment.newInstance(picUrl, loadedBitmap, picNick);
                        close();
                    }
                });
            }

            // 皮肤适配
            SkinManager.getInstance().applySkin(picDetailView);
        }

        // The retry view is set INVISIBLE rather than GONE, so it keeps its space while loading.
        if (defaultImageView != null && imageLoadingView != null && imageRetryView != null) {

            if (imageLoader == null) {
                return;
            }

            defaultImageView.setVisibility(View.VISIBLE);
            imageLoadingView.setVisibility(View.VISIBLE);
            imageRetryView.setVisibility(View.INVISIBLE);

            ImageLoader.load(imageRequestUrl, new ImageLoadCallback(DriveTrafficEventDetailView.this));
        }

    }

    /**
     * 加载图片回调
     */
    static final class ImageLoadCallback implements ImageLoader.Callback {

        /**
         * Holds the card weakly so a pending download does not keep a closed card alive; a cleared
         * reference makes both callbacks do nothing.
         */
        private WeakReference<DriveTrafficEventDetailView> viewRef;

        public ImageLoadCallback(DriveTrafficEventDetailView view) {
            viewRef = new WeakReference<DriveTrafficEventDetailView>(view);
        }

        /**
         * Restarts the timer and hides the loading and retry views even when the bitmap is null or
         * recycled; in that case the slot keeps its previous image and loadedBitmap is unchanged.
         */
        @Override
        public void onFinish(Bitmap bitmap) {
            Logger.logDebug(TAG, "traffic_event: ImageLoaderCallback-onFinish");

            if (viewRef == null) {
                return;
            }

            DriveTrafficEventDetailView view = viewRef.get();
            if (view != null) {

                // 1. 重新计时自动关闭
                view.scheduleAutoHide();

                // 2. 隐藏重试按钮及进度条
                view.imageRetryView.setVisibility(View.GONE);
                view.imageLoadingView.setVisibility(View.GONE);

                // 3. 显示新图片
                view.defaultImageView.setVisibility(View.VISIBLE);
                if (bitmap == null || bitmap.isRecycled()) {
                    return;
                }

                view.defaultImageView.setImageBitmap(bitmap);
                view.loadedBitmap = bitmap;

                Logger.logDebug(TAG, "traffic_event: 图片加载成功");
            }
        }

        /**
         * Shows the retry control, whose click runs loadPicture again, and restarts the close
         * timer.
         */
        @Override
        public void onError() {
            Logger.logDebug(TAG, "traffic_event: ImageLoaderCallback-onError");

            if (viewRef == null) {
                return;
            }

            DriveTrafficEventDetailView view = viewRef.get();
            if (view != null) {

                // 1. 重新计时自动关闭
                view.scheduleAutoHide();

                // 2. 隐藏加载按钮，显示重试按钮
                view.imageRetryView.setVisibility(View.VISIBLE);
                view.imageLoadingView.setVisibility(View.GONE);

                Logger.logDebug(TAG, "traffic_event: 图片加载失败");
            }
        }

        /**
         * A cancelled load leaves the views and timer as they are.
         */
        @Override
        public void onCancel() {

        }
    }

    /**
     * Hides and removes nothing itself; with no listener set, or after onExit has cleared it,
     * nothing happens.
     */
    public final void close() {
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    /**
     * Shows no state itself; callers show STATE_PROGRESS first, as the retry handler does.
     */
    public final void requestDetail() {
        AutoTrafficManager.getInstance().requestTrafficEvent(this, eventId);
    }

    @Override
    public void callback(final AutoTrafficDetail detail) {
        Logger.logDebug(TAG, "traffic_event: 请求交通事件详情成功");
        if (null == this.fragment) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (detail == null) {
                    showState(STATE_FAILED);
                    Logger.logDebug(TAG, "traffic_event: 交通事件详情为null");
                    return;
                }
                trafficDetail = detail;
                showState(STATE_SUCCESS);
            }
        });
    }

    @Override
    public void error(Throwable throwable, boolean flag) {
        Logger.logDebug(TAG, "traffic_event: 请求交通事件详情失败");
        if (null == this.fragment) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showState(STATE_FAILED);
            }
        });
    }

    /**
     * Swaps the normal navigation layout for the panel; onExit reverses this.
     */
    @Override
    public final void onEnter() {
        super.onEnter();
        ViewUtils.hide(naviNormalView);
        ViewUtils.show(panelView);
    }

    @Override
    public final void onExit(int type) {
        super.onExit(type);
        cancelAutoHide();

        if (loadingProgress != null) {
            loadingProgress.clearAnimation();
        }

        if (null != fragment) {
            fragment = null;
        }

        if (null != closeListener) {
            closeListener = null;
        }

        ViewUtils.hide(panelView);
        ViewUtils.show(naviNormalView);

        if (null != parentView) {
            parentView.removeView(panelView);
        }

    }

    /**
     * Re-applies the current skin starting from the panel root.
     */
    @Override
    public final void onSkinChanged() {
        super.onSkinChanged();
        SkinManager.getInstance().applySkin(panelView);
    }

    @Override
    public final void onRelease() {
        super.onRelease();
    }

    @Override
    public final AbstractDriveCardManager.CardId getCardId() {
        // Returns the same id that the constructor passes to the base class.
        return AbstractDriveCardManager.CardId.CARD_TRAFFIC_DETAIL;
    }

    /**
     * 适配横竖屏体验
     */
    private static void adjustScrollMargin(ScrollView scrollView) {
        // Only portrait gets the larger bottom margin; in landscape the margin from the layout
        // stays. The cast requires the scroll view's parent to be a ConstraintLayout.
        if (null == scrollView) {
            return;
        }

        if (AppConfig2.ConfigHolder.get().getOrientation()
                == Configuration.ORIENTATION_PORTRAIT) {
            ConstraintLayout.LayoutParams layoutParams
                    = (ConstraintLayout.LayoutParams) scrollView.getLayoutParams();
            layoutParams.bottomMargin = ResUtil.getDimension(R.dimen.auto_dimen2_50_portrait);
            scrollView.setLayoutParams(layoutParams);
        }
    }
}
