package unnamed;

/**
 * 商城升级包下载状态监听器
 */
public interface UpdateListener {
	/**
	 * @param status 1 下载中（message 为百分比），2 下载完成
	 * @param message 状态说明
	 */
	public void onStatus(int status, String message);
}
