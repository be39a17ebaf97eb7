package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An EPG event: the present or the following one of a channel, or one of a channel's event list. It
 * carries no fields yet.
 */
public class PresentFollowingEventInfo implements Parcelable {
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

		@Override
		public PresentFollowingEventInfo createFromParcel(Parcel source) {
			return new PresentFollowingEventInfo();
		}

		@Override
		public PresentFollowingEventInfo[] newArray(int size) {
			return new PresentFollowingEventInfo[size];
		}
	};
}
