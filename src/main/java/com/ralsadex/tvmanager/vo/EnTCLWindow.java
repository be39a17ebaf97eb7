package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Video window of the TV picture. It travels as its ordinal, so both processes need the same
 * constant order.
 */
public enum EnTCLWindow implements Parcelable {
	EN_TCL_MAIN;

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
		public EnTCLWindow createFromParcel(Parcel source) {
			return EnTCLWindow.values()[source.readInt()];
		}

		@Override
		public EnTCLWindow[] newArray(int size) {
			return new EnTCLWindow[size];
		}
	};
}
