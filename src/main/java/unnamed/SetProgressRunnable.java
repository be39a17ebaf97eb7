/*
 * When run, applies a progress value fixed at construction to dialog.downloadProgressBar;
 * ProgressBar clamps values outside 0 to max.
 */
package unnamed;

import com.sellania.advertsdk.customview.UpgradeHintDialog;

public class SetProgressRunnable implements Runnable
	{
		final UpgradeHintDialog dialog;
		private final int progress;
		
		public SetProgressRunnable(UpgradeHintDialog dialog, int value) {
			this.dialog = dialog;
			this.progress = value;
		}
		
		@Override
		public void run()
		{	
			dialog.downloadProgressBar.setProgress(progress);
		}
	}
