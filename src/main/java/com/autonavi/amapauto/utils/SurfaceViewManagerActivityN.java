/*
 * Adds, on Android N and later, a cover view that hides the map surfaces while the activity is
 * paused, restarted or torn down. When the cover flag is set, createCoverUtil returns a CoverUtil.
 * CoverUtil snapshots SurfaceViews into cached bitmaps with asynchronous PixelCopy requests,
 * blends the main snapshot under the sub snapshot with RenderScript, and shows the chosen snapshot
 * as the cover background. Lifecycle and map-render callbacks then schedule the cover's hiding on
 * the shared handler through a single RunMakeCoverGone runnable, so each new schedule replaces the
 * one before it.
 */
package com.autonavi.amapauto.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlend;
import android.support.annotation.RequiresApi;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.View;

import unnamed.AppHolder;

@RequiresApi(api = Build.VERSION_CODES.N)
public class SurfaceViewManagerActivityN extends SurfaceViewManagerActivity {
    /**
     * Fallback callback for copyPixel when no listener is given; it only logs the result and
     * leaves the bitmap as PixelCopy wrote it.
     */
    public PixelCopy.OnPixelCopyFinishedListener mDefaultCopyListener = new PixelCopy.OnPixelCopyFinishedListener() {
        @Override
        public void onPixelCopyFinished(int copyResult) {
            if (copyResult == PixelCopy.SUCCESS) {
                debugLog("onPixelCopyFinished: true");
            } else {
                debugLog("onPixelCopyFinished: fail");
            }
        }
    };

    public SurfaceViewManagerActivityN(Context context) {
        super(context);
    }

    /**
     * With the cover flag set, snapshots and cover timing come from CoverUtil below; otherwise the
     * base class supplies the cover helper.
     */
    @Override
    public ICoverUtil createCoverUtil() {
        if (SurfaceViewManagerConfig.isEnableCover()) {
            return new CoverUtil();
        }
        return super.createCoverUtil();
    }

    /**
     * Starts an asynchronous copy of the surface's current frame into outBitmap and returns
     * outBitmap at once, before the pixels arrive; the result goes to the listener on
     * getHandler(). Any exception from the request is only logged, so the caller gets the bitmap
     * with its previous content.
     */
    private Bitmap copyPixel(SurfaceView surfaceView, Bitmap outBitmap, PixelCopy.OnPixelCopyFinishedListener listener) {
        try {
            if (listener == null) {
                PixelCopy.request(surfaceView, outBitmap, mDefaultCopyListener, getHandler());
            } else {
                PixelCopy.request(surfaceView, outBitmap, listener, getHandler());
            }
        } catch (Exception e) {
            debugLog("copyPixel: fail");
        }
        return outBitmap;
    }

    /**
     * Holds the snapshot state for the cover: main and sub bitmap caches, the one chosen as cover
     * background (mTopBitmapCache, tied to mTopView), RenderScript objects for blending, and the
     * flags the hiding logic reads.
     */
    public class CoverUtil implements ICoverUtil {
        public BitmapDrawable mBitmapMainCache;
        public BitmapDrawable mBitmapChildCache;
        public BitmapDrawable mTopBitmapCache;


        /**
         * RenderScript copy of the main snapshot, rebuilt after each successful main copy;
         * cbBlendOnFinish needs it and skips blending while it is null.
         */
        public Allocation mMainAlloc;

        public Allocation mChildAlloc;
        public RenderScript mRenderScript;
        public ScriptIntrinsicBlend mBlend;
        /**
         * Set by waitTranslucentGone until the cover is hidden; onActivityResume reads it to hide
         * the cover at once instead of waiting out the delay.
         */
        public boolean mIsWaitTranslucentGone;
        public boolean mGFrameFirstDrew;
        public boolean mEnterWarnPager;
        public RunMakeCoverGone mRunMakeCoverGone = new RunMakeCoverGone();
        /**
         * Cover-hide delay in milliseconds, read once in init, so later setConfig calls do not
         * change it.
         */
        public int mConfigCoverDelay;

        public Runnable mRunPrepareCoverView = new Runnable() {
            @Override
            public void run() {
                prepareCoverView();
            }
        };

