// Stand-in for the selsarix TV vendor's pay API CcApi (billing): only the members this project calls. There is no vendor pay service here, so every purchase ends unpaid (result code 1).
package com.selsarix.ccapi;

import android.content.Context;

public class CcApi {
	public interface PurchaseCallBack {
		void pBack(int resultCode, String tradeId, String productName, String productType, double amount,
				String specialType);
	}

	public CcApi(Context context) {
	}

	public void purchase(OrderData order, PurchaseCallBack callBack) {
		callBack.pBack(1, order.tradeId, order.productName, order.productType, order.amount, order.specialType);
	}
}
