/*
 * Holds the app id, timestamp, nonce, prepay id and partner id as public strings for signing.
 */
package unnamed;

public class SignInfo {
    // 签名的参数
    /**
     * appId
     */
    public String appId;
    /**
     * 时间戳
     */
    public String timeStamp;
    /**
     * 随机数
     */
    public String nonceStr;
    /**
     * prepayId
     */
    public String prepayId;
    /**
     * 商户ID
     */
    public String partnerId;
}
