/*
 * Turns raw touch events from a GLMapView into map gesture messages. onTouchEvent feeds each event
 * to a platform GestureDetector for taps, double-tap drags and presses, and to separate move,
 * scale-rotate, tilt and two-finger zoom-out detectors. Their listeners fill an
 * EAMapPlatformGestureInfo, resolve the target engine through the view and post it with
 * addGestureMessage. The outer class holds state that all listeners share: per-gesture change
 * counters, the largest pointer count seen, and flags that let one gesture suppress another, such
 * as an entered tilt blocking moves or a double-tap drag blocking the two-finger detectors. The
 * counters return to zero only through reset(), so they accumulate until it is called.
 */
package com.autonavi.gbl.map;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.autonavi.gbl.map.gesture.EAMapPlatformGestureInfo;
import com.autonavi.gbl.map.gesture.HoverGestureDetector;
import com.autonavi.gbl.map.gesture.MoveGestureDetector;
import com.autonavi.gbl.map.gesture.ScaleRotateGestureDetector;
import com.autonavi.gbl.map.gesture.ZoomOutGestureDetector;
import com.autonavi.gbl.map.listener.MapListener;

/**
 * The gesture status codes below are passed to GLMapView.setGestureStatus. The move, rotate and
 * tilt end handlers pass the literals 5, 6 and 7, which equal GESTURE_SINGLE_MOVE, GESTURE_ROTATE
 * and GESTURE_HOVE.
 */
public class GLMapGestureDetector
{
	/**
	 * 双指放大
	 */
	public static final int GESTURE_DOUBLE_ZOOMIN = 1;
	/**
	 * 双指缩小
	 */
	public static final int GESTURE_DOUBLE_OOMOUT = 2;
	/**
	 * 单击放大
	 */
	public static final int GESTURE_SINGLE_TAP_ZOOMIN = 3;
	/**
	 * 双击缩小
	 */
	public static final int GESTURE_DOUBLE_TAP_ZOOMOUT = 4;
	/**
	 * 滑动
	 */
	public static final int GESTURE_SINGLE_MOVE = 5;
	/**
	 * 旋转
	 */
	public static final int GESTURE_ROTATE = 6;
	/**
	 * 悬浮
	 */
	public static final int GESTURE_HOVE = 7;
	/**
	 * Compile-time switch: while it is true, the constructor always builds the zoom-out detector
	 * and onTouchEvent always feeds it. Every use of mZoomoutDetector is guarded by this same
	 * constant.
	 */
	private final static boolean BL_GESTURE = true;
	private Context mContext;
	
	// 移动手势识别器
	private MoveGestureDetector mMoveDetector;
	// 缩放、旋转手势识别器
	private ScaleRotateGestureDetector mScaleRoateDetector;
	// 倾斜手势识别器
	private HoverGestureDetector mHoverDetector;
	// 基础手势识别器
	private GestureDetector mBaseGestureDetector;
	
	/**
	 * Built only when BL_GESTURE holds, and drives ZoomoutListener.
	 */
	private ZoomOutGestureDetector mZoomoutDetector;

	// 鹰眼手势识别器
	GestureDetector mEagleGestureDetector;

	/**
	 * Receives every message this class produces, resolves engine IDs, and reports per-engine
	 * locks such as map angle and camera degree.
	 */
	private GLMapView mGLMapView;
	// 倾斜手势进入标志位
	private boolean mHoverGestureEntered = false;
	// 移动手势改变次数
	private int mMoveChangeCount = 0;
	// 缩放手势改变次数
	private int mScaleChangeCount = 0;
	// 旋转手势改变次数
	private int mRotateChangeCount = 0;
	// 倾斜手势改变次数
	private int mHoverChangeCount = 0;
	// 最大手指数量
	private int mMaxPointerCount = 0;
	// 地图上的单指缩放
	private boolean mSinglePointerScaling = false;
	/**
	 * Becomes true once ZoomoutListener accepts a zoom-out and is cleared on each ACTION_DOWN.
	 * While it is set, onFling and the inertia step in onMoveEnd do nothing.
	 */
	private boolean mDoublePointerScaling = true; 

	// 地图手势识别器
	GLMapGestureDetector(GLMapView glMapView)
	{
		// All detectors share this context. Each listener is an inner class so it can read and
		// update the outer counters and flags.
		mContext = glMapView.getContext();
		mGLMapView = glMapView;

		// 基础手势识别器
		OnBaseGestureListener baseGestureListener = new OnBaseGestureListener();
		OnEagleGestureListener eagleGestureListener = new OnEagleGestureListener();
		// One listener object serves both the single-tap and double-tap callbacks, so its
		// doublePointerCount and mGestureInfo span both.
		mBaseGestureDetector = new GestureDetector(mContext, baseGestureListener);
		mBaseGestureDetector.setOnDoubleTapListener(baseGestureListener);
		// 鹰眼手势识别器
		mEagleGestureDetector = new GestureDetector(mContext, eagleGestureListener);
		// The eagle-eye detector is built here, but onTouchEvent in this class does not feed it.
		mEagleGestureDetector.setOnDoubleTapListener(eagleGestureListener);
		// 缩放手势识别器
		mScaleRoateDetector = new ScaleRotateGestureDetector(mContext, new ScaleRotateListener());
		// 移动手势识别器
		mMoveDetector = new MoveGestureDetector(mContext, new MoveListener());
		// 悬浮手势识别器
		mHoverDetector = new HoverGestureDetector(mContext, new HoverListener());
		if(BL_GESTURE)
		{
			mZoomoutDetector = new ZoomOutGestureDetector(mContext, new ZoomoutListener());
		}
	}
	
