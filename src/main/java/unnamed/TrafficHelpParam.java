package unnamed;

import com.autonavi.common.sdk.http.app.builder.ParamEntity;

/**
 * The parameters of the traffic help request.
 */
public class TrafficHelpParam implements ParamEntity {
}
