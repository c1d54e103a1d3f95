package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The address of a Taobao sign-in request: the account server's host and sign-in path, with the
 * Taobao account (id, name, access token, time of the grant), the common network params and the
 * signature of the account fields as query.
 */
public class TaoBaoSignInUrlBuilder {
    private static final String HOST_KEY = "aos_sns_url";
    private static final String PATH = "ws/pp/account/taobao/signin/";
    static final String[] SIGN_KEYS = {"taobaoid", "taobaoname", "access_token", "time"};

    final Context context;
    final Map<String, Object> params = new HashMap<String, Object>();

    public TaoBaoSignInUrlBuilder(Context context, String taobaoId, String taobaoName, String accessToken, String time) {
        this.context = context;
        params.put("taobaoid", taobaoId);
        params.put("taobaoname", taobaoName);
        params.put("access_token", accessToken);
        params.put("time", time);
    }

    public String getURL() {
        Map<String, Object> query = new HashMap<String, Object>(params);
        query.putAll(NetworkParam.getNetworkParamMap());
        query.put("sign", SignUtil.sign(UrlUtil.applyParams(SIGN_KEYS, params)));
        return UrlUtil.applyParams(UrlUtil.buildUrl(HOST_KEY, PATH), query);
    }
}
