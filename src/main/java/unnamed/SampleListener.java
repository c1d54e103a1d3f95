/*
 * Callback that receives a block of short samples together with a length.
 */
package unnamed;

public interface SampleListener {
    void onSamples(short[] data, int length);
}
