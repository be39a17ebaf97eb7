package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * SPDIF output mode. It travels as its ordinal, so both processes need the same constant order.
 */
public enum EnTCLSpdifType implements Parcelable {
	EN_TCL_OFF;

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
		public EnTCLSpdifType createFromParcel(Parcel source) {
			return EnTCLSpdifType.values()[source.readInt()];
		}

		@Override
		public EnTCLSpdifType[] newArray(int size) {
			return new EnTCLSpdifType[size];
		}
	};
}