        /**
         * Refreshes the snapshots, creating missing caches first. As isMainPageBlend returns false
         * here, the first branch is not taken. With the index fragment in front, the main view is
         * copied to build mMainAlloc and the sub view to be blended onto it. Otherwise only
         * mTopView is copied into mTopBitmapCache, and its callback then skips blending.
         */
        public Runnable mRunCopyCache = new Runnable() {
            @Override
            public void run() {
                debugLog("mRunCopyCache");
                boolean indexFragmentForeground = isIndexFragmentForeground();
                if (indexFragmentForeground && isMainPageBlend()) {
                    if (mBitmapMainCache == null) {
                        prepareCoverView();
                    }
                    if (mBitmapMainCache != null) {
                        copyMainCache(getMain(), mBitmapMainCache.getBitmap());
                    } else {
                        debugLog("mRunCopyCache mBitmapMainCache is NULL");
                    }
                } else if (!indexFragmentForeground) {
                    if (mTopBitmapCache == null) {
                        prepareCoverView();
                    }
                    if (mTopBitmapCache != null) {
                        copyTopCache(mTopView, mTopBitmapCache.getBitmap());
                    } else {
                        debugLog("mRunCopyCache mTopBitmapCache is NULL");
                    }
                } else {
                    if (mBitmapMainCache == null || mBitmapChildCache == null) {
                        prepareCoverView();
                    }
                    if (mBitmapMainCache != null && mBitmapChildCache != null) {
                        copyMainCache(getMain(), mBitmapMainCache.getBitmap());
                        copyTopCache(getSub(), mBitmapChildCache.getBitmap());
                    } else {
                        debugLog("mRunCopyCache fail");
                    }
                }
            }
        };
        public SurfaceView mTopView;
        /**
         * After the sub copy succeeds, composites it over the main snapshot. forEachDstOver draws
         * the child pixels over mMainAlloc and writes the result into mChildAlloc, which is copied
         * back into the child bitmap the cover displays. The previous mChildAlloc is destroyed
         * first, so only one child allocation is held.
         */
        public PixelCopy.OnPixelCopyFinishedListener cbBlendOnFinish = new PixelCopy.OnPixelCopyFinishedListener() {
            @Override
            public void onPixelCopyFinished(int copyResult) {
                if (copyResult == PixelCopy.SUCCESS) {
                    debugLog("cbBlendOnFinish: top");
                    if (isMainPageBlend() || !isIndexFragmentForeground()) {
                        return;
                    }
                    // The main allocation comes from an earlier successful main copy; without one
                    // the child snapshot stays unblended.
                    if (mMainAlloc == null) {
                        debugLog("mMainAlloc is not ready ");
                        return;
                    }
                    debugLog("blend begin");
                    if (mChildAlloc != null) {
                        mChildAlloc.destroy();
                    }
                    mChildAlloc = Allocation.createFromBitmap(mRenderScript, mBitmapChildCache.getBitmap());
                    mBlend.forEachDstOver(mMainAlloc, mChildAlloc);
                    mChildAlloc.copyTo(mBitmapChildCache.getBitmap());
                    debugLog("blend end");
                } else {
                    debugLog("cbBlendOnFinish: fail");
                }
            }
        };
        /**
         * Turns a finished main copy into mMainAlloc, destroying the old allocation first.
         */
        public PixelCopy.OnPixelCopyFinishedListener cbMainAllocOnFinish = new PixelCopy.OnPixelCopyFinishedListener() {
            @Override
            public void onPixelCopyFinished(int copyResult) {
                if (copyResult == PixelCopy.SUCCESS) {
                    debugLog("cbMainAllocOnFinish: finish");
                    if (!isMainPageBlend()) {
                        if (mMainAlloc != null) {
                            mMainAlloc.destroy();
                        }
                        mMainAlloc = Allocation.createFromBitmap(mRenderScript, mBitmapMainCache.getBitmap());
                    }
                } else {
                    debugLog("cbMainAllocOnFinish: fail");
                }
            }
        };

        /**
         * Delay before hiding when focus returns without a ready map. It stays 2000 ms unless
         * first-startup support is on and startup is not finished. In that case it is 2000 ms once
         * the first frame has drawn outside main-page blend, else 10000 ms; for example, first
         * startup with no frame drawn yet gives 10000.
         */
        private int getHiddenCoverDelayMillis() {
            int millis = 2000;
            if (SurfaceViewManagerConfig.isSupportFirstStartup() && !isStartupFinished()) {
                if (!isMainPageBlend() && isGFrameFirstDrew()) {
                    debugLog("In Active or Warn Pager. hide cover in " + 2000);
                } else {
                    millis = 10000;
                    debugLog("In Main Pager, hide cover in " + 10000);
                }
            }
            return millis;
        }

