/*
 * Node wrapping a FrameSource, caching its id and size, with a reference count starting at 1 and
 * parent, prev and next links.
 */
package unnamed;

public class BlockNode {
    public FrameSource buffer;
    public long        bufferId;
    public int         bufferSize;
    public int         refCount;
    public BlockNode   parent = null;
    public BlockNode   prev   = null;
    public BlockNode   next   = null;

    public BlockNode(FrameSource frameSource) {
        this.buffer = frameSource;
        this.bufferId = frameSource.getBufferId();
        this.bufferSize = frameSource.getBufferSize();
        this.refCount = 1;
    }
}
