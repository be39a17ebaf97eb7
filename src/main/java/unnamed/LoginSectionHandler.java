/*
 * Main-thread dispatcher for a LoginSection, mapping each message number to one UI action on the
 * section. Actions include agreement parsing and filling, starting the code countdown, and moving
 * focus to the mobile field. Messages 7 and 8 dismiss the checking and logging dialogs, and 9 and
 * 10 run the QR code cycle. The response callbacks in this package post these numbers. Message 4,
 * which ConfirmResponseCallback posts, falls through to default like any unknown number and does
 * nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.sellania.advertlib.layout.LoginSection;

import golive.common.UIHelper;

/**
 * The handler for messages received by the login section.
 */
public class LoginSectionHandler extends Handler {

    /** The section. */
    final LoginSection section;

    /**
     * Instantiates a new login section handler.
     *
     * @param section the section
     */
    public LoginSectionHandler(LoginSection section) {
        super();
        this.section = section;
    }

    /** Dispatches the login section's UI messages. */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            LoginSection.parseXieyiOf(section, false);
            break;
        case 2:
            // Only a message whose arg1 equals the value from addLoadingSpinner fills the
            // agreement text; other replies are skipped.
            if (msg.arg1 == LoginSection.addLoadingSpinner()) {
                LoginSection.fillXieyiTextOf(section);
            }
            break;
        case 3:
            // arg1 carries the code request's sequence, so the countdown starts only for the
            // current request.
            if (msg.arg1 == LoginSection.getCodeRequestSeq()) {
                LoginSection.startCountdownOf(section, msg.arg1);
            }
            break;
        case 5:
            // Ends a mobile check: the pending request is cleared, focus returns to the mobile
            // field while unverified, and the OK image shows the verified flag.
            LoginSection.setMobileCheckRequest(section, null);
            if (!LoginSection.isMobileVerified(section) && LoginSection.getTxtMobile(section) != null) {
                LoginSection.getTxtMobile(section).requestFocus();
            }
            UIHelper.setVisible(LoginSection.getImageMobileOk(section), LoginSection.isMobileVerified(section));
            break;

        case 6:
            if (LoginSection.getTxtMobile(section) != null) {
                LoginSection.getTxtMobile(section).requestFocus();
            }
            break;

        case 7:
            UIHelper.dismissDialog(LoginSection.getCheckingDialog(section));
            break;

        case 8:
            UIHelper.dismissDialog(LoginSection.getLoggingDialog(section));
            break;

        case 9:
            // Loads the QR code and posts 9 again after 10000 ms. Removing any pending 9 first
            // keeps a single loop instead of stacking copies.
            LoginSection.loadQrCodeOf(section);
            GoliveViewUtils.removeMessage(LoginSection.getUiHandler(section), 9);
            HandlerUtil.sendEmptyDelayed(LoginSection.getUiHandler(section),
                9, 10000L);
            break;

        case 10:
            // Follows the server URL reply; the QR loop restarts only when getXieyiUrl is
            // non-blank.
            LoginSection.refreshQrCodeOf(section);
            if (!StringUtils.isBlank(LoginSection.getXieyiUrl(section))) {
                GoliveViewUtils.removeMessage(LoginSection.getUiHandler(section), 9);
                HandlerUtil.sendEmptyDelayed(LoginSection.getUiHandler(section),
                    9, 10000L);
            }
            break;

        case 11:
            // Shows step 2 and refreshes the avatars, the path taken when no avatar code is
            // stored.
            LoginSection.showStepOf(section, 2);
            LoginSection.refreshAvatarsOf(section);
            break;

        default:
            break;
        }
    }

}
