package unnamed;

import android.content.DialogInterface;

import com.sellania.advertlib.layout.LoginSection;

/**
 * The login cancellation listener.
 */
public class LoginCancelListener implements DialogInterface.OnCancelListener {
    
    /** The section. */
    final LoginSection section;

    /**
     * Instantiates a new login cancellation listener.
     *
     * @param section the section
     */
    public LoginCancelListener(LoginSection section) {
        this.section = section;
    }

    /**
     * Invalidates the pending login request and cancels the mobile check request.
     *
     * @param dialog the dialog
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // Incrementing the shared sequence makes any in-flight login, mobile-check or confirm
        // reply fail its check and be ignored.
        LoginSection.setLoginRequestSeq(LoginSection.getLoginRequestSeq() + 1);
        // Also cancels the pending mobile check and drops the reference to it.
        if (LoginSection.getMobileCheckRequest(section) != null) {
            LoginSection.getMobileCheckRequest(section).cancel();
            LoginSection.setMobileCheckRequest(section, null);
        }
    }

}
