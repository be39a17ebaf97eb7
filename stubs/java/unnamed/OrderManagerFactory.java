// Stand-in for the WeChat open SDK's WXAPIFactory (the SDK is only served as an AAR); only the members this project calls.
package unnamed;

import android.content.Context;

public class OrderManagerFactory {
	public static OrderManager create(Context context, String appId) {
		return new OrderManager();
	}
}
