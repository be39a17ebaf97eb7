package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the created pay orders in a preference file, one key per field (orderId_field), and the id
 * of the current order.
 */
public class OrderStore {
	private static OrderStore instance = null;
	private final SharedPreferences prefs;

	private OrderStore(Context context, String name) {
		prefs = context.getSharedPreferences(name != null ? name : "PayOrder", Context.MODE_PRIVATE);
	}

	/**
	 * @param name - preference file, null for the default one
	 */
	public static synchronized OrderStore getInstance(Context context, String name) {
		if (instance == null) {
			instance = new OrderStore(context, name);
		}
		return instance;
	}

	public void setCurrentOrderId(String orderId) {
		prefs.edit().putString("current_order_id", orderId).commit();
	}

	public void saveOrder(PayOrderInfo order) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(order.orderId + "_amount", order.amount);
		editor.putString(order.orderId + "_currency", order.currency);
		editor.putString(order.orderId + "_productName", order.productName);
		editor.putString(order.orderId + "_productId", order.productId);
		editor.putString(order.orderId + "_description", order.description);
		editor.putString(order.orderId + "_status", order.status);
		editor.commit();
	}
}
