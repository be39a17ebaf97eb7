/*
 * Integer dimension resource ids, with one compile-time constant per name. Code compiled against
 * these constants keeps its own copy of each number, so editing a value here affects only code
 * compiled afterwards. Every value shares the high part 0x7f07 and differs only in the low bits.
 * The fields are listed by name, not by value: activity_horizontal_margin is 0x7f070014, while the
 * next field is 0x7f0700ae.
 */
package unnamed;

public final class DimenRes {
  public static final int activity_horizontal_margin = 0x7f070014;
  
  public static final int activity_vertical_margin = 0x7f0700ae;
  
  /**
   * The aliauth_ entries are split across two ranges: 0x7f070046 to 0x7f070052, plus 0x7f07001d to
   * 0x7f07001f for aliauth_title, aliauth_step_text and aliauth_tips.
   */
  public static final int aliauth_context_paddingright = 0x7f070048;
  
  public static final int aliauth_icon_height = 0x7f070052;
  
  public static final int aliauth_icon_width = 0x7f070051;
  
  public static final int aliauth_marginleft = 0x7f070046;
  
  public static final int aliauth_marginright = 0x7f070047;
  
  public static final int aliauth_paddingright = 0x7f07004a;
  
  public static final int aliauth_qrcode_height = 0x7f07004f;
  
  public static final int aliauth_qrcode_padding = 0x7f070050;
  
  public static final int aliauth_qrcode_width = 0x7f07004e;
  
  public static final int aliauth_step_margintop = 0x7f07004d;
  
  public static final int aliauth_step_paddingleft = 0x7f07004b;
  
  public static final int aliauth_step_paddingright = 0x7f07004c;
  
  public static final int aliauth_step_text = 0x7f07001e;
  
  public static final int aliauth_steptitle_marginbottom = 0x7f070049;
  
  public static final int aliauth_tips = 0x7f07001f;
  
  public static final int aliauth_title = 0x7f07001d;
  
  public static final int dialog_prompt_icon_size = 0x7f07009e;
  
  /**
   * The dimen_ entries fill 0x7f0700a0 to 0x7f0700ac. The number in each name does not predict its
   * value: dimen_319_1920pix is 0x7f0700a0, while dimen_1060_1920pix is 0x7f0700a5.
   */
  public static final int dimen_1060_1920pix = 0x7f0700a5;
  
  public static final int dimen_219_1920pix = 0x7f0700a2;
  
  public static final int dimen_24_1920pix = 0x7f0700a8;
  
  public static final int dimen_258_1920pix = 0x7f0700a4;
  
  public static final int dimen_319_1920pix = 0x7f0700a0;
  
  public static final int dimen_32sp = 0x7f0700ac;
  
  public static final int dimen_397_1920pix = 0x7f0700a6;
  
  public static final int dimen_40sp = 0x7f0700ab;
  
  public static final int dimen_433_1920pix = 0x7f0700a1;
  
  public static final int dimen_44sp = 0x7f0700aa;
  
  public static final int dimen_573_1920pix = 0x7f0700a9;
  
  public static final int dimen_585_1920pix = 0x7f0700a7;
  
  public static final int dimen_64_1920pix = 0x7f0700a3;
  
  public static final int download_qrode_text_size = 0x7f0700ad;
  
  /**
   * The kapay_, kapayconfirm_, kapayfinish_ and kapayinput_ entries together take the unbroken run
   * 0x7f070053 to 0x7f070067, while main_kapay_title lies apart at 0x7f07001c.
   */
  public static final int kapay_button_marginleft = 0x7f07005a;
  
  public static final int kapay_button_margintop = 0x7f07005b;
  
  public static final int kapay_button_paddingbottom = 0x7f070059;
  
  public static final int kapay_button_paddingleft = 0x7f070056;
  
  public static final int kapay_button_paddingright = 0x7f070058;
  
  public static final int kapay_button_paddingtop = 0x7f070057;
  
  public static final int kapay_marginbottom = 0x7f07005f;
  
  public static final int kapay_marginleft = 0x7f07005c;
  
  public static final int kapay_marginright = 0x7f07005d;
  
  public static final int kapay_margintop = 0x7f07005e;
  
  public static final int kapay_text1_width = 0x7f070053;
  
  public static final int kapay_text2_width = 0x7f070054;
  
  public static final int kapay_text_padding = 0x7f070055;
  
  public static final int kapayconfirm_margin = 0x7f070061;
  
