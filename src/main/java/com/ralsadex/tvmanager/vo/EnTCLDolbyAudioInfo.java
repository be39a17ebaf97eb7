package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Dolby audio of the current program. It travels as its ordinal, so both processes need the same
 * constant order.
 */
public enum EnTCLDolbyAudioInfo implements Parcelable {
	EN_TCL_NONE;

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
		public EnTCLDolbyAudioInfo createFromParcel(Parcel source) {
			return EnTCLDolbyAudioInfo.values()[source.readInt()];
		}

		@Override
		public EnTCLDolbyAudioInfo[] newArray(int size) {
			return new EnTCLDolbyAudioInfo[size];
		}
	};
}
