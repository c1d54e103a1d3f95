package unnamed;

import com.autonavi.service.module.drive.ICarRouteResult;

/**
 * The answer to a car route request: the routes, or an error code (0 when the routes came).
 */
public class CarRouteResponse {
    public ICarRouteResult routeResult;
    public int errorCode;
    public String errorMessage;
}
