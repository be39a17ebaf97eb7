/*
 * When run, writes a string fixed at construction into dialog.downloadPercentView; a null text
 * shows as empty.
 */
package unnamed;

import com.sellania.advertsdk.customview.UpgradeHintDialog;

public class SetTextRunnable implements Runnable
	{
		final UpgradeHintDialog dialog;
		private final String text;
		
		public SetTextRunnable(UpgradeHintDialog dialog, String text) {
			this.dialog = dialog;
			this.text = text;
		}
		
		@Override
		public void run() 
		{
			dialog.downloadPercentView.setText(text);
		}
	}
