/*
 * Adds to NavigationAssistant two getters for the UI and map surface-creation lock objects.
 */
package unnamed;

public interface SurfaceLockProvider extends NavigationAssistant {
    Object getUISurfaceCreateLock();

    Object getMapSurfaceCreateLock();
}
