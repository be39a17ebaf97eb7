/*
 * Applies a stored code to UpgradeHintDialog.getCurrentInstance(), looked up at run time, so the
 * code reaches whichever instance is current then.
 */
package unnamed;

import com.sellania.advertsdk.customview.UpgradeHintDialog;

public class ShowProgressRunnable implements Runnable {
		final UpgradeHintDialog dialog;
		private final int value;
		
		public ShowProgressRunnable(UpgradeHintDialog dialog, int value) {
			this.dialog = dialog;
			this.value = value;
		}
		
		@Override
		public void run()
		{
			UpgradeHintDialog.applyCode(UpgradeHintDialog.getCurrentInstance(), value);
		}
	}
