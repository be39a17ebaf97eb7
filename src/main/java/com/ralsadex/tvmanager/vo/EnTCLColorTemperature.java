package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Colour temperature of the picture. It travels as its ordinal, so both processes need the same
 * constant order.
 */
public enum EnTCLColorTemperature implements Parcelable {
	;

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
		public EnTCLColorTemperature createFromParcel(Parcel source) {
			return EnTCLColorTemperature.values()[source.readInt()];
		}

		@Override
		public EnTCLColorTemperature[] newArray(int size) {
			return new EnTCLColorTemperature[size];
		}
	};
}
