package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of enabling PIP. It travels as its ordinal, so both processes need the same constant
 * order.
 */
public enum EnTCLPipReturn implements Parcelable {
	EN_TCL_PIP_NOT_SUPPORT;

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
		public EnTCLPipReturn createFromParcel(Parcel source) {
			return EnTCLPipReturn.values()[source.readInt()];
		}

		@Override
		public EnTCLPipReturn[] newArray(int size) {
			return new EnTCLPipReturn[size];
		}
	};
}
