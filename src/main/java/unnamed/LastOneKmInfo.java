package unnamed;

/**
 * The "last kilometre" hand-over: the start and end of a trip reported to the head unit so that
 * it can guide the driver (or a phone) over the final stretch. The device adapter may supply a
 * Callback; callers send a Request (or fill a Builder) when a route or guidance reaches that point.
 */
public class LastOneKmInfo {

    /**
     * Supplied by the device adapter when it takes last-kilometre reports; null when it does not.
     */
    public interface Callback {
    }

    /**
     * Start and end of the trip, in degrees.
     */
    public static class Request {
        public double startLon;
        public double startLat;
        public double endLon;
        public double endLat;

        @Override
        public String toString() {
            return "Request{startLon=" + startLon + ", startLat=" + startLat + ", endLon=" + endLon
                    + ", endLat=" + endLat + "}";
        }
    }

    /**
     * Start and end of a planned route, in degrees.
     */
    public static class Builder {
        public double startLng;
        public double startLat;
        public double endLng;
        public double endLat;

        public Request build() {
            Request request = new Request();
            request.startLon = startLng;
            request.startLat = startLat;
            request.endLon = endLng;
            request.endLat = endLat;
            return request;
        }

        @Override
        public String toString() {
            return "Builder{startLng=" + startLng + ", startLat=" + startLat + ", endLng=" + endLng
                    + ", endLat=" + endLat + "}";
        }
    }
}
