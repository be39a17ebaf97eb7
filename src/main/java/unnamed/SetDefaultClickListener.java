/*
 * Confirm action for set-default: it applies to whichever address AddressItemAdapter last stored
 * in currentAddress.
 */
package unnamed;

import android.view.View;

import com.sellania.advertlib.layout.AddressSection;

class SetDefaultClickListener implements View.OnClickListener {
	final AddressItemAdapter adapter;

	SetDefaultClickListener(AddressItemAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		AddressSection.setDefaultAddress(adapter.section, adapter.currentAddress);
	}
}
