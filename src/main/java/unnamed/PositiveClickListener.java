/*
 * Click handler that DialogBuilder gives any of its three buttons that has a listener. It forwards
 * the click with the dialog and which set to -1. It does not dismiss the dialog; the listener must
 * close it.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {
		final DialogBuilder owner;
		
		private final DialogInterface.OnClickListener listener;
		private final Dialog dialog;

		PositiveClickListener(DialogBuilder owner,
				DialogInterface.OnClickListener buttonListener,
				Dialog sourceDialog) {
			this.owner = owner;
			listener = buttonListener;
			dialog = sourceDialog;
		}
		
		@Override
		public void onClick(View view) {
			listener.onClick(dialog, -1);
		}
	}
