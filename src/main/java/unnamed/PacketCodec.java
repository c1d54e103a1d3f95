/*
 * Converts between DecodedPacket, a BufferPool of separate byte fields, and one flat byte array.
 * build fills BufferPool fields from a packet, and serialize lays them back to back into an array
 * of BufferPool.frameHeaderSize bytes. deserialize cuts such an array into a new BufferPool at the
 * same offsets, and parse turns the fields back into a DecodedPacket. Strings travel as raw bytes
 * with zero padding, and ints as 4 bytes in the byte order chosen at construction, so readInt
 * reads what writeInt wrote on the same codec.
 */
package unnamed;

import android.util.Log;

import java.nio.ByteOrder;

public class PacketCodec
{
	public BufferPool header = null;
	public DecodedPacket decoded = null;
	/**
	 * Set from ByteOrder.nativeOrder() in the constructor; readInt and writeInt take their byte
	 * layout from it.
	 */
	public boolean littleEndian = true;
	
	public PacketCodec()
	{
		if(ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN)
		{
			Log.d(LogTags.TAG, "little endian");
			littleEndian = true;
		} else
		{
			Log.d(LogTags.TAG, "bigEndian");
			littleEndian = false;
		}
	}
	
	/**
	 * Returns null for a null buf. With L, M and S the large, mid and small slot sizes, largeBuf0
	 * sits at 0, midBuf0 at L, largeBuf1 to largeBuf6 from L+M on, and midBuf1 at 7L+M. The small
	 * fields start at 7L+2M and the tiny ones follow, the same offsets deserialize reads. Bytes
	 * that a shorter field leaves unfilled stay zero, and parse's stripZeros drops them.
	 */
	public byte[] serialize(BufferPool buf)
	{
		byte frameHeader[] = null;
		if(buf != null)
		{
			frameHeader = new byte[BufferPool.frameHeaderSize];
			System.arraycopy(buf.largeBuf0, 0, frameHeader, 0, buf.largeBuf0.length);
			int offset = 0 + BufferPool.largeBufferSize;
			System.arraycopy(buf.midBuf0, 0, frameHeader, offset, buf.midBuf0.length);
			offset += BufferPool.midBufferSize;
			
			System.arraycopy(buf.largeBuf1, 0, frameHeader, offset, buf.largeBuf1.length);
			System.arraycopy(buf.largeBuf2, 0, frameHeader, offset += BufferPool.largeBufferSize, buf.largeBuf2.length);
			System.arraycopy(buf.largeBuf3, 0, frameHeader, offset += BufferPool.largeBufferSize, buf.largeBuf3.length);
			System.arraycopy(buf.largeBuf4, 0, frameHeader, offset += BufferPool.largeBufferSize, buf.largeBuf4.length);
			System.arraycopy(buf.largeBuf5, 0, frameHeader, offset += BufferPool.largeBufferSize, buf.largeBuf5.length);
			System.arraycopy(buf.largeBuf6, 0, frameHeader, offset += BufferPool.largeBufferSize, buf.largeBuf6.length);
			// midBuf1 goes one large slot past offset; the next line moves offset past both slots.
			System.arraycopy(buf.midBuf1, 0, frameHeader, offset + BufferPool.largeBufferSize, buf.midBuf1.length);
			offset += BufferPool.largeBufferSize + BufferPool.midBufferSize;
			System.arraycopy(buf.smallBuf0, 0, frameHeader, offset, buf.smallBuf0.length);
			offset += BufferPool.smallBufferSize;
			System.arraycopy(buf.smallBuf1, 0, frameHeader, offset, buf.smallBuf1.length);
			offset += BufferPool.smallBufferSize;
			System.arraycopy(buf.tinyBuf0, 0, frameHeader, offset, buf.tinyBuf0.length);
			offset += BufferPool.tinyBufferSize;
			System.arraycopy(buf.tinyBuf1, 0, frameHeader, offset, buf.tinyBuf1.length);
			offset += BufferPool.tinyBufferSize;
			System.arraycopy(buf.tinyBuf2, 0, frameHeader, offset, buf.tinyBuf2.length);
			offset += BufferPool.tinyBufferSize;
			System.arraycopy(buf.tinyBuf3, 0, frameHeader, offset, buf.tinyBuf3.length);
		}
		return frameHeader;
	}
	