  public static final int kapayconfirm_step_marginleft = 0x7f070060;
  
  public static final int kapayfinish_bottom_marginbottom = 0x7f070062;
  
  public static final int kapayfinish_marginleft = 0x7f070063;
  
  public static final int kapayinput_cardno_marginbottom = 0x7f070064;
  
  public static final int kapayinput_cardpwd_marginbottom = 0x7f070066;
  
  public static final int kapayinput_cardpwd_margintop = 0x7f070065;
  
  public static final int kapayinput_step_marginleft = 0x7f070067;
  
  /**
   * The main_ entries split into 0x7f070016 to 0x7f07001c and 0x7f070031 to 0x7f070033, with
   * main_title alone at 0x7f070003, the lowest value in this class.
   */
  public static final int main_alipay_title = 0x7f070018;
  
  public static final int main_kapay_title = 0x7f07001c;
  
  public static final int main_paypal_title = 0x7f07001b;
  
  public static final int main_productinfo = 0x7f070016;
  
  public static final int main_productinfo_margin = 0x7f070032;
  
  public static final int main_tips = 0x7f070017;
  
  public static final int main_tips_height = 0x7f070033;
  
  public static final int main_title = 0x7f070003;
  
  public static final int main_title_height = 0x7f070031;
  
  public static final int main_union_title = 0x7f070019;
  
  public static final int main_weixin_title = 0x7f07001a;
  
  public static final int next_title = 0x7f07002e;
  
  public static final int ok_title = 0x7f07002d;
  
  /**
   * pay_edittext_height, the pay_wizardstate_ entries, progress_dialog_textsize,
   * dialog_prompt_icon_size and pay_qrcode_padding together fill 0x7f07009a to 0x7f07009f.
   */
  public static final int pay_edittext_height = 0x7f07009a;
  
  public static final int pay_qrcode_padding = 0x7f07009f;
  
  public static final int pay_wizardstate_height = 0x7f07009c;
  
  public static final int pay_wizardstate_width = 0x7f07009b;
  
  public static final int payresult_context = 0x7f070025;
  
  /**
   * The paysuccess_ entries use 0x7f070022 to 0x7f070024 and 0x7f070034 to 0x7f070042;
   * payresult_context at 0x7f070025 follows directly after the first run.
   */
  public static final int paysuccess_context = 0x7f070023;
  
  public static final int paysuccess_context_marginleft = 0x7f07003a;
  
  public static final int paysuccess_context_marginright = 0x7f07003b;
  
  public static final int paysuccess_gold = 0x7f070024;
  
  public static final int paysuccess_gold_margintop = 0x7f07003c;
  
  public static final int paysuccess_height = 0x7f070035;
  
  public static final int paysuccess_icon_height = 0x7f070042;
  
  public static final int paysuccess_icon_marginleft = 0x7f070039;
  
  public static final int paysuccess_icon_width = 0x7f070041;
  
  public static final int paysuccess_message_height = 0x7f070037;
  
  public static final int paysuccess_okbtn_paddingbottom = 0x7f07003f;
  
  public static final int paysuccess_okbtn_paddingleft = 0x7f07003e;
  
  public static final int paysuccess_okbtn_paddingright = 0x7f070040;
  
  public static final int paysuccess_okbtn_paddingtop = 0x7f07003d;
  
  public static final int paysuccess_title = 0x7f070022;
  
  public static final int paysuccess_title_height = 0x7f070036;
  
  public static final int paysuccess_title_marginleft = 0x7f070038;
  
  public static final int paysuccess_width = 0x7f070034;
  
  /**
   * The popup_ entries occupy 0x7f070091 to 0x7f070099, except popup_detail_textsize and
   * popup_button_textsize at 0x7f07002f and 0x7f070030.
   */
  public static final int popup_bottom_margintop = 0x7f070096;
  
  public static final int popup_button_height = 0x7f070098;
  
  public static final int popup_button_marginleft = 0x7f070099;
  
  public static final int popup_button_textsize = 0x7f070030;
  
  public static final int popup_button_width = 0x7f070097;
  
  public static final int popup_context_marginleft = 0x7f070093;
  
  public static final int popup_context_margintop = 0x7f070094;
  
  public static final int popup_detail_textsize = 0x7f07002f;
  
  public static final int popup_linespacingextra = 0x7f070095;
  
  public static final int popup_paddingleft = 0x7f070091;
  
  public static final int popup_paddingright = 0x7f070092;
  
