/*
 * A Parcelable that holds no values: nothing goes into the Parcel, and the creator turns any
 * incoming one into a fresh empty instance.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Pixel values of a screen area. It carries no fields yet.
 */
public class ScreenPixelInfo implements Parcelable {
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

		@Override
		public ScreenPixelInfo createFromParcel(Parcel source) {
			// Consumes no bytes from source, because writeToParcel wrote none; both sides must
			// change together.
			return new ScreenPixelInfo();
		}

		@Override
		public ScreenPixelInfo[] newArray(int size) {
			return new ScreenPixelInfo[size];
		}
	};
}
