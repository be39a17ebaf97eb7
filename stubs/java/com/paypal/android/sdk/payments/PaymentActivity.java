// Stand-in for the PayPal SDK's PaymentActivity (billing): there is no PayPal account here, so the payment ends unpaid (RESULT_CANCELED).
package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.os.Bundle;

public class PaymentActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(Activity.RESULT_CANCELED);
		finish();
	}
}
