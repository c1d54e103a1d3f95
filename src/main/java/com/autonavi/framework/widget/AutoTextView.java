/*
 * Draws its text one character at a time instead of through TextView's own layout, wrapping lines
 * itself and ending the last allowed line with "..." when the text does not fit. onDraw makes two
 * passes over the same characters. The first pass measures each line and, for centered gravity,
 * stores a horizontal offset for each line. The second pass draws the characters with the paint
 * built in the constructor, translating the canvas by a line's offset when it first reaches that
 * line. Width, padding and gravity are read again from the view before each draw.
 */
package com.autonavi.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoTextView extends TextView {
    /**
     * Inner width left for text after the padding and both insets. It is recomputed at the start
     * of each pass.
     */
    private float availableWidth;
    private float cjkCharWidth;
    private float ellipsisWidth;
    /**
     * The per-line arrays are indexed by line number minus one. lineOffsetApplied marks a line
     * whose translation was already applied during the current draw pass.
     */
    private float[] lineOffsetX;
    private float[] lineOffsetY;
    private boolean[] lineOffsetApplied;
    private int gravity;
    private int[] lineStartIndex;
    /**
     * Starts at 1. On API 16 and later it is taken from getMaxLines, with a negative value mapped
     * to Integer.MAX_VALUE.
     */
    public int maxLines;
    private boolean needsEllipsis;
    private float leftInset;
    private float rightInset;
    private int textColor;
    private Paint textPaint;
    private float textSize;
    public int viewHeight;
    public int viewWidth;
    private float lineSpacingMultiplier;
    private float paddingLeftPx;
    private float paddingRightPx;
    private String text;

    public AutoTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.lineSpacingMultiplier = 1.1f;

        this.needsEllipsis = false;
        this.textPaint = new Paint();

        this.maxLines = 1;
        this.text = getText().toString();
        this.textSize = getTextSize();
        // Before layout getWidth and getHeight are 0, so these values are replaced in onMeasure
        // and onDraw.
        this.viewWidth = getWidth();
        this.viewHeight = getHeight();
        this.textColor = getCurrentTextColor();
        this.paddingLeftPx = (float) getPaddingLeft();
        this.paddingRightPx = (float) getPaddingRight();
        this.gravity = getGravity();
        getEllipsize();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.maxLines = getMaxLines() >= 0 ? getMaxLines() : Integer.MAX_VALUE;
        }
        this.textPaint.setTextSize(this.textSize);
        this.textPaint.setColor(this.textColor);
        this.textPaint.setAntiAlias(true);
        // The width of one wide reference character is the wrap threshold: a line ends when less
        // than this width remains.
        this.cjkCharWidth = this.textPaint.measureText("的");
        this.ellipsisWidth = this.textPaint.measureText("...");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.viewHeight = getHeight();
        this.viewWidth = getWidth();
        this.paddingLeftPx = (float) getPaddingLeft();
        this.paddingRightPx = (float) getPaddingRight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        this.viewHeight = getHeight();
        this.viewWidth = getWidth();
        this.paddingLeftPx = (float) getPaddingLeft();
        this.paddingRightPx = (float) getPaddingRight();
        this.gravity = getGravity();
        int line = 1;
        // Example: viewWidth 300 with padding 10 on each side and no insets gives 280.
        this.availableWidth = ((((float) this.viewWidth) - this.paddingLeftPx) - this.paddingRightPx) - this.leftInset;
        this.availableWidth -= this.rightInset;
        this.text = getText().toString();
        char[] charArray = this.text.toCharArray();
        float lineWidth = 0.0f;
        int ellipsisIndex = -1;
        float referenceWidth = this.textPaint.measureText("的");
        // Arrays are sized by maxLines, or by the most lines the text can produce, and indexed by
        // 1-based line number minus one.
        int lineCount = Math.min(this.maxLines, charArray.length + 1);
        this.lineOffsetX = new float[lineCount];
        this.lineOffsetY = new float[lineCount];
        this.lineStartIndex = new int[lineCount];
        this.lineOffsetApplied = new boolean[lineCount];
        // First pass: lay out the lines and record the centering offset of each one
        for (int index = 0; index < charArray.length; index++) {
            float charWidth = this.textPaint.measureText(charArray, index, 1);
            // Code 10 is '\n': it records the finished line's centering offset and starts a new
            // line, unless it ends the last line while more text follows.
            if (charArray[index] == 10 && (line < this.maxLines || index == charArray.length - 1)) {
                // Gravity 17 is Gravity.CENTER. The offset is half of the unused width, so a 200
                // px line in 280 px is shifted by 40.
                if (this.gravity == 17 && line <= this.maxLines) {
                    setLineOffset(line, (this.availableWidth - lineWidth) / 2.0f);
                }
                line++;
                lineWidth = 0.0f;
            } else {
                float remaining = this.availableWidth - lineWidth;
                // Once an ellipsis position is set, the next character closes the line and pushes
                // line past maxLines, so the check below stops the pass.
                if (ellipsisIndex > 0) {
                    if (this.gravity == 17) {
                        setLineOffset(line, (this.availableWidth - lineWidth) / 2.0f);
                    }
                    line++;
                    lineWidth = 0.0f;
                } else if (remaining < referenceWidth) {
                    if (this.gravity == 17) {
                        setLineOffset(line, (this.availableWidth - lineWidth) / 2.0f);
                    }
                    line++;
                    lineWidth = 0.0f;
                } else if (line == this.maxLines && (charArray[index] == 10 || (remaining - referenceWidth < referenceWidth && overflowsFrom(charArray, index, remaining, referenceWidth)))) {
                    ellipsisIndex = index;
                }
                if (line > this.maxLines) {
                    break;
                }
                if (ellipsisIndex > 0) {
                    // From the ellipsis on, the line grows by the width of "..." rather than by
                    // the character's width.
                    lineWidth += this.ellipsisWidth;
                } else {
                    lineWidth += charWidth;
                }
                // The last character of text that fits closes its line here, because no wrap
                // follows to store that line's offset.
                if (index == charArray.length - 1 && ellipsisIndex < 0 && this.gravity == 17) {
                    setLineOffset(line, (this.availableWidth - lineWidth) / 2.0f);
                }
            }
        }
        // Second pass: draw the characters, ending the last line with "..." when the text overflows
        int drawLine = 1;
        // The draw pass recomputes the same available width and reads the text again, then walks
        // it with its own line and x counters.
        this.availableWidth = ((((float) this.viewWidth) - this.paddingLeftPx) - this.paddingRightPx) - this.leftInset;
        this.availableWidth -= this.rightInset;
        this.text = getText().toString();
        char[] drawChars = this.text.toCharArray();
        float drawX = 0.0f;
        int drawEllipsisIndex = -1;
        float appliedOffsetX = 0.0f;
        float appliedOffsetY = 0.0f;
        for (int index = 0; index < drawChars.length; index++) {
            float charWidth = this.textPaint.measureText(drawChars, index, 1);
            if (drawLine > this.maxLines) {
                break;
            }
            if (drawChars[index] == 10 && (drawLine < this.maxLines || index == drawChars.length - 1)) {
                drawLine++;
                drawX = 0.0f;
            } else {
                float remaining = this.availableWidth - drawX;
                // This uses the same wrap rule as the first pass, with the reference width
                // measured in the constructor from the same character and paint.
                if (remaining < this.cjkCharWidth) {
                    drawLine++;
                    drawX = 0.0f;
                } else if (drawLine == this.maxLines && (drawChars[index] == 10 || (remaining - this.cjkCharWidth < this.cjkCharWidth && overflowsFrom(drawChars, index, remaining, this.cjkCharWidth)))) {
                    drawEllipsisIndex = index;
                }
                if (drawLine > this.maxLines) {
                    return;
                }
                float x = this.paddingLeftPx + drawX;
                // x starts at the left padding only, and vertical placement depends only on the
                // line number.
                float y = ((float) drawLine) * this.textSize * this.lineSpacingMultiplier;
                // Canvas translations accumulate: the offset applied last is undone before this
                // line's offset is applied, once per line.
                if (this.gravity == 17 && !this.lineOffsetApplied[drawLine - 1]) {
                    // Canvas translations add up, so the previous offset is removed before the new
                    // one is applied. Each line is translated only once, guarded by
                    // lineOffsetApplied.
                    canvas.translate(-appliedOffsetX, -appliedOffsetY);
                    canvas.translate(this.lineOffsetX[drawLine - 1], this.lineOffsetY[drawLine - 1]);
                    appliedOffsetX = this.lineOffsetX[drawLine - 1];
                    appliedOffsetY = this.lineOffsetY[drawLine - 1];
                    this.lineOffsetApplied[drawLine - 1] = true;
                }
                // After the ellipsis point drawX stops advancing, so every later character on this
                // line draws "..." at the same x.
                if (drawEllipsisIndex > 0) {
                    canvas.drawText("...", x, y, this.textPaint);
                } else {
                    canvas.drawText(drawChars, index, 1, x, y, this.textPaint);
                    drawX += charWidth;
                }
            }
        }
    }

    /**
     * Line numbers below 1 are ignored, and lineNumber must be within the arrays' size. Storing an
     * offset also clears the line's applied flag so the draw pass translates for it.
     */
    private void setLineOffset(int lineNumber, float offsetX) {
        if (lineNumber > 0) {
            this.lineOffsetX[lineNumber - 1] = offsetX;
            this.lineOffsetY[lineNumber - 1] = 0.0f;
            this.lineStartIndex[lineNumber - 1] = lineNumber;
            this.lineOffsetApplied[lineNumber - 1] = false;
        }
    }

    /**
     * Sums character widths from index up to, but not including, the last character. Any newline
     * in that span returns true at once. Otherwise it returns true when the sum exceeds remaining
     * minus reference; for example 25 px of text against 30 - 20 = 10 is true.
     */
    private boolean overflowsFrom(char[] chars, int index, float remaining, float reference) {
        float width = 0.0f;
        for (int i = index; i < chars.length - 1; i++) {
            if (chars[i] == 10) {
                return true;
            }
            width += this.textPaint.measureText(chars, i, 1);
        }
        return width > remaining - reference;
    }
}
