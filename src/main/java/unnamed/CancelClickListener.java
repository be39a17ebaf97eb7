/*
 * Click handler that DialogBuilder gives a button with text but no listener: it cancels the
 * dialog, which fires any cancel listener, and then dismisses it.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
		final DialogBuilder owner;
		
		private final Dialog dialog;
		
		CancelClickListener(DialogBuilder owner, Dialog sourceDialog) {
			this.owner = owner;
			dialog = sourceDialog;
		}
		
		@Override
		public void onClick(View view) {
			dialog.cancel();
			dialog.dismiss();
		}
	}
