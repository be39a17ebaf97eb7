package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Panel mode. It travels as its ordinal, so both processes need the same constant order.
 */
public enum EnTCLPanelMode implements Parcelable {
	EN_TCL_NORMAL;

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
		public EnTCLPanelMode createFromParcel(Parcel source) {
			return EnTCLPanelMode.values()[source.readInt()];
		}

		@Override
		public EnTCLPanelMode[] newArray(int size) {
			return new EnTCLPanelMode[size];
		}
	};
}
