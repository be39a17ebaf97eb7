package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Picture-quality demo mode. It travels as its ordinal, so both processes need the same constant
 * order.
 */
public enum EnTCLPQDemoMode implements Parcelable {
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
		public EnTCLPQDemoMode createFromParcel(Parcel source) {
			return EnTCLPQDemoMode.values()[source.readInt()];
		}

		@Override
		public EnTCLPQDemoMode[] newArray(int size) {
			return new EnTCLPQDemoMode[size];
		}
	};
}