	/**
	 * 重置手势计数状态
	 */
	public void reset()
	{
		// Clears the counters and the max pointer count only. The flags mHoverGestureEntered,
		// mSinglePointerScaling and mDoublePointerScaling are changed by their own gesture events
		// instead.
		mMoveChangeCount = 0;
		mRotateChangeCount = 0;
		mScaleChangeCount = 0;
		mHoverChangeCount = 0;
		mMaxPointerCount = 0;
	}
	/**
	 * Returns the move detector's result when that detector runs, otherwise the tilt detector's
	 * result. It returns false if a detector throws ArrayIndexOutOfBoundsException, which is
	 * caught and printed here.
	 */
	public boolean onTouchEvent(MotionEvent event)
	{
		boolean bRet = true;

		{
			// 记录手势过程中出现过的最大手指数量
			if (mMaxPointerCount < event.getPointerCount()) 
			{
				// Kept across gestures until reset(), so the tap listeners can tell a one-finger
				// gesture from one where a second finger touched at any point.
				mMaxPointerCount = event.getPointerCount();
			}

			int maskedAction = event.getAction() & MotionEvent.ACTION_MASK;
			if(maskedAction == MotionEvent.ACTION_DOWN)
			{
				mDoublePointerScaling = false;
			}
			
			// 只能有一个单指手势
			if(mSinglePointerScaling && mMaxPointerCount>=2)
			{
				// A second finger ends a double-tap drag, which lets the two-finger detectors
				// below run again on this same event.
				mSinglePointerScaling = false;
			}
			try
			{
				// The base detector sees every event first. Its onDown clears
				// mSinglePointerScaling before the check below, so a new touch is not blocked by a
				// drag flag left from the previous sequence.
				mBaseGestureDetector.onTouchEvent(event);
				bRet = mHoverDetector.onTouchEvent(event);
				// 处理不需要双指的手势
				if((!mHoverGestureEntered || mHoverChangeCount <= 0))
				{
					// Once a tilt has entered and sent at least one change, the zoom-out,
					// scale-rotate and move detectors stop receiving events until onHoveEnd clears
					// the flag.
					if(BL_GESTURE) mZoomoutDetector.onTouchEvent(event);
					
					// 单指手势不需要双指响应
					if(!mSinglePointerScaling)
					{	
						// 处理双指手势
						mScaleRoateDetector.onTouchEvent(event);
						bRet = mMoveDetector.onTouchEvent(event);
					}
				}
			}
			catch (ArrayIndexOutOfBoundsException aiob)
			{
				aiob.printStackTrace();
				bRet = false;
			}
			
		}
		return bRet;
	}

	/**
	 * Sums the tilt, scale, rotate and move changes recorded since reset(); zero means no listener
	 * counted a change.
	 */
	int getGestureChangeCount()
	{
		return mHoverChangeCount + mScaleChangeCount + mRotateChangeCount + mMoveChangeCount;
	}
	/**
	 * 基础手势监听器
	 */
	class OnBaseGestureListener implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener
	{
		/**
		 * Largest pointer count since the last onDoubleTap. The double-tap drag is handled only
		 * while this stays 1.
		 */
		private int doublePointerCount = 0;

		private OnBaseGestureListener()
		{
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e)
		{
			// mMaxPointerCount spans everything since reset(), so a tap after any two-finger touch
			// is ignored until reset() runs.
			if(mMaxPointerCount == 1)
			{
				mGestureInfo.mGestureState = 3;
				mGestureInfo.mGestureType = 8;
				mGestureInfo.mLocation = new float[] { e.getX(), e.getY() };
				mGestureInfo.mNumberOfTouches = e.getPointerCount();
				// Unlike the other handlers, this one does not consult isGestureInMain. An engine
				// ID of -1 means no tap is delivered.
				int engineID = mGLMapView.getEngineIDWithGestureInfo(mGestureInfo);
				if(-1 != engineID)
				{
					return mGLMapView.onSingleTapConfirmed(engineID,e);
				}
			}
			return false;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e)
		{
			// 禁止长按发生双击
			mBaseGestureDetector.setIsLongpressEnabled(false);
			// Restarts the per-sequence pointer maximum for the double-tap events that follow.
			doublePointerCount = e.getPointerCount();
			return false;
		}

		// 双击手势上一次记录的Y坐标
		float doubleDownY = 0;

		/**
		 * Drives the one-finger double-tap drag. The second down sends a begin message, each
		 * vertical step of at least 20 px sends a change, and any other action sends the end
		 * message. Returning true tells GestureDetector that a one-finger sequence was consumed.
		 */
		@Override
		public boolean onDoubleTapEvent(MotionEvent e)
		{
			if(doublePointerCount < e.getPointerCount())
			{
				doublePointerCount = e.getPointerCount();
			}
			int action = e.getAction() & MotionEvent.ACTION_MASK;
			// 过滤掉双指的缩放
			if(doublePointerCount == 1)
			{
				if (action == MotionEvent.ACTION_DOWN)
				{
					mGestureInfo.mGestureState = 1;
					mGestureInfo.mGestureType = 1;
					mGestureInfo.mLocation = new float[] { e.getX(), e.getY() };
					mGestureInfo.mNumberOfTouches = e.getPointerCount();
					int engineID = mGLMapView.getEngineIDWithGestureInfo(mGestureInfo);
					if (mGLMapView.isGestureInMain())
					{
						engineID = 1;
					}
					if (-1 == engineID)
						return false;
					// Baseline for the 20 px step test on ACTION_MOVE.
					doubleDownY = e.getY();
					mGLMapView.addGestureMessage(engineID, mGestureInfo);
					// Start time checked at ACTION_UP to decide whether mSinglePointerScaling may
					// be cleared.
					mSinglePointerScalingTime = SystemClock.uptimeMillis();
				}
				else if (action == MotionEvent.ACTION_MOVE)
				{
					// Set on the first move even below 20 px, so onTouchEvent stops feeding the
					// move and scale-rotate detectors while the finger drags.
					mSinglePointerScaling = true;
					// Example: after a down at y=500, a move to 515 sends nothing. A move to 521
					// sends a change and makes 521 the new baseline.
					if (Math.abs(doubleDownY - e.getY()) >= 20)
					{
						mGestureInfo.mGestureState = 2;
						mGestureInfo.mGestureType = 1;
						mGestureInfo.mLocation = new float[] { e.getX(), e.getY() };
						mGestureInfo.mNumberOfTouches = e.getPointerCount();
						int engineID = mGLMapView.getEngineIDWithGestureInfo(mGestureInfo);
						if (mGLMapView.isGestureInMain())
						{
							engineID = 1;
						}
						if (-1 == engineID)
							return false;
						float viewHeight = mGLMapView.getHeight();

						mGLMapView.addGestureMessage(engineID, mGestureInfo);
						doubleDownY = e.getY();
					}
				}
				else
				{
					mGestureInfo.mGestureState = 3;
					mGestureInfo.mGestureType = 1;
					mGestureInfo.mLocation = new float[] { e.getX(), e.getY() };
					mGestureInfo.mNumberOfTouches = e.getPointerCount();
					int engineID = mGLMapView.getEngineIDWithGestureInfo(mGestureInfo);
					if (mGLMapView.isGestureInMain())
					{
						engineID = 1;
					}
					if (-1 == engineID)
						return false;
					// 恢复长按
					mBaseGestureDetector.setIsLongpressEnabled(true);

					// Sent for any action other than down or move, once long press has been
					// enabled again.
					mGLMapView.addGestureMessage(engineID, mGestureInfo);
					if (action == MotionEvent.ACTION_UP)
					{
						// The GESTURE_SINGLE_TAP_ZOOMIN status is set only on ACTION_UP.
						mGLMapView.setGestureStatus(engineID, GESTURE_SINGLE_TAP_ZOOMIN);
						long now = SystemClock.uptimeMillis();
						long delta = now - mSinglePointerScalingTime;
						// The drag flag is dropped only if at least 200 ms passed since the second
						// down. A quicker up leaves it set until the next onDown clears it.
						if (mSinglePointerScaling && delta >= 200)
						{
							mSinglePointerScaling = false;
						}
					}
					else
					{
						// Cancel and any other action clear the flag at once.
						mSinglePointerScaling = false;
					}

				}
				return true;
			}
			return false;

		}

