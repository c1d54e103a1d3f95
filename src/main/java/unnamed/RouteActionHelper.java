package unnamed;

import com.autonavi.amapauto.R;

/**
 * Icons and texts of the engine's maneuvers (2 left ... 16 tunnel) for the route's station list.
 * The U-turn's icon follows the side traffic drives on.
 */
public final class RouteActionHelper {
    public static final int ACTION_LEFT = 2;
    public static final int ACTION_RIGHT = 3;
    public static final int ACTION_LEFT_FRONT = 4;
    public static final int ACTION_RIGHT_FRONT = 5;
    public static final int ACTION_LEFT_BACK = 6;
    public static final int ACTION_RIGHT_BACK = 7;
    public static final int ACTION_U_TURN = 8;
    public static final int ACTION_STRAIGHT = 9;
    public static final int ACTION_ARRIVE_WAYPOINT = 10;
    public static final int ACTION_ENTER_ROUNDABOUT = 11;
    public static final int ACTION_LEAVE_ROUNDABOUT = 12;
    public static final int ACTION_SERVICE_AREA = 13;
    public static final int ACTION_TOLL_GATE = 14;
    public static final int ACTION_DESTINATION = 15;
    public static final int ACTION_TUNNEL = 16;

    private RouteActionHelper() {
    }

    /** The maneuver's icon in the list. */
    public static int getActionIcon(int action, boolean rightPassArea) {
        switch (action) {
            case ACTION_LEFT: return R.drawable.route_action_left;
            case ACTION_RIGHT: return R.drawable.route_action_right;
            case ACTION_LEFT_FRONT: return R.drawable.route_action_left_front;
            case ACTION_RIGHT_FRONT: return R.drawable.route_action_right_front;
            case ACTION_LEFT_BACK: return R.drawable.route_action_left_back;
            case ACTION_RIGHT_BACK: return R.drawable.route_action_right_back;
            case ACTION_U_TURN:
                return rightPassArea ? R.drawable.route_action_u_turn_left : R.drawable.route_action_u_turn_right;
            case ACTION_ARRIVE_WAYPOINT: return R.drawable.route_action_waypoint;
            case ACTION_ENTER_ROUNDABOUT: return R.drawable.route_action_enter_roundabout;
            case ACTION_LEAVE_ROUNDABOUT: return R.drawable.route_action_leave_roundabout;
            case ACTION_SERVICE_AREA: return R.drawable.route_action_service_area;
            case ACTION_TOLL_GATE: return R.drawable.route_action_toll_gate;
            case ACTION_DESTINATION: return R.drawable.route_action_destination;
            case ACTION_TUNNEL: return R.drawable.route_action_tunnel;
            default: return R.drawable.route_action_straight;
        }
    }

    /** The maneuver's icon in the detail (the other style of the same icon). */
    public static int getActionAltIcon(int action, boolean rightPassArea) {
        switch (action) {
            case ACTION_LEFT: return R.drawable.route_action_left_detail;
            case ACTION_RIGHT: return R.drawable.route_action_right_detail;
            case ACTION_LEFT_FRONT: return R.drawable.route_action_left_front_detail;
            case ACTION_RIGHT_FRONT: return R.drawable.route_action_right_front_detail;
            case ACTION_LEFT_BACK: return R.drawable.route_action_left_back_detail;
            case ACTION_RIGHT_BACK: return R.drawable.route_action_right_back_detail;
            case ACTION_U_TURN:
                return rightPassArea ? R.drawable.route_action_u_turn_left_detail
                        : R.drawable.route_action_u_turn_right_detail;
            case ACTION_ARRIVE_WAYPOINT: return R.drawable.route_action_waypoint_detail;
            case ACTION_ENTER_ROUNDABOUT: return R.drawable.route_action_enter_roundabout_detail;
            case ACTION_LEAVE_ROUNDABOUT: return R.drawable.route_action_leave_roundabout_detail;
            case ACTION_SERVICE_AREA: return R.drawable.route_action_service_area_detail;
            case ACTION_TOLL_GATE: return R.drawable.route_action_toll_gate_detail;
            case ACTION_DESTINATION: return R.drawable.route_action_destination_detail;
            case ACTION_TUNNEL: return R.drawable.route_action_tunnel_detail;
            default: return R.drawable.route_action_straight_detail;
        }
    }

    /** The maneuver as text ("turn left"), "" for an unknown one. */
    public static String getActionText(int action) {
        int res;
        switch (action) {
            case ACTION_LEFT: res = R.string.route_action_left; break;
            case ACTION_RIGHT: res = R.string.route_action_right; break;
            case ACTION_LEFT_FRONT: res = R.string.route_action_left_front; break;
            case ACTION_RIGHT_FRONT: res = R.string.route_action_right_front; break;
            case ACTION_LEFT_BACK: res = R.string.route_action_left_back; break;
            case ACTION_RIGHT_BACK: res = R.string.route_action_right_back; break;
            case ACTION_U_TURN: res = R.string.route_action_u_turn; break;
            case ACTION_STRAIGHT: res = R.string.route_action_straight; break;
            case ACTION_ARRIVE_WAYPOINT: res = R.string.route_action_waypoint; break;
            case ACTION_ENTER_ROUNDABOUT: res = R.string.route_action_enter_roundabout; break;
            case ACTION_LEAVE_ROUNDABOUT: res = R.string.route_action_leave_roundabout; break;
            case ACTION_SERVICE_AREA: res = R.string.route_action_service_area; break;
            case ACTION_TOLL_GATE: res = R.string.route_action_toll_gate; break;
            case ACTION_DESTINATION: res = R.string.route_action_destination; break;
            case ACTION_TUNNEL: res = R.string.route_action_tunnel; break;
            default: return "";
        }
        return AppContextHolder.appContext.getString(res);
    }
}
