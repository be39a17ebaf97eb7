/*
 * Handles the login reply for MallLoginSection. A reply whose requestId no longer equals the
 * section's login request id is ignored, which is how a cancelled dialog discards it. Each outcome
 * posts message 3 with a string resource and 80. When state is not 1 and the server's errormsg is
 * non-blank, that text is sent instead. Message 8 reaches the section's handler on every path past
 * the id check, either directly or through finally, including the early returns inside the try.
 */
package unnamed;

import com.sellania.advertlib.layout.MallLoginSection;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class LoginResponseHandler2 extends ResultCallback {
	final MallLoginSection section;

	/**
	 * obj is read back through getPayload() as the phone number to save after a successful login.
	 */
	public LoginResponseHandler2(MallLoginSection section, int arg1, Object obj) {
		super(arg1, obj);
		this.section = section;
	}

	@Override
	public void onResult(boolean success, int requestId, String url, String xmldata) {
		if (requestId != MallLoginSection.getLoginRequestId()) {
			return;
		}
		if (!success) {
			HandlerUtil.sendArgs(null, 3,
					R.string.usersetting_login_fail, 80);
			HandlerUtil.sendEmpty( MallLoginSection.getHandler(section), 8);
			return;
		}
		try {
			Document doc = XmlUtil.parse(xmldata);
			String errorMsg = ResponseError.getErrorMessage(doc);
			// A non-null error message means failure before state is even read. The finally block
			// still posts message 8.
			if (errorMsg != null) {
				HandlerUtil.sendArgs(null, 3,
						R.string.usersetting_login_fail, 80);
				return;
			}

			Node node = XmlUtil.selectNode(doc, "/response/data");
			// A reply with no data node ends without a tip; only message 8 from finally is sent.
			if (node == null) {
				return;
			}

			// 登录用户id
			String userid = XmlUtil.getValue(node, "userid");
			// 状态
			String state = XmlUtil.getValue(node, "state");
			// 登录成功或者失败的提示信息
			String stateTips = XmlUtil.getValue(node, "errormsg");
			if ("1".equalsIgnoreCase(state)) {
				// 登录成功，保存用户登录信息
				UserSession userSession = UserSession.getInstance();
				String cacheUid = DeviceInfo2.getInstance().getUserId();

				// 判断登录用户和之前保存的用户是不是同一个
				boolean isSameUser = StringUtils.isBlank(userid)
						|| userid.equalsIgnoreCase(cacheUid);
				if (isSameUser) {
					String phoneNo = (String) getPayload();
					userSession.setUcLoginRequired(true);
					// 绑定登录用户ID
					userSession.saveUserCenterLoginUserId(userid);
					// The phone number is saved only when the payload is non-blank, so a blank
					// payload leaves the stored phone as it was.
					if (!StringUtils.isBlank(phoneNo)) {
						userSession.setPhone(phoneNo);
					}

					// 显示登录成功信息
					HandlerUtil.sendArgs(null, 3,
							R.string.malllogin_login_success,
							80);
					GoliveViewUtils.removeMessage( MallLoginSection.getHandler(section),
							9);
					HandlerUtil.sendEmptyDelayed( MallLoginSection.getHandler(section),
							11, 500L);
				} else {
					HandlerUtil.sendArgs(null, 3,
							R.string.user_login_fail_state_4,
							80);
				}
			} 
			else {
				// For a state other than 1, a non-blank server tip wins. Otherwise "2" and "3" get
				// their own strings, and any other value, including an absent state, gets the
				// generic failure. For example, state "3" with a blank errormsg shows
				// user_login_fail_state_3.
				boolean isType1 = !StringUtils.isBlank(stateTips);
				if (isType1) {
					// Resource id 0 together with the text as obj makes message 3 carry the
					// server's own tip instead of a string resource.
					HandlerUtil.sendArgsObj(null, 3, 0,
							80, stateTips);
				} else {
					if ("2".equalsIgnoreCase(state)) {
						HandlerUtil.sendArgs(null, 3,
								R.string.user_login_fail_state_2,
								80);
					} else if ("3".equalsIgnoreCase(state)) {
						HandlerUtil.sendArgs(null, 3,
								R.string.user_login_fail_state_3,
								80);
					} else {
						HandlerUtil.sendArgs(null, 3,
								R.string.usersetting_login_fail,
								80);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			HandlerUtil.sendEmpty( MallLoginSection.getHandler(section), 8);
		}
	}
}
