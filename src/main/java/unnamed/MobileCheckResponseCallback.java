/*
 * Processes the reply to a mobile-number check for a LoginSection. It uses the login sequence, so
 * cancelling through LoginCancelListener also drops this reply. On state 1 the section is marked
 * verified, and a confirmation text is built from the server message or a resource, filled with
 * the number from the payload. Each matching reply posts 5 and 7 to the section's UI handler.
 * These clear the pending check, update the mobile field and OK image, and dismiss the checking
 * dialog.
 */
package unnamed;

import android.view.Gravity;

import com.sellania.advertlib.layout.LoginSection;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * The Class MobileCheckResponseCallback.
 */
public class MobileCheckResponseCallback extends ResultCallback {

    /** The section. */
    final LoginSection section;

    /**
     * Instantiates a new mobile check response callback.
     *
     * @param section the section
     * @param extra the extra
     */
    public MobileCheckResponseCallback(LoginSection section, Object extra) {
        // extra is the checked mobile number, read back later as a String to fill the confirmation
        // text.
        super(extra);
        this.section = section;
    }

    /** Overriding the actual method for the callback. */
    @Override
    public void onResult(boolean success, int seqToken, String errorMsg, String result) {
        if (seqToken == LoginSection.getLoginRequestSeq()) {

            if (!success) {
                HandlerUtil.sendArgs(null, 3,
                    StringResIds.usersetting_mobile_checking_fail, Gravity.BOTTOM);
                HandlerUtil.sendEmpty(LoginSection.getUiHandler(section),
                    5);
                HandlerUtil.sendEmpty(LoginSection.getUiHandler(section),
                    7);
            } else {
                try {
                    final Document doc = XmlUtil.parse(result);
                    // An error message in the response shows the generic check failure; the
                    // finally block still posts 5 and 7.
                    if (ResponseError.getErrorMessage(doc) != null) {
                        HandlerUtil.sendArgs(null, 3,
                            StringResIds.usersetting_mobile_checking_fail, Gravity.BOTTOM);
                        return;
                    }

                    Node data = XmlUtil.selectNode(doc, "/response/data");
                    if (data == null) {
                        return;
                    }
                    final String state = XmlUtil.getValue(data, "state");
                    String errormsg = XmlUtil.getValue(data, "errormsg");
                    // Only state 1 marks the mobile verified; any other state shows the server
                    // errormsg if there is one, else no text.
                    if ("1".equalsIgnoreCase(state)) {
                        LoginSection.setMobileVerified(section, true);
                        // Text choice for state 1: a blank errormsg uses usersetting_mobile_ok
                        // with the number, and "%s" goes through String.format. "$s" is replaced
                        // literally, so "Bound $s" with payload "123" becomes "Bound 123".
                        if (StringUtils.isBlank(errormsg)) {
                            if (LoginSection.getResourcesOf(section) != null) {
                                // A formatting failure here is printed and leaves errormsg blank,
                                // so no text is shown.
                                try {
                                    errormsg = LoginSection.getResourcesOf(section)
                                        .getString(StringResIds.usersetting_mobile_ok,
                                            (String) getPayload());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (errormsg.indexOf("%s") >= 0) {
                            errormsg = String.format(errormsg, (String) getPayload());
                        } else if (errormsg.indexOf("$s") >= 0) {
                            errormsg = errormsg.replace("$s", (String) getPayload());
                        }
                    }
                    if (!StringUtils.isBlank(errormsg)) {
                        HandlerUtil.sendArgsObj(null, 3,
                        	0, Gravity.BOTTOM, errormsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    HandlerUtil.sendEmpty(LoginSection.getUiHandler(section),
                        5);
                    HandlerUtil.sendEmpty(LoginSection.getUiHandler(section),
                        7);
                }
            }
        }
    }

}
