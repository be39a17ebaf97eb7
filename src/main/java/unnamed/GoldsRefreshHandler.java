/*
 * Handles the same gold-refresh reply, taking its code from the constructor. A nonzero code plus
 * success parses /response/data into the session's VIP flag and gold, then posts message 7 when a
 * total is present. The unchanged result always reaches the payload callback afterwards, so this
 * handler can wrap another one in a chain.
 */
package unnamed;

import org.w3c.dom.Node;

class GoldsRefreshHandler extends ResultCallback {
	final UserSession manager;

	GoldsRefreshHandler(UserSession manager, int code, Object payload) {
		super(code, payload);
		this.manager = manager;
	}

	@Override
	public void onResult(boolean success, int code, String message, String response) {
		// A code of 0 skips the parsing and only forwards the result.
		if((this.getCode() != 0) && (success)) {
			try {
				Node data = XmlUtil.selectNode(XmlUtil.parse(response), "/response/data");
				String totalGolds = XmlUtil.getValue(data, "total_golds");
				String isMax = XmlUtil.getValue(data, "is_max");
				UserSession session = UserSession.getInstance();
				session.markVip(isMax);
				session.updateGold(totalGolds);
				if(!StringUtils.isBlank(totalGolds)) {
					HandlerUtil.sendEmpty(null, 7);
				}
			}
			catch(Exception e) {
				e.printStackTrace();
			}
		}

		// pass the result on to the wrapped callback
		ResultCallback next = (ResultCallback) this.getPayload();
		if(next != null) {
			next.onResult(success, code, message, response);
		}
	}
}
