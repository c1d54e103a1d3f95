/*
 * Supplies an AR camera controller through a single accessor.
 */
package unnamed;

public interface ArCameraProvider {
    ArCameraController getArCamera();
}
