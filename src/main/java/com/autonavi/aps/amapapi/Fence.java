/*
 * Holds an id, a latitude and longitude, a radius, three long time values, a type and a status as
 * public fields. It writes them to a Parcel and reads them back in one fixed order, so instances
 * can travel in Intents or Binder calls through CREATOR.
 */
package com.autonavi.aps.amapapi;

import android.os.Parcel;
import android.os.Parcelable;

public class Fence implements Parcelable
{
    public String fenceId = null;

    public double latitude = 0D;

    public double longitude = 0D;

    public float radius = 0F;

    /**
     * The three time fields and status start at -1 and the other numbers at 0. A Fence made with
     * the public constructor keeps these values until they are assigned.
     */
    public long expirationTime = -1L;

    public long startTime = -1L;

    public int fenceType = 0;

    public int status = -1;

    public long lastUpdateTime = -1L;

    public Fence()
    {

    }

    @Override
    public int describeContents()
    {
        // Only plain values are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The read order in the private constructor must match this write order field for field. A
        // new field has to be added at the same position in both, or every later value is read
        // into the wrong field.
        dest.writeString(fenceId);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeFloat(radius);
        dest.writeLong(expirationTime);
        dest.writeLong(startTime);
        dest.writeInt(fenceType);
        dest.writeInt(status);
        dest.writeLong(lastUpdateTime);
    }

    public static final Parcelable.Creator<Fence> CREATOR = new Creator<Fence>()
    {

        @Override
        public Fence[] newArray(int size)
        {
            return new Fence[size];
        }

        @Override
        public Fence createFromParcel(Parcel source)
        {
            // Hands the Parcel to the private constructor, which reads the fields back in the
            // order writeToParcel wrote them.
            return new Fence(source);
        }
    };

    private Fence(Parcel source)
    {
        // With a null source every field keeps its declared default: a null id, zeros, and -1 for
        // the time fields and status.
        if (source == null)
        {
            return;
        }
        fenceId = source.readString();
        latitude = source.readDouble();
        longitude = source.readDouble();
        radius = source.readFloat();
        expirationTime = source.readLong();
        startTime = source.readLong();
        fenceType = source.readInt();
        status = source.readInt();
        lastUpdateTime = source.readLong();
    }

}
