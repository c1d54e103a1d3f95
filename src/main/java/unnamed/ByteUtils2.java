/*
 * Converts between integers and byte arrays with the first byte most significant, reading unsigned
 * 16- and 32-bit values and writing 2- and 4-byte arrays.
 */
package unnamed;

public abstract class ByteUtils2 
{
	public static int readShortLE(byte[] src , int offset) {
        int value = 0;
         // Takes src[offset+1] at shift 0 and then src[offset] at shift 8, so bytes 0x12, 0x34
         // give 0x1234; the 0xff mask keeps the result in 0..65535.
         for(int i = 1, shift = 0; shift < 16; i--, shift += 8)
           value = (int) ((long) value | (long) (src[offset + i] & 0xff) << shift);
         return value;
       }

       public static long readIntLE(byte[] src, int offset) {
         long value = 0;
         for (int i = 3, shift = 0; shift < 32; i--, shift += 8) {
           // src[offset] lands in bits 24..31 and the long stays unsigned, so bytes 0x80, 0, 0, 1
           // give 2147483649.
           value = value | (long) (src[offset + i] & 0xff) << shift;
         }
         return value;
       }
	
	/**
	 * 转成大端模式
	 */
	public static byte[] toShortBytes(int value) {
		 byte[] targets = new byte[2];
		 targets[0] = (byte) (value >> 8 & 0xff);
		 targets[1] =  (byte) (value & 0xff);
       return targets;
    }
	
	/**
	 * 转成大端模式
	 */
	public static byte[] toIntBytes(long l) {
		// Only the low 32 bits of l are written.
		final int temp = (int) l;
		 byte[] targets = new byte[4];
		 targets[0] = (byte) ((temp >>> 24) & 0xff);
		 targets[1] = (byte) ((temp >> 16) & 0xff);
		 targets[2] = (byte) ((temp >> 8) & 0xff);
		 targets[3] = (byte) (temp & 0xff);
       return targets;
    }
}
