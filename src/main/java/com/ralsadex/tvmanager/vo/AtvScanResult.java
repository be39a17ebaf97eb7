package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of an ATV auto or manual scan step. It carries no fields yet.
 */
public class AtvScanResult implements Parcelable {
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

		@Override
		public AtvScanResult createFromParcel(Parcel source) {
			return new AtvScanResult();
		}

		@Override
		public AtvScanResult[] newArray(int size) {
			return new AtvScanResult[size];
		}
	};
}
