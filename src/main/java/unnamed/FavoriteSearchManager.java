/*
 * Lazily created singleton that forwards search and favorite-info requests to native protocol
 * calls and hands the reply to one stored listener. Each request replaces the listener, so when
 * onResponse arrives only the most recent caller is notified. onResponse casts the reply to
 * ALResponeData before passing it on.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.SearchData;

public class FavoriteSearchManager {

    public static FavoriteSearchManager sInstance = null;
    public ResponseListener mResponseListener;


    public static FavoriteSearchManager getInstance() {
        if (sInstance == null) {
            sInstance = new FavoriteSearchManager();
        }
        return sInstance;
    }

    public interface ResponseListener {
        void onResult(ALResponeData alResponeData);
    }

    public void onResponse(Object response) {
        ALResponeData responeData = (ALResponeData) response;
        // mResponseListener stays null until search or requestFavoriteInfo has run at least once.
        mResponseListener.onResult(responeData);
    }

    public void search(SearchData searchData, ResponseListener listener) {
        mResponseListener = listener;
        AndroidProtocolExe.nativeSearch(searchData);
    }

    public void requestFavoriteInfo(ResponseListener listener, int taskId) {
        mResponseListener = listener;
        AndroidProtocolExe.getFavoriteInfo(5104, taskId);
    }
}
