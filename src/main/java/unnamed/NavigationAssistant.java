/*
 * Contract to start auxiliary navigation and to stop dim rendering.
 */
package unnamed;

public interface NavigationAssistant {
    boolean initAuxiliaryNavigation();

    void stopDimRender();
}
