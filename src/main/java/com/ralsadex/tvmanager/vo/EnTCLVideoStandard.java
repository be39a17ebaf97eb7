package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * ATV video standard. It travels as its ordinal, so both processes need the same constant order.
 */
public enum EnTCLVideoStandard implements Parcelable {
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
		public EnTCLVideoStandard createFromParcel(Parcel source) {
			return EnTCLVideoStandard.values()[source.readInt()];
		}

		@Override
		public EnTCLVideoStandard[] newArray(int size) {
			return new EnTCLVideoStandard[size];
		}
	};
}
