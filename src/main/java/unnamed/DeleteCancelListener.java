/*
 * Cancelling the delete dialog increments the delete index, so DeleteCallback ignores any result
 * whose id still holds the old value.
 */
package unnamed;

import android.content.DialogInterface;

import com.sellania.advertlib.layout.AddressSection;

public class DeleteCancelListener implements DialogInterface.OnCancelListener {
	final AddressSection section;

	public DeleteCancelListener(AddressSection section) {
		this.section = section;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		AddressSection.setDeleteIndex(AddressSection.getDeleteIndex() + 1);
	}
}
