package unnamed;

import com.autonavi.gbl.guide.model.ExitDirectionInfo;

/**
 * The answer to a request for the exits ahead on the route: the exit information, or onError
 * when guidance has none.
 */
public interface ExitInfoCallback {
    void onFinish(ExitDirectionInfo info);

    void onError();
}
