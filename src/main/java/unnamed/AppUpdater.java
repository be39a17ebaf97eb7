/*
 * Holds the store flow's shared download path, a store query that here always returns null, and a
 * command runner that blocks until the process ends.
 */
package unnamed;

import android.content.Context;

import java.io.InputStream;

/**
 * 应用商店升级流程的工具：商店下载信息、命令执行和商店下载的安装包路径
 */
public class AppUpdater {
	/**
	 * 商店流程最近一次下载的安装包，安装结果返回后由AppInstalledReceiver删除
	 */
	public static String downloadPath = "";

	/**
	 * 向应用商店查询包的下载信息。商店是电视厂商的系统应用，代码里没有它的地址，
	 * 本机也没有这个商店，所以没有下载信息，返回null：LegacyDownloadTask据此提示取地址失败，
	 * UpdateManager.hasUpdate据此认为没有新版本。
	 */
	public static AdvertInfo requestDownloadInfo(Context context, String packageName) {
		DebugLog.info("应用商店查询下载信息.packageName=" + packageName + ",本机没有应用商店");
		return null;
	}

	/**
	 * 执行命令并等它结束，失败只打印
	 */
	public static void runCommand(String[] command) {
		Process process = null;
		try {
			process = new ProcessBuilder(command).redirectErrorStream(true).start();
			// Closing the process's input tells it that no input will come.
			process.getOutputStream().close();
			InputStream in = process.getInputStream();
			byte[] buffer = new byte[1024];
			// Reading the merged output to its end stops the process from blocking on a full pipe
			// before waitFor.
			while (in.read(buffer) != -1) {
			}
			in.close();
			process.waitFor();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (process != null) {
				// Destroy runs even after an exception, so the child process does not outlive this
				// call.
				process.destroy();
			}
		}
	}
}
