/*
 * Declares a paired start and stop, initWakeUp and stopWakeUp, for implementers.
 */
package unnamed;

public interface WakeUpController {
    void initWakeUp();
    void stopWakeUp();
}
