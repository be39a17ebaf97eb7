package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Direction of an ATV fine tune. It travels as its ordinal, so both processes need the same
 * constant order.
 */
public enum EnTCLFineTuneMode implements Parcelable {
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
		public EnTCLFineTuneMode createFromParcel(Parcel source) {
			return EnTCLFineTuneMode.values()[source.readInt()];
		}

		@Override
		public EnTCLFineTuneMode[] newArray(int size) {
			return new EnTCLFineTuneMode[size];
		}
	};
}
