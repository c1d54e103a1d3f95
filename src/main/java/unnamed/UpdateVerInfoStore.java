/*
 * Loads version records from a binary file as fixed-size frames, decodes each through PacketCodec
 * into infoList, and can re-encode records into a byte buffer written back to the same file.
 * Construction opens the file at once; reload clears both lists, reads raw frames into verList,
 * then parses them. mergeInfos appends to data and writeFile persists it, so a write reflects
 * every merge since construction.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class UpdateVerInfoStore {
    /**
     * Default path, replaced by the constructor argument before open runs.
     */
    public String filePath = "/data/data/" + "autoupdate.com.myapplication" + "/UpdateVerInfo.dat";
    public String tag = "SelfUpdate";
    public int count = 0;
    public ArrayList verList = new ArrayList();
    public byte[] data = null;
    public File verFile = null;
    public FileInputStream inputStream = null;
    public FileOutputStream outputStream = null;
    public PacketCodec codec = null;
    public ArrayList infoList = new ArrayList();

    public UpdateVerInfoStore(String op) {
        filePath = op;
        // Reading happens inside the constructor, so infoList is filled before the instance is
        // returned.
        open();
    }

    public final void parseInfos() {
        try {
            for (int i = 0; i < verList.size(); i++) {
                // verList holds raw byte[] frames; each is deserialized to a buffer, then parsed
                // to a DecodedPacket.
                byte[] s = (byte[]) verList.get(i);
                BufferPool buffer = codec.deserialize(s);
                DecodedPacket info = codec.parse(buffer);
                infoList.add(info);
            }
        } catch (Exception e) {
            // The first failing frame ends parsing; packets added before it stay in infoList.
            Log.d(LogTags.TAG, e.getMessage());
        }
    }

    public void writeFile() {
        if (data != null && data.length > 0) {
            try {
                // The file is overwritten from the start with data; nothing is written when data
                // is null or empty.
                outputStream = new FileOutputStream(verFile);
                outputStream.write(data);
                outputStream.flush();
            } catch (IOException e) {
                Log.d(LogTags.TAG, e.getMessage());
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        Log.d(LogTags.TAG, e.getMessage());
                    }
                }
            }
        }
    }

    public ArrayList getInfoList() {
        return infoList;
    }

    public void open() {
        codec = new PacketCodec();
        verFile = new File(filePath);

        try {
            inputStream = new FileInputStream(verFile);
            // reload runs only when the stream opened; a missing file leaves verList and infoList
            // empty.
            reload();
        } catch (FileNotFoundException e) {
            Log.d(LogTags.TAG, e.getMessage());
        }
    }

    public void reload() {
        verList.clear();
        infoList.clear();
        readVersions();
        parseInfos();
    }

    /**
     * 按固定长度逐条读取版本记录
     */
    public final void readVersions() {
        int offset = 0;

        if (inputStream != null) {
            try {
                while (true) {
                    byte[] buffer = new byte[BufferPool.frameHeaderSize];
                    // offset is always 0, so each read asks for one frame's worth of bytes into a
                    // fresh buffer.
                    int length = inputStream.read(buffer, offset, offset +
                            buffer.length);
                    // A short read, including -1 at end of file, stops the loop and a trailing
                    // partial frame is dropped; with a frame size of 16 and a 40-byte file, two
                    // frames are kept.
                    if (length < BufferPool.frameHeaderSize) {
                        Log.d(LogTags.TAG, "limit length");
                        break;
                    } else if (length == BufferPool.frameHeaderSize) {
                        Log.d(LogTags.TAG, "add to verList");
                        verList.add(buffer);
                    } else {
                        Log.d(LogTags.TAG, "error length");
                        break;
                    }
                }

            } catch (IOException e) {
                Log.d(LogTags.TAG, e.getMessage());
            } finally {
                try {
                    // The stream is closed once reading ends, so it cannot be read again through
                    // this field.
                    inputStream.close();
                } catch (IOException e) {
                    Log.d(LogTags.TAG, e.getMessage());
                }
            }

        }

    }

    public void mergeInfos(ArrayList infos) {
        if (infos != null) {
            for (int i = 0; i < infos.size(); i++) {
                DecodedPacket decodedPacket = (DecodedPacket) infos
                        .get(i);
                if (decodedPacket != null) {
                    BufferPool buffer = codec.build(decodedPacket);
                    if (buffer != null) {
                        byte[] verB = codec.serialize(buffer);
                        if (verB != null) {
                            // Serialized packets are concatenated in list order; null packets and
                            // failed builds are skipped. With 10 bytes held and a 6-byte packet,
                            // the new array is 16 bytes with the packet at offset 10.
                            if (data == null) {
                                data = verB;
                            } else {
                                byte[] tmp = new byte[data.length];
                                System.arraycopy(data, 0, tmp, 0, data.length);

                                byte[] newBlock = new byte[tmp.length +
                                        verB.length];

                                System.arraycopy(tmp, 0, newBlock, 0,
                                        tmp.length);
                                System.arraycopy(verB, 0, newBlock, tmp.length,
                                        verB.length);

                                data = newBlock;
                            }
                        }
                    }
                }
            }
        }
    }
}
