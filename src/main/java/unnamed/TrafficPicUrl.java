package unnamed;

import android.text.TextUtils;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * The picture of a traffic event on the guidance page: its url asks the image service for the
 * picture in the size of the area it is shown in.
 */
public class TrafficPicUrl {
    public final AutoNodeFragment fragment;

    public TrafficPicUrl(AutoNodeFragment fragment) {
        this.fragment = fragment;
    }

    /** The url with the wanted width and height added as query parameters; empty stays empty. */
    public static String build(String imageUrl, int width, int height) {
        if (TextUtils.isEmpty(imageUrl)) {
            return imageUrl;
        }
        String separator = imageUrl.indexOf('?') >= 0 ? "&" : "?";
        return imageUrl + separator + "width=" + width + "&height=" + height;
    }
}
