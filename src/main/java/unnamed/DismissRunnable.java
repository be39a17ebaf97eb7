/*
 * Runnable that clears the dialog's busy flag and then dismisses it. Unlike SafeDismissRunnable,
 * it lets exceptions propagate.
 */
package unnamed;

import com.sellania.advertsdk.customview.UpgradeHintDialog;

public class DismissRunnable implements Runnable
	{
		final UpgradeHintDialog dialog;
		
		public DismissRunnable(UpgradeHintDialog dialog) {
			this.dialog = dialog;
		}
		
		@Override
		public void run() 
		{
			UpgradeHintDialog.setBusy(dialog, false);
			dialog.dismiss();
		}
	}
