package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Signal of the current DTV program. The Parcel constructor reads the fields in the order
 * writeToParcel writes them.
 */
public class DtvProgramSignalInfo implements Parcelable {
	public int signalquality;

	public DtvProgramSignalInfo() {
	}

	DtvProgramSignalInfo(Parcel in) {
		signalquality = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeInt(signalquality);
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

		@Override
		public DtvProgramSignalInfo createFromParcel(Parcel source) {
			return new DtvProgramSignalInfo(source);
		}

		@Override
		public DtvProgramSignalInfo[] newArray(int size) {
			return new DtvProgramSignalInfo[size];
		}
	};
}
