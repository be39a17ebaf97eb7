package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * ATV audio standard. It travels as its ordinal, so both processes need the same constant order.
 */
public enum EnTCLAudioStandard implements Parcelable {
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
		public EnTCLAudioStandard createFromParcel(Parcel source) {
			return EnTCLAudioStandard.values()[source.readInt()];
		}

		@Override
		public EnTCLAudioStandard[] newArray(int size) {
			return new EnTCLAudioStandard[size];
		}
	};
}
