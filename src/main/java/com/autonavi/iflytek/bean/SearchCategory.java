/*
 * Holds one search category (its name, a type string, the checked value and a list of
 * SearchCategoryItem options) and moves it through a Parcel. The writer emits name, ctype,
 * checkedValue and then the item list, and the constructor reads in that order, which differs from
 * the declaration order.
 */
package com.autonavi.iflytek.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 搜索类别
 */
public class SearchCategory implements Parcelable {
	/** 类别名 */
	public String name;
	
	public String checkedValue;

	public String ctype;
	
	/** 具体的类别属性值 */
	public List itemList;
	
	public SearchCategory(Parcel parcel){
		name = parcel.readString();
		ctype = parcel.readString();
		checkedValue = parcel.readString();
		// If writeTypedList was given null, createTypedArrayList returns null, so itemList may be
		// null after unparcelling.
		itemList = parcel.createTypedArrayList(SearchCategoryItem.CREATOR);
	}

	@Override
	public String toString() {
		return "SearchCategory{" +
				"name='" + name + '\'' +
				", ctype='" + ctype + '\'' +
				", checkedvalue='" + checkedValue + '\'' +
				", itemList=" + itemList +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(ctype);
		dest.writeString(checkedValue);
		// The list is raw, so the compiler does not check its element type; the reading side
		// rebuilds every element as a SearchCategoryItem.
		dest.writeTypedList(itemList);
	}

	public static final Creator<SearchCategory> CREATOR = new Creator<SearchCategory>() {
		@Override
		public SearchCategory createFromParcel(Parcel source) {
			return new SearchCategory(source);
		}
		@Override
		public SearchCategory[] newArray(int size) {
			return new SearchCategory[size];
		}
	};
}