        /**
         * Returns false when the context is not an Activity, so pause handling then goes ahead.
         */
        private boolean isActivityFinishing() {
            boolean active = false;
            if (getContext() instanceof Activity) {
                active = ((Activity) getContext()).isFinishing();
            }
            return active;
        }

        private boolean isGFrameFirstDrew() {
            return mGFrameFirstDrew;
        }

        public boolean isGuiding() {
            return getWndFocusChangeListener().isGuiding();
        }

        public boolean isIndexFragmentForeground() {
            return getWndFocusChangeListener().isIndexFragmentForeground();
        }

        public boolean isMapFinish() {
            return getWndFocusChangeListener().isMapFinish();
        }

        /**
         * With first-startup support off, startup counts as finished; the map-finish state is
         * asked for only when the feature is on.
         */
        private boolean isStartupFinished() {
            if (!SurfaceViewManagerConfig.isSupportFirstStartup()) {
                return true;
            }
            boolean value = isMapFinish();
            if (!value) {
                debugLog("isStartupFinished=" + value);
            }
            return value;
        }

        private boolean isWarnPager() {
            boolean warnPage = !isStartupFinished() && !isMainPageBlend() && mEnterWarnPager;
            debugLog("isWarnPager =" + warnPage);
            return warnPage;
        }

        /**
         * Schedules the shared hide runnable, replacing any pending one, so the latest call's
         * delay wins: a pending 10000 ms hide followed by a call with 0 hides on the next handler
         * pass. Does nothing when the cover is not visible. The invoker and delay are stored only
         * for the hide log.
         */
        private void postDelayCoverGone(String s, int delayTime) {
            if (getCover().getVisibility() != View.VISIBLE) {
                debugLog("cover visible= " + getCover().getVisibility() + ", " + s);
                return;
            }
            getHandler().removeCallbacks(mRunMakeCoverGone);
            getHandler().postDelayed(mRunMakeCoverGone, delayTime);
            mRunMakeCoverGone.setInvoker(s, delayTime);
        }


        /**
         * Clears the waiting flag. With immediately true the cover is hidden now; with false,
         * hiding is left to later callers.
         */
        private void setTranslucentGone(boolean immediately) {
            debugLog("setTranslucentGone  mIsWaitTranslucentGone=" + mIsWaitTranslucentGone + ", gone=" + immediately);
            mIsWaitTranslucentGone = false;
            if (immediately) {
                mRunMakeCoverGone.run("setTranslucentGone");
            }
        }

        private void waitTranslucentGone() {
            // Waits 500 ms while guiding and 1000 ms otherwise.
            int duration = (isGuiding() ? 500 : 1000);
            debugLog("waitTranslucentGone " + duration);
            mIsWaitTranslucentGone = true;
            postDelayCoverGone("waitTranslucentGone", duration);
        }

        public void copyMainCache(SurfaceView surfaceView, Bitmap bitmap) {
            copyPixel(surfaceView, bitmap, cbMainAllocOnFinish);
        }

        public void copyTopCache(SurfaceView surfaceView, Bitmap bitmap) {
            copyPixel(surfaceView, bitmap, cbBlendOnFinish);
        }

        @Override
        public void init() {
            // Must run before any copy callback, since those use mRenderScript and mBlend.
            mRenderScript = RenderScript.create(AppHolder.context.getApplicationContext());
            mBlend = ScriptIntrinsicBlend.create(mRenderScript, Element.U8_4(mRenderScript));
            mConfigCoverDelay = SurfaceViewManagerConfig.getSupportCoverDelay();
        }

        /**
         * Pending hides are cancelled before anything else, so even a call that changes nothing
         * stops a scheduled hide. Showing needs mTopView with a valid surface; otherwise the call
         * returns and the cover stays gone. The cover shows mTopBitmapCache, whose bitmap a
         * pending copy may still overwrite.
         */
        public void makeCoverVisible(boolean visible) {
            if (getCover() == null) {
                return;
            }
            getHandler().removeCallbacks(mRunMakeCoverGone);
            if ((getCover().getVisibility() == View.VISIBLE) == visible) {
                debugLog("makeCoverVisible: ignore the same visible= " + visible);
                return;
            }
            if (visible) {
                if (mTopView == null || mTopView.getHolder() == null || !mTopView.getHolder().getSurface().isValid()) {
                    return;
                }
                debugLog("Cover start " + mTopView);
                getCover().setBackground(mTopBitmapCache);
                getCover().setVisibility(View.VISIBLE);
            } else {
                debugLog("Cover gone");
                getCover().setVisibility(View.GONE);
            }
        }

