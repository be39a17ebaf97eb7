package unnamed;

import android.content.DialogInterface;

import com.sellania.advertlib.layout.LoginSection;

/**
 * The Class CancelRequestListener.
 */
public class CancelRequestListener implements DialogInterface.OnCancelListener {

    /** The section. */
    final LoginSection section;

    /**
     * Instantiates a new cancel request listener.
     *
     * @param section the section
     */
    public CancelRequestListener(LoginSection section) {
        this.section = section;
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnCancelListener#onCancel(android.content.DialogInterface)
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // Makes any pending reply on the login sequence stale, then posts message 4 with a null
        // handler. Unlike LoginCancelListener, it cancels no request.
        LoginSection.setLoginRequestSeq(LoginSection.getLoginRequestSeq() + 1);
        HandlerUtil.sendEmpty(null, 4);
    }

}
