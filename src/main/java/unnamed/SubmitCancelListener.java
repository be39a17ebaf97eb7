/*
 * Cancelling the submit dialog increments the submit index, so AddressSubmitCallback ignores any
 * response whose id holds the old value.
 */
package unnamed;

import android.content.DialogInterface;

import com.sellania.advertlib.layout.AddressSection;

/**
 * 提交地址前，设置本段取消回调
 */
public class SubmitCancelListener implements DialogInterface.OnCancelListener {
	final AddressSection section;

	public SubmitCancelListener(AddressSection section) {
		this.section = section;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		AddressSection.setSubmitIndex(AddressSection.getSubmitIndex() + 1);
	}
}
