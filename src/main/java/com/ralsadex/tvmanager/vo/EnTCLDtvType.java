package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * DTV system (e.g. DVB or DTMB). It travels as its ordinal, so both processes need the same
 * constant order.
 */
public enum EnTCLDtvType implements Parcelable {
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
		public EnTCLDtvType createFromParcel(Parcel source) {
			return EnTCLDtvType.values()[source.readInt()];
		}

		@Override
		public EnTCLDtvType[] newArray(int size) {
			return new EnTCLDtvType[size];
		}
	};
}
