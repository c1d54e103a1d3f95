/*
 * Declares dispatch of a packet to one sink, batch dispatch, and a status lookup by byte count.
 */
package unnamed;

public interface ProtocolDispatcher {

    void dispatch(ChunkAssembler packet, FrameSink protocolTimeout);

    int getStatus(int bytesTransferred);

    void dispatchBatch(int count, FrameSink[] protocols);
}
