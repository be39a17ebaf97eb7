package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 3D to 2D conversion mode. It travels as its ordinal, so both processes need the same constant
 * order.
 */
public enum EnTCL3DVideo3DTo2D implements Parcelable {
	EN_TCL_3DTO2D_OFF;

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
		public EnTCL3DVideo3DTo2D createFromParcel(Parcel source) {
			return EnTCL3DVideo3DTo2D.values()[source.readInt()];
		}

		@Override
		public EnTCL3DVideo3DTo2D[] newArray(int size) {
			return new EnTCL3DVideo3DTo2D[size];
		}
	};
}
