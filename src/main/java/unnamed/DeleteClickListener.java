/*
 * Confirm action for deleting: it deletes whichever address AddressItemAdapter last stored in
 * currentAddress.
 */
package unnamed;

import android.view.View;

import com.sellania.advertlib.layout.AddressSection;

class DeleteClickListener implements View.OnClickListener {
	final AddressItemAdapter adapter;

	DeleteClickListener(AddressItemAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		AddressSection.deleteAddress(adapter.section, adapter.currentAddress);
	}
}
