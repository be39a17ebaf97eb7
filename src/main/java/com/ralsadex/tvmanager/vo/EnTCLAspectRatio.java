package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Aspect ratio of the picture. It travels as its ordinal, so both processes need the same constant
 * order.
 */
public enum EnTCLAspectRatio implements Parcelable {
	EN_TCL_16X9;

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
		public EnTCLAspectRatio createFromParcel(Parcel source) {
			return EnTCLAspectRatio.values()[source.readInt()];
		}

		@Override
		public EnTCLAspectRatio[] newArray(int size) {
			return new EnTCLAspectRatio[size];
		}
	};
}
