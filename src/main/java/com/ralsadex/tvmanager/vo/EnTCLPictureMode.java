package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Picture mode. It travels as its ordinal, so both processes need the same constant order.
 */
public enum EnTCLPictureMode implements Parcelable {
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
		public EnTCLPictureMode createFromParcel(Parcel source) {
			return EnTCLPictureMode.values()[source.readInt()];
		}

		@Override
		public EnTCLPictureMode[] newArray(int size) {
			return new EnTCLPictureMode[size];
		}
	};
}
