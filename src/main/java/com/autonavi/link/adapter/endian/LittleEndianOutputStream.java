package com.autonavi.link.adapter.endian;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Writes numbers in little-endian byte order (lowest byte first), as the phone link expects. */
public class LittleEndianOutputStream extends FilterOutputStream {

    public LittleEndianOutputStream(OutputStream out) {
        super(out);
    }

    public void writeShort(int value) throws IOException {
        out.write(value & 0xFF);
        out.write((value >>> 8) & 0xFF);
    }

    public void writeInt(int value) throws IOException {
        out.write(value & 0xFF);
        out.write((value >>> 8) & 0xFF);
        out.write((value >>> 16) & 0xFF);
        out.write((value >>> 24) & 0xFF);
    }

    /** The bytes of the text in UTF-8, after their count as an int. */
    public void writeString(String value) throws IOException {
        byte[] bytes = value == null ? new byte[0] : value.getBytes("UTF-8");
        writeInt(bytes.length);
        out.write(bytes);
    }
}
