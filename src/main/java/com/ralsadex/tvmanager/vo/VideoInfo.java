/*
 * A Parcelable without fields, so a parcelled instance takes no bytes and unparcels as a new empty
 * object.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Format of the current video. It carries no fields yet.
 */
public class VideoInfo implements Parcelable {
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

		@Override
		public VideoInfo createFromParcel(Parcel source) {
			// Nothing is read here since nothing was written; new fields need matching write and
			// read order.
			return new VideoInfo();
		}

		@Override
		public VideoInfo[] newArray(int size) {
			return new VideoInfo[size];
		}
	};
}
