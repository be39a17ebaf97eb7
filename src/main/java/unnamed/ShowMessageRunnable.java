/*
 * Applies a stored code and message to UpgradeHintDialog.getCurrentInstance(), the instance that
 * is current when this runs, not when it was built.
 */
package unnamed;

import com.sellania.advertsdk.customview.UpgradeHintDialog;

public class ShowMessageRunnable implements Runnable
	{
		private final int code;
		private final String message;
		
		public ShowMessageRunnable(int code, String message) {
			this.code = code;
			this.message = message;
		}
		
		@Override
		public void run() 
		{
			UpgradeHintDialog.applyStateWithMessage(UpgradeHintDialog.getCurrentInstance(), code, message);
		}
	}
