/*
 * Carries app, partner, package, nonce, timestamp and signature values as public strings.
 */
package unnamed;

public class PayInfo {
    public String appId;
    public String packageValue;

    public String nonceStr;

    /**
     * 时间戳
     */
    public String timeStamp;

    public String sign;

    public String partnerId;
}
