/*
 * Holds preallocated byte arrays in four size classes taken from the static size fields: seven of
 * 256 bytes, two of 128, two of 2 and four of 4. Every array is allocated when a pool is
 * constructed, so changing a static size affects only pools built afterwards.
 */
package unnamed;

public class BufferPool
{
  public static int tinyBufferSize = 4;
  public static int smallBufferSize = 2;
  public static int frameHeaderSize = 2068;
  public static int largeBufferSize = 1 * 256;
  public static int midBufferSize = 1 * 128;
  /**
   * Field initializers run before the constructor body, so these two arrays use the same static
   * sizes as the rest.
   */
  public byte[] largeBuf0 = new byte[largeBufferSize];
  public byte[] midBuf0 = new byte[midBufferSize];
  public byte[] largeBuf1;
  public byte[] largeBuf2;
  public byte[] largeBuf3;
  public byte[] largeBuf4;
  public byte[] largeBuf5;
  public byte[] largeBuf6;
  public byte[] midBuf1;
  public byte[] smallBuf0;
  public byte[] smallBuf1;
  public byte[] tinyBuf0;
  public byte[] tinyBuf1;
  public byte[] tinyBuf2;
  public byte[] tinyBuf3;

  public BufferPool()
  {
    largeBuf1 = new byte[largeBufferSize];
    largeBuf2 = new byte[largeBufferSize];
    largeBuf3 = new byte[largeBufferSize];
    largeBuf4 = new byte[largeBufferSize];
    largeBuf5 = new byte[largeBufferSize];
    largeBuf6 = new byte[largeBufferSize];
    midBuf1 = new byte[midBufferSize];
    smallBuf0 = new byte[smallBufferSize];
    smallBuf1 = new byte[smallBufferSize];

    tinyBuf0 = new byte[tinyBufferSize];
    tinyBuf1 = new byte[tinyBufferSize];
    tinyBuf2 = new byte[tinyBufferSize];
    tinyBuf3 = new byte[tinyBufferSize];
  }
}
