// Stand-in for the Alipay SDK's PayTask (billing): only the members this project calls. There is no Alipay app here, so every payment ends unpaid with status 6001 (cancelled by the user).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	public PayTask(Activity activity) {
	}

	/**
	 * Returns the result in the SDK's format resultStatus={..};memo={..};result={..}.
	 */
	public String pay(String orderInfo) {
		return "resultStatus={6001};memo={payment cancelled};result={}";
	}
}
