package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Audio languages of the current DTV program. It carries no fields yet.
 */
public class AudioLangInfo implements Parcelable {
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

		@Override
		public AudioLangInfo createFromParcel(Parcel source) {
			return new AudioLangInfo();
		}

		@Override
		public AudioLangInfo[] newArray(int size) {
			return new AudioLangInfo[size];
		}
	};
}