        /**
         * Fixed to false here, which sends every cover path below through the sub-view (child)
         * branch.
         */
        public boolean isMainPageBlend() {
            return false;
        }

        /**
         * When the activity is not finishing, caches are ensured and a snapshot refresh is posted
         * to run after this call. With exit animation enabled, the cover is shown at once with the
         * existing cache content. With the index fragment in front, a delayed hide is also
         * scheduled.
         */
        @Override
        public void onActivityPause() {
            if (isActivityFinishing()) {
                debugLog("isActivityFinishing");
                return;
            }
            if (mBitmapMainCache == null) {
                prepareCoverView();
            }
            getHandler().post(mRunCopyCache);
            if (SurfaceViewManagerConfig.isSupportExitAnimate()) {
                makeCoverVisible(true);
                if (isIndexFragmentForeground()) {
                    waitTranslucentGone();
                }
            }
        }

        /**
         * Returning while a translucent-gone wait is pending hides the cover without waiting for
         * the rest of the delay.
         */
        @Override
        public void onActivityResume() {
            if (mIsWaitTranslucentGone) {
                setTranslucentGone(true);
            }
        }

        @Override
        public void onActivityStart() {
            if (getLifeCallback().isWidgetJumpIntent()) {
                mRunMakeCoverGone.run("onActivityStart");
            }
        }

        /**
         * A 0 ms delay still posts, so the cover goes on the next handler pass, but only after
         * startup is finished and a first frame has drawn.
         */
        @Override
        public void onDayNightChanged(boolean isNight) {
            debugLog("onDayNightChanged " + isNight);
            if (isStartupFinished() && isGFrameFirstDrew()) {
                postDelayCoverGone("onDayNightChanged", 0);
            }
        }

        @Override
        public void onEnterWarnPage() {
            mEnterWarnPager = true;
        }

        /**
         * Records the first map frame. With first-startup support and a visible cover, the hide is
         * scheduled after the configured delay. The else branch, which also needs isDrawReady and
         * finished startup, is not reached while isMainPageBlend returns false.
         */
        @Override
        public void onGFrameFirstDraw(boolean isDrawReady) {
            mGFrameFirstDrew = true;
            if (SurfaceViewManagerConfig.isSupportFirstStartup()) {
                if (getCover().getVisibility() != View.VISIBLE) {
                    return;
                }
                if (!isMainPageBlend()) {
                    debugLog("In Activating/Warn Page. hide cover");
                    postDelayCoverGone("onGFrameFirstDraw", mConfigCoverDelay);
                } else {
                    if (!isDrawReady || !isStartupFinished()) {
                        return;
                    }
                    debugLog("map ready,  GFrameFirstDrew ready, hide cover");
                    postDelayCoverGone("onGFrameFirstDraw", mConfigCoverDelay);
                }
            }
        }

        /**
         * Posted rather than run directly, so view sizes and page state are read on a later
         * handler pass; a direct prepareCoverView call cancels this post.
         */
        @Override
        public void onIndexFragmentChanged() {
            getHandler().post(mRunPrepareCoverView);
        }

        @Override
        public void onGuidingChanged(boolean isGuiding) {

        }

        /**
         * Cancels every pending task and drops the wait flag without hiding, then shows the cover
         * so the last snapshot stays on screen while the map goes away.
         */
        @Override
        public void onMapDestroyed() {
            getHandler().removeCallbacks(mRunCopyCache);
            getHandler().removeCallbacks(mRunMakeCoverGone);
            getHandler().removeCallbacks(mRunPrepareCoverView);
            if (mIsWaitTranslucentGone) {
                setTranslucentGone(false);
            }
            makeCoverVisible(true);
        }

        @Override
        public void onMapFinishMsg() {
            if (SurfaceViewManagerConfig.isSupportFirstStartup() && isGFrameFirstDrew()) {
                postDelayCoverGone("onMapFinishMsg", mConfigCoverDelay);
            }
        }

        @Override
        public void onMapRenderSwapped(boolean isDrawReady) {
            if (isDrawReady && isStartupFinished() && isGFrameFirstDrew()) {
                postDelayCoverGone("onMapRenderSwapped", mConfigCoverDelay);
            }
        }

