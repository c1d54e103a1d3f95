package unnamed;

/**
 * One saved favourite route (row of table SAVE_ROUTE): start, end and the route's data as JSON,
 * keyed by key (derived from the route and the uid, see SaveUtils.getRouteKeyWithUid).
 */
public class SaveRouteEntity {

    public String key;
    public String uid;
    public int routeType;
    public String routeName;
    public String startName;
    public int startX;
    public int startY;
    public String endName;
    public int endX;
    public int endY;
    public String method;
    public String routeData;
    public long saveTime;

    public SaveRouteEntity() {
    }

    public String getKey() {
        return key;
    }

    public String getUid() {
        return uid;
    }

    public int getRouteType() {
        return routeType;
    }

    public String getRouteName() {
        return routeName;
    }

    public String getStartName() {
        return startName;
    }

    public String getEndName() {
        return endName;
    }

    public String getMethod() {
        return method;
    }

    /** The route's stored data (JSON); null when the record holds no route. */
    public String getRouteData() {
        return routeData;
    }

    public void setRouteData(String routeData) {
        this.routeData = routeData;
    }

    public long getSaveTime() {
        return saveTime;
    }
}
