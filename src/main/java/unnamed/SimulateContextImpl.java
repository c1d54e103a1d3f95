/*
 * Caches one simulator per numeric type in a SparseArray and creates it on first request. Types 1,
 * 2, 3 and 4 each map to a fixed class; any other type yields null. Later calls for a known type
 * return the cached object.
 */
package unnamed;

import android.util.SparseArray;

public class SimulateContextImpl implements ItemProvider {
    /**
     * Keyed by simulate type; an entry may hold null for a type with no simulator.
     */
    public SparseArray simulators = new SparseArray();

    public SimulateContextImpl() {
    }

    @Override
    public StringTripleMatcher getItem(int simulateType) {
        Logger2.debug("[ALSimulate] SimulateContextImpl", "getSimulator simulateType = {?}", new Object[]{simulateType});
        StringTripleMatcher simulator = (StringTripleMatcher)this.simulators.get(simulateType);
        // A stored null looks the same as a missing entry, so an unknown type passes through this
        // branch on every call.
        if(null == simulator) {
            Logger2.debug("[ALSimulate] SimulateContextImpl", "getSimulator null == simulator");
            if(1 == simulateType) {
                Logger2.debug("[ALSimulate] SimulateContextImpl", "getSimulator before SimulateType.TYPE_AIDL_MODEL == simulateType");
                simulator = new ModelSimulator();
                Logger2.debug("[ALSimulate] SimulateContextImpl", "getSimulator after SimulateType.TYPE_AIDL_MODEL == simulateType");
            } else if(2 == simulateType) {
                Logger2.debug("[ALSimulate] SimulateContextImpl", "getSimulator before SimulateType.TYPE_AIDL_JSON == simulateType");
                simulator = new AidlJsonSimulator();
                Logger2.debug("[ALSimulate] SimulateContextImpl", "getSimulator after SimulateType.TYPE_AIDL_JSON == simulateType");
            } else if(3 == simulateType) {
                Logger2.debug("[ALSimulate] SimulateContextImpl", "getSimulator before SimulateType.TYPE_BROADCAST == simulateType");
                simulator = new BroadcastSimulator();
                Logger2.debug("[ALSimulate] SimulateContextImpl", "getSimulator after SimulateType.TYPE_BROADCAST == simulateType");
            } else if(4 == simulateType) {
                Logger2.debug("[ALSimulate] SimulateContextImpl", "getSimulator before SimulateType.TYPE_SCHEME == simulateType");
                // Type 4 creates an access checker rather than a class named as a simulator; it is
                // cached and returned like the others.
                simulator = new AllowAllAccessChecker();
                Logger2.debug("[ALSimulate] SimulateContextImpl", "getSimulator after SimulateType.TYPE_SCHEME == simulateType");
            }

            Logger2.debug("[ALSimulate] SimulateContextImpl", "getSimulator before simulatorSpArray.put");
            // Stored even when null, so the array gains an entry for each unknown type requested.
            this.simulators.put(simulateType, simulator);
            Logger2.debug("[ALSimulate] SimulateContextImpl", "getSimulator after simulateType:{?} simulator:{?}", new Object[]{simulateType, null != simulator?simulator.toString():"null"});
        }

        Logger2.debug("[ALSimulate] SimulateContextImpl", "getSimulator again simulateType:{?} simulator:{?}", new Object[]{simulateType, null != simulator?simulator.toString():"null"});
        // Null for any type other than 1 to 4.
        return simulator;
    }
}
