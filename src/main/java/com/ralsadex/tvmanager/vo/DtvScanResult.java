/*
 * Reports the state of a digital TV scan: counts of found services, a progress value, the
 * frequency being tuned, signal readings and the scan status. It is packed into a Parcel so it can
 * cross processes. The read and write orders must match field for field; in both, signalQuality
 * comes before signalStrength, unlike the declaration order.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class DtvScanResult implements Parcelable{
	public int dtvCount;
	public int radioCount;
	public int dataCount;
	public int progress;
	public int curFreq;
	public int signalStrength;
	public int signalQuality;
	public EnTCLDtvScanStatus scanStatus;
	
	/**
	 * Leaves every number at 0 and scanStatus null. Set the status before the object is written,
	 * since writeToParcel reads its ordinal.
	 */
	public DtvScanResult(){
		
	}
	
	DtvScanResult(Parcel in) {
		dtvCount = in.readInt();
		radioCount = in.readInt();
		dataCount = in.readInt();
		progress = in.readInt();
		curFreq = in.readInt();
		// The status is decoded from its enum ordinal, so sender and receiver need the same
		// EnTCLDtvScanStatus order.
		scanStatus = EnTCLDtvScanStatus.values()[in.readInt()];
		signalQuality = in.readInt();
		signalStrength = in.readInt();
	}
	
	public int getdtvCount() {
		return dtvCount;
	}
	public void setdtvCount(int dtvCount) {
		this.dtvCount = dtvCount;
	}
	
	public int getdataCount(){
		return dataCount;
	}
	
	public void setdataCount(int dataCount){
		this.dataCount = dataCount;
	}
	
	public int getradioCount(){
		return radioCount;
	}
	
	public void setradioCount(int radioCount) {
		this.radioCount = radioCount;
	}
	
	public int getProgress() {
		return progress;
	}
	
	public void setProgress(int progress) {
		this.progress = progress;
	}
	
	public int getcurFreq() {
		return curFreq;
	}
	
	public void setcurFreq(int curFreq) {
		this.curFreq = curFreq;
	}
	
	public int getsigStrength() {
		return signalStrength;
	}
	
	public void setsigStrength(int sigStrength) {
		this.signalStrength = sigStrength;
	}
	
	public int getsigQuality() {
		return signalQuality;
	}
	
	public void setsigQuality(int sigQuality) {
		this.signalQuality = sigQuality;
	}

	public EnTCLDtvScanStatus getscanStatus() {
		return scanStatus;
	}

	public void setscanStatus(EnTCLDtvScanStatus scanStatus) {
		this.scanStatus = scanStatus;
	}
	
	@Override
    public int describeContents() {
            return 0;
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

		@Override
		public DtvScanResult createFromParcel(Parcel source) {
			return new DtvScanResult(source);
		}

		@Override
		public DtvScanResult[] newArray(int size) {
			return new DtvScanResult[size];
		}
    };

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
    	dest.writeInt(dtvCount);
    	dest.writeInt(radioCount);
    	dest.writeInt(dataCount);
    	dest.writeInt(progress);
    	dest.writeInt(curFreq);
    	// Writes the status as its ordinal between curFreq and the two signal fields, which
    	// matches the read order in the Parcel constructor.
    	dest.writeInt(scanStatus.ordinal());
    	dest.writeInt(signalQuality);
    	dest.writeInt(signalStrength);
    }

}
