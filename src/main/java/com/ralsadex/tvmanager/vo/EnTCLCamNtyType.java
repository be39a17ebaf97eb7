package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Notification type of the CI CAM. It travels as its ordinal, so both processes need the same
 * constant order.
 */
public enum EnTCLCamNtyType implements Parcelable {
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
		public EnTCLCamNtyType createFromParcel(Parcel source) {
			return EnTCLCamNtyType.values()[source.readInt()];
		}

		@Override
		public EnTCLCamNtyType[] newArray(int size) {
			return new EnTCLCamNtyType[size];
		}
	};
}
