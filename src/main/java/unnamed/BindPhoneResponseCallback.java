/*
 * Handles the reply to a LoginSection's QR-code request. It ignores replies whose token is not the
 * current QR sequence, and failed or unsuccessful responses. The /response/data node must name
 * this device's user id and a phone. The user session is then marked for user-center login and
 * saved. Messages 7 and 8 dismiss the checking and logging dialogs, and message 9 (the QR reload
 * loop) is removed. Then either the avatar path or step 2 follows.
 */
package unnamed;

import com.sellania.advertlib.layout.LoginSection;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * The Class BindPhoneResponseCallback.
 */
public class BindPhoneResponseCallback extends ResultCallback {

    /** The section. */
    final LoginSection section;

    /**
     * Instantiates a new bind phone response callback.
     *
     * @param section the section
     */
    public BindPhoneResponseCallback(LoginSection section) {
        super();
        this.section = section;
    }

    /* (non-Javadoc)
     * @see unnamed.ResultCallback#onResult(boolean, int, java.lang.String, java.lang.String)
     */
    @Override
    public void onResult(boolean success, int seqToken, String errorMsg, String result) {
        // A reply to an older QR request fails this check, so only the newest request can complete
        // the login.
        if (seqToken == LoginSection.getQrRequestSeq()) {
            if (!success) {
                return;
            }

            try {
                final Document doc = XmlUtil.parse(result);
                if (!ResponseError.isSuccess(doc)) {
                    return;
                }

                Node data = XmlUtil.selectNode(doc, "/response/data");
                if (null == data) {
                    return;
                }

                String handShakeUser = XmlUtil.getValue(data, "userid");
                String handShakePhone = XmlUtil.getValue(data, "phone");
                String avatarCode = XmlUtil.getValue(data, "head_img");

                // Both fields are required; a reply lacking either leaves the session untouched.
                if (StringUtils.isBlank(handShakeUser) || StringUtils.isBlank(handShakePhone)) {
                    return;
                }
                UserSession session = UserSession.getInstance();
                String uid = DeviceInfo2.getInstance().getUserId();

                // The QR login applies only to the user id this device already has, compared
                // without regard to case.
                if (!handShakeUser.equalsIgnoreCase(uid)) {
                    return;
                }

                session.setUcLoginRequired(true);
                session.saveUserCenterLoginUserId(handShakeUser);
                session.setPhone(handShakePhone);

                HandlerUtil.sendEmpty(LoginSection.getUiHandler(section),
                    7);
                HandlerUtil.sendEmpty(LoginSection.getUiHandler(section),
                    8);
                // Removing message 9 stops the 10-second QR reload loop that the section's UI
                // handler keeps running.
                GoliveViewUtils.removeMessage(
                    LoginSection.getUiHandler(section), 9);
                // With an avatar code, the code is stored and message 1 goes to the section's
                // callback handler. Without one, the UI handler's message 11 shows step 2 and
                // refreshes the avatars.
                if (!StringUtils.isBlank(avatarCode)) {
                    ImageConfig.getInstance().persistHeadType(avatarCode);
                    HandlerUtil.sendEmpty(
                        LoginSection.getCallbackHandler(section),
                        1);
                } else {
                    HandlerUtil.sendEmpty(LoginSection.getUiHandler(section),
                        11);
                }
            } catch (Exception e) {
                // Parse or lookup failures are only printed; no text or UI message is sent in that
                // case.
                e.printStackTrace();
            }
        }
    }

}
