/*
 * Exposes named int values as public static final literals in a final class with no methods and no
 * shared state. The compiler inlines each value into its readers, so editing one here requires
 * recompiling the classes that use it. Fields are listed by name, so list order does not follow
 * value order.
 */
package unnamed;

/**
 * Values run from 2131361859 (amountText) to 2131362374 (pay_diglog_btn_no) and are not
 * contiguous. Most of them cluster between 2131362214 and 2131362374.
 */
public final class IdRes {
    public static final int alipayImage = 2131362359;
    public static final int alipayLayout = 2131362358;
    public static final int amountText = 2131361859;
    public static final int bgImage = 2131362330;
    public static final int bgImage2 = 2131362338;
    public static final int cardnoEdit = 2131362356;
    public static final int cardnoText = 2131362350;
    public static final int cardpwdEdit = 2131362357;
    public static final int cardpwdText = 2131362351;
    public static final int contentText = 2131362339;
    public static final int diglog_igv = 2131362371;
    public static final int edgeImage = 2131362336;
    public static final int expdateText = 2131362352;
    public static final int failText = 2131362355;
    public static final int fragment_container = 2131362335;
    public static final int goldText = 2131362340;
    public static final int infoText = 2131362344;
    /**
     * This run shows name order differing from value order. ka_pay_success_text (2131361930) is
     * listed after ka_pay_success_linear (2131361931), though its number is one lower.
     */
    public static final int ka_pay_fail_linear = 2131361928;
    public static final int ka_pay_fail_tellphone = 2131361929;
    public static final int ka_pay_success_linear = 2131361931;
    public static final int ka_pay_success_text = 2131361930;
    public static final int nextButton = 2131362353;
    public static final int okButton = 2131362341;
    /**
     * The no field holds 2131362374 and the yes field holds 2131362373, so alphabetical order
     * lists the higher value first.
     */
    public static final int pay_diglog_btn_no = 2131362374;
    public static final int pay_diglog_btn_yes = 2131362373;
    public static final int pay_interface_tips_imageView = 2131362365;
    public static final int pay_interface_tips_progressBar = 2131362366;
    public static final int pay_interface_tips_textView = 2131362367;
    public static final int paypalImage = 2131362364;
    public static final int paypalLayout = 2131362363;
    public static final int probar = 2131362214;
    public static final int prodImage = 2131362332;
    public static final int prodNameText = 2131362333;
    public static final int prodPriceText = 2131362334;
    public static final int progressBar1 = 2131362343;
    public static final int qrCodeImg = 2131362342;
    public static final int qrcodeImage = 2131362349;
    public static final int qrcodeLayout = 2131362360;
    /**
     * The three step fields take consecutive values, 2131362345, 2131362346 and 2131362347, in the
     * same order as the digit in their names.
     */
    public static final int step1Image = 2131362345;
    public static final int step2Image = 2131362346;
    public static final int step3Image = 2131362347;
    public static final int successText = 2131362354;
    public static final int textView = 2131362369;
    public static final int tipsText = 2131362337;
    public static final int titleText = 2131362331;
    public static final int tv_user_topup_dlg_detail = 2131362372;
    public static final int tv_user_topup_dlg_detail_all = 2131362370;
    public static final int webview = 2131362348;
    public static final int weixinImage = 2131362362;
    public static final int weixinLayout = 2131362361;
    public static final int wxpay_result = 2131362368;
}
