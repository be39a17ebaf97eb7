// Stand-in for the PayPal SDK's PaymentConfirmation (billing): only the members this project calls.
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds only the proof of payment; the SDK's class also gives the payment and its environment.
 */
public class PaymentConfirmation implements Parcelable {
	private final ProofOfPayment proofOfPayment;

	public PaymentConfirmation(ProofOfPayment proofOfPayment) {
		this.proofOfPayment = proofOfPayment;
	}

	public ProofOfPayment getProofOfPayment() {
		return proofOfPayment;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(proofOfPayment.getPaymentId());
		dest.writeString(proofOfPayment.getState());
	}

	public static final Parcelable.Creator<PaymentConfirmation> CREATOR = new Parcelable.Creator<PaymentConfirmation>() {
		public PaymentConfirmation createFromParcel(Parcel in) {
			return new PaymentConfirmation(new ProofOfPayment(in.readString(), in.readString()));
		}

		public PaymentConfirmation[] newArray(int size) {
			return new PaymentConfirmation[size];
		}
	};
}
