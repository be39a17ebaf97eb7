package unnamed;

import com.sellania.advertlib.layout.LoginSection;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * The Class ServerUrlResponseCallback.
 */
public class ServerUrlResponseCallback extends ResultCallback {

    /** The section. */
    final LoginSection section;

    /**
     * Instantiates a new server url response callback.
     *
     * @param section the section
     */
    public ServerUrlResponseCallback(LoginSection section) {
        super();
        this.section = section;
    }

    /* (non-Javadoc)
     * @see unnamed.ResultCallback#onResult(boolean, int, java.lang.String, java.lang.String)
     */
    @Override
    public void onResult(boolean success, int seqToken, String errorMsg, String result) {
        // For the current request, message 10 is posted on every path: by the failure branch, or
        // by finally after early returns and exceptions.
        if (seqToken == LoginSection.getLoadRequestSeq()) {
            if (!success) {
                HandlerUtil.sendEmpty(LoginSection.getUiHandler(section),
                        10);
                return;
            }

            try {
                final Document doc = XmlUtil.parse(result);
                if (!ResponseError.isSuccess(doc)) {
                    return;
                }

                final Node data = XmlUtil.selectNode(doc, "/response/data");
                // If /response/data is missing, data is null here and is passed on to
                // getValue, which gives "". The finally block still posts 10.
                LoginSection.setXieyiUrl(section, XmlUtil.getValue(data, "url"));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                HandlerUtil.sendEmpty(LoginSection.getUiHandler(section),
                        10);
            }
        }
    }
}
