/*
 * Dialog key listener that pops the fragment manager's back stack on the back key's down event
 * when bPop is true.
 */
package unnamed;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

class FragmentKeyListener implements DialogInterface.OnKeyListener {
	private final boolean bPop;
	private final Fragment fragment;

	FragmentKeyListener(boolean bPop, Fragment fragment) {
		this.bPop = bPop;
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if(KeyEvent.ACTION_DOWN == event.getAction() && KeyEvent.KEYCODE_BACK == keyCode && bPop) {
			fragment.getFragmentManager().popBackStack();
		}
		// Returning false leaves the key unconsumed, so the dialog's own back-key handling still
		// runs.
		return false;
	}
}
