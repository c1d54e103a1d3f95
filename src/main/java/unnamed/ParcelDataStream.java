/*
 * Reads and writes keyed fields on an Android Parcel. Each field opened by writeKey is laid out as
 * a size int, a key int and then the value, and patchLength later fills in the size once the value
 * has been written. seekKey walks these headers to skip fields, and createSubStream bounds a
 * nested stream by the current field. Sub-streams share the three caches with their parent.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

public class ParcelDataStream extends DataStream {
    public final Parcel parcel;
    public final int startPosition;
    public final int endPosition;
    public final String prefix;
    /**
     * Maps each written key to the parcel position of its size placeholder.
     */
    public final SparseIntArray offsets = new SparseIntArray();
    public int position;
    /**
     * currentKey is the key last written and currentValue is the key of the field last read by
     * seekKey; both start at -1, meaning none yet.
     */
    public int currentKey;
    public int currentValue;

    public ParcelDataStream(Parcel parcel, int positionFrom, int positionTo, String prefix, ParcelCache arrayKeys, ParcelCache arrayNames, ParcelCache arrayResults) {
        super(arrayKeys, arrayNames, arrayResults);
        this.currentKey = -1;
        this.currentValue = -1;
        this.parcel = parcel;
        this.startPosition = positionFrom;
        this.endPosition = positionTo;
        this.position = positionFrom;
        this.prefix = prefix;
    }

    public ParcelDataStream(Parcel parcel) {
        // Covers the parcel from its current position to its end, with an empty prefix and fresh
        // caches.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ParcelCache(), new ParcelCache(), new ParcelCache());
    }

    @Override
    public void writeBoolean(boolean value) {
        this.parcel.writeInt(value ? 1 : 0);
    }

    @Override
    public void writeBytes(byte[] value) {
        if (value != null) {
            // The extra leading length lets readBytes tell null (-1) from an array and size its
            // buffer before readByteArray.
            this.parcel.writeInt(value.length);
            this.parcel.writeByteArray(value);
        } else {
            this.parcel.writeInt(-1);
        }

    }

    @Override
    public void writeCharSequence(CharSequence value) {
        TextUtils.writeToParcel(value, this.parcel, 0);
    }

    @Override
    public void writeInt(int value) {
        this.parcel.writeInt(value);
    }

    @Override
    public void writeParcelable(Parcelable value) {
        this.parcel.writeParcelable(value, 0);
    }

    @Override
    public void writeString(String value) {
        this.parcel.writeString(value);
    }

    // Writes the size of the current field into the placeholder reserved by writeKey.
    @Override
    public void patchLength() {
        // Before the first writeKey there is no field to patch. The size counts from the
        // placeholder itself: with a placeholder at 100 and the cursor at 112 after the key and
        // one int, it stores 12, which is exactly the step seekKey adds to reach the next header.
        if (this.currentKey >= 0) {
            int patchPos = this.offsets.get(this.currentKey);
            int curPos = this.parcel.dataPosition();
            this.parcel.setDataPosition(patchPos);
            this.parcel.writeInt(curPos - patchPos);
            this.parcel.setDataPosition(curPos);
        }

    }

    @Override
    public DataStream createSubStream() {
        // Before any seek the child ends where this stream ends; after a seek, position already
        // points past the current field, so the child stops at that field's end.
        return new ParcelDataStream(this.parcel, this.parcel.dataPosition(), this.position == this.startPosition ? this.endPosition : this.position, this.prefix + "  ", this.keyCache, this.nameCache, this.resultCache);
    }

    @Override
    public boolean readBoolean() {
        return this.parcel.readInt() != 0;
    }

    @Override
    public byte[] readBytes() {
        int len = this.parcel.readInt();
        if (len < 0) {
            return null;
        } else {
            byte[] value = new byte[len];
            this.parcel.readByteArray(value);
            return value;
        }
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    // Skips field by field (size, key) until the key is found or passed.
    @Override
    public boolean seekKey(int key) {
        while(this.position < this.endPosition) {
            if (this.currentValue == key) {
                return true;
            }

            // Stops early once the current key's decimal text sorts after the sought key's text:
            // current 5 and sought 40 end the search, while the starting -1 never does because '-'
            // sorts before digits.
            if (String.valueOf(this.currentValue).compareTo(String.valueOf(key)) > 0) {
                return false;
            }

            this.parcel.setDataPosition(this.position);
            int size = this.parcel.readInt();
            this.currentValue = this.parcel.readInt();
            this.position += size;
        }

        return this.currentValue == key;
    }

    @Override
    public int readInt() {
        return this.parcel.readInt();
    }

    @Override
    public Parcelable readParcelable() {
        return this.parcel.readParcelable(this.getClass().getClassLoader());
    }

    @Override
    public String readString() {
        return this.parcel.readString();
    }

    @Override
    public void writeKey(int key) {
        // Closes the previous field before opening this one, so the last field's size is written
        // only by a later patchLength call.
        this.patchLength();
        this.currentKey = key;
        this.offsets.put(key, this.parcel.dataPosition());
        this.writeInt(0);
        this.writeInt(key);
    }
}
