package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A program (channel) of the channel list. It carries no fields yet.
 */
public class ProgramInfo implements Parcelable {
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

		@Override
		public ProgramInfo createFromParcel(Parcel source) {
			return new ProgramInfo();
		}

		@Override
		public ProgramInfo[] newArray(int size) {
			return new ProgramInfo[size];
		}
	};
}
