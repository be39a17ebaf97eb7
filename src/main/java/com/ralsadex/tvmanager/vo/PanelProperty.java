/*
 * A Parcelable with no state: writeToParcel writes nothing and the creator reads nothing back,
 * returning a new empty instance.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Size of the panel. It carries no fields yet.
 */
public class PanelProperty implements Parcelable {
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

		@Override
		public PanelProperty createFromParcel(Parcel source) {
			// Reads nothing, matching writeToParcel; a field added later must be written and read
			// in the same order.
			return new PanelProperty();
		}

		@Override
		public PanelProperty[] newArray(int size) {
			return new PanelProperty[size];
		}
	};
}
