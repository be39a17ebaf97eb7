package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Picture view. It travels as its ordinal, so both processes need the same constant order.
 */
public enum EnTCLPictureView implements Parcelable {
	EN_TCL_FULL;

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
		public EnTCLPictureView createFromParcel(Parcel source) {
			return EnTCLPictureView.values()[source.readInt()];
		}

		@Override
		public EnTCLPictureView[] newArray(int size) {
			return new EnTCLPictureView[size];
		}
	};
}
