/*
 * Holds one stored place entry (name, address parts, coordinates, an optional entrance point and
 * display or status fields), passes it between Android components as a Parcel, and turns it into a
 * POI. writeToParcel and the Parcel constructor must handle the same fields in the same order with
 * the same Parcel types. The leading version int is written but skipped on read, so it does not
 * affect decoding. The long constructor fills only the fields it takes. toPoi copies id, name, a
 * joined address, type and coordinates into a new POI.
 */
package com.autonavi.common.storage.db.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.PoiFactory;

public class TipItem
  implements Parcelable
{
  /**
   * Used by Android to rebuild items from a Parcel, and also by the Parcel constructor to rebuild
   * the nested children list.
   */
  public static final Parcelable.Creator<TipItem> CREATOR = new Parcelable.Creator()
  {
    public final TipItem createFromParcel(Parcel parcel)
    {
      return new TipItem(parcel);
    }
    
    public final TipItem[] newArray(int size)
    {
      return new TipItem[size];
    }
  };
  /**
   * Written as the first int of every parcel; the reader discards it, so changing it does not
   * change how later fields are read.
   */
  public final int version = 3;
  public String adCode = "";
  public String address = "";
  public String brand;
  public String category = "";
  public int childCount;
  public List<TipItem> children;
  public String city;
  public String code;
  public int count = 0;
  public int createTime;
  /**
   * Defaults to the construction time, but can be null after the long constructor or after a
   * Parcel read of -1.
   */
  public Date date = new Date();
  public boolean deleted = false;
  public String description;
  public String district;
  public boolean enabled = true;
  public double entranceLatitude = 0.0D;
  public double entranceLongitude = 0.0D;
  public String extraData;
  public boolean extraFlag = false;
  public List<String> extraList = new ArrayList<>();
  public String extraText;
  public boolean hasChildren;
  public boolean hasEntrance;
  public String houseNumber;
  public double latitude = 0.0D;
  public double longitude = 0.0D;
  public String name = "";
  public int order = 0;
  public int pageNo;
  public String parentName;
  public String phone = "";
  public String poiId = "";
  public String poiType;
  public String province = "";
  public float rating = -1.0F;
  public String remark = "";
  /**
   * Boxed so that "no row" (null) survives a Parcel round trip through writeValue and readValue.
   */
  public Long rowId;
  public String sourceName;
  public String street;
  public String subtitle;
  public int type = 0;
  public int verifyStatus = 0;
  public int weight = 0;
  public String zoneName;
  public int zoneType;
  
  public TipItem() {}
  
  /**
   * Reads fields strictly in the order writeToParcel writes them. Any field added to one method
   * must go at the same position in the other, or every later field is read from the wrong bytes.
   */
  public TipItem(Parcel parcel)
  {
    // version number written first by writeToParcel
    parcel.readInt();
    // Returns null when a null rowId was written.
    this.rowId = ((Long)parcel.readValue(Long.class.getClassLoader()));
    this.type = parcel.readInt();
    this.count = parcel.readInt();
    this.name = parcel.readString();
    this.adCode = parcel.readString();
    this.province = parcel.readString();
    this.poiId = parcel.readString();
    this.address = parcel.readString();
    this.latitude = parcel.readDouble();
    this.longitude = parcel.readDouble();
    this.city = parcel.readString();
    this.district = parcel.readString();
    this.street = parcel.readString();
    this.houseNumber = parcel.readString();
    this.zoneType = parcel.readInt();
    this.zoneName = parcel.readString();
    this.code = parcel.readString();
    this.createTime = parcel.readInt();
    this.phone = parcel.readString();
    // -1 stands for a missing date
    long time = parcel.readLong();
    // A real date exactly 1 ms before the epoch also has time -1 and so reads back as null.
    this.date = time == -1L ? null : new Date(time);
    this.verifyStatus = parcel.readInt();
    this.brand = parcel.readString();
    this.description = parcel.readString();
    // Booleans travel as bytes; any non-zero byte reads as true.
    this.enabled = parcel.readByte() != 0;
    this.hasChildren = parcel.readByte() != 0;
    this.childCount = parcel.readInt();
    this.parentName = parcel.readString();
    this.pageNo = parcel.readInt();
    this.sourceName = parcel.readString();
    this.poiType = parcel.readString();
    // Each child is rebuilt through CREATOR and carries its own version int. A null list written
    // by writeTypedList reads back as null, not as an empty list.
    this.children = parcel.createTypedArrayList(CREATOR);
    this.extraList = parcel.createStringArrayList();
    this.extraText = parcel.readString();
    this.extraFlag = parcel.readByte() != 0;
    this.rating = parcel.readFloat();
    this.subtitle = parcel.readString();
    this.category = parcel.readString();
    this.deleted = parcel.readByte() != 0;
    this.hasEntrance = parcel.readByte() != 0;
    this.remark = parcel.readString();
    this.entranceLatitude = parcel.readDouble();
    this.entranceLongitude = parcel.readDouble();
    this.order = parcel.readInt();
    this.weight = parcel.readInt();
    this.extraData = parcel.readString();
  }
  
  /**
   * Sets only these fields; brand, children, rating, entrance coordinates and the others keep
   * their field defaults. Null arguments replace the "" defaults of name, address and similar
   * fields with null.
   */
  public TipItem(Long rowId, int type, int count, String name, String adCode, String province, String poiId, String address, double latitude, double longitude, String city, String district, String street, String houseNumber, int zoneType, String zoneName, String code, int createTime, String phone, Date date, int verifyStatus, String extraData)
  {
    this.rowId = rowId;
    this.type = type;
    this.count = count;
    this.name = name;
    this.adCode = adCode;
    this.province = province;
    this.poiId = poiId;
    this.address = address;
    this.latitude = latitude;
    this.longitude = longitude;
    this.city = city;
    this.district = district;
    this.street = street;
    this.houseNumber = houseNumber;
    this.zoneType = zoneType;
    this.zoneName = zoneName;
    this.code = code;
    this.createTime = createTime;
    this.phone = phone;
    this.date = date;
    this.verifyStatus = verifyStatus;
    this.extraData = extraData;
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  /**
   * Builds the address by joining province and address with no separator and skipping null parts.
   * For example, "Zhejiang" and "1 Lake Rd" give "Zhejiang1 Lake Rd", and two nulls give "".
   */
  public final POI toPoi()
  {
    POI poi = PoiFactory.createPoi();
    poi.setId(this.poiId);
    poi.setName(this.name);
    StringBuilder builder = new StringBuilder();
    if (this.province != null) {
      builder.append(this.province);
    }
    if (this.address != null) {
      builder.append(this.address);
    }
    poi.setAddr(builder.toString());
    poi.setAdCode(this.adCode);
    poi.setType(this.poiType);
    poi.setPoint(new GeoPoint(this.latitude, this.longitude));
    // The entrance is added only when both values are strictly positive. The 0.0 defaults, and any
    // zero or negative value, leave the entrance list unset, and hasEntrance is not checked.
    if ((this.entranceLatitude > 0.0D) && (this.entranceLongitude > 0.0D))
    {
      ArrayList<GeoPoint> entrances = new ArrayList<>();
      entrances.add(new GeoPoint(this.entranceLatitude, this.entranceLongitude));
      poi.setEntranceList(entrances);
    }
    return poi;
  }
  
  /**
   * Writes the date as epoch milliseconds, or -1 when it is null, and the booleans as 1 or 0
   * bytes.
   */
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeInt(this.version);
    parcel.writeValue(this.rowId);
    parcel.writeInt(this.type);
    parcel.writeInt(this.count);
    parcel.writeString(this.name);
    parcel.writeString(this.adCode);
    parcel.writeString(this.province);
    parcel.writeString(this.poiId);
    parcel.writeString(this.address);
    parcel.writeDouble(this.latitude);
    parcel.writeDouble(this.longitude);
    parcel.writeString(this.city);
    parcel.writeString(this.district);
    parcel.writeString(this.street);
    parcel.writeString(this.houseNumber);
    parcel.writeInt(this.zoneType);
    parcel.writeString(this.zoneName);
    parcel.writeString(this.code);
    parcel.writeInt(this.createTime);
    parcel.writeString(this.phone);
    parcel.writeLong(this.date != null ? this.date.getTime() : -1L);
    parcel.writeInt(this.verifyStatus);
    parcel.writeString(this.brand);
    parcel.writeString(this.description);
    parcel.writeByte(this.enabled ? (byte) 1 : (byte) 0);
    parcel.writeByte(this.hasChildren ? (byte) 1 : (byte) 0);
    parcel.writeInt(this.childCount);
    parcel.writeString(this.parentName);
    parcel.writeInt(this.pageNo);
    parcel.writeString(this.sourceName);
    parcel.writeString(this.poiType);
    parcel.writeTypedList(this.children);
    parcel.writeStringList(this.extraList);
    parcel.writeString(this.extraText);
    parcel.writeByte(this.extraFlag ? (byte) 1 : (byte) 0);
    parcel.writeFloat(this.rating);
    parcel.writeString(this.subtitle);
    parcel.writeString(this.category);
    parcel.writeByte(this.deleted ? (byte) 1 : (byte) 0);
    parcel.writeByte(this.hasEntrance ? (byte) 1 : (byte) 0);
    parcel.writeString(this.remark);
    parcel.writeDouble(this.entranceLatitude);
    parcel.writeDouble(this.entranceLongitude);
    parcel.writeInt(this.order);
    parcel.writeInt(this.weight);
    parcel.writeString(this.extraData);
  }
}
