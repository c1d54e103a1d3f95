/*
 * Channel implementation that returns itself from createRealChannelImpl and reports a single fixed
 * USB update path.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class RealChannel extends CarChannelImpl {
    @Override
    public CarServiceApi createRealChannelImpl() { return this; }

    @Override
    public List<String> getUsbUpdataPath() {
        ArrayList list = new ArrayList();
        list.add("/storage/udisk");
        return list;
    }
}
