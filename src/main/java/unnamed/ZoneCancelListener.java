/*
 * Cancelling the submit progress dialog increments the submit request id, so
 * AddressSubmitCallback2 ignores the reply to the submission already sent.
 */
package unnamed;

import android.content.DialogInterface;

import com.sellania.advertlib.layout.MallAddressSection;

/**
 * 取消提交收货地址
 */
public class ZoneCancelListener implements DialogInterface.OnCancelListener {
    final MallAddressSection section;

    public ZoneCancelListener(MallAddressSection section2) {
        section = section2;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        MallAddressSection.setSubmitRequestId(MallAddressSection.getSubmitRequestId() + 1);
    }
}
