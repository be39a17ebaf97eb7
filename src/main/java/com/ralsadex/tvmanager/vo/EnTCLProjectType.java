package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Project type of the TV set. It travels as its ordinal, so both processes need the same constant
 * order.
 */
public enum EnTCLProjectType implements Parcelable {
	EN_TCL_PROJECT_NONE;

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
		public EnTCLProjectType createFromParcel(Parcel source) {
			return EnTCLProjectType.values()[source.readInt()];
		}

		@Override
		public EnTCLProjectType[] newArray(int size) {
			return new EnTCLProjectType[size];
		}
	};
}
