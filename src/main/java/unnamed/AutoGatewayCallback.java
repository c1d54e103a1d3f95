/*
 * Gateway listener that only holds the gateway service passed to its constructor; it overrides no
 * listener methods itself.
 */
package unnamed;

import com.autonavi.amapauto.alpack.AutoGatewayService;
import com.autonavi.amapauto.alpack.gateway.GatewayListener;

public final class AutoGatewayCallback implements GatewayListener {
    public final AutoGatewayService gatewayService;

    public AutoGatewayCallback(AutoGatewayService gatewayService) {
        this.gatewayService = gatewayService;
    }


}
