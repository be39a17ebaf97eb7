package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rectangle of a video window, in screen pixels. The Parcel constructor reads the fields in the
 * order writeToParcel writes them.
 */
public class VideoWindowRect implements Parcelable {
	public int x;
	public int y;
	public int width;
	public int height;

	public VideoWindowRect() {
	}

	VideoWindowRect(Parcel in) {
		x = in.readInt();
		y = in.readInt();
		width = in.readInt();
		height = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeInt(x);
		dest.writeInt(y);
		dest.writeInt(width);
		dest.writeInt(height);
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

		@Override
		public VideoWindowRect createFromParcel(Parcel source) {
			return new VideoWindowRect(source);
		}

		@Override
		public VideoWindowRect[] newArray(int size) {
			return new VideoWindowRect[size];
		}
	};
}
