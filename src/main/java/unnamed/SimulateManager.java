/*
 * Holds one shared manager that looks up a simulator by type through its ItemProvider and hands it
 * incoming simulate protocol data. receiveSimulateData calls getSimulator, then passes the
 * content, protocol id and version to the simulator's matches; when no simulator exists for the
 * type, it only logs.
 */
package unnamed;

public class SimulateManager {
    /**
     * Created at class load; getInstance builds a new one only if this field has been set to null.
     */
    public static SimulateManager instance = new SimulateManager();
    public ItemProvider simulateContext = new SimulateContextImpl();
    
    public SimulateManager() {
        init();
    }

    public static synchronized SimulateManager getInstance() {
        if (instance == null) {
            instance = new SimulateManager();
        }
        return instance;
    }
    
    public final void init() {
    }
    
    /**
     * Returns whatever the provider maps the type to; receiveSimulateData treats a null result as
     * an unsupported type.
     */
    public final StringTripleMatcher getSimulator(int type) {
        Logger2.log("[ALSimulate] ALSimulateManager", "getSimulator simulateType = {?}", type);
        if (simulateContext == null) {
            Logger2.log("[ALSimulate] ALSimulateManager", "getSimulator simulateContext == null");
        }
        return simulateContext.getItem(type);
    }
    
    public void receiveSimulateData(int simulateType, String protocolContent, String protocolId,
            String protocolVersion) {
        Logger2.log("[ALSimulate] ALSimulateManager",
                "receiveSimulateData simulateType = {?} protocolContent = {?} protocolId = {?} version = {?}", simulateType, protocolContent, protocolId,
                protocolVersion);
        StringTripleMatcher simulator = getSimulator(simulateType); 
        if (simulator != null) {
            Logger2.log("[ALSimulate] ALSimulateManager", "receiveSimulateData simulator!=null");
            simulator.matches(protocolContent, protocolId, protocolVersion);
        } else {
            Logger2.log("[ALSimulate] ALSimulateManager", "receiveSimulateData not support simulate type");
        }
    }
}
