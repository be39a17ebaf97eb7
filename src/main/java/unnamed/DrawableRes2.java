/*
 * Offers named int values as public static final literals in a final class with no methods. The
 * compiler copies each value into the classes that read it, so a change here takes effect in a
 * caller only once that caller is recompiled. Fields are sorted by name, not by value.
 */
package unnamed;

/**
 * Every value lies between 2130837515 (aliauth_step1) and 2130838038 (pay_transparent).
 * pay_transparent is listed between pay_shape (2130837813) and the next p-field (2130837814), even
 * though it holds the largest number in the class.
 */
public final class DrawableRes2 {
    public static final int aliauth_step1 = 2130837515;
    public static final int aliauth_step2 = 2130837516;
    public static final int aliauth_step3 = 2130837517;
    public static final int alipay_disable = 2130837518;
    public static final int alipay_focus = 2130837519;
    public static final int alipay_normal = 2130837520;
    public static final int aliqr_disable = 2130837521;
    public static final int aliqr_focus = 2130837522;
    public static final int aliqr_normal = 2130837523;
    public static final int bg_common = 2130837531;
    /**
     * A _focus field and its _normal partner take consecutive values, with focus first. For
     * example, bg_edit_focus is 2130837532 and bg_edit_normal is 2130837533, and pay_button_focus
     * and pay_button_normal are 2130837808 and 2130837809.
     */
    public static final int bg_edit_focus = 2130837532;
    public static final int bg_edit_normal = 2130837533;
    public static final int bg_paysuccess = 2130837534;
    public static final int bg_productinfo = 2130837535;
    public static final int cinema_button_focus = 2130837546;
    public static final int cinema_button_normal = 2130837547;
    public static final int edge_bottom = 2130837585;
    public static final int golive_pay_pre_load = 2130837715;
    public static final int icon_alipay = 2130837731;
    public static final int icon_paypal = 2130837733;
    public static final int icon_success = 2130837734;
    public static final int icon_weixin = 2130837736;
    public static final int ka_pay_bkg = 2130837767;
    public static final int pay_bg_edittext = 2130837806;
    public static final int pay_button_bg = 2130837807;
    public static final int pay_button_focus = 2130837808;
    public static final int pay_button_normal = 2130837809;
    public static final int pay_popup_left_bg = 2130837811;
    public static final int pay_popup_right_bg = 2130837812;
    public static final int pay_shape = 2130837813;
    public static final int pay_transparent = 2130838038;
    public static final int paypal_disable = 2130837814;
    public static final int paypal_focus = 2130837815;
    public static final int paypal_normal = 2130837816;
    public static final int popup_ico_prompt = 2130837909;
    /**
     * The checked state comes one below the normal state here: radio_checked is 2130837910 and
     * radio_normal is 2130837911.
     */
    public static final int radio_checked = 2130837910;
    public static final int radio_normal = 2130837911;
    public static final int selector_bg_cinema_button = 2130837914;
    public static final int tosat_bg = 2130838011;
    public static final int union_handling = 2130838012;
    /**
     * The three progress pairs fill 2130838013 to 2130838018 in order: step 1 focus, step 1
     * normal, then step 2, then step 3.
     */
    public static final int union_progress1_focus = 2130838013;
    public static final int union_progress1_normal = 2130838014;
    public static final int union_progress2_focus = 2130838015;
    public static final int union_progress2_normal = 2130838016;
    public static final int union_progress3_focus = 2130838017;
    public static final int union_progress3_normal = 2130838018;
    public static final int wechat_step1 = 2130838028;
    public static final int wechat_step2 = 2130838029;
    public static final int wechat_step3 = 2130838030;
    public static final int weixin_disable = 2130838031;
    public static final int weixin_focus = 2130838032;
    public static final int weixin_normal = 2130838033;
}
