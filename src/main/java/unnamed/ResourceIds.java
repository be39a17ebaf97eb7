/*
 * Holds named int constants with no methods or instance state. Each field is a static final int
 * set from a literal, so it is a compile-time constant that Java copies into every class that
 * reads it. A changed value here does not reach those classes until they are recompiled.
 */
package unnamed;

/**
 * final prevents subclassing. With no constructor declared, Java supplies a public no-argument
 * one.
 */
public final class ResourceIds
{
    /**
     * Declaration order does not follow value order. All 72 values are distinct, and together they
     * cover every integer from 2131099648 to 2131099719 with no gap.
     */
    public static final int advert_golden = 2131099704;
    public static final int ask_option = 2131099705;
    public static final int next_title = 2131099694;
    public static final int ok_title = 2131099693;
    public static final int btn_text_color = 2131099706;
    public static final int button = 2131099707;
    public static final int button5 = 2131099708;
    public static final int help_button = 2131099710;
    public static final int ka_pay_orange = 2131099703;
    public static final int home_class = 2131099711;
    public static final int hint_darkgray = 2131099670;
    public static final int hint_lightgray = 2131099669;
    public static final int mallquantity_item = 2131099712;
    public static final int aliauth_qrcode_bg = 2131099678;
    public static final int aliauth_step_text = 2131099676;
    public static final int aliauth_tips = 2131099677;
    public static final int aliauth_title = 2131099675;
    public static final int alipay_text = 2131099681;
    public static final int all_transparent = 2131099697;
    public static final int ka_pay_red = 2131099701;
    public static final int ka_pay_white = 2131099702;
    public static final int menuitem = 2131099713;
    public static final int translucence = 2131099668;
    public static final int main_account_money = 2131099656;
    public static final int main_account_name = 2131099655;
    public static final int main_available_money = 2131099659;
    public static final int main_disable_text = 2131099674;
    public static final int main_exchange_rate = 2131099658;
    public static final int main_golive_title = 2131099654;
    public static final int main_order_no = 2131099651;
    public static final int main_order_price = 2131099652;
    public static final int main_order_time = 2131099653;
    public static final int main_order_title = 2131099649;
    public static final int main_pay_gold = 2131099657;
    public static final int main_prod_title = 2131099650;
    public static final int main_productinfo = 2131099671;
    public static final int main_prompt = 2131099660;
    public static final int main_showdialog_tips = 2131099673;
    public static final int main_submit = 2131099661;
    public static final int main_tips = 2131099672;
    /**
     * main_title holds the smallest value, 2131099648. The main_ fields take 2131099648 to
     * 2131099661 and 2131099671 to 2131099674.
     */
    public static final int main_title = 2131099648;
    public static final int msgbox_button_text = 2131099664;
    public static final int msgbox_message_text = 2131099663;
    public static final int paysuccess_gold = 2131099684;
    public static final int paysuccess_context = 2131099683;
    public static final int paysuccess_title = 2131099682;
    public static final int payresult_context = 2131099685;
    public static final int popupwin_backgroup = 2131099699;
    public static final int color_ee = 2131099698;
    public static final int toast_text = 2131099692;
    public static final int toast_textcolor = 2131099662;
    public static final int transparent = 2131099695;
    public static final int union_history_pan = 2131099691;
    public static final int union_handling_tips = 2131099690;
    public static final int union_step_info = 2131099689;
    public static final int union_newuser_title = 2131099686;
    public static final int union_newuser_tips = 2131099687;
    public static final int union_newuser_info = 2131099688;
    public static final int user_order_use = 2131099715;
    public static final int user_order_wuliu = 2131099716;
    public static final int update_blue = 2131099666;
    public static final int update_darkwhite = 2131099667;
    public static final int update_white = 2131099665;
    public static final int userinfo_province = 2131099717;
    public static final int usertrade_nav1 = 2131099718;
    /**
     * usertrade_nav2 holds the largest value, 2131099719.
     */
    public static final int usertrade_nav2 = 2131099719;
    public static final int hint_text = 2131099696;
    public static final int store_nav = 2131099714;
    public static final int wechat_backgroup = 2131099700;
    public static final int wechat_step_text = 2131099680;
    public static final int wechat_title = 2131099679;
    /**
     * dialog_digit_item's value, 2131099709, falls numerically between button5 and help_button,
     * even though it is declared last.
     */
    public static final int dialog_digit_item = 2131099709;
}
