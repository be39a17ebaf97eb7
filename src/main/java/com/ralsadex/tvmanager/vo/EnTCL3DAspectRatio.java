package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Output aspect ratio in 3D mode. It travels as its ordinal, so both processes need the same
 * constant order.
 */
public enum EnTCL3DAspectRatio implements Parcelable {
	EN_TCL_3D_16X9;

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
		public EnTCL3DAspectRatio createFromParcel(Parcel source) {
			return EnTCL3DAspectRatio.values()[source.readInt()];
		}

		@Override
		public EnTCL3DAspectRatio[] newArray(int size) {
			return new EnTCL3DAspectRatio[size];
		}
	};
}
