/*
 * Same steps as DismissRunnable, clearing the busy flag and then dismissing, but any exception
 * from either call is caught and ignored.
 */
package unnamed;

import com.sellania.advertsdk.customview.UpgradeHintDialog;

public class SafeDismissRunnable implements Runnable
	{
		final UpgradeHintDialog dialog;
		
		public SafeDismissRunnable(UpgradeHintDialog dialog) {
			this.dialog = dialog;
		}
		
		@Override
		public void run() 
		{
			try
			{
				UpgradeHintDialog.setBusy(dialog, false);
				dialog.dismiss();
			}
			catch (Exception e)
			{
			}
		}
	}
