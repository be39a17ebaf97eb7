package unnamed;

/**
 * 升级包下载进度监听器
 */
public interface DownloadProgressListener {
	/**
	 * @param size    当前下载大小
	 * @param percent 当前下载百分比
	 */
	public void onProgress(int size, int percent);
}
