package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Screen mode status of the DTV program. It travels as its ordinal, so both processes need the same
 * constant order.
 */
public enum EnTCLScreenMode implements Parcelable {
	EN_TCL_DTV_SS_INVALID_SERVICE;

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
		public EnTCLScreenMode createFromParcel(Parcel source) {
			return EnTCLScreenMode.values()[source.readInt()];
		}

		@Override
		public EnTCLScreenMode[] newArray(int size) {
			return new EnTCLScreenMode[size];
		}
	};
}
