/*
 * Bundles one order's prepay id, nonce, payment, signing, product and result-text parts.
 */
package unnamed;

public class OrderInfo {
    public String prepayId;

    public String nonceStr;
    public PayInfo payInfo;
    public SignInfo signInfo;
    public VipProductInfo extraInfo;
    public ResultText resultText;
}
