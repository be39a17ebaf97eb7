/*
 * Turns a login reply into a single result message for the shared Handler. A failed request, an
 * error in the reply, or a parse exception reports failure. Otherwise one of two reply layouts is
 * read, depending on ApiRequest.isNewLoginEnabled(), and the user id and live key are stored in
 * DeviceInfo2. Either way it clears the manager's adLoading flag and posts message 1 with arg1 set
 * to 1 or 0 and an error text, possibly null, in obj.
 */
package unnamed;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

class LoginResponseHandler extends ResultCallback {
	final UserSession manager;

	LoginResponseHandler(UserSession manager) {
		super();
		this.manager = manager;
	}

	@Override
	public void onResult(boolean success, int code, String message, String response) {
		// loggedIn and errorMessage start as failure with no text and are only changed by the
		// branches below.
		boolean loggedIn = false;
		String errorMessage = null;
		if(!success) {
			errorMessage = ImageCacheManager.getActivity().getResources().getString(R.string.http_login_fail);
			loggedIn = false;
		}
		else {
			try {
				// The do-while(false) only lets each break jump to the common ending with the
				// current loggedIn and errorMessage values.
				do {
					Document document = XmlUtil.parse(response);
					String error = ResponseError.getErrorMessage(document);
					if(error != null) {
						errorMessage = ImageCacheManager.getActivity().getResources().getString(R.string.http_login_error, new Object[]{error});
						loggedIn = false;
						break;
					}

					// The newer layout reads userdata, statictext and plateupdate; the older one
					// reads only status, livekey and userid from /response/data.
					if(ApiRequest.isNewLoginEnabled()) {
						Node userData = XmlUtil.selectNode(document, "/response/data/userdata");
						String userId = XmlUtil.getValue(userData, "userid");
						String liveKey = XmlUtil.getValue(userData, "livekey");
						String apkLogout = XmlUtil.getValue(userData, "apk_logout");
						UserSession session = UserSession.getInstance();
						// Session data, client texts and flags are stored before userId is
						// checked, so they are kept even when the login is then reported as
						// failed.
						session.parseLoginInfo(userData, true);
						session.saveHomeLoginUserId(userId);
						int logoutMode = AppUtils.parseInt(apkLogout, 3);
						// only the modes 1 to 3 are accepted
						if(logoutMode == 1 || logoutMode == 2 || logoutMode == 3) {
							ImageCacheManager.apkLogoutMode = logoutMode;
						}

						Node staticText = XmlUtil.selectNode(document, "/response/data/statictext");
						String loginPage = XmlUtil.getValue(staticText, "loginpage");
						String rechargePage = XmlUtil.getValue(staticText, "rechargepage");
						String exchangeTip = XmlUtil.getValue(staticText, "exchangetip");
						String switchUserTip = XmlUtil.getValue(staticText, "switchusertip");
						String copyrightInfo = XmlUtil.getValue(staticText, "copyright_info");
						session.setClientInfo(loginPage, rechargePage, exchangeTip, switchUserTip);
						ImageConfig.getInstance().setUserName(copyrightInfo);
						Node plateUpdate = XmlUtil.selectNode(document, "/response/data/plateupdate");
						// Each flag is true only when its element reads "1", ignoring case; a
						// missing or other value gives false.
						session.setAdFlags("1".equalsIgnoreCase(XmlUtil.getValue(plateUpdate, "mall_new")), "1".equalsIgnoreCase(XmlUtil.getValue(plateUpdate, "customerservice_new")), "1".equalsIgnoreCase(XmlUtil.getValue(plateUpdate, "about_new")), "1".equalsIgnoreCase(XmlUtil.getValue(plateUpdate, "userguide_new")), "1".equalsIgnoreCase(XmlUtil.getValue(plateUpdate, "feedback_new")), "1".equalsIgnoreCase(XmlUtil.getValue(plateUpdate, "agreement_new")));
						// A blank user id ends with loggedIn false and no error text.
						if(StringUtils.isBlank(userId)) {
							break;
						}

						DeviceInfo2 deviceInfo = DeviceInfo2.getInstance();
						deviceInfo.setUserId(userId);
						deviceInfo.setLiveKey(liveKey);
						errorMessage = null;
						loggedIn = true;
						break;
					}

					Node data = XmlUtil.selectNode(document, "/response/data");
					String status = XmlUtil.getValue(data, "status");
					String liveKey = XmlUtil.getValue(data, "livekey");
					String userId = XmlUtil.getValue(data, "userid");
					// Any status other than "1" counts as a failed login, again with no error
					// text.
					if(!"1".equalsIgnoreCase(status)) {
						break;
					}

					DeviceInfo2 deviceInfo = DeviceInfo2.getInstance();
					deviceInfo.setUserId(userId);
					deviceInfo.setLiveKey(liveKey);
					// loggedIn is set before the id is saved, so an exception from saving still
					// reports success, with errorMessage left null.
					loggedIn = true;
					try {
						UserSession.getInstance().saveHomeLoginUserId(userId);
						errorMessage = null;
					}
					catch(Exception e) {
					}
				}
				while(false);
			}
			catch(Exception e) {
				// A parse or lookup exception reports failure, keeping any error text already set.
				loggedIn = false;
			}
		}

		// Runs on every path, so adLoading is cleared whatever the outcome.
		this.manager.adLoading = false;
		HandlerUtil.sendArg1Obj(null, 1, (loggedIn) ? 1 : 0, ((Object)errorMessage));
	}
}
