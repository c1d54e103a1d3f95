package unnamed;

import com.autonavi.map.route.ruleid.RuleIdData;

/** Told the result of a restriction rule search. */
public interface RuleIdSearchListener {
    void onSuccess(RuleIdData data);

    void onError();
}
