package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Sound scene (where the set stands). It travels as its ordinal, so both processes need the same
 * constant order.
 */
public enum EnTCLSoundScene implements Parcelable {
	EN_TCL_DESKTOP;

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
		public EnTCLSoundScene createFromParcel(Parcel source) {
			return EnTCLSoundScene.values()[source.readInt()];
		}

		@Override
		public EnTCLSoundScene[] newArray(int size) {
			return new EnTCLSoundScene[size];
		}
	};
}
