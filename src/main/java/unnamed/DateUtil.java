package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具类.
 */
public class DateUtil {
	/**
	 * 按格式输出当前日期时间
	 * @param pattern 格式，如 "yyyy-MM-dd"
	 * @return 当前日期时间
	 */
	public static String formatDate(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}
}
