package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of a VGA auto adjust. It travels as its ordinal, so both processes need the same constant
 * order.
 */
public enum EnTCLVgaAutoAdjustResult implements Parcelable {
	EN_TCL_END_SUCESSED,
	EN_TCL_END_FAILED,
	EN_TCL_END_TIMEOUT;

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
		public EnTCLVgaAutoAdjustResult createFromParcel(Parcel source) {
			return EnTCLVgaAutoAdjustResult.values()[source.readInt()];
		}

		@Override
		public EnTCLVgaAutoAdjustResult[] newArray(int size) {
			return new EnTCLVgaAutoAdjustResult[size];
		}
	};
}
