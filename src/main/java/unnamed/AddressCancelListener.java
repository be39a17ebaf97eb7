/*
 * Cancelling the province loading dialog increments the static province request id, so
 * ProvinceListCallback drops the reply of the request still in flight.
 */
package unnamed;

import android.content.DialogInterface;

import com.sellania.advertlib.layout.MallAddressSection;

/**
 * 取消加载省份列表
 */
public class AddressCancelListener implements DialogInterface.OnCancelListener {
    final MallAddressSection section;

    public AddressCancelListener(MallAddressSection section2) {
        section = section2;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        MallAddressSection.setProvinceRequestId(MallAddressSection.getProvinceRequestId() + 1);
    }
}
