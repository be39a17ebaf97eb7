/*
 * Cancelling the province dialog increments the province index, so ProvinceCallback drops any
 * response whose id still equals the earlier value.
 */
package unnamed;

import android.content.DialogInterface;

import com.sellania.advertlib.layout.AddressSection;

/**
 * 查询省份前，设置本段取消回调
 */
public class ProvinceCancelListener implements DialogInterface.OnCancelListener {
	final AddressSection section;

	public ProvinceCancelListener(AddressSection section) {
		this.section = section;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		AddressSection.setProvinceIndex(AddressSection.getProvinceIndex() + 1);
	}
}
