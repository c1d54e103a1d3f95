/*
 * Static helpers for raw bytes: a byte-to-unsigned conversion, a variable-length integer code read
 * from and written to a ByteBuffer, and whole-array GZIP compression and decompression. readVarint
 * and writeVarint are a matched pair with their own byte layout, so bytes written by one must be
 * read back by the other.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public abstract class ByteCodecs {

    /**
     * Masks away sign extension, so (byte) 0xF0, which is -16, gives 240; the result is always 0
     * to 255.
     */
    public static int toUnsigned(byte b) {
        return b & 0xFF;
    }

    // 7 bits per byte, most significant group first; the last byte has the high bit set
    public static int readVarint(ByteBuffer byteBuffer) {
        // Worked example: 300 splits into the groups 2 and 44 and is stored as 0x02, 0xAC; reading
        // gives 2, then (2 << 7) | 44 = 300, and stops at the flagged byte. ByteBuffer.get throws
        // BufferUnderflowException if the buffer ends before a flagged byte.
        byte cur = byteBuffer.get();
        int result = cur & 0x7F;
        while ((cur & 0x80) == 0) {
            cur = byteBuffer.get();
            result <<= 7;
            result |= cur & 0x7F;
        }


        return result;
    }

    /**
     * Groups are filled from the end of an 8-byte scratch array, and only the last slot gets the
     * 0x80 flag; the bytes from pos to the end are then written in order. Zero writes the single
     * byte 0x80, and >>> lets a negative value finish in five groups instead of looping forever.
     */
    public static void writeVarint(ByteBuffer out, int value) {
        byte[] buff = new byte[8];
        int pos = buff.length - 1;
        while ((value & ~0x7F) != 0) {
            buff[pos] = (byte) (value & 0x7F);
            value >>>= 7;
            pos--;
        }
        buff[pos] = (byte) (value & 0x7F);
        buff[buff.length - 1] |= 0x80;
        int i = pos;
        while (i <= buff.length - 1) {
            out.put(buff[i]);
            i++;
        }
    }


    public static byte[] compress(byte[] b) throws IOException {
        byte[] bb = new byte[1024];
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(b);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
        int l;
        while ((l = byteArrayInputStream.read(bb, 0, 1024)) != -1) {
            gzipOutputStream.write(bb, 0, l);
        }

        // Closing the GZIP stream writes its trailer, so it has to happen before toByteArray or
        // the returned bytes would be incomplete.
        gzipOutputStream.close();
        byte[] compressed = byteArrayOutputStream.toByteArray();
        byteArrayOutputStream.close();
        byteArrayInputStream.close();
        return compressed;
    }

    /**
     * The GZIPInputStream constructor reads the header, so input that is not GZIP data fails there
     * with an IOException.
     */
    public static byte[] decompress(byte[] b) throws IOException {
        // Get the streams
        ByteArrayInputStream bais = new ByteArrayInputStream(b);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        GZIPInputStream zipInput = new GZIPInputStream(bais);

        // Read in the uncompressed bytes
        byte[] buffer = new byte[1024];
        int offset = -1;
        while ((offset = zipInput.read(buffer, 0, 1024)) != -1) {
            baos.write(buffer, 0, offset);
        }
        zipInput.close();

        baos.flush();
        b = baos.toByteArray();
        baos.close();
        bais.close();

        return b;
    }

}