        @Override
        public void onPageChanged(boolean isMainPage) {
            getHandler().post(mRunPrepareCoverView);
        }

        /**
         * Regaining focus with a swapped render, finished startup and a drawn first frame hides
         * after the configured delay; any other gain falls back to getHiddenCoverDelayMillis.
         * Losing focus only ensures the caches.
         */
        @Override
        public void onWindowFocusChanged(boolean hasFocus, MapRenderStatus renderResult) {
            if (mBitmapMainCache == null) {
                prepareCoverView();
            }
            if (hasFocus) {
                if ((MapRenderStatus.Swapped == renderResult) && isStartupFinished() && isGFrameFirstDrew()) {
                    postDelayCoverGone("onWindowFocusChanged", mConfigCoverDelay);
                } else {
                    postDelayCoverGone("onWindowFocusChanged", getHiddenCoverDelayMillis());
                }
            }
        }

        /**
         * Creates each cache once, as an ARGB_8888 bitmap the size of its view, matching the
         * four-byte U8_4 element used for blending. A view that is null or not yet laid out leaves
         * its cache null, so a later call retries; caches are not resized afterwards. Then picks
         * the cover source, which with isMainPageBlend false is the sub view and child cache.
         */
        public SurfaceView prepareCoverView() {
            getHandler().removeCallbacks(mRunPrepareCoverView);
            if (mBitmapMainCache == null) {
                SurfaceView main = getMain();
                if (main == null || main.getWidth() <= 0 || main.getHeight() <= 0) {
                    debugLog("main view is invalid");
                } else {
                    debugLog("create mBitmapMainCache");
                    Bitmap bitmapMain = Bitmap.createBitmap(main.getWidth(), main.getHeight(), Bitmap.Config.ARGB_8888);
                    mBitmapMainCache = new BitmapDrawable(bitmapMain);
                }
            }
            if (mBitmapChildCache == null) {
                SurfaceView sub = getSub();
                if (sub == null || sub.getWidth() <= 0 || sub.getHeight() <= 0) {
                    debugLog("sub view is invalid");
                } else {
                    debugLog("create mBitmapChildCache");
                    Bitmap bitmapChild = Bitmap.createBitmap(sub.getWidth(), sub.getHeight(), Bitmap.Config.ARGB_8888);
                    mBitmapChildCache = new BitmapDrawable(bitmapChild);
                }
            }
            if (isMainPageBlend()) {
                debugLog("getBaseView: main");
                mTopView = getMain();
                mTopBitmapCache = mBitmapMainCache;
            } else {
                debugLog("getBaseView: child isIndexFragmentForeground=" + isIndexFragmentForeground() + ", mInChildPage=" + !isMainPageBlend());
                mTopView = getSub();
                mTopBitmapCache = mBitmapChildCache;
            }
            return mTopView;
        }

        /**
         * Clears the per-session flags and pending tasks; caches, allocations and RenderScript
         * objects are kept for reuse.
         */
        @Override
        public void reset() {
            getHandler().removeCallbacks(mRunCopyCache);
            getHandler().removeCallbacks(mRunMakeCoverGone);
            getHandler().removeCallbacks(mRunPrepareCoverView);
            mGFrameFirstDrew = false;
            mEnterWarnPager = false;
            mIsWaitTranslucentGone = false;
        }

        /**
         * The single hide task shared by every schedule; invoker and delay only label the log
         * line.
         */
        public class RunMakeCoverGone implements Runnable {
            public int delay;
            public String invoker;

            public void setInvoker(String s, int millis) {
                invoker = s;
                delay = millis;
            }

            /**
             * Hides the cover, clears the wait flag and resets the log labels; with no cover,
             * nothing changes.
             */
            @Override
            public void run() {
                if (getCover() != null) {
                    debugLog("Make Cover GONE : " + invoker + ", delay=" + delay);
                    getCover().setVisibility(View.GONE);
                    mIsWaitTranslucentGone = false;
                    invoker = "NA";
                    delay = 0;
                }
            }

            /**
             * Hides now: cancels any pending post of the shared runnable so it cannot fire later,
             * then runs synchronously.
             */
            public void run(String s) {
                getHandler().removeCallbacks(mRunMakeCoverGone);
                invoker = s;
                delay = 0;
                run();
            }
        }
    }
}
