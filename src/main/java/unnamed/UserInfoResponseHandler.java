/*
 * Handles the user info reply for MallLoginSection. Only a successful reply whose requestId equals
 * the section's fetch request id is read. An error reply, a missing data node, a blank userid or
 * phone, or any exception ends with no effect. When the userid matches the cached device user id,
 * ignoring case, it binds the session, posts messages 7, 8 and 11 and shows the success tip.
 */
package unnamed;

import com.sellania.advertlib.layout.MallLoginSection;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class UserInfoResponseHandler extends ResultCallback {

	final MallLoginSection section;

	public UserInfoResponseHandler(MallLoginSection section) {
		this.section = section;
	}
	
	@Override
	public void onResult(boolean success, int requestId, String url, String xml) {
		if (requestId != MallLoginSection.getFetchRequestId() || !success) {
			return;
		}
		
		try {
			Document doc = XmlUtil.parse(xml);
			if (!ResponseError.isSuccess(doc)) {
				return;
			}
			Node node = XmlUtil.selectNode(doc, "/response/data");
			if (node == null) {
				return;
			}
			
			//用户id
			String userid = XmlUtil.getValue(node, "userid");
			//用户手机号码
			String phone = XmlUtil.getValue(node, "phone");
			// 头像
			String headImg = XmlUtil.getValue(node, "head_img");

			if (StringUtils.isBlank(userid) || StringUtils.isBlank(phone)) {
				return;
			}
			UserSession userSession = UserSession.getInstance();
			String cacheUid = DeviceInfo2.getInstance().getUserId();
			
			//判断登录用户和之前保存的用户是不是同一个
			boolean isSameUser = userid.equalsIgnoreCase(cacheUid);
			if (isSameUser) {
				//处理登录状态
				userSession.setUcLoginRequired(true);
				//绑定登录用户ID
				userSession.saveUserCenterLoginUserId(userid);
				//设置登录用户手机号码
				userSession.setPhone(phone);
				HandlerUtil.sendEmpty( MallLoginSection.getHandler( section),
						7);
				HandlerUtil.sendEmpty( MallLoginSection.getHandler( section),
						8);
				// As in the login reply path, any queued message 9 is removed before message 11 is
				// scheduled 500 ms later.
				GoliveViewUtils.removeMessage( MallLoginSection.getHandler( section),
						9);
				//显示登录信息
				HandlerUtil.sendArgs( null, 3,
						R.string.malllogin_login_success, 80);
				HandlerUtil.sendEmptyDelayed( MallLoginSection.getHandler( section),
						11, 500L);
				//保存用户头像信息
				if (!StringUtils.isBlank(headImg)) {
					ImageConfig.getInstance().persistHeadType(headImg);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
