package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Sound mode. It travels as its ordinal, so both processes need the same constant order.
 */
public enum EnTCLSoundMode implements Parcelable {
	EN_TCL_STANDARD;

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
		public EnTCLSoundMode createFromParcel(Parcel source) {
			return EnTCLSoundMode.values()[source.readInt()];
		}

		@Override
		public EnTCLSoundMode[] newArray(int size) {
			return new EnTCLSoundMode[size];
		}
	};
}
