package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Audio input whose level is set or read. It travels as its ordinal, so both processes need the
 * same constant order.
 */
public enum EnTCLAudioInputLevelType implements Parcelable {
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
		public EnTCLAudioInputLevelType createFromParcel(Parcel source) {
			return EnTCLAudioInputLevelType.values()[source.readInt()];
		}

		@Override
		public EnTCLAudioInputLevelType[] newArray(int size) {
			return new EnTCLAudioInputLevelType[size];
		}
	};
}
