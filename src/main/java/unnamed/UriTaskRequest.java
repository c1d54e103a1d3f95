/*
 * Wraps a Uri in an along-way search action with request type 5003, and reports itself as a URI
 * request and not an internal one.
 */
package unnamed;

import android.net.Uri;

public class UriTaskRequest extends AlongWaySearchAction {
    public UriTaskRequest(Uri uri) {
        super(uri);
        setRequestType(5003);
    }

    @Override
    public boolean isUriRequest() {
        return true;
    }

    @Override
    public boolean isInternalRequest() {
        return false;
    }
}
