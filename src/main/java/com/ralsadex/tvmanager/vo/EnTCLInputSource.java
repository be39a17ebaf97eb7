package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Input source of the TV set. It travels as its ordinal, so both processes need the same constant
 * order.
 */
public enum EnTCLInputSource implements Parcelable {
	EN_TCL_STORAGE;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeInt(ordinal());
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

		@Override
		public EnTCLInputSource createFromParcel(Parcel source) {
			return EnTCLInputSource.values()[source.readInt()];
		}

		@Override
		public EnTCLInputSource[] newArray(int size) {
			return new EnTCLInputSource[size];
		}
	};
}
