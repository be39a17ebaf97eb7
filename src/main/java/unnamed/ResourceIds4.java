/*
 * Resource ids kept as fixed integer constants, named after the resources they refer to. Code that
 * loads resources by these constants works only while each value equals the id the packaged
 * resources assign to that name.
 */
package unnamed;

public final class ResourceIds4 {

    /**
     * The constants are not in numeric order, and their order in the class carries no meaning.
     * Each value must match exactly, so add or change an entry only together with the resource it
     * names.
     */
    public static final int transparent =0x7f06002f;
    public static final int main_title =0x7f060000;
    public static final int main_productinfo =0x7f060017;
    public static final int main_tips =0x7f060018;
    public static final int main_showdialog_tips =0x7f060019;
    public static final int main_disable_text =0x7f06001a;
    public static final int aliauth_title =0x7f06001b;
    public static final int aliauth_step_text =0x7f06001c;
    public static final int aliauth_tips =0x7f06001d;
    public static final int aliauth_qrcode_bg =0x7f06001e;
    public static final int wechat_title =0x7f06001f;
    public static final int wechat_step_text =0x7f060020;
    public static final int alipay_text =0x7f060021;
    public static final int paysuccess_title =0x7f060022;
    public static final int paysuccess_context =0x7f060023;
    public static final int paysuccess_gold =0x7f060024;
    public static final int payresult_context =0x7f060025;
    public static final int union_newuser_title =0x7f060026;
    public static final int union_newuser_tips =0x7f060027;
    public static final int union_newuser_info =0x7f060028;
    public static final int union_step_info =0x7f060029;
    public static final int union_handling_tips =0x7f06002a;
    public static final int union_history_pan =0x7f06002b;
    public static final int toast_text =0x7f06002c;
    public static final int ok_title =0x7f06002d;
    public static final int next_title =0x7f06002e;
    public static final int hint_text =0x7f060030;
    public static final int all_transparent =0x7f060031;
    public static final int color_ee =0x7f060032;
    public static final int popupwin_backgroup =0x7f060033;
    public static final int wechat_backgroup =0x7f060034;
    public static final int ka_pay_red =0x7f060035;
    public static final int ka_pay_white =0x7f060036;
    public static final int ka_pay_orange =0x7f060037;
    public static final int button =0x7f06003b;
    public static final int menuitem =0x7f060041;
}
