package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Kind of CI MMI data. It travels as its ordinal, so both processes need the same constant order.
 */
public enum EnTCLMmiType implements Parcelable {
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
		public EnTCLMmiType createFromParcel(Parcel source) {
			return EnTCLMmiType.values()[source.readInt()];
		}

		@Override
		public EnTCLMmiType[] newArray(int size) {
			return new EnTCLMmiType[size];
		}
	};
}
