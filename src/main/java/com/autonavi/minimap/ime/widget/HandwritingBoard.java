package com.autonavi.minimap.ime.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.autonavi.minimap.ime.listener.InputMethodViewInterface;
import com.autonavi.minimap.ime.manager.HandwritingManager;
import com.autonavi.minimap.ime.model.TaImeWritingPath;

import java.util.Arrays;

/**
 * The board written on with the finger. It draws the strokes and, once the writer pauses, hands
 * the points to the input-method view above it (the first parent that is an
 * {@link InputMethodViewInterface}). A stroke ends with the point (-1, 0), the writing with (-1, -1).
 */
public class HandwritingBoard extends View {
    private static final long WRITING_END_DELAY = 600;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int[] mXPoints = new int[256];
    private int[] mYPoints = new int[256];
    private int mNum;
    private int mFakeHeight;
    private int mFakeWidth;

    private final Runnable mWritingEnd = new Runnable() {
        @Override
        public void run() {
            outputWriting();
        }
    };

    public HandwritingBoard(Context context) {
        super(context);
        init();
    }

    public HandwritingBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HandwritingBoard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(8);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /** The size of the writing area (the placeholder view the board lies over): the recognizer area. */
    public void setmHandwritingBoardFakeHeightWidth(int height, int width) {
        mFakeHeight = height;
        mFakeWidth = width;
        HandwritingManager.getInstance().setHcrArea(0, 0, width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(mWritingEnd);
                if (mNum == 0) {
                    HandwritingManager.getInstance().startHcr();
                }
                mPath.moveTo(x, y);
                addPoint(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                mPath.lineTo(x, y);
                addPoint(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                addPoint(-1, 0);
                postDelayed(mWritingEnd, WRITING_END_DELAY);
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void addPoint(int x, int y) {
        if (mNum == mXPoints.length) {
            mXPoints = Arrays.copyOf(mXPoints, mNum * 2);
            mYPoints = Arrays.copyOf(mYPoints, mNum * 2);
        }
        mXPoints[mNum] = x;
        mYPoints[mNum] = y;
        mNum++;
    }

    private void outputWriting() {
        if (mNum == 0) {
            return;
        }
        addPoint(-1, -1);
        TaImeWritingPath path = new TaImeWritingPath(Arrays.copyOf(mXPoints, mNum), Arrays.copyOf(mYPoints, mNum), mNum);
        clear();
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof InputMethodViewInterface)) {
            parent = parent.getParent();
        }
        if (parent != null) {
            ((InputMethodViewInterface) parent).onWritingOut(path);
        }
    }

    /** Drops the strokes written so far. */
    public void clear() {
        removeCallbacks(mWritingEnd);
        mNum = 0;
        mPath.reset();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath, mPaint);
    }
}
