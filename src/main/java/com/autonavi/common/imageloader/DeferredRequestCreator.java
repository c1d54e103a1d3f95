/*
 * Holds back an image request until its ImageView has a measured size, then sizes the request to
 * that view and starts it. The constructor registers the object as a pre-draw listener, each
 * pre-draw pass checks for a nonzero width and height, and cancel detaches it before that.
 */
package com.autonavi.common.imageloader;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

class DeferredRequestCreator implements ViewTreeObserver.OnPreDrawListener {
    Callback callback;

    final RequestCreator creator;

    /**
     * Weak so a pending request does not keep a discarded view alive; a cleared reference makes
     * cancel and onPreDraw return without acting.
     */
    final WeakReference<ImageView> target;

    public DeferredRequestCreator(RequestCreator creator, ImageView target,
            Callback callback) {
        this.creator = creator;
        this.target = new WeakReference<ImageView>(target);
        this.callback = callback;
        target.getViewTreeObserver().addOnPreDrawListener(this);
    }

    public void cancel() {
        creator.clearTag();
        callback = null;
        ImageView target = this.target.get();
        if (target == null) {
            return;
        }

        ViewTreeObserver vto = target.getViewTreeObserver();
        if (!vto.isAlive()) {
            return;
        }
        vto.removeOnPreDrawListener(this);
    }

    public Object getTag() {
        return creator.getTag();
    }

    @Override
    public boolean onPreDraw() {
        ImageView target = this.target.get();
        if (target == null) {
            return true;
        }

        ViewTreeObserver vto = target.getViewTreeObserver();
        if (!vto.isAlive()) {
            return true;
        }

        final int width = target.getWidth();
        final int height = target.getHeight();

        // Wait until the view has been laid out before resizing the request to it
        if (width > 0 && height > 0) {
            vto.removeOnPreDrawListener(this);
            creator.unfit().resize(width, height).into(target, callback);
        }

        // Returning true lets the current frame draw, whether or not the request was started.
        return true;
    }
}
