/*
 * Returns user-facing upgrade messages: Chinese when the default locale's language is "zh",
 * English otherwise. Each method reads the locale on every call, so a locale change applies from
 * the next call on. Any Chinese region, such as zh-TW, also gets the Chinese text.
 */
package unnamed;

import java.util.Locale;

public class LocalizedStrings {
	public static String successMessage()
	{
		// Locale.getLanguage returns only the language part, so region and script never affect the
		// choice.
		return "zh".equals(Locale.getDefault().getLanguage()) ?
				"安装成功" :
				"Successful installation";
	}
	
	public static String failedMessage()
	{
		return "zh".equals(Locale.getDefault().getLanguage()) ?
				"安装失败" :
				"Installation failed";
	}
	
	public static String installLabel()
	{
		return "zh".equals(Locale.getDefault().getLanguage()) ?
				"安装零花钱" :
				"Install";
	}
	
	public static String downloadingMessage()
	{
		return "zh".equals(Locale.getDefault().getLanguage()) ?
				"正在下载..." :
				"Downloading...";
	}

	public static String installingMessage()
	{
		return "zh".equals(Locale.getDefault().getLanguage()) ?
				"正在安装，请勿退出当前应用" :
				"Installing...";
	}
	
	public static String backgroundInstallingMessage()
	{
		return "zh".equals(Locale.getDefault().getLanguage()) ?
				"后台安装中，请耐心等待..." :
				"background Installing...";
	}

	public static String downloadFailedMessage()
	{
		return "zh".equals(Locale.getDefault().getLanguage()) ?
				"下载安装包失败" :
				"Dowlonad files failed";
	}

	public static String networkErrorMessage()
	{
		return "zh".equals(Locale.getDefault().getLanguage()) ?
				"网络错误" :
				"NetWork is Error";
	}
	
	public static String disconnectedMessage()
	{
		return "zh".equals(Locale.getDefault().getLanguage()) ?
				"下载失败，请检查网络" :
				"Disconnect the network link";
	}
	
	public static String downloadCompleteMessage()
	{
		return "zh".equals(Locale.getDefault().getLanguage()) ?
				"下载完成，准备安装" :
				"The download is complete";
	}
	
	public static String insufficientSpaceMessage()
	{
		return "zh".equals(Locale.getDefault().getLanguage()) ?
				"存储空间不足，无法下载" :
				"The space is not enough";
	}
	
	public static String insertSdCardMessage()
	{
		return "zh".equals(Locale.getDefault().getLanguage()) ?
				"内存不足，请插入SD卡" :
				"Please insert the SD card";
	}
	
	public static String urlFailedMessage()
	{
		return "zh".equals(Locale.getDefault().getLanguage()) ?
				"获取下载地址失败" :
				"Failed to get url";
	}
	
	public static String fileSizeFailedMessage()
	{
		return "zh".equals(Locale.getDefault().getLanguage()) ?
				"无法获取下载文件大小" :
				"Failed to get file size";
	}
	
	public static String unsupportedDeviceMessage()
	{
		return "zh".equals(Locale.getDefault().getLanguage()) ?
				"此设备机型暂不支持升级" :
				"This device temporarily do not support upgrades";
	}
}