	/**
	 * Each string field is stripped of zero bytes, stored back into buf, and decoded as UTF-8; a
	 * field of all zeros leaves that packet field unassigned. Any exception, such as from a null
	 * buf or a null smallBuf0 or smallBuf1, is logged and makes the result null.
	 */
	public DecodedPacket parse(BufferPool buf)
	{
		DecodedPacket encpck_1 = null;
		try
		{
			encpck_1 = new DecodedPacket();
			buf.largeBuf0 = stripZeros(buf.largeBuf0);
			if(buf.largeBuf0 != null)
			{
				encpck_1.psid = new String(buf.largeBuf0, "utf-8");
			}
			buf.midBuf0 = stripZeros(buf.midBuf0);
			if(buf.midBuf0 != null)
			{
				encpck_1.psname = new String(buf.midBuf0, "utf-8");
			}
			buf.largeBuf1 = stripZeros(buf.largeBuf1);
			if(buf.largeBuf1 != null)
			{
				encpck_1.pid = new String(buf.largeBuf1, "utf-8");
			}
			buf.largeBuf2 = stripZeros(buf.largeBuf2);
			if(buf.largeBuf2 != null)
			{
				encpck_1.appname = new String(buf.largeBuf2, "utf-8");
			}
			buf.largeBuf3 = stripZeros(buf.largeBuf3);
			if(buf.largeBuf3 != null)
			{
				encpck_1.appversion = new String(buf.largeBuf3, "utf-8");
			}
			buf.largeBuf4 = stripZeros(buf.largeBuf4);
			if(buf.largeBuf4 != null)
			{
				encpck_1.systeminfo = new String(buf.largeBuf4, "utf-8");
			}
			buf.largeBuf5 = stripZeros(buf.largeBuf5);
			if(buf.largeBuf5 != null)
			{
				encpck_1.usersession = new String(buf.largeBuf5, "utf-8");
			}
			buf.largeBuf6 = stripZeros(buf.largeBuf6);
			if(buf.largeBuf6 != null)
			{
				encpck_1.serialnumber = new String(buf.largeBuf6, "utf-8");
			}
			buf.midBuf1 = stripZeros(buf.midBuf1);
			if(buf.midBuf1 != null)
			{
				encpck_1.wifimac = new String(buf.midBuf1, "utf-8");
			}
			encpck_1.hwsupport = bytesToBool(buf.smallBuf0);
			encpck_1.robotsupport = bytesToBool(buf.smallBuf1);
			encpck_1.channelid = readInt(buf.tinyBuf0);
			encpck_1.robotprotocolversion = readInt(buf.tinyBuf1);
			// The value is read as a signed 4-byte int and widened, so it only ever holds
			// int-range values.
			encpck_1.resourceid = bytesToLong(buf.tinyBuf2);
			encpck_1.databoxprotocolversion = readInt(buf.tinyBuf3);
		}
		catch(Exception e)
		{
			encpck_1 = null;
			Log.d(LogTags.TAG, e.getMessage());
		}
		return encpck_1;
	}
	
	/**
	 * Returns null for a null packet. Strings are encoded with String.getBytes(), which uses the
	 * platform default charset. A null string leaves that BufferPool field as the BufferPool
	 * constructor made it.
	 */
	public BufferPool build(DecodedPacket pck)
	{
		BufferPool buf = null;
		if(pck != null)
		{
			buf = new BufferPool();
			if(pck.wifimac != null)
				buf.midBuf1 = pck.wifimac.getBytes();
			if(pck.appname != null)
				buf.largeBuf2 = pck.appname.getBytes();
			if(pck.appversion != null)
				buf.largeBuf3 = pck.appversion.getBytes();
			if(pck.pid != null)
				buf.largeBuf1 = pck.pid.getBytes();
			if(pck.systeminfo != null)
				buf.largeBuf4 = pck.systeminfo.getBytes();
			if(pck.psname != null)
				buf.midBuf0 = pck.psname.getBytes();
			if(pck.serialnumber != null)
				buf.largeBuf6 = pck.serialnumber.getBytes();
			if(pck.usersession != null)
				buf.largeBuf5 = pck.usersession.getBytes();
			if(pck.psid != null)
				buf.largeBuf0 = pck.psid.getBytes();
			buf.smallBuf1 = boolToBytes(pck.robotsupport);
			buf.tinyBuf1 = writeInt(pck.robotprotocolversion);
			buf.smallBuf0 = boolToBytes(pck.hwsupport);
			buf.tinyBuf0 = writeInt(pck.channelid);
			buf.tinyBuf1 = writeInt(pck.robotprotocolversion);
			// Only the low 32 bits of resourceid are kept, so 4294967301 (2^32 + 5) becomes 5.
			buf.tinyBuf2 = writeInt((int)pck.resourceid);
			buf.tinyBuf3 = writeInt(pck.databoxprotocolversion);
		}
		return buf;
	}
	
	/**
	 * Requires a smallBufferSize of at least 2, since byte 1 is written; true gives {1, 0, ...}.
	 */
	public final byte[] boolToBytes(boolean input)
	{
		byte out[] = new byte[BufferPool.smallBufferSize];
		out[1] = 0;
		if (input)
			out[0] = 1;
		else
			out[0] = 0;	
		return out;
	}
	/**
	 * Reads bytes 0 and 1 as a little-endian 16-bit number, whatever littleEndian says. Any
	 * nonzero value is true, so {0, 1} (256) is true; a null or 1-byte array throws.
	 */
	public final boolean bytesToBool(byte val[])
	{
		int ret = val[0] & 0xff;
		ret |= val[1]<<8 & 0xff00;
		if (ret > 0)
			return true;
		else 
			return false;
	}
	