  public static final int progress_dialog_textsize = 0x7f07009d;
  
  /**
   * The quick_wechat entries sit at 0x7f070043 to 0x7f070045, and the selpay_ entries at
   * 0x7f070068 to 0x7f07006b.
   */
  public static final int quick_wechatinfo_margintop = 0x7f070045;
  
  public static final int quick_wechatqrcode_height = 0x7f070044;
  
  public static final int quick_wechatqrcode_width = 0x7f070043;
  
  public static final int selpay_icon_width = 0x7f07006a;
  
  public static final int selpay_marginleft = 0x7f070068;
  
  public static final int selpay_marginright = 0x7f070069;
  
  public static final int selpay_text_padding = 0x7f07006b;
  
  /**
   * The toast_ padding entries run from 0x7f07008d to 0x7f070090, with toast_text apart at
   * 0x7f07002c.
   */
  public static final int toast_paddingbottom = 0x7f070090;
  
  public static final int toast_paddingleft = 0x7f07008d;
  
  public static final int toast_paddingright = 0x7f07008f;
  
  public static final int toast_paddingtop = 0x7f07008e;
  
  public static final int toast_text = 0x7f07002c;
  
  /**
   * Six union_ entries (union_newuser_title, union_newuser_tips, union_newuser_info,
   * union_step_info, union_history_pan and union_addcard_title) sit at 0x7f070026 to 0x7f07002b.
   * The other 27 union-prefixed entries fill 0x7f07006c to 0x7f070086 without gaps.
   */
  public static final int union_addcard_title = 0x7f07002b;
  
  public static final int union_bottom_marginbottom = 0x7f070073;
  
  public static final int union_button_marginleft = 0x7f070074;
  
  public static final int union_button_margintop = 0x7f070075;
  
  public static final int union_button_paddingbottom = 0x7f070084;
  
  public static final int union_button_paddingleft = 0x7f070081;
  
  public static final int union_button_paddingright = 0x7f070083;
  
  public static final int union_button_paddingtop = 0x7f070082;
  
  public static final int union_history_pan = 0x7f07002a;
  
  public static final int union_marginbottom = 0x7f070072;
  
  public static final int union_marginleft = 0x7f07006f;
  
  public static final int union_marginright = 0x7f070070;
  
  public static final int union_margintop = 0x7f070071;
  
  public static final int union_newuser_info = 0x7f070028;
  
  public static final int union_newuser_tips = 0x7f070027;
  
  public static final int union_newuser_title = 0x7f070026;
  
  public static final int union_step_info = 0x7f070029;
  
  public static final int union_text1_width = 0x7f07006c;
  
  public static final int union_text2_width = 0x7f07006d;
  
  public static final int union_text_marginleft = 0x7f070076;
  
  public static final int union_text_padding = 0x7f07006e;
  
  public static final int unionhandling_bottom_marginleft = 0x7f070079;
  
  public static final int unionhandling_icon_height = 0x7f070078;
  
  public static final int unionhandling_icon_width = 0x7f070077;
  
  public static final int unionhistory_card_height = 0x7f07007e;
  
  public static final int unionhistory_card_padding = 0x7f07007f;
  
  public static final int unionhistory_card_width = 0x7f07007d;
  
  public static final int unionhistory_carditem_padding = 0x7f070080;
  
  public static final int unionhistory_marginbottom = 0x7f07007c;
  
  public static final int unionhistory_marginleft = 0x7f07007a;
  
  public static final int unionhistory_marginright = 0x7f07007b;
  
  public static final int unioninput_cardpwd_marginbottom = 0x7f070086;
  
  public static final int unioninput_cardpwd_margintop = 0x7f070085;
  
  /**
   * The wechat_ entries run from 0x7f070087 to 0x7f07008c, apart from wechat_title and
   * wechat_step_text at 0x7f070020 and 0x7f070021.
   */
  public static final int wechat_paddingright = 0x7f070087;
  
  public static final int wechat_qrcode_width = 0x7f07008b;
  
  public static final int wechat_step_margintop = 0x7f07008a;
  
  public static final int wechat_step_paddingleft = 0x7f070088;
  
  public static final int wechat_step_paddingright = 0x7f070089;
  
  public static final int wechat_step_text = 0x7f070021;
  
  public static final int wechat_title = 0x7f070020;
  
  public static final int wechat_title_marginbottom = 0x7f07008c;
  
  public static final int zero_dp = 0x7f070015;
}
