/*
 * A name and value pair for one option inside a SearchCategory, parcelled as name then value. The
 * constructor must read in that same order, because SearchCategory rebuilds its item list through
 * this class's CREATOR.
 */
package com.autonavi.iflytek.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 搜索类别项
 */
public class SearchCategoryItem implements Parcelable {
	/** 类别名 */
	public String name;
	/** 具体的类别属性值 */
	public String value;
	
	public SearchCategoryItem(Parcel parcel){
		name = parcel.readString();
		value = parcel.readString();
	}

	@Override
	public String toString() {
		// SearchCategory.toString prints itemList, so each item appears there in this form, e.g.
		// SearchCategoryItem{name='a', value='b'}.
		return "SearchCategoryItem{" +
				"name='" + name + '\'' +
				", value='" + value + '\'' +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(value);
	}

	public static final Creator<SearchCategoryItem> CREATOR = new Creator<SearchCategoryItem>() {
		@Override
		public SearchCategoryItem createFromParcel(Parcel source) {
			return new SearchCategoryItem(source);
		}
		@Override
		public SearchCategoryItem[] newArray(int size) {
			return new SearchCategoryItem[size];
		}
	};
	
}
