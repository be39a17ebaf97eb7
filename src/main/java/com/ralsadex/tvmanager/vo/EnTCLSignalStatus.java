package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Signal status of a window. It travels as its ordinal, so both processes need the same constant
 * order.
 */
public enum EnTCLSignalStatus implements Parcelable {
	EN_TCL_NULL,
	EN_TCL_STABLE,
	EN_TCL_NO_SIGNAL,
	EN_TCL_UNSUPPORTED,
	EN_TCL_UNSTABLE;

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
		public EnTCLSignalStatus createFromParcel(Parcel source) {
			return EnTCLSignalStatus.values()[source.readInt()];
		}

		@Override
		public EnTCLSignalStatus[] newArray(int size) {
			return new EnTCLSignalStatus[size];
		}
	};
}
