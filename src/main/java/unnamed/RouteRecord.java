package unnamed;

import com.autonavi.common.model.POI;
import com.autonavi.gbl.common.path.model.result.VariantPath;

import java.util.List;

/**
 * One route of a guidance as it was driven: its start, via points, end and the path.
 */
public class RouteRecord {
    public POI startPoi;
    public POI endPoi;
    public List<POI> viaPois;
    public VariantPath path;
}
