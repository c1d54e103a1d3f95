/*
 * Stores Parcelables inside a Parcel as length-prefixed byte blobs. Each object is marshalled into
 * its own Parcel and written as an int length followed by the bytes. It is read back by
 * unmarshalling those bytes and calling the given Creator. A length or count of 0 stands for null,
 * and a list is written as a count followed by that many blobs.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public abstract class ParcelableUtil {

    public static Parcelable readParcelable(Parcelable.Creator creator, Parcel parcel) {
        int length = parcel.readInt();
        if (length == 0) {
            return null;
        }
        byte[] bytes = new byte[length];
        parcel.readByteArray(bytes);
        return unmarshall(creator, bytes);
    }

    public static List readParcelableList(Parcelable.Creator creator, Parcel parcel) {
        int count = parcel.readInt();
        // A zero count reads back as null rather than an empty list, and writeParcelableList also
        // writes zero for an empty list.
        return count == 0 ? null : readParcelableListInto(creator, parcel, new ArrayList(count), count);
    }

    public static List readParcelableListInto(Parcelable.Creator creator, Parcel parcel, List list, int count) {
        for (int index = 0; index < count; index++) {
            // A zero-length entry adds null, so the returned list can hold null elements.
            list.add(readParcelable(creator, parcel));
        }
        return list;
    }

    public static Parcelable unmarshall(Parcelable.Creator creator, byte[] bytes) {
        Parcel parcel = get(bytes);
        Parcelable parcelable = (Parcelable) creator.createFromParcel(parcel);
        parcel.recycle();
        return parcelable;
    }

    public static byte[] marshall(Parcelable parcelable) {
        Parcel parcel = Parcel.obtain();
        parcelable.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }

    public static Parcel get(byte[] bytes) {
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // Parcel.unmarshall leaves the position at the end of the data, so it is rewound here
        // before createFromParcel reads from it.
        parcel.setDataPosition(0);
        return parcel;
    }

    public static final void writeParcelable(Parcel parcel, Parcelable parcelable) {
        if (parcelable == null) {
            parcel.writeInt(0);
            return;
        }
        byte[] bytes = marshall(parcelable);
        // readByteArray needs an array of exactly the written size, so this prefix must equal
        // bytes.length.
        parcel.writeInt(bytes.length);
        parcel.writeByteArray(bytes);
    }

    public static final void writeParcelableList(Parcel parcel, List list) {
        // An empty list is written the same way as null, as a single 0, after an error is logged.
        if (list == null || list.isEmpty()) {
            Logger2.logError("ParcelableUtil", "parcelableList must not be null", null);
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(list.size());
        for (int i = 0; i < list.size(); i++) {
            writeParcelable(parcel, (Parcelable) list.get(i));
        }
    }
}
