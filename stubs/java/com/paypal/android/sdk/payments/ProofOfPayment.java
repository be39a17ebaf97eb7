// Stand-in for the PayPal SDK's ProofOfPayment (billing): only the members this project calls.
package com.paypal.android.sdk.payments;

public final class ProofOfPayment {
	private final String paymentId;
	private final String state;

	ProofOfPayment(String paymentId, String state) {
		this.paymentId = paymentId;
		this.state = state;
	}

	public String getPaymentId() {
		return paymentId;
	}

	public String getState() {
		return state;
	}
}
