package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Country of the TV system. It travels as its ordinal, so both processes need the same constant
 * order.
 */
public enum EnTCLMemberCountry implements Parcelable {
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
		public EnTCLMemberCountry createFromParcel(Parcel source) {
			return EnTCLMemberCountry.values()[source.readInt()];
		}

		@Override
		public EnTCLMemberCountry[] newArray(int size) {
			return new EnTCLMemberCountry[size];
		}
	};
}
