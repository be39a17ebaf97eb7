package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Attribute of a program. It travels as its ordinal, so both processes need the same constant
 * order.
 */
public enum EnTCLProgramAtrribute implements Parcelable {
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
		public EnTCLProgramAtrribute createFromParcel(Parcel source) {
			return EnTCLProgramAtrribute.values()[source.readInt()];
		}

		@Override
		public EnTCLProgramAtrribute[] newArray(int size) {
			return new EnTCLProgramAtrribute[size];
		}
	};
}
