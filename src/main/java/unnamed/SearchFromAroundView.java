package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * View of the search-from-around page: the place searched around and the category grid. isActive
 * is true while the page's view is up; contentController.panel is the page's soft keyboard, which
 * back and a touch on the page close first.
 */
public class SearchFromAroundView extends AroundPresenter {
    /** True from inflating the page's view until it is released. */
    public boolean isActive;
    public final ContentController contentController = new ContentController();

    public SearchFromAroundView(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    public View inflateView() {
        View root = super.inflateView();
        isActive = true;
        return root;
    }

    @Override
    public void release() {
        isActive = false;
        super.release();
    }

    /** A touch on the page closes the open keyboard. */
    public void onTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && !contentController.panel.isClosed) {
            contentController.panel.close();
        }
        trackTouch(event);
    }

    /** The page's content: its soft-keyboard panel. */
    public class ContentController {
        public final KeyboardPanel panel = new KeyboardPanel();
    }

    /** The soft keyboard of the page; isClosed is false while it is open. */
    public class KeyboardPanel {
        public boolean isClosed = true;

        /** Marks the keyboard open (an input of the page took the focus). */
        public void open() {
            isClosed = false;
        }

        public void close() {
            panel.hide();
            isClosed = true;
        }
    }
}
