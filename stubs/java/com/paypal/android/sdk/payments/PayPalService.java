// Stand-in for the PayPal SDK's PayPalService (billing): the service the app starts before a payment; it holds no connection.
package com.paypal.android.sdk.payments;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PayPalService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
