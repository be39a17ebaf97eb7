// Stand-in for the selsarix TV vendor's pay API CcApi (billing): only the members this project calls. There is no vendor pay service here: purchase asks the app's backend, at the order's notify_url, whether the order tradeId names is paid, and reports success (result code 0) only for a paid order, else not paid (result code 1).
package com.selsarix.ccapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class CcApi {
	/** How long the vendor's pay page waits for the payment, asking once a second. */
	static final int WAIT_SECONDS = 30;

	public interface PurchaseCallBack {
		void pBack(int resultCode, String tradeId, String productName, String productType, double amount,
				String specialType);
	}

	public CcApi(Context context) {
	}

	public void purchase(final OrderData order, final PurchaseCallBack callBack) {
		new Thread(new Runnable() {
			public void run() {
				boolean paid = false;
				for (int i = 0; i < WAIT_SECONDS && !paid; i++) {
					paid = isPaid(order);
					if (!paid) {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							break;
						}
					}
				}
				final int resultCode = paid ? 0 : 1;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						callBack.pBack(resultCode, order.tradeId, order.productName, order.productType, order.amount, order.specialType);
					}
				});
			}
		}).start();
	}

	/** The backend's answer for the order: &lt;order status="1"/&gt; when paid. */
	private static boolean isPaid(OrderData order) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(new JSONObject(order.specialType).getString("notify_url")).openConnection();
			connection.setDoOutput(true);
			try (OutputStream out = connection.getOutputStream()) {
				out.write(("<request><parameter><tradeId>" + order.tradeId + "</tradeId></parameter></request>").getBytes(StandardCharsets.UTF_8));
			}
			try (InputStream in = connection.getInputStream()) {
				Matcher status = Pattern.compile("<order [^>]*status=\"(\\d)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
				return status.find() && status.group(1).equals("1");
			}
		} catch (Exception e) {
			return false;
		}
	}
}
