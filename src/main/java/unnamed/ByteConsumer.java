/*
 * Callback that receives a byte array together with a length.
 */
package unnamed;

public interface ByteConsumer {

    void onBytes(byte[] buffer, int length);

}