		@Override
		public boolean onDown(MotionEvent e)
		{
			// Each new touch sequence clears the double-tap drag flag.
			mSinglePointerScaling = false;
			return true;
		}

		/**
		 * One info object is reused by every callback of this listener, and each handler
		 * overwrites state, type and location before use.
		 */
		private EAMapPlatformGestureInfo mGestureInfo = new EAMapPlatformGestureInfo();
		long mSinglePointerScalingTime = 0;
		
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
		{
			// Applies the same guard as the inertia step in onMoveEnd: no tilt, scale or rotate
			// change and no accepted zoom-out.
			if ((0 >= mHoverChangeCount) && 
				(0 >= mScaleChangeCount) && 
				(0 == mRotateChangeCount) &&
				!mDoublePointerScaling)
			{
				mGestureInfo.mGestureState = 3;
				mGestureInfo.mGestureType = 3;
				mGestureInfo.mLocation = new float[] { e2.getX(), e2.getY() };
				int engineID = mGLMapView.getEngineIDWithGestureInfo(mGestureInfo);
				if (mGLMapView.isGestureInMain())
				{
					engineID = 1;
				}
				if (-1 == engineID)
					return false;
				
				MapListener mapListener = mGLMapView.mMapListener;
			}

			return true;
		}

		@Override
		public void onLongPress(MotionEvent e)
		{
			if (1 == mMaxPointerCount)
			{
				mGestureInfo.mGestureState = 3;
				mGestureInfo.mGestureType = 7;
				mGestureInfo.mLocation = new float[] { e.getX(), e.getY() };
				int engineID = mGLMapView.getEngineIDWithGestureInfo(mGestureInfo);
				if (mGLMapView.isGestureInMain())
				{
					engineID = 1;
				}
				if (-1 == engineID)
					return;
			}
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
		{
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e)
		{
			// Runs for any pointer count, unlike onLongPress. It passes -5 to
			// clearAnimationsByTypes as soon as a press is shown.
			mGestureInfo.mGestureState = 3;
			mGestureInfo.mGestureType = 7;
			mGestureInfo.mLocation = new float[] { e.getX(), e.getY() };
			int engineID = mGLMapView.getEngineIDWithGestureInfo(mGestureInfo);
			if (mGLMapView.isGestureInMain())
			{
				engineID = 1;
			}
			if (-1 == engineID)
				return;
			mGLMapView.getGLMapEngine().clearAnimationsByTypes(engineID, -5);
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e)
		{
			return false;
		}
	}

	/**
	 * 鹰眼手势监听器
	 */
	class OnEagleGestureListener implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener
	{
		/**
		 * Every callback returns true, so this detector consumes each event. Only a confirmed
		 * single tap does any work.
		 */
		private OnEagleGestureListener()
		{
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e)
		{
			mGestureInfo.mGestureState = 3;
			mGestureInfo.mGestureType = 8;
			mGestureInfo.mLocation = new float[] { e.getX(), e.getY() };
			// The engine ID is passed on exactly as resolved, with no isGestureInMain override and
			// no -1 check.
			int engineID = mGLMapView.getEngineIDWithGestureInfo(mGestureInfo);
			return mGLMapView.onSingleTapConfirmed(engineID,e);
		}

		private EAMapPlatformGestureInfo mGestureInfo = new EAMapPlatformGestureInfo();

		@Override
		public boolean onDoubleTap(MotionEvent e)
		{
			return true;
		}

		@Override
		public boolean onDoubleTapEvent(MotionEvent e)
		{
			return true;
		}

