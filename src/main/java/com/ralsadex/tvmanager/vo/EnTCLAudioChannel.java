package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Audio channel of a DTV program. It travels as its ordinal, so both processes need the same
 * constant order.
 */
public enum EnTCLAudioChannel implements Parcelable {
	EN_TCL_STEREO;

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
		public EnTCLAudioChannel createFromParcel(Parcel source) {
			return EnTCLAudioChannel.values()[source.readInt()];
		}

		@Override
		public EnTCLAudioChannel[] newArray(int size) {
			return new EnTCLAudioChannel[size];
		}
	};
}
