package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Colour temperature in 3D mode. It travels as its ordinal, so both processes need the same
 * constant order.
 */
public enum EnTCL3DColorTemperature implements Parcelable {
	EN_TCL_3D_STANDARD;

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
		public EnTCL3DColorTemperature createFromParcel(Parcel source) {
			return EnTCL3DColorTemperature.values()[source.readInt()];
		}

		@Override
		public EnTCL3DColorTemperature[] newArray(int size) {
			return new EnTCL3DColorTemperature[size];
		}
	};
}
