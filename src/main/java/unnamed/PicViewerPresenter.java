package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * Presenter of the picture viewer: shows the picture ("pic_byte") and the user name ("user_name")
 * that the opener handed over, and closes the viewer.
 */
public class PicViewerPresenter {

    private final AutoNodeFragment fragment;
    private PicViewerView view;

    public PicViewerPresenter(AutoNodeFragment fragment) {
        this.fragment = fragment;
    }

    public void setView(PicViewerView view) {
        this.view = view;
    }

    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        NodeFragmentBundle bundle = fragment.pendingBundle;
        if (view == null || bundle == null) {
            return;
        }
        Object picture = bundle.getObject("pic_byte");
        if (picture instanceof Bitmap) {
            view.showPicture((Bitmap) picture);
        }
        view.showUserName(bundle.getString("user_name"));
    }

    /**
     * The address of the picture resized by the picture server to the given size in pixels (the
     * size goes as the "w" and "h" parameters).
     */
    public static String buildPictureUrl(String url, int width, int height) {
        if (url == null || url.length() == 0) {
            return url;
        }
        return url + (url.indexOf('?') >= 0 ? "&" : "?") + "w=" + width + "&h=" + height;
    }

    public void close() {
        fragment.finishFragment();
    }
}
