/*
 * Carries upgrade details parsed from an XML node through private fields and accessors.
 * parseUpdate fills code, url, urlMd5, message and tipsType. downloadUrl and sizeBytes keep their
 * defaults of an empty string and 0 until a caller sets them, and hasDownloadUrl asks AdvertCache
 * whether that download URL exists.
 */
package unnamed;

import org.w3c.dom.Node;

/**
 * <p>功能描述：升级信息</p>
 */
public final class UpdateInfo {

    private String url = "";
    private String message = "";
    private String urlMd5 = "";
    private String code = "";
    private String downloadUrl = "";
    private String tipsType = "";
    private long sizeBytes = 0;
    public UpdateInfo() {

    }

    /**
     * Each value is handed unchanged from XmlUtil.getValue to its setter, so the field holds
     * whatever that call returns in place of its empty-string default.
     */
    public static UpdateInfo parseUpdate(Node nodeOfUpdate) {
        UpdateInfo updateInfo = new UpdateInfo();
        updateInfo.setCode(XmlUtil.getValue(nodeOfUpdate, "code"));
        updateInfo.setUrl(XmlUtil.getValue(nodeOfUpdate, "url"));
        updateInfo.setUrlMd5(XmlUtil.getValue(nodeOfUpdate, "url_md5"));
        updateInfo.setMessage(XmlUtil.getValue(nodeOfUpdate, "message"));
        updateInfo.setTipsType(XmlUtil.getValue(nodeOfUpdate, "tips_type"));
        return updateInfo;
    }

    /**
     * 取得 url
     * 
     * @return String url
     */
    public String getUrl() {
        return url;
    }

    public void setSizeBytes(long sizeBytes) {
        this.sizeBytes = sizeBytes;
    }

    /**
     * 设置 url
     * 
     * @param url
     *            url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 取得 message
     * 
     * @return String message
     */
    public String getMessage() {
        return message;
    }

    /**
     * 设置 message
     * 
     * @param message
     *            message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public long getSizeBytes() {
        return sizeBytes;
    }

    public void setUrlMd5(String urlMd5) {
        this.urlMd5 = urlMd5;
    }

    public String getUrlMd5() {
        return urlMd5;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setTipsType(String tipsType) {
        this.tipsType = tipsType;
    }

    public boolean isTipsTypeOne() {
        // Only a tipsType of "1" counts; the empty default and any other value give false.
        return "1".equalsIgnoreCase(tipsType);
    }

    public boolean hasDownloadUrl() {
        // The result depends on downloadUrl, which parseUpdate never sets, so setDownloadUrl must
        // be called first for a meaningful answer.
        return AdvertCache.exists(downloadUrl);
    }
}
