package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Message to the dynamic backlight control. It travels as its ordinal, so both processes need the
 * same constant order.
 */
public enum EnTCLMsgToDBC implements Parcelable {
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
		public EnTCLMsgToDBC createFromParcel(Parcel source) {
			return EnTCLMsgToDBC.values()[source.readInt()];
		}

		@Override
		public EnTCLMsgToDBC[] newArray(int size) {
			return new EnTCLMsgToDBC[size];
		}
	};
}
