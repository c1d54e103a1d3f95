package unnamed;

import com.autonavi.amapauto.protocol.model.item.TbtPointlist;

import java.util.ArrayList;

/**
 * Turn-by-turn points (an exist flag and the point list), for the AR head-up display. The native guidance fills it and the AR-HUD sender carries it to the car.
 */
public class ArHudTbtData {
    public int tbtExist;
    public ArrayList<TbtPointlist> tbtPointlist;

    @Override
    public String toString() {
        return "ArHudTbtData{tbtExist=" + tbtExist + ", tbtPointlist=" + tbtPointlist + "}";
    }
}
