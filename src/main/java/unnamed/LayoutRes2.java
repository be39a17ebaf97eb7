/*
 * Names int literals as public static final fields in a final class with no methods. Each value is
 * inlined into its callers at compile time. ka_pay_fail and ka_pay_success hold 2130903050 and
 * 2130903051, and the pay_ fields fill 2130903083 to 2130903099 with no gap.
 */
package unnamed;

public final class LayoutRes2 {
    public static final int ka_pay_fail = 2130903050;
    public static final int ka_pay_success = 2130903051;
    public static final int pay_activity_main = 2130903083;
    public static final int pay_dialog_success = 2130903084;
    public static final int pay_dialog_wechatpay = 2130903085;
    public static final int pay_fragment_aliauth = 2130903086;
    public static final int pay_fragment_aliqrcode = 2130903087;
    public static final int pay_fragment_kapayconfirm = 2130903088;
    public static final int pay_fragment_kapayfinish = 2130903089;
    public static final int pay_fragment_kapayinput = 2130903090;
    public static final int pay_fragment_selectpay = 2130903091;
    public static final int pay_fragment_selectpaycibn = 2130903092;
    public static final int pay_fragment_selectpayusd = 2130903093;
    public static final int pay_fragment_wechatpay = 2130903094;
    public static final int pay_interface_tips = 2130903095;
    public static final int pay_loading = 2130903096;
    public static final int pay_result = 2130903097;
    public static final int pay_toast = 2130903098;
    public static final int pay_user_dialog_ok_cancel = 2130903099;
}
