package unnamed;

import com.sellania.advertlib.layout.LoginSection;

/**
 * The Class AgreementResponseCallback.
 */
public class AgreementResponseCallback extends ResultCallback {

    /** The section. */
    final LoginSection section;

    /**
     * Instantiates a new agreement response callback.
     *
     * @param section the section
     * @param seqToken the sequence token
     */
    public AgreementResponseCallback(LoginSection section, int seqToken) {
        super(seqToken);
        this.section = section;
    }

    /* (non-Javadoc)
     * @see unnamed.ResultCallback#onResult(boolean, int, java.lang.String, java.lang.String)
     */
    @Override
    public void onResult(boolean success, int seqToken, String errorMsg, String result) {
        // There is no sequence check here. On failure it stops loading, posts the fail text as
        // message 3, then posts message 4 after two seconds.
        if (!success) {
            section.setLoading(false);
            HandlerUtil.sendArg1(null, 3,
                    StringResIds.usersetting_fail_xieyi);
            HandlerUtil.sendEmptyDelayed(null, 4,
                    2000L);
        } else {
            // Passes false, the raw result and the code held by ResultCallback.
            LoginSection.parseXieyiResponseOf(section, false, result, getCode());
        }
    }

}
