/*
 * Handles a reply carrying the gold total. When the stored code is nonzero and the request
 * succeeded, it reads /response/data, passes is_max to the session's VIP flag and total_golds to
 * its gold, and posts message 7 to the shared handler if a total arrived. The same result is then
 * forwarded to the ResultCallback held as payload, even after a parse failure.
 */
package unnamed;

import org.w3c.dom.Node;

class GoldsRefreshChainHandler extends ResultCallback {
	/**
	 * Stored from the constructor but never read here; the update goes through
	 * UserSession.getInstance() instead.
	 */
	final UserSession manager;

	GoldsRefreshChainHandler(UserSession manager, Object payload) {
		super(payload);
		this.manager = manager;
	}

	@Override
	public void onResult(boolean success, int code, String message, String response) {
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
