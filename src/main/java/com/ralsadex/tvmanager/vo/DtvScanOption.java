/*
 * Holds the settings for a digital TV channel scan and carries them across process boundaries as a
 * Parcelable. The no-argument constructor fills in defaults and the setters change them.
 * writeToParcel and the Parcel constructor must move the same seven fields in the same order, so
 * any new field has to go into both at the same position.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class DtvScanOption implements Parcelable{
	private static final String TAG = "DtvScanOption";
	public int mScanType ;
	protected int mScanFreqFrom;
	protected int mScanFreqTo;
	
	protected int Freq;
	private int symRate;
	private EnTCLCabConstelType cabconstelType;
	private byte antennaType;
	/**
	 * Defaults are a full scan from 99000 to 858000 with EN_TCL_CAB_QAM16, while Freq, symRate and
	 * antennaType stay 0.
	 */
	public DtvScanOption(){
		mScanType = SCAN_TYPE_FULL;
		mScanFreqFrom = 99000;
		mScanFreqTo = 858000;
		cabconstelType = EnTCLCabConstelType.EN_TCL_CAB_QAM16;
	}
	
	DtvScanOption(Parcel in) {
		mScanType = in.readInt();
		mScanFreqFrom = in.readInt();
		mScanFreqTo = in.readInt();
		Freq = in.readInt();
		symRate = in.readInt();
		// The constellation travels as its enum ordinal, so reordering EnTCLCabConstelType changes
		// what a sent value decodes to. An ordinal outside the enum throws
		// ArrayIndexOutOfBoundsException.
		cabconstelType = EnTCLCabConstelType.values()[in.readInt()];
		antennaType = in.readByte();
	}
	
	public int getmScanType() {
		return mScanType;
	}


	public int getmScanFreqFrom() {
		return mScanFreqFrom;
	}


	public int getmScanFreqTo() {
		return mScanFreqTo;
	}
	
	public int getFreq() {
		return Freq;
	}

	public int getSymRate() {
		return symRate;
	}
	
	public EnTCLCabConstelType getCabConstelType() {
		return cabconstelType;
	}
	
	public byte getAntennaType(){
		return antennaType;
	}
	
	public void setmScanFreqFrom(int mScanFreqFrom) {
		this.mScanFreqFrom = mScanFreqFrom;
	}


	public void setmScanFreqTo(int mScanFreqTo) {
		this.mScanFreqTo = mScanFreqTo;
	}

	public void setFreq(int freq) {
		Freq = freq;
	}

	/**
	 * The short argument is widened into the int field and is parcelled as an int.
	 */
	public void setSymRate(short symRate) {
		this.symRate = symRate;
	}
	public void setCabConstelType(EnTCLCabConstelType constelType) {
		cabconstelType = constelType;
	}
	public void setAntennaType(byte antennaType){
		this.antennaType = antennaType;
	}
	
	public static final int SCAN_TYPE_FULL 		= 1;
	public static final int SCAN_TYPE_FAST 		= 2;
	public static final int SCAN_TYPE_MANUAL 	= 3;

	@Override
    public int describeContents() {
            return 0;
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

		@Override
		public DtvScanOption createFromParcel(Parcel source) {
			return new DtvScanOption(source);
		}

		@Override
		public DtvScanOption[] newArray(int size) {
			return new DtvScanOption[size];
		}
    };

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
    	dest.writeInt(mScanType);
    	dest.writeInt(mScanFreqFrom);
    	dest.writeInt(mScanFreqTo);
    	dest.writeInt(Freq);
    	dest.writeInt(symRate);
    	// cabconstelType must be non-null here because its ordinal is read. The default
    	// constructor sets it, but passing null to setCabConstelType would make this line throw.
    	dest.writeInt(cabconstelType.ordinal());
    	dest.writeByte(antennaType);
    }
}