	/**
	 * The int is sign-extended, so four 0xff bytes give -1, not 4294967295.
	 */
	public final long bytesToLong(byte val[])
	{
		int ret = readInt(val);
		return (long)ret;
	}
	

	/**
	 * Returns null for null input. buf must hold the sum of all slot sizes, and each BufferPool
	 * field must be at least its slot size, or System.arraycopy throws.
	 */
	public BufferPool deserialize(byte[] buf)
	{
		if(buf == null)
			return null;
		BufferPool header = new BufferPool();
		System.arraycopy(buf, 0, header.largeBuf0, 0, BufferPool.largeBufferSize);
		int pos = 0 + BufferPool.largeBufferSize;
		System.arraycopy(buf, pos, header.midBuf0, 0, BufferPool.midBufferSize);
		pos += BufferPool.midBufferSize;
		System.arraycopy(buf, pos, header.largeBuf1, 0, BufferPool.largeBufferSize);
		pos += BufferPool.largeBufferSize;
		System.arraycopy(buf, pos, header.largeBuf2, 0, BufferPool.largeBufferSize);
		pos += BufferPool.largeBufferSize;
		System.arraycopy(buf, pos, header.largeBuf3, 0, BufferPool.largeBufferSize);
		pos += BufferPool.largeBufferSize;
		System.arraycopy(buf, pos, header.largeBuf4, 0, BufferPool.largeBufferSize);
		pos += BufferPool.largeBufferSize;
		System.arraycopy(buf, pos, header.largeBuf5, 0, BufferPool.largeBufferSize);
		pos += BufferPool.largeBufferSize;
		System.arraycopy(buf, pos, header.largeBuf6, 0, BufferPool.largeBufferSize);
		pos += BufferPool.largeBufferSize;
		System.arraycopy(buf, pos, header.midBuf1, 0, BufferPool.midBufferSize);
		pos += BufferPool.midBufferSize;
		System.arraycopy(buf, pos, header.smallBuf0, 0, BufferPool.smallBufferSize);
		pos += BufferPool.smallBufferSize;
		System.arraycopy(buf, pos, header.smallBuf1, 0, BufferPool.smallBufferSize);
		pos += BufferPool.smallBufferSize;
		System.arraycopy(buf, pos, header.tinyBuf0, 0, BufferPool.tinyBufferSize);
		pos += BufferPool.tinyBufferSize;
		System.arraycopy(buf, pos, header.tinyBuf1, 0, BufferPool.tinyBufferSize);
		pos += BufferPool.tinyBufferSize;
		System.arraycopy(buf, pos, header.tinyBuf2, 0, BufferPool.tinyBufferSize);
		pos += BufferPool.tinyBufferSize;
		System.arraycopy(buf, pos, header.tinyBuf3, 0, BufferPool.tinyBufferSize);
		return header;
	}
	
	/**
	 * In little-endian mode byte 0 is the lowest byte, so {1, 0, 0, 0} gives 1; otherwise byte 0
	 * is the highest, and the same bytes give 16777216. Only 4 bytes are read, and null gives 0.
	 */
	public final int readInt(byte val[])
	{
		if(val != null) {
			if(littleEndian)
				return val[0] & 0xff |
						(val[1] & 0xff)<<8  |
						(val[2] & 0xff)<<16 |
						(val[3] & 0xff)<<24;
			else
				return val[3] & 0xff |
						(val[2] & 0xff)<<8  |
						(val[1] & 0xff)<<16 |
						(val[0]  & 0xff)<<24;
		}
		return 0;
	}
	
	/**
	 * Uses the inverse layout of readInt for the same littleEndian value, so readInt(writeInt(v))
	 * returns v.
	 */
	public final byte[] writeInt(int val)
	{
		byte ret[] = new byte[BufferPool.tinyBufferSize];
		if(littleEndian)
		{
			ret[3] = (byte)(val>>24 & 0xff);
			ret[2] = (byte)(val>>16 & 0xff);
			ret[1] = (byte)(val>>8  & 0xff);
			ret[0] = (byte)(val & 0xff);
		} else
		{
			ret[0] = (byte)(val>>24 & 0xff);
			ret[1] = (byte)(val>>16 & 0xff);
			ret[2] = (byte)(val>>8  & 0xff);
			ret[3] = (byte)(val & 0xff);
		}
		return ret;
	}
	
	// Drops every zero byte; returns null when nothing is left.
	public final byte[] stripZeros(byte val[])
	{
		// Empty input also gives null. Zeros inside the data are removed along with the padding,
		// so {65, 0, 66, 0, 0} becomes {65, 66}.
		if(val != null && val.length > 0)
		{
			byte tmp[] = new byte[val.length];
			int cnt = 0;
			for(int i = 0; i < val.length; i++)
			{
				if(val[i] == 0)
					continue;
				tmp[cnt++] = val[i];
			}
			
			if(cnt > 0) {
				byte ret[] = new byte[cnt];
				System.arraycopy(tmp, 0, ret, 0, cnt);
				return ret;
			}
		}
		return null;
	}

	
}
