/*
 * Processes the reply to a LoginSection login request. A reply is accepted only while its token
 * still equals the section's login sequence, so a cancelled or superseded login is ignored. On a
 * successful call, the state in /response/data decides the outcome. State 1 with a matching or
 * blank user id stores the login in the user session and moves on to the avatar step. Other states
 * post a failure text. Texts go out as message 3 with Gravity.BOTTOM, and once the token matches,
 * message 8 dismisses the logging dialog on every path.
 */
package unnamed;

import android.view.Gravity;

import com.sellania.advertlib.layout.LoginSection;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * The result callback for login response.
 */
public class LoginResponseCallback extends ResultCallback {

    /** The section. */
    final LoginSection section;

    /**
     * Instantiates a new login response callback.
     *
     * @param section the section
     * @param seqToken the sequence token
     * @param payload the payload
     */
    public LoginResponseCallback(LoginSection section, int seqToken, Object payload) {
        // The payload is read back below as the mobile number string stored in the session.
        super(seqToken, payload);
        this.section = section;
    }

    /** The actual callback method. */
    @Override
    public void onResult(boolean success, int seqToken, String errorMsg, String result) {
        // LoginCancelListener increments the login sequence, so a reply belonging to a cancelled
        // dialog fails this check and is dropped.
        if (seqToken == LoginSection.getLoginRequestSeq()) {

            if (!success) {
                HandlerUtil.sendArgs(null, 3,
                    StringResIds.usersetting_login_fail, Gravity.BOTTOM);
                HandlerUtil.sendEmpty(LoginSection.getUiHandler(section),
                    8);
            } else {
                try {
                    final Document doc = XmlUtil.parse(result);
                    // Any error message in the response counts as a failure. The return still runs
                    // the finally block, which posts message 8.
                    if (ResponseError.getErrorMessage(doc) != null) {
                        HandlerUtil.sendArgs(null, 3,
                            StringResIds.usersetting_login_fail, Gravity.BOTTOM);
                        return;
                    }

                    Node data = XmlUtil.selectNode(doc, "/response/data");
                    if (data == null) {
                        return;
                    }
                    final String uId = XmlUtil.getValue(data, "userid");
                    final String state = XmlUtil.getValue(data, "state");
                    final String errormsg = XmlUtil.getValue(data, "errormsg");
                    // The avatar code is taken from what ImageConfig already holds, not from this
                    // response.
                    String avatarCode = ImageConfig.getInstance().getHeadType();

                    if ("1".equalsIgnoreCase(state)) {
                        UserSession session = UserSession.getInstance();
                        String uid = DeviceInfo2.getInstance().getUserId();
                        // A blank user id is accepted. Only a non-blank id that differs from this
                        // device's user is refused, with the state-4 text.
                        if (!StringUtils.isBlank(uId) && !uId.equalsIgnoreCase(uid)) {
                            HandlerUtil.sendArgs(null, 3,
                                StringResIds.user_login_fail_state_4,
                                Gravity.BOTTOM);
                            return;
                        }

                        String mobileStr = (String) getPayload();
                        session.setUcLoginRequired(true);
                        session.saveUserCenterLoginUserId(uId);
                        // A blank number leaves the phone already stored in the session as it is.
                        if (!StringUtils.isBlank(mobileStr)) {
                            session.setPhone(mobileStr);
                        }

                        HandlerUtil.sendArgs(null, 3,
                            StringResIds.usersetting_login_ok, Gravity.BOTTOM);

                        // Login succeeded, so the QR reload loop (message 9) is stopped.
                        GoliveViewUtils.removeMessage(
                            LoginSection.getUiHandler(section), 9);
                        if (!StringUtils.isBlank(avatarCode)) {
                            ImageConfig.getInstance()
                                .persistHeadType(avatarCode);
                            HandlerUtil.sendEmpty(
                                LoginSection.getCallbackHandler(section),
                                1);
                        } else {
                            HandlerUtil.sendEmpty(LoginSection.getUiHandler(section),
                                11);
                        }
                    } else {
                        // Failure text precedence: a server errormsg wins, then fixed texts for
                        // states 2 and 3, else the generic failure. For example, state "3" with a
                        // blank errormsg shows user_login_fail_state_3.
                        if (!StringUtils.isBlank(errormsg)) {
                            // Here the string-id argument is 0 and the server's own text travels
                            // as the message object.
                            HandlerUtil.sendArgsObj(null, 3,
                                0, Gravity.BOTTOM, errormsg);
                        } else if ("2".equalsIgnoreCase(state)) {
                            HandlerUtil.sendArgs(null, 3,
                                StringResIds.user_login_fail_state_2, Gravity.BOTTOM);
                        } else if ("3".equalsIgnoreCase(state)) {
                            HandlerUtil.sendArgs(null, 3,
                                StringResIds.user_login_fail_state_3, Gravity.BOTTOM);
                        } else {
                            HandlerUtil.sendArgs(null, 3,
                                StringResIds.usersetting_login_fail, Gravity.BOTTOM);
                        }
                    }
                } catch (Exception e) {
                    // A parse error, or a payload that is not a String, is reported as the generic
                    // login failure.
                    e.printStackTrace();
                    HandlerUtil.sendArgs(null, 3,
                        StringResIds.usersetting_login_fail, Gravity.BOTTOM);
                } finally {
                    // Runs after every outcome of a successful call, including the early returns
                    // above, so the logging dialog is dismissed each time.
                    HandlerUtil.sendEmpty(LoginSection.getUiHandler(section),
                        8);
                }
            }
        }
    }
}
