package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 3D display format of the video. It travels as its ordinal, so both processes need the same
 * constant order.
 */
public enum EnTCL3DVideoDisplayFormat implements Parcelable {
	EN_TCL_3D_NONE;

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
		public EnTCL3DVideoDisplayFormat createFromParcel(Parcel source) {
			return EnTCL3DVideoDisplayFormat.values()[source.readInt()];
		}

		@Override
		public EnTCL3DVideoDisplayFormat[] newArray(int size) {
			return new EnTCL3DVideoDisplayFormat[size];
		}
	};
}
