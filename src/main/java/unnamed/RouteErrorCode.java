package unnamed;

import com.autonavi.minimap.navigation.model.CalcErrorType;

/**
 * Error codes that the app's own route requests report besides the engine's: a request that
 * brought no route (the engine's general failure), and a start or destination that cannot be
 * routed (a position error). Their messages are those of {@link CalcErrorType}.
 */
public final class RouteErrorCode {
    public static final int REQUEST_FAILED = CalcErrorType.UNKNOWN_ERROR;
    public static final int INVALID_FROM_TO = CalcErrorType.START_POINT_ERROR;

    private RouteErrorCode() {
    }
}
