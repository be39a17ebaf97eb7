/*
 * Parcels as zero bytes: writeToParcel writes nothing and createFromParcel reads nothing, so each
 * DvbMuxInfo received is a new empty instance.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Multiplex of the current DTV program. It carries no fields yet.
 */
public class DvbMuxInfo implements Parcelable {
	@Override
	public int describeContents() {
		// Zero says no file descriptors are inside.
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

		@Override
		public DvbMuxInfo createFromParcel(Parcel source) {
			return new DvbMuxInfo();
		}

		@Override
		public DvbMuxInfo[] newArray(int size) {
			return new DvbMuxInfo[size];
		}
	};
}
