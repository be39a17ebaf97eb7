package unnamed;

/**
 * 异步任务结果与进度监听器
 */
public interface UpgradeListener {
	/**
	 * 异步任务结束回调
	 * 
	 * @param result 
	 *            任务执行结果
	 */
	public void onResult(Integer result);

	public void onProgress(int progress, int size);
}
