/*
 * Holds one application update record: APK location, upgrade mode, version code and name, and a
 * channel whose value "1" marks the update as forced. Instances come from the five-argument
 * constructor or from fromNode, which reads child values of an XML DOM node through XmlUtil.
 */
package unnamed;

import android.text.TextUtils;

import org.w3c.dom.Node;

/**
 * This class store the application and the update information
 */
public class AppUpdateInfo {
    public String apkUri;
    public String upgradeMode;
    public String versionCode;
    public String versionName;
    public String channel;
    public static final String RENEW_SERVICE_NAME = "com.ralsadex.packageinstaller.service.renew";
    /**
     * Becomes true only when channel equals "1"; the no-argument constructor leaves it false.
     */
    public boolean forced = false;

    public AppUpdateInfo() {

    }

    public AppUpdateInfo(String apkUri, String upgradeMode, String versionCode, String versionName, String channel) {
        this.apkUri = apkUri;
        this.upgradeMode = upgradeMode;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.channel = channel;
        if ("1".equals(channel)) {
            forced = true;
        }
    }

    /**
     * Returns null when the node is null or when its upgrade_mode value is null or empty, so
     * callers can read null as no usable update; the other fields are not checked and may be
     * empty.
     */
    public static AppUpdateInfo fromNode(final Node node) {
        if (null == node) {
            return null;
        } else {
            final AppUpdateInfo result = new AppUpdateInfo();
            result.apkUri = XmlUtil.getValue(node, "apk_uri");
            result.upgradeMode = XmlUtil.getValue(node, "upgrade_mode");
            result.versionCode = XmlUtil.getValue(node, "version_code");
            result.versionName = XmlUtil.getValue(node, "version_name");
            result.channel = XmlUtil.getValue(node, "channel");
            if ("1".equals(result.channel)) {
                result.forced = true;
            }
            if (TextUtils.isEmpty(result.upgradeMode)) {
                return null;
            } else {
                return result;
            }
        }
    }

    public String getApkUri() {
        return apkUri;
    }

    public void setApkUri(String apkUri) {
        this.apkUri = apkUri;
    }

    public String getUpgradeMode() {
        return upgradeMode;
    }

    public void setUpgradeMode(String upgradeMode) {
        this.upgradeMode = upgradeMode;
    }
}
