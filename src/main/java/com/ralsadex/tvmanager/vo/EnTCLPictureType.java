package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Picture type. It travels as its ordinal, so both processes need the same constant order.
 */
public enum EnTCLPictureType implements Parcelable {
	EN_TCL_AUTO;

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
		public EnTCLPictureType createFromParcel(Parcel source) {
			return EnTCLPictureType.values()[source.readInt()];
		}

		@Override
		public EnTCLPictureType[] newArray(int size) {
			return new EnTCLPictureType[size];
		}
	};
}