		@Override
		public boolean onDown(MotionEvent e)
		{
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
		{
			return true;
		}

		@Override
		public void onLongPress(MotionEvent e)
		{
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
		{
			return true;
		}

		@Override
		public void onShowPress(MotionEvent e)
		{
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e)
		{
			return true;
		}

	}

	/**
	 * 缩放、旋转监听器
	 */
	class ScaleRotateListener extends ScaleRotateGestureDetector.SimpleOnScaleRotateGestureListener
	{
		/**
		 * Per-gesture flags reset in onScaleRotateBegin. Scale and rotate each need an entry
		 * threshold before they send changes, and mScaleOnly shuts out rotation after a large
		 * first zoom step.
		 */
		private boolean mHasEnterScale = false;
		private boolean mHasEnterRotate = false;
		private boolean mScaleOnly = false;

		/**
		 * These thresholds apply to the change in the natural log of the scale factor, so 0.02 is
		 * roughly a 2% step. The animation threshold applies to that change divided by elapsed
		 * event time.
		 */
		private static final float SCALE_ENTER_THRESHOLD = 0.02F;
		private static final float SCALE_CHANGE_THRESHOLD = 0.01F;
		private static final float SCALE_ANIMATION_THRESHOLD = 0.002F;

		/**
		 * Both rings keep only two samples, indexed by change count modulo 2.
		 */
		private static final int SCALE_ROATE_VECTOR_COUNT = 2;
		private Point mPreFocus = new Point();
		private float[] mScaleVectors = new float[SCALE_ROATE_VECTOR_COUNT];
		private long[] mDeltaTime = new long[SCALE_ROATE_VECTOR_COUNT];
		private float mPreScaleFactor = 0;
		private long mPreScaleTime = 0;

		/**
		 * Rotation thresholds are in degrees per call. A change threshold of 0 accepts any nonzero
		 * delta, and the animation threshold applies to the averaged degrees per time delta.
		 */
		private static final float ROTATE_ENTER_THRESHOLD = 6F;
		private static final float ROTATE_CHANGE_THRESHOLD = 0F;
		private static final float ROATE_ANIMATION_THRESHOLD = 0.1F;
		private float[] mRoateVectors = new float[SCALE_ROATE_VECTOR_COUNT];
		private float mLastRoateVector = 0;

		private EAMapPlatformGestureInfo mGestureInfo = new EAMapPlatformGestureInfo();

		private ScaleRotateListener()
		{
		}

		/**
		 * Called for each two-finger change. It sends a scale message when the log-scale step
		 * passes the thresholds and a rotate message when the angle step does. It returns true if
		 * either step was accepted, even when the focus filter then withholds the message.
		 */
		@Override
		public boolean onScaleRotate(ScaleRotateGestureDetector detector)
		{
			mGestureInfo.mGestureState = 2;
			mGestureInfo.mGestureType = 4;
			mGestureInfo.mNumberOfTouches = detector.getEvent().getPointerCount();
			mGestureInfo.mLocation = new float[] { detector.getEvent().getX(), detector.getEvent().getY() };
			int engineID = mGLMapView.getEngineIDWithGestureInfo(mGestureInfo);
			if (mGLMapView.isGestureInMain())
			{
				engineID = 1;
			}
			if (-1 == engineID)
				return false;
			boolean ret = false;

			int focusX = -1;
			int focusY = -1;
			// When isLastGpsLocked is set, the focus stays at -1,-1 and that value is what gets
			// sent as the location.
			if (!mGLMapView.isLastGpsLocked)
			{
				focusX = (int) detector.getFocusX();
				focusY = (int) detector.getFocusY();
				mGestureInfo.mLocation = new float[] {focusX,focusY};
			}
			// Focus travel since the previous call, used to filter out scale and rotation steps
			// that come from panning.
			float moveX = Math.abs(focusX - mPreFocus.x);
			float moveY = Math.abs(focusY - mPreFocus.y);

			mPreFocus.x = focusX;
			mPreFocus.y = focusY;
			float scaleFactor = detector.getScaleFactor();
			// Relies on onScaleRotateBegin having set mPreScaleFactor, because with the initial 0
			// the log is negative infinity. Example: a previous factor of 1.00 and a current one
			// of 1.03 give about 0.0296, which is enough to enter scaling.
			float scaleFactorChange = (float) Math.log(scaleFactor) - (float) Math.log(mPreScaleFactor);
			// A first step above 0.1, a factor change of about 10.5%, marks the gesture as
			// scale-only. This skips rotation until the next begin or end resets the flag.
			if (mScaleChangeCount <= 0 && Math.abs(scaleFactorChange) > 0.1)
			{
				mScaleOnly = true;
			}
			
			if (!mHasEnterScale)
			{
				if (SCALE_ENTER_THRESHOLD < Math.abs(scaleFactorChange))
				{
					mHasEnterScale = true;
				}
			}
			if (mHasEnterScale)
			{
				if (SCALE_CHANGE_THRESHOLD < Math.abs(scaleFactorChange))
				{
					ret = true;
					// 焦点移动较大而缩放变化较小时不改变级别
					if (!((moveX > 2 || moveY > 2) && Math.abs(scaleFactorChange) < SCALE_ENTER_THRESHOLD))
					{
						// Example: with 3 px of focus travel, a step of 0.015 passes the change
						// threshold but is filtered. ret is true, yet no message is sent and
						// mPreScaleFactor stays put, so the step can grow on later calls.
						mGestureInfo.mScale =  detector.getScaleFactor();
						mGestureInfo.mLocation = new float[] { focusX,focusY}; 
						mGLMapView.addGestureMessage(engineID, mGestureInfo);
						
						mPreScaleFactor = detector.getScaleFactor();
						// Samples go to slot count%2 so onScaleRotateEnd can divide the last two
						// steps by their times.
						mScaleVectors[mScaleChangeCount % SCALE_ROATE_VECTOR_COUNT] = scaleFactorChange;
						long eventTime = detector.getEventTime();
						mDeltaTime[mScaleChangeCount % SCALE_ROATE_VECTOR_COUNT] = eventTime - mPreScaleTime;
						mPreScaleTime = eventTime;
						mScaleChangeCount++;
						// The sign of the log step picks the zoom-in or zoom-out status.
						if(scaleFactorChange>0)
						{
							mGLMapView.setGestureStatus(engineID, GESTURE_DOUBLE_ZOOMIN);
						}else
						{
							mGLMapView.setGestureStatus(engineID, GESTURE_DOUBLE_OOMOUT);
						}
					}
				}
			}

			// Rotation is considered only when the engine's map angle is unlocked and the gesture
			// is not scale-only.
			if (!mGLMapView.isLockMapAngle(engineID) && !mScaleOnly)
			{
				float rotationDegreesDelta = detector.getRotationDegreesDelta();
				float rotationRadiansDelta = detector.getRotationRadiansDelta();
				// mRotation accumulates the negated radian deltas, starting from the value set in
				// onScaleRotateBegin. It is updated before the 358-degree check below.
				mGestureInfo.mRotation -= rotationRadiansDelta;
				String sss = GLMapGestureDetector.class.getSimpleName();
				sss += "angle:" + rotationDegreesDelta + ",rotation" + rotationRadiansDelta;
				// A delta of 358 degrees or more returns early and leaves the entry flag and
				// counters untouched.
				if(Math.abs(rotationDegreesDelta) >= 358) {
					return ret;
				}

				if (!mHasEnterRotate)
				{
					// Example: a 5-degree step does not enter rotation; a 6-degree step does.
					if (ROTATE_ENTER_THRESHOLD <= Math.abs(rotationDegreesDelta))
					{
						mHasEnterRotate = true;
					}
				}

				if (mHasEnterRotate)
				{
					if (ROTATE_CHANGE_THRESHOLD < Math.abs(rotationDegreesDelta))
					{
						// 避免多指操作时旋转影响移动手势
						if ((moveX > 4 || moveY > 4) && Math.abs(rotationDegreesDelta) < 2)
						{
							// Panning more than 4 px with under 2 degrees of turn keeps the
							// gesture accepted but sends no rotation.
							ret = true;
						}
						else
						{
							ret = true;
							// The step that first reaches 6 degrees only bumps the counter.
							// Rotation messages start from the next accepted step.
							if(mRotateChangeCount == 0 && Math.abs(rotationDegreesDelta) >= ROTATE_ENTER_THRESHOLD)
							{
								mRotateChangeCount++;
							}else
							{
								// Degrees per detector time delta, stored as an absolute value in
								// the two-slot ring used for the end velocity.
								mLastRoateVector = rotationDegreesDelta / detector.getTimeDelta();
								float lastRoateVector = Math.abs(mLastRoateVector);
								int mod = mRotateChangeCount % SCALE_ROATE_VECTOR_COUNT;
								mRoateVectors[mod] = lastRoateVector;
								mRotateChangeCount++;
								
								// Switches the shared info to type 5 for this message; the next
								// call sets it back to 4 at the top.
								mGestureInfo.mGestureType = 5;
								mGestureInfo.mLocation = new float[] { focusX,focusY};
								mGestureInfo.mVeLocityFloat = 0;
								mGLMapView.addGestureMessage(engineID, mGestureInfo);
								mGLMapView.setGestureStatus(engineID, GESTURE_ROTATE);
							}
							
						}
					}
				}

			}
			return ret;
		}

		/**
		 * Resets per-gesture state and stores the starting focus, scale and time as baselines for
		 * onScaleRotate. It then sends a begin message with scale 1, plus a second begin of type 5
		 * carrying the current rotation delta when the map angle is unlocked.
		 */
		@Override
		public boolean onScaleRotateBegin(ScaleRotateGestureDetector detector)
		{
			mGestureInfo.mGestureState = 1;
			mGestureInfo.mGestureType = 4;
			mGestureInfo.mLocation = new float[] { detector.getEvent().getX(), detector.getEvent().getY() };
			mGestureInfo.mNumberOfTouches = detector.getEvent().getPointerCount();
			int engineID = mGLMapView.getEngineIDWithGestureInfo(mGestureInfo);
			if (mGLMapView.isGestureInMain())
			{
				engineID = 1;
			}
			boolean ret = true;

			if (-1 == engineID)
				return false;

			// 缩放
			int x = (int) detector.getFocusX();
			int y = (int) detector.getFocusY();
			mScaleOnly = false;
			mPreFocus.x = x;
			mPreFocus.y = y;
			mHasEnterScale = false;
			mHasEnterRotate = false;
			
			mPreScaleFactor = detector.getScaleFactor();
			mPreScaleTime = detector.getEventTime();
			MapListener mapListener = mGLMapView.mMapListener;
			mGestureInfo.mLocation = new float[] { x,y}; 
			mGestureInfo.mScale = 1.f;
			mGLMapView.addGestureMessage(engineID, mGestureInfo);

			if (!mGLMapView.isLockMapAngle(engineID))
			{
				//旋转
				mGestureInfo.mGestureType = 5;
				mGestureInfo.mRotation = detector.getRotationRadiansDelta();
				mGestureInfo.mLocation = new float[] {x,y};
				mGLMapView.addGestureMessage(engineID, mGestureInfo);
			}

			return ret;
		}

		/**
		 * Computes release velocities from the two-slot rings, then sends end messages for scale
		 * and, if the angle is unlocked, for rotation. The rings are zeroed while being summed, so
		 * the next gesture starts empty.
		 */
		@Override
		public void onScaleRotateEnd(ScaleRotateGestureDetector detector)
		{
			mGestureInfo.mGestureState = 3;
			mGestureInfo.mGestureType = 4;
			mGestureInfo.mLocation = new float[] { detector.getEvent().getX(), detector.getEvent().getY() };
			mGestureInfo.mNumberOfTouches = detector.getEvent().getPointerCount();
			int engineID = mGLMapView.getEngineIDWithGestureInfo(mGestureInfo);
			if (mGLMapView.isGestureInMain())
			{
				engineID = 1;
			}
			if (-1 == engineID)
				return;
			mScaleOnly = false;
			if (mScaleChangeCount > 0)
			{
				// The step since the last accepted change is put into the ring before summing.
				float disScale = (float) Math.log(detector.getScaleFactor()) - (float) Math.log(mPreScaleFactor);
				int mod = mScaleChangeCount % SCALE_ROATE_VECTOR_COUNT;
				mScaleVectors[mod] = disScale;
				mDeltaTime[mod] = detector.getEventTime() - mPreScaleTime;
				float veloc = 0;
				float deltaDis = 0;
				long deltaT = 0;
				int j = 0;
				do
				{
					deltaDis += mScaleVectors[j];
					deltaT += mDeltaTime[j];

					mScaleVectors[j] = 0;
					mDeltaTime[j] = 0;
					j += 1;
				}
				while (j < SCALE_ROATE_VECTOR_COUNT);

				// Total log-scale change over the total time of the two slots. Example: steps of
				// 0.03 and 0.02 over 20 and 30 time units give 0.001, below the 0.002 animation
				// threshold.
				veloc = deltaDis / deltaT;
				mGestureInfo.mVeLocityFloat = veloc;
				if (SCALE_ANIMATION_THRESHOLD <= Math.abs(veloc))
				{
					float scaleLimit = 2.5F;
					veloc = Math.max(Math.min(veloc * 300, scaleLimit), -scaleLimit);
					float preciseLevel = mGLMapView.getPreciseLevel(engineID);
				}
			}
			mGestureInfo.mScale = detector.getScaleFactor();
			mGestureInfo.mLocation = new float[] { detector.getFocusX(), detector.getFocusY()};
			mGLMapView.addGestureMessage(engineID, mGestureInfo);
			if (!mGLMapView.isLockMapAngle(engineID))
			{
				mGestureInfo.mGestureType = 5;
				mGLMapView.addGestureMessage(engineID, mGestureInfo);

				if (mRotateChangeCount > 0)
				{
					// The literal 6 equals GESTURE_ROTATE.
					mGLMapView.setGestureStatus(engineID, 6);
					float angle = 0;
					// The summed slots are divided by the rotate change count capped at 2.
					int count = mRotateChangeCount > SCALE_ROATE_VECTOR_COUNT ? SCALE_ROATE_VECTOR_COUNT : mRotateChangeCount;
					int i = 0;
					do
					{
						angle += mRoateVectors[i];
						mRoateVectors[i] = 0;
						i++;
					}
					while (i < SCALE_ROATE_VECTOR_COUNT);
					float velocity = angle / count;
					if (velocity >= ROATE_ANIMATION_THRESHOLD)
					{
						float mapAngle = mGLMapView.getMapAngle(engineID);
					}
				}
			}
		}
	}

	/**
	 * 移动监听器
	 */
	class MoveListener implements MoveGestureDetector.OnMoveGestureListener
	{
		/**
		 * One info object reused across begin, move and end.
		 */
		private EAMapPlatformGestureInfo mGestureInfo = new EAMapPlatformGestureInfo();

		private MoveListener()
		{
		}

		/**
		 * Each accepted step posts a change and records its focus delta and time in a five-slot
		 * ring, which onMoveEnd reads for inertia.
		 */
		@Override
		public boolean onMove(MoveGestureDetector detector)
		{
			/** 已进入悬浮手势则不再移动地图 **/
			if (mHoverGestureEntered)
			{
				return true;
			}

			mGestureInfo.mGestureState = 2;
			mGestureInfo.mGestureType = 3;
			mGestureInfo.mLocation = new float[] { detector.getEvent().getX(), detector.getEvent().getY() };
			mGestureInfo.mNumberOfTouches = detector.getEvent().getPointerCount();
			int engineID = mGLMapView.getEngineIDWithGestureInfo(mGestureInfo);
			if (mGLMapView.isGestureInMain())
			{
				engineID = 1;
			}
			if (-1 == engineID)
			{
				return false;
			}

			PointF pointF = detector.getFocusDelta();
			// Steps of 1 px or less on both axes are rejected with false and are not counted.
			if (!(Math.abs(pointF.x) > MOVE_THRESHOLD || Math.abs(pointF.y) > MOVE_THRESHOLD))
			{
				return false;
			}

			// The first accepted step of a drag clears the engine's running animations.
			if (0 == mMoveChangeCount)
			{
				mGLMapView.getGLMapEngine().clearAnimations(engineID, false);
			}

			mGLMapView.addGestureMessage(engineID, mGestureInfo);

			{
				// The slot is the change count modulo 5, and the detector's PointF is stored as
				// returned.
				mMoveVectors[mMoveChangeCount % SLIDE_MOVE_COUNT] = pointF;
				mDeltaTime[mMoveChangeCount % SLIDE_MOVE_COUNT] = detector.getTimeDelta();
				mMoveChangeCount++;
			}

			return true;
		}

		@Override
		public boolean onMoveBegin(MoveGestureDetector detector)
		{
			mGestureInfo.mGestureState = 1;
			mGestureInfo.mGestureType = 3;
			mGestureInfo.mLocation = new float[] { detector.getEvent().getX(), detector.getEvent().getY() };
			mGestureInfo.mNumberOfTouches = detector.getEvent().getPointerCount();

			int engineID = mGLMapView.getEngineIDWithGestureInfo(mGestureInfo);
			if (mGLMapView.isGestureInMain())
			{
				engineID = 1;
			}
			boolean ret = true;

			if (-1 == engineID)
				return false;

			MapListener mapListener = mGLMapView.mMapListener;

			mGLMapView.addGestureMessage(engineID, mGestureInfo);

			return ret;
		}

		/**
		 * MOVE_THRESHOLD is in pixels of focus delta; both rings hold SLIDE_MOVE_COUNT entries.
		 */
		private final float MOVE_THRESHOLD = 1f;
		private PointF[] mMoveVectors = new PointF[SLIDE_MOVE_COUNT];
		private long[] mDeltaTime = new long[SLIDE_MOVE_COUNT];

		/**
		 * Records the final focus delta as one more sample. It derives a release velocity from the
		 * ring only when no tilt, scale, rotate or accepted zoom-out occurred, then posts the end
		 * message.
		 */
		@Override
		public void onMoveEnd(MoveGestureDetector detector)
		{
			mGestureInfo.mGestureState = 3;
			mGestureInfo.mGestureType = 3;
			mGestureInfo.mLocation = new float[] { detector.getEvent().getX(), detector.getEvent().getY() };
			mGestureInfo.mNumberOfTouches = detector.getEvent().getPointerCount();
			int engineID = mGLMapView.getEngineIDWithGestureInfo(mGestureInfo);
			if (mGLMapView.isGestureInMain())
			{
				engineID = 1;
			}
			if (-1 == engineID)
				return;
			if (mMoveChangeCount > 0)
			{
				// The literal 5 equals GESTURE_SINGLE_MOVE.
				mGLMapView.setGestureStatus(engineID, 5); 
			}
			// Example: a drag with one accepted onMove step reaches a count of 2 here, so the path
			// test below runs.
			mMoveVectors[mMoveChangeCount % SLIDE_MOVE_COUNT] = detector.getFocusDelta();
			mDeltaTime[mMoveChangeCount % SLIDE_MOVE_COUNT] = detector.getTimeDelta();
			mMoveChangeCount++;
			PointF point = null;
			long clockTime = 0;
			// 在缩放、旋转、悬浮时不允许地图惯性滑动
			if (mHoverChangeCount <= 0 && mScaleChangeCount <= 0 && mRotateChangeCount == 0 &&
				!mDoublePointerScaling)
			{
				if (mMoveChangeCount >= 2)
				{
					PointF s = mMoveVectors[0];
					boolean b = false; // 是否轨迹变化
					int j = 1;
					int count = mMoveChangeCount > SLIDE_MOVE_COUNT ? SLIDE_MOVE_COUNT : mMoveChangeCount;
					// 判定轨迹是否变化
					do
					{
						PointF pf = mMoveVectors[j];
						// Consecutive stored vectors are compared by cosine. A value of 0.7 or
						// less, a turn of roughly 45.6 degrees or more, marks the path as changed
						// and cancels inertia.
						if ((s.x * pf.x + s.y * pf.y) / (s.length() * pf.length()) <= 0.7)
						{
							b = true; // 轨迹变化
							break;
						}
						s = pf;
						j += 1;
					}
					while (j < count);

					if (false == b) // 轨迹没有变化，以最后一个移动点做计算处理
					{
						// A straight path uses only the most recent sample for the release
						// velocity.
						point = mMoveVectors[(mMoveChangeCount - 1) % SLIDE_MOVE_COUNT];
						clockTime = mDeltaTime[(mMoveChangeCount - 1) % SLIDE_MOVE_COUNT];
					}
				}
				else if (mMoveChangeCount == 1)
				{ // 单点
					point = mMoveVectors[0];
					clockTime = mDeltaTime[0];
				}
			}
			// A zero time delta leaves the velocity unset instead of dividing by zero.
			if (point != null && clockTime != 0) 
			{ // 计算滑动速度
				// Example: 30 px over a time delta of 10 gives 3000, which reaches
				// SLOW_SLID_VELOCITY, and 3000*800/1000 = 2400 is sent. 120 px over 10 gives
				// 12000, which is clamped to 9000 and sent as 7200.
				float fxV = point.x * 1000 / clockTime;
				float fyV = point.y * 1000 / clockTime;
				if (Math.abs(fxV) >= SLOW_SLID_VELOCITY || Math.abs(fyV) >= SLOW_SLID_VELOCITY)
				{
					fxV = Math.max(Math.min(fxV, MAX_SLID_VELOCITY), -MAX_SLID_VELOCITY);
					fyV = Math.max(Math.min(fyV, MAX_SLID_VELOCITY), -MAX_SLID_VELOCITY);
				}
				fxV = (fxV * SCROLL_DURATION) / 1000;
				fyV = (fyV * SCROLL_DURATION) / 1000;
				mGestureInfo.mVelocityPoint = new float[]{fxV,fyV};
			}
			mGLMapView.addGestureMessage(engineID, mGestureInfo);
		}
	}

	/**
	 * Ring size for move samples and the limits for the release velocity. The velocity is scaled
	 * by SCROLL_DURATION/1000 before it is sent.
	 */
	private final static int SLIDE_MOVE_COUNT = 5;
	private final static int SLOW_SLID_VELOCITY = 3000;
	private final static int MAX_SLID_VELOCITY = 9000;
	private final static int SCROLL_DURATION = 800;
	
	/**
	 * 悬浮监听器
	 */
	class HoverListener implements HoverGestureDetector.OnHoverGestureListener
	{
		/**
		 * TAN_75 is the tangent of 75 degrees: a pointer step counts as vertical only when
		 * |dy|/|dx| reaches it. Entry needs more than 5 px of vertical travel per pointer.
		 */
		private static final float TAN_75 = 3.732F;
		private static final float HOVER_ENTER_THRESHOLD = 5F;
		private static final float HOVER_CHANGE_THRESHOLD = 0F;
		private EAMapPlatformGestureInfo mGestureInfo = new EAMapPlatformGestureInfo();

		private HoverListener()
		{
		}

		/**
		 * Before entry it only tests the entry rule. Once the tilt state has been entered, it
		 * sends changes for vertical two-finger drags.
		 */
		@Override
		public boolean onHove(HoverGestureDetector detector)
		{
			mGestureInfo.mGestureState = 2;
			mGestureInfo.mGestureType = 6;
			mGestureInfo.mLocation = new float[] { detector.getEvent().getX(), detector.getEvent().getY() };
			mGestureInfo.mNumberOfTouches = detector.getEvent().getPointerCount();
			int engineID = mGLMapView.getEngineIDWithGestureInfo(mGestureInfo);
			if (mGLMapView.isGestureInMain())
			{
				engineID = 1;
			}
			boolean ret = true;
			if (-1 == engineID)
				return false;
			// 已经锁定俯仰角度，不执行俯仰手势
			if (mGLMapView.isLockMapCameraDegree(engineID))
			{
				return false;
			}

			// 旋转、倾斜手势冲突解决
			if (mRotateChangeCount > 3)
			{
				// More than three rotation changes block tilt, and since the counters clear only
				// in reset(), the block lasts until then.
				return false;
			}

			PointF pf = detector.getFocusDelta(); // 双指处理
			float fY = pf.y;
			float fX = pf.x;

			{
				if (!mHoverGestureEntered)
				{
					pf = detector.getPointerDelta(0);
					PointF pointF = detector.getPointerDelta(1);

					// Both pointers must move more than 5 px vertically in the same direction.
					boolean bHover1 = pf.y > HOVER_ENTER_THRESHOLD && pointF.y > HOVER_ENTER_THRESHOLD;
					boolean bHover2 = pf.y < -HOVER_ENTER_THRESHOLD && pointF.y < -HOVER_ENTER_THRESHOLD;
					// 两指都需接近竖直方向同向移动
					boolean isHover = (Math.abs(pf.y) / Math.abs(pf.x) < TAN_75 || Math.abs(pointF.y) / Math.abs(pointF.x) < TAN_75) ? false : bHover1 || bHover2;
					// Example: pointer steps (1,6) and (1,7) give ratios 6 and 7, above 3.732, so
					// a focus step of 6.5 px vertically and under 10 px sideways enters tilt. A
					// step with a dx of 0 gives an infinite ratio and passes.
					if (isHover && Math.abs(fY) > HOVER_ENTER_THRESHOLD && Math.abs(fX) < 10)
					{
						// 进入倾斜手势
						mHoverGestureEntered = true;
					}
				}

				if (mHoverGestureEntered)
				{
					mHoverGestureEntered = true;
					// With a threshold of 0, any nonzero vertical focus step sends a message and
					// counts as a tilt change.
					if (HOVER_CHANGE_THRESHOLD < Math.abs(fY) / 6)
					{
						mGLMapView.addGestureMessage(engineID, mGestureInfo);
						mHoverChangeCount++;
						ret = true;
					}
					else
						ret = true;
				}
			}

			return ret;
		}

		/**
		 * Posts the tilt begin message unless the camera degree is locked; whether tilt is
		 * actually entered is decided later in onHove.
		 */
		@Override
		public boolean onHoveBegin(HoverGestureDetector detector)
		{
			mGestureInfo.mGestureState = 1;
			mGestureInfo.mGestureType = 6;
			mGestureInfo.mLocation = new float[] { detector.getEvent().getX(), detector.getEvent().getY() };
			mGestureInfo.mNumberOfTouches = detector.getEvent().getPointerCount();
			int engineID = mGLMapView.getEngineIDWithGestureInfo(mGestureInfo);
			if (mGLMapView.isGestureInMain())
			{
				engineID = 1;
			}
			boolean ret = true;
			if (-1 == engineID)
				return false;
			// 已经锁定俯仰角度，不执行俯仰手势
			if (mGLMapView.isLockMapCameraDegree(engineID))
			{
				return false;
			}
			MapListener mapListener = mGLMapView.mMapListener;
			mGLMapView.addGestureMessage(engineID, mGestureInfo);
			return ret;
		}

		@Override
		public void onHoveEnd(HoverGestureDetector detector)
		{
			mGestureInfo.mGestureState = 3;
			mGestureInfo.mGestureType = 6;
			mGestureInfo.mLocation = new float[] { detector.getEvent().getX(), detector.getEvent().getY() };
			mGestureInfo.mNumberOfTouches = detector.getEvent().getPointerCount();
			int engineID = mGLMapView.getEngineIDWithGestureInfo(mGestureInfo);
			if (mGLMapView.isGestureInMain())
			{
				engineID = 1;
			}
			if (-1 == engineID)
				return;
			// 已经锁定俯仰角度，不执行俯仰手势
			if (mGLMapView.isLockMapCameraDegree(engineID))
			{
				return;
			}

			float cameraDegree = mGLMapView.getCameraDegree(engineID);
			{
				// The literal 7 equals GESTURE_HOVE. It is set only when at least one tilt change
				// was sent.
				if (cameraDegree >= 0 && mHoverChangeCount > 0)
				{
					mGLMapView.setGestureStatus(engineID, 7);
				}

				// Clearing the flag lets onTouchEvent feed the move and two-finger detectors
				// again. The move detector receives the ending event through updatePreEvent.
				mHoverGestureEntered = false;
				mMoveDetector.updatePreEvent(detector.getEvent());

				mGLMapView.addGestureMessage(engineID, mGestureInfo);
			}
		}
	}

	/**
	 * Handles a quick two-finger zoom-out reported by the detector's focus offset and time delta,
	 * and calls GLMapView.zoomOut on the resolved engine.
	 */
	class ZoomoutListener extends ZoomOutGestureDetector.SimpleOnZoomOutGestureListener
	{

		EAMapPlatformGestureInfo mGestureInfo = new EAMapPlatformGestureInfo();

		private ZoomoutListener()
		{
		}

		/**
		 * Example: a focus offset of 8 px on each axis with a time delta of 150 is accepted. An
		 * offset of 12 px, or a delta of 200, is ignored.
		 */
		@Override
		public void onZoomOut(ZoomOutGestureDetector detector)
		{
			// 焦点偏移过大或间隔过长时不作为缩小手势处理
			if (!(Math.abs(detector.getFocusX()) <= 10 && Math.abs(detector.getFocusY()) <= 10 && detector.getTimeDelta() < 200))
			{
				return;

			}
			// Set before the engine check, so even an unresolved engine suppresses fling and
			// inertia until the next ACTION_DOWN.
			mDoublePointerScaling = true;
			mGestureInfo.mGestureState = 2;
			mGestureInfo.mGestureType = 2;
			mGestureInfo.mLocation = new float[]{detector.getEvent().getX(),detector.getEvent().getY()};
			mGestureInfo.mNumberOfTouches = detector.getEvent().getPointerCount();
			int engineID = mGLMapView.getEngineIDWithGestureInfo(mGestureInfo);
			if (mGLMapView.isGestureInMain())
			{
				engineID = 1;
			}
			if (-1 != engineID)
			{
				MapListener mapListener = mGLMapView.mMapListener;
				
				mGLMapView.setGestureStatus(engineID, GESTURE_DOUBLE_TAP_ZOOMOUT);
				mGLMapView.zoomOut(engineID);
			}
		}
	}

}
