package com.autonavi.auto.activate;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter that keeps only the character classes given as flags (digits, lower-case and
 * upper-case letters; 7 = all three) and reports each character it drops to the reject listener.
 */
public class AcceptableInputFilter implements InputFilter {
    public static final int DIGIT = 1;
    public static final int LOWER_CASE = 1 << 1;
    public static final int UPPER_CASE = 1 << 2;

    public interface OnRejectListener {
        void onRejected(AcceptableInputFilter filter, char c);
    }

    private final int acceptable;
    private OnRejectListener onRejectListener;

    public AcceptableInputFilter(int acceptable) {
        this.acceptable = acceptable;
    }

    public void setOnRejectListener(OnRejectListener listener) {
        this.onRejectListener = listener;
    }

    private boolean accepts(char c) {
        if (c >= '0' && c <= '9') {
            return (acceptable & DIGIT) != 0;
        }
        if (c >= 'a' && c <= 'z') {
            return (acceptable & LOWER_CASE) != 0;
        }
        if (c >= 'A' && c <= 'Z') {
            return (acceptable & UPPER_CASE) != 0;
        }
        return false;
    }

    /** null keeps the source as typed; otherwise the source without the rejected characters. */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (accepts(c)) {
                if (kept != null) {
                    kept.append(c);
                }
            } else {
                if (kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                }
                if (onRejectListener != null) {
                    onRejectListener.onRejected(this, c);
                }
            }
        }
        return kept;
    }
}
