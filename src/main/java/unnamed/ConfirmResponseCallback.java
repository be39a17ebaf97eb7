package unnamed;

import com.sellania.advertlib.layout.LoginSection;

/**
 * The Class ConfirmResponseCallback.
 */
public class ConfirmResponseCallback extends ResultCallback {

    /** The section. */
    final LoginSection section;

    /**
     * Instantiates a new confirm response callback.
     *
     * @param section the section
     */
    public ConfirmResponseCallback(LoginSection section) {
        super();
        this.section = section;
    }

    /* (non-Javadoc)
     * @see unnamed.ResultCallback#onResult(boolean, int, java.lang.String, java.lang.String)
     */
    @Override
    public void onResult(boolean success, int seqToken, String errorMsg, String result) {
        if (seqToken == LoginSection.getLoginRequestSeq()) {
            // Only the text "yes", with case ignored, counts as a confirm. Anything else,
            // including null, sends 0 as arg2 of message 4.
            boolean confirm = "yes".equalsIgnoreCase(result);
            HandlerUtil.sendArgs(LoginSection.getUiHandler(section), 
            		4, seqToken, confirm ? 1 : 0);
        }
    }

}
