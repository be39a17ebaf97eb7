/*
 * Handles the reply to an address submission. On success it shows the success string and sends
 * message 9. A failed call or a non-success response shows the failure string instead. Every path
 * ends by sending message 8.
 */
package unnamed;

import com.sellania.advertlib.layout.MallAddressSection;

import org.w3c.dom.Document;

/**
 * 提交收货地址
 */
public class AddressSubmitCallback2 extends ResultCallback {
    final MallAddressSection section;

    public AddressSubmitCallback2(MallAddressSection section2) {
        section = section2;
    }

    @Override
    public void onResult(boolean called, int requestCode, String message, String data) {
        // Replies from a submission cancelled through ZoneCancelListener carry an older id and are
        // ignored.
        if (requestCode != MallAddressSection.getSubmitRequestId())
            return;

        if (!called) {
            HandlerUtil.sendArgs(null, 3, StringResIds.user_address_submit_fail, 80);
            HandlerUtil.sendEmpty(MallAddressSection.getHandler(section), 8);
        } else {
            try {
                Document doc = XmlUtil.parse(data);
                if (!ResponseError.isSuccess(doc)) {
                    HandlerUtil.sendArgs(null, 3, StringResIds.user_address_submit_fail, 80);
                } else {
                    HandlerUtil.sendArgs(null, 3, StringResIds.user_address_submit_success, 80);
                    HandlerUtil.sendEmpty(MallAddressSection.getHandler(section), 9);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs after success, error response or parse exception alike, so the submit
                // progress dialog is closed even when parsing throws.
                HandlerUtil.sendEmpty(MallAddressSection.getHandler(section), 8);
            }
        }
    }
}
