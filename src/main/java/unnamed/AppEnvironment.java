package unnamed;

/**
 * 当前运行环境: the server environment chosen by the int preference
 * AdvertConfig.ENVIRONMENT_KEY (1 研发, 2 测试, anything else 正式 = 3, as AdvertConfig picks the
 * main-config URL) and the license from the deviceConfig.xml asset.
 */
public final class AppEnvironment {
	/** 1 研发环境, 2 测试环境, 3 正式环境 */
	public static int environmentType;
	/** Preference keys that must differ per environment carry this id or suffix. */
	public static int appId;
	public static String keySuffix;

	private static String license = "";

	static {
		int env = PrefsHelper.getIntPref(AdvertConfig.ENVIRONMENT_KEY, -1);
		environmentType = (env == 1 || env == 2) ? env : 3;
		appId = environmentType;
		keySuffix = String.valueOf(environmentType);
	}

	/**
	 * type -1 means the current environment.
	 */
	public static String getEnvironmentText(int type) {
		switch (type == -1 ? environmentType : type) {
		case 1:
			return "研发环境";
		case 2:
			return "测试环境";
		default:
			return "正式环境";
		}
	}

	public static void setLicense(String value) {
		license = value == null ? "" : value;
	}

	/** 牌照方 CIBN */
	public static boolean isCibn() {
		return "cibn".equalsIgnoreCase(license);
	}

	/** 牌照方 ICN */
	public static boolean isIcn() {
		return "icn".equalsIgnoreCase(license);
	}

	/**
	 * No setting in this tree turns the phone login on, so LoginSection starts with the agreement
	 * and enables its inputs once the user accepts it.
	 */
	public static boolean isLoginEnabled() {
		return false;
	}
}
