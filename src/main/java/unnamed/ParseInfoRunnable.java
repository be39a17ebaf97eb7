/*
 * Posted to UpgradeManager.handler with a raw response text. It creates a ParseUpgradeInfoTask,
 * stores it as the manager's pendingTask, and runs it on a new cached thread pool with the text as
 * its parameter.
 */
package unnamed;

import java.util.concurrent.Executors;

class ParseInfoRunnable implements Runnable {
		final UpgradeRequestCallback owner;
		private final String info;
		
		ParseInfoRunnable(UpgradeRequestCallback owner, String info) {
			this.owner = owner;
			this.info = info;
		}
		
		@Override
		public void run() {
			DebugLog.info("异步任务异常-ParseUpgradeServerInfo." + "运行线程="
					+ Thread.currentThread().getName());
			owner.owner.pendingTask = new ParseUpgradeInfoTask(owner.owner);
			owner.owner.pendingTask.executeOnExecutor(Executors.newCachedThreadPool(), info);
		}
	}
