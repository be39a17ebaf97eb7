/*
 * Cancelling the set-default dialog increments the default index, so SetDefaultCallback ignores a
 * late response carrying the old id.
 */
package unnamed;

import android.content.DialogInterface;

import com.sellania.advertlib.layout.AddressSection;

/**
 * 设置默认前，设置本段取消回调
 */
public class SetDefaultCancelListener implements DialogInterface.OnCancelListener {
	final AddressSection section;

	public SetDefaultCancelListener(AddressSection section) {
		this.section = section;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		AddressSection.setDefaultIndex(AddressSection.getDefaultIndex() + 1);
	}
}
