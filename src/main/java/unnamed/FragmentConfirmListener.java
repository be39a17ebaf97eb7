/*
 * Confirm-button click listener that pops the fragment manager's back stack, but only for the
 * yes-button id and only when bPop is true.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.view.View;

class FragmentConfirmListener implements View.OnClickListener {
	private final boolean bPop;
	private final Fragment fragment;

	FragmentConfirmListener(boolean bPop, Fragment fragment) {
		this.bPop = bPop;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (IdRes.pay_diglog_btn_yes == v.getId() && bPop) {
			fragment.getFragmentManager().popBackStack();
		}
	}
}
