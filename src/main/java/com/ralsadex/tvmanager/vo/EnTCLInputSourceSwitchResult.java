package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of an input-source switch. It travels as its ordinal, so both processes need the same
 * constant order.
 */
public enum EnTCLInputSourceSwitchResult implements Parcelable {
	EN_TCL_END_SUCESSED,
	EN_TCL_END_FAILED;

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
		public EnTCLInputSourceSwitchResult createFromParcel(Parcel source) {
			return EnTCLInputSourceSwitchResult.values()[source.readInt()];
		}

		@Override
		public EnTCLInputSourceSwitchResult[] newArray(int size) {
			return new EnTCLInputSourceSwitchResult[size];
		}
	};
}
