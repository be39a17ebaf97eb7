package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Service type of a program. It travels as its ordinal, so both processes need the same constant
 * order.
 */
public enum EnTCLMemberServiceType implements Parcelable {
	;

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
		public EnTCLMemberServiceType createFromParcel(Parcel source) {
			return EnTCLMemberServiceType.values()[source.readInt()];
		}

		@Override
		public EnTCLMemberServiceType[] newArray(int size) {
			return new EnTCLMemberServiceType[size];
		}
	};
}
