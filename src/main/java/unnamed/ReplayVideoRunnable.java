/*
 * Logs and then sends the upgrade message with arg1 = 1 through UpgradeManager;
 * ParseUpgradeInfoTask sends 0 after showing the hint.
 */
package unnamed;

class ReplayVideoRunnable implements Runnable
	{
		final UpgradeManager owner;
		
		ReplayVideoRunnable(UpgradeManager owner) {
			this.owner = owner;
		}
		
		@Override
		public void run() {
			DebugLog.info("uhdDismissCallback." + "重新播放视频");
			UpgradeManager.sendUpgradeMessageArg1(1);
		}
	}
