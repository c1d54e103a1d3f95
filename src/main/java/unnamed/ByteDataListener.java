/*
 * Callback that receives each incoming piece of data as a byte array.
 */
package unnamed;

public interface ByteDataListener {
    void onDataReceived(byte[] data);
}
