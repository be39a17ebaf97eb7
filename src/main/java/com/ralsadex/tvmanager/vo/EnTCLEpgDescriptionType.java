package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Kind of EPG event description. It travels as its ordinal, so both processes need the same
 * constant order.
 */
public enum EnTCLEpgDescriptionType implements Parcelable {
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
		public EnTCLEpgDescriptionType createFromParcel(Parcel source) {
			return EnTCLEpgDescriptionType.values()[source.readInt()];
		}

		@Override
		public EnTCLEpgDescriptionType[] newArray(int size) {
			return new EnTCLEpgDescriptionType[size];
		}
	};
}
