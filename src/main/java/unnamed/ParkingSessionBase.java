/*
 * Adds no behavior and passes the DependencyRun unchanged to the ParkingStateBase constructor.
 */
package unnamed;

public class ParkingSessionBase extends ParkingStateBase {
    public ParkingSessionBase(DependencyRun dependencyRun) {
        super(dependencyRun);
    }
}
