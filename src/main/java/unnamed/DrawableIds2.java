/*
 * Maps drawable names to fixed int ids, as a flat table of public static final int constants with
 * no methods, so no field changes after class initialisation. Every value has 0x7f02 in its upper
 * 16 bits and differs from the others only in the low 16 bits. Fields are listed in name order,
 * and most take consecutive values in that same order, from 0x0000 for aa up to 0x0213.
 * Colour-named fields such as black, red, transparent and white fall outside that sequence, with
 * values 0x0214 to 0x021d. Each field is a compile-time constant, so a caller gets the number
 * copied in when it is compiled rather than reading it from this class at run time.
 */
package unnamed;

/**
 * Drawable resource ids.
 */
public final class DrawableIds2 {

    /**
     * Lowest value in the table: 0x7f020000 is 2130837504 in decimal. Every other field equals
     * this value plus a small offset in the low 16 bits, for example advert_hand_bad at offset 1.
     */
    public static final int aa=0x7f020000;

    /**
     * Because the initializer is a constant expression, javac inlines 0x7f020001 into each class
     * that uses this field. A changed value reaches those classes only after they are recompiled
     * too.
     */
    public static final int advert_hand_bad=0x7f020001;

    /**
     * One above advert_hand_bad (0x...02 minus 0x...01). That step of exactly one between
     * name-ordered neighbours holds across most of the table.
     */
    public static final int advert_hand_good=0x7f020002;

    public static final int advert_hint=0x7f020003;

    /**
     * The three status_bg variants, here and two below, take 0x07, 0x08 and 0x09 in listing order.
     * The plain name sorts first because it is a prefix of the suffixed ones.
     */
    public static final int advert_notify_bg=0x7f020004;

    public static final int advert_right_item_3=0x7f020005;

    /**
     * Numbering follows spelling: right_item_3 (0x05) sorts before right_item_bg (0x06) because
     * the digit 3 sorts before the letter b.
     */
    public static final int advert_right_item_bg=0x7f020006;

    public static final int advert_status_bg=0x7f020007;

    public static final int advert_status_bg2=0x7f020008;

    public static final int advert_status_bg3=0x7f020009;

    public static final int advert_video_title=0x7f02000a;

    /**
     * The three step fields here take 0x0b, 0x0c and 0x0d, so their values rise with the step
     * suffix. That holds only while no new name sorts between them.
     */
    public static final int aliauth_step1=0x7f02000b;

    public static final int aliauth_step2=0x7f02000c;

    public static final int aliauth_step3=0x7f02000d;

    /**
     * The disable, focus and normal fields of this group take 0x0e, 0x0f and 0x10. That order
     * comes from the spelling of the suffixes, not from any order of states. The same pattern
     * repeats in the next group at 0x11 to 0x13.
     */
    public static final int alipay_disable=0x7f02000e;

    public static final int alipay_focus=0x7f02000f;

    public static final int alipay_normal=0x7f020010;

    public static final int aliqr_disable=0x7f020011;

    public static final int aliqr_focus=0x7f020012;

    public static final int aliqr_normal=0x7f020013;

    /**
     * Offset 0x14, which is 20 in decimal; the value is 2130837524.
     */
    public static final int ani_progressbar=0x7f020014;

    public static final int ask_anwser_error=0x7f020015;

    public static final int ask_anwser_right=0x7f020016;

    /**
     * background_left, background_main and background_right run 0x17, 0x18 and 0x19, in the order
     * of their suffixes' spelling.
     */
    public static final int background_left=0x7f020017;

    public static final int background_main=0x7f020018;

    public static final int background_right=0x7f020019;

    public static final int bg_button=0x7f02001a;

    public static final int bg_common=0x7f02001b;

    public static final int bg_edit_focus=0x7f02001c;

    public static final int bg_edit_normal=0x7f02001d;

    public static final int bg_paysuccess=0x7f02001e;

    public static final int bg_productinfo=0x7f02001f;

    /**
     * Out of sequence: listed between bg_productinfo (0x...1f) and btn_standby_normal (0x...20),
     * yet its value is 0x217, which is 0x217 minus 0x1f = 504 higher than its listed neighbour. A
     * value cannot be inferred from a field's place in the list.
     */
    public static final int black=0x7f020217;

    /**
     * 0x21b sits inside the block 0x214 to 0x21d held by the colour-named fields, not next to
     * black's 0x217.
     */
    public static final int blue=0x7f02021b;

    /**
     * 0x7f02021d, 2130838045 in decimal, is the largest value in the table. Any new value above it
     * keeps the 0x7f02 upper half only while the low part stays at or below 0xffff.
     */
    public static final int brown=0x7f02021d;

    /**
     * The in-order run resumes here: 0x20 is exactly one above bg_productinfo's 0x1f, skipping the
     * three colour fields listed between them.
     */
    public static final int btn_standby_normal=0x7f020020;

    public static final int btn_standby_select=0x7f020021;

    public static final int btn_sure_normal=0x7f020022;

    public static final int btn_sure_select=0x7f020023;

    /**
     * The style entry follows normal and select at 0x24, since sure_style sorts after sure_select.
     */
    public static final int btn_sure_style=0x7f020024;

    public static final int button5_1=0x7f020025;

    public static final int button5_2=0x7f020026;

    /**
     * The two numbered states take 0x25 and 0x26 and the bg entry takes 0x27. Suffix digits 1 and
     * 2 are not the offsets themselves.
     */
    public static final int button5_bg=0x7f020027;

    public static final int button_focus=0x7f020028;

    public static final int button_normal=0x7f020029;

    public static final int cinema_button_focus=0x7f02002a;

    public static final int cinema_button_normal=0x7f02002b;

    public static final int cinema_dialog_button_1=0x7f02002c;

    public static final int cinema_dialog_button_2=0x7f02002d;

    /**
     * Three related entries at 0x2e, 0x2f and 0x30. The bare common_btn name sorts before its
     * suffixed variants, so it gets the lowest value.
     */
    public static final int common_btn=0x7f02002e;

    public static final int common_btn_focus=0x7f02002f;

    public static final int common_btn_normal=0x7f020030;

    /**
     * Thumb and track pairs alternate from 0x31 to 0x3b. In every pair thumb is one below track
     * because "thumb" sorts before "track".
     */
    public static final int db_agresv_thumb_bg=0x7f020031;

    public static final int db_agresv_track_bg=0x7f020032;

    public static final int db_asksv_thumb_bg=0x7f020033;

    public static final int db_asksv_track_bg=0x7f020034;

    /**
     * selbg (0x35) sorts before thumb_bg (0x36) in the same group, which pushes the lotterysv pair
     * one higher than the pattern set by the two pairs above.
     */
    public static final int db_lotterysv_selbg=0x7f020035;

    public static final int db_lotterysv_thumb_bg=0x7f020036;

    public static final int db_lotterysv_track_bg=0x7f020037;

    public static final int db_lotterysvb_thumb_bg=0x7f020038;

    public static final int db_lotterysvb_track_bg=0x7f020039;

    public static final int db_welsv_thumb_bg=0x7f02003a;

    public static final int db_welsv_track_bg=0x7f02003b;

    /**
     * Offset 0x3c, 60 in decimal, so the full value is 2130837564.
     */
    public static final int default_user_ico=0x7f02003c;

    public static final int dialog_bg=0x7f02003d;

    public static final int dialog_button_1=0x7f02003e;

    public static final int dialog_button_2=0x7f02003f;

    public static final int dialog_button_bg=0x7f020040;

    /**
     * The digit-dialog group runs 0x41 to 0x45. The bg entry comes first because "bg" sorts before
     * "delete" and "num".
     */
    public static final int dialog_digit_bg=0x7f020041;

    public static final int dialog_digit_delete_1=0x7f020042;

    public static final int dialog_digit_delete_2=0x7f020043;

    public static final int dialog_digit_num_1=0x7f020044;

    public static final int dialog_digit_num_2=0x7f020045;

    public static final int dialog_logo=0x7f020046;

    /**
     * Names starting with draw_ take 0x47 to 0x50. Mixed suffixes such as okbg and oklinebg still
     * sort character by character.
     */
    public static final int draw_lucky_dash=0x7f020047;

    public static final int draw_money_okshade=0x7f020048;

    public static final int draw_money_okshadow=0x7f020049;

    public static final int draw_okbg=0x7f02004a;

    public static final int draw_oklinebg=0x7f02004b;

    public static final int draw_sel_achitembg=0x7f02004c;

    public static final int draw_sel_menutype_textcolor=0x7f02004d;

    public static final int draw_sel_typeitemcover=0x7f02004e;

    public static final int draw_welsbtbgsel=0x7f02004f;

    public static final int draw_welsbttextcolorsel=0x7f020050;

    /**
     * 0x51 follows draw_welsbttextcolorsel's 0x50 directly.
     */
    public static final int edge_bottom=0x7f020051;

    public static final int edittext_1=0x7f020052;

    public static final int edittext_2=0x7f020053;

    public static final int edittext_bg=0x7f020054;

    /**
     * First of a run of consecutive values from 0x55 here to 0xbd at emoji_3297. 0xbd minus 0x55
     * is 104, so the run holds 105 fields with no gap.
     */
    public static final int emoji_1f3b5=0x7f020055;

    public static final int emoji_1f446=0x7f020056;

    public static final int emoji_1f447=0x7f020057;

    public static final int emoji_1f448=0x7f020058;

    public static final int emoji_1f449=0x7f020059;

    public static final int emoji_1f44b=0x7f02005a;

    public static final int emoji_1f44c=0x7f02005b;

    public static final int emoji_1f44d=0x7f02005c;

    public static final int emoji_1f44e=0x7f02005d;

    public static final int emoji_1f44f=0x7f02005e;

    public static final int emoji_1f451=0x7f02005f;

    public static final int emoji_1f48c=0x7f020060;

    public static final int emoji_1f48f=0x7f020061;

    public static final int emoji_1f494=0x7f020062;

    public static final int emoji_1f495=0x7f020063;

    public static final int emoji_1f496=0x7f020064;

    public static final int emoji_1f498=0x7f020065;

    public static final int emoji_1f49d=0x7f020066;

    /**
     * The suffixes are ordered as text, not as numbers. 1f600 sits at 0x67 after 1f49d at 0x66
     * because '6' sorts after '4'.
     */
    public static final int emoji_1f600=0x7f020067;

    public static final int emoji_1f601=0x7f020068;

    public static final int emoji_1f602=0x7f020069;

    public static final int emoji_1f603=0x7f02006a;

    public static final int emoji_1f604=0x7f02006b;

    public static final int emoji_1f605=0x7f02006c;

    public static final int emoji_1f606=0x7f02006d;

    public static final int emoji_1f607=0x7f02006e;

    public static final int emoji_1f608=0x7f02006f;

    public static final int emoji_1f609=0x7f020070;

    /**
     * After 1f609 comes 1f60a at 0x71, since the digit 9 sorts before the letter a.
     */
    public static final int emoji_1f60a=0x7f020071;

    public static final int emoji_1f60b=0x7f020072;

    public static final int emoji_1f60c=0x7f020073;

    public static final int emoji_1f60d=0x7f020074;

    public static final int emoji_1f60e=0x7f020075;

    public static final int emoji_1f60f=0x7f020076;

    public static final int emoji_1f610=0x7f020077;

    public static final int emoji_1f611=0x7f020078;

    public static final int emoji_1f612=0x7f020079;

    public static final int emoji_1f613=0x7f02007a;

    public static final int emoji_1f614=0x7f02007b;

    public static final int emoji_1f615=0x7f02007c;

    public static final int emoji_1f616=0x7f02007d;

    public static final int emoji_1f617=0x7f02007e;

    public static final int emoji_1f618=0x7f02007f;

    public static final int emoji_1f619=0x7f020080;

    public static final int emoji_1f61a=0x7f020081;

    public static final int emoji_1f61b=0x7f020082;

    public static final int emoji_1f61c=0x7f020083;

    public static final int emoji_1f61d=0x7f020084;

    public static final int emoji_1f61e=0x7f020085;

    public static final int emoji_1f61f=0x7f020086;

    public static final int emoji_1f620=0x7f020087;

    public static final int emoji_1f621=0x7f020088;

    public static final int emoji_1f622=0x7f020089;

    public static final int emoji_1f623=0x7f02008a;

    public static final int emoji_1f624=0x7f02008b;

    public static final int emoji_1f625=0x7f02008c;

    public static final int emoji_1f626=0x7f02008d;

    public static final int emoji_1f627=0x7f02008e;

    public static final int emoji_1f628=0x7f02008f;

    public static final int emoji_1f629=0x7f020090;

    public static final int emoji_1f62a=0x7f020091;

    public static final int emoji_1f62b=0x7f020092;

    public static final int emoji_1f62c=0x7f020093;

    public static final int emoji_1f62d=0x7f020094;

    public static final int emoji_1f62e=0x7f020095;

    public static final int emoji_1f62f=0x7f020096;

    public static final int emoji_1f630=0x7f020097;

    public static final int emoji_1f631=0x7f020098;

    public static final int emoji_1f632=0x7f020099;

    public static final int emoji_1f633=0x7f02009a;

    public static final int emoji_1f634=0x7f02009b;

    public static final int emoji_1f635=0x7f02009c;

    public static final int emoji_1f636=0x7f02009d;

    public static final int emoji_1f637=0x7f02009e;

    public static final int emoji_1f638=0x7f02009f;

    public static final int emoji_1f639=0x7f0200a0;

    public static final int emoji_1f63a=0x7f0200a1;

    public static final int emoji_1f63b=0x7f0200a2;

    public static final int emoji_1f63c=0x7f0200a3;

    public static final int emoji_1f63d=0x7f0200a4;

    /**
     * No field has the suffix that would sit between 1f63d and 1f63f, so values do not skip: 1f63d
     * is 0xa4 and 1f63f is 0xa5.
     */
    public static final int emoji_1f63f=0x7f0200a5;

    public static final int emoji_1f640=0x7f0200a6;

    public static final int emoji_1f641=0x7f0200a7;

    public static final int emoji_1f642=0x7f0200a8;

    public static final int emoji_1f643=0x7f0200a9;

    public static final int emoji_1f644=0x7f0200aa;

    /**
     * Again no gap: 1f644 is 0xaa and 1f64a is 0xab, even though several suffixes between them
     * have no field.
     */
    public static final int emoji_1f64a=0x7f0200ab;

    public static final int emoji_1f64f=0x7f0200ac;

    public static final int emoji_1f910=0x7f0200ad;

    public static final int emoji_1f911=0x7f0200ae;

    public static final int emoji_1f912=0x7f0200af;

    public static final int emoji_1f913=0x7f0200b0;

    public static final int emoji_1f914=0x7f0200b1;

    public static final int emoji_1f915=0x7f0200b2;

    public static final int emoji_1f917=0x7f0200b3;

    public static final int emoji_1f918=0x7f0200b4;

    /**
     * A four-character suffix follows five-character ones because text order compares the first
     * characters: '2' sorts after '1'. So 2639 gets 0xb5, one above 1f918's 0xb4.
     */
    public static final int emoji_2639=0x7f0200b5;

    public static final int emoji_263a=0x7f0200b6;

    public static final int emoji_270a=0x7f0200b7;

    public static final int emoji_270b=0x7f0200b8;

    public static final int emoji_270c=0x7f0200b9;

    public static final int emoji_2757=0x7f0200ba;

    public static final int emoji_2763=0x7f0200bb;

    public static final int emoji_2764=0x7f0200bc;

    /**
     * Last of the emoji run at 0xbd, offset 189.
     */
    public static final int emoji_3297=0x7f0200bd;

    /**
     * 0xbe continues directly after the emoji run.
     */
    public static final int empty=0x7f0200be;

    public static final int focus_bg=0x7f0200bf;

    /**
     * Six groups of three numbered states run consecutively from 0xc0 to 0xd1, 18 fields in all
     * (0xd1 minus 0xc0 is 17).
     */
    public static final int g_nav_cinema_1=0x7f0200c0;

    public static final int g_nav_cinema_2=0x7f0200c1;

    public static final int g_nav_cinema_3=0x7f0200c2;

    public static final int g_nav_gift_1=0x7f0200c3;

    public static final int g_nav_gift_2=0x7f0200c4;

    public static final int g_nav_gift_3=0x7f0200c5;

    public static final int g_nav_home_1=0x7f0200c6;

    public static final int g_nav_home_2=0x7f0200c7;

    public static final int g_nav_home_3=0x7f0200c8;

    public static final int g_nav_mall_1=0x7f0200c9;

    public static final int g_nav_mall_2=0x7f0200ca;

    public static final int g_nav_mall_3=0x7f0200cb;

    public static final int g_nav_money_1=0x7f0200cc;

    public static final int g_nav_money_2=0x7f0200cd;

    public static final int g_nav_money_3=0x7f0200ce;

    public static final int g_nav_more_1=0x7f0200cf;

    public static final int g_nav_more_2=0x7f0200d0;

    public static final int g_nav_more_3=0x7f0200d1;

    /**
     * 0xd2 comes right after g_nav_more_3's 0xd1 and stays in sequence, unlike the colour names
     * black and red.
     */
    public static final int gold=0x7f0200d2;

    public static final int golive_pay_pre_load=0x7f0200d3;

    /**
     * Out of sequence at 0x21a, inside the colour block, although it is listed between
     * golive_pay_pre_load (0xd3) and help_about (0xd4).
     */
    public static final int green=0x7f02021a;

    /**
     * 0xd4 is one above golive_pay_pre_load's 0xd3. The green field listed in between does not
     * take a number from this run.
     */
    public static final int help_about=0x7f0200d4;

    public static final int help_agreement=0x7f0200d5;

    public static final int help_button_1=0x7f0200d6;

    public static final int help_button_2=0x7f0200d7;

    public static final int help_feedback=0x7f0200d8;

    public static final int help_kefu=0x7f0200d9;

    public static final int help_scroll_bg=0x7f0200da;

    public static final int help_setting=0x7f0200db;

    public static final int help_zhinan=0x7f0200dc;

    public static final int hint_bg=0x7f0200dd;

    public static final int home_class_text=0x7f0200de;

    public static final int horizontal_line=0x7f0200df;

    /**
     * Offset 0xe0, which is 224; the full value is 2130837728.
     */
    public static final int ic_launcher=0x7f0200e0;

    public static final int ic_progressbar=0x7f0200e1;

    public static final int ico_golive_advert=0x7f0200e2;

    /**
     * The icon_ group fills 0xe3 to 0xe8 in name order, six consecutive values.
     */
    public static final int icon_alipay=0x7f0200e3;

    public static final int icon_order=0x7f0200e4;

    public static final int icon_paypal=0x7f0200e5;

    public static final int icon_success=0x7f0200e6;

    public static final int icon_userinfo=0x7f0200e7;

    public static final int icon_weixin=0x7f0200e8;

    public static final int item_background=0x7f0200e9;

    public static final int item_bug_hint_bg=0x7f0200ea;

    /**
     * The two buy_able states are 0xeb and 0xec. The _disable pair further down follows the same
     * 1-then-2 order at 0xf3 and 0xf4.
     */
    public static final int item_buy_able_1=0x7f0200eb;

    public static final int item_buy_able_2=0x7f0200ec;

    public static final int item_buy_address_scrollview_thumb=0x7f0200ed;

    public static final int item_buy_address_scrollview_track=0x7f0200ee;

    public static final int item_buy_arrow=0x7f0200ef;

    public static final int item_buy_background=0x7f0200f0;

    public static final int item_buy_button_1=0x7f0200f1;

    public static final int item_buy_button_2=0x7f0200f2;

    public static final int item_buy_disable_1=0x7f0200f3;

    public static final int item_buy_disable_2=0x7f0200f4;

    public static final int item_buy_fail_error=0x7f0200f5;

    public static final int item_buy_success_gou=0x7f0200f6;

    /**
     * The sample1 and sample2 suffixes map to 0xf7 and 0xf8 only because the names sort
     * adjacently.
     */
    public static final int item_buysuccess_sample1=0x7f0200f7;

    public static final int item_buysuccess_sample2=0x7f0200f8;

    public static final int item_gold_bg=0x7f0200f9;

    public static final int item_left_2=0x7f0200fa;

    public static final int item_limit=0x7f0200fb;

    public static final int item_name_bg=0x7f0200fc;

    public static final int item_poster_down_1=0x7f0200fd;

    public static final int item_poster_down_2=0x7f0200fe;

    /**
     * poster_down sorts before poster_up, so the down pair takes 0xfd and 0xfe and the up pair
     * takes 0xff and 0x100. The run crosses from two to three hex digits here.
     */
    public static final int item_poster_up_1=0x7f0200ff;

    public static final int item_poster_up_2=0x7f020100;

    public static final int item_price_line=0x7f020101;

    public static final int item_right_bg=0x7f020102;

    public static final int itemvideo_arrow=0x7f020103;

    public static final int itemvideo_button=0x7f020104;

    public static final int itemvideo_gold_bg=0x7f020105;

    public static final int itemvideo_line=0x7f020106;

    public static final int ka_pay_bkg=0x7f020107;

    /**
     * Colour block again: 0x218, one above black's 0x217.
     */
    public static final int lightblue=0x7f020218;

    /**
     * One above ka_pay_bkg's 0x107, skipping lightblue.
     */
    public static final int loading_asktime=0x7f020108;

    public static final int loading_large=0x7f020109;

    public static final int loading_large_bg=0x7f02010a;

    public static final int logo=0x7f02010b;

    public static final int logo_cibn=0x7f02010c;

    public static final int logo_icn=0x7f02010d;

    public static final int lotter_logobig=0x7f02010e;

    public static final int lottery_daojishi01=0x7f02010f;

    public static final int lottery_topshadow=0x7f020110;

    public static final int mall_down=0x7f020111;

    /**
     * Two-digit suffixes 11 to 14 and 21 to 24 map to 0x112 through 0x119. The suffix is not an
     * offset: mall_item_21 is 0x116, only four above mall_item_11.
     */
    public static final int mall_item_11=0x7f020112;

    public static final int mall_item_12=0x7f020113;

    public static final int mall_item_13=0x7f020114;

    public static final int mall_item_14=0x7f020115;

    public static final int mall_item_21=0x7f020116;

    public static final int mall_item_22=0x7f020117;

    public static final int mall_item_23=0x7f020118;

    public static final int mall_item_24=0x7f020119;

    public static final int mall_left=0x7f02011a;

    public static final int mall_nav_bg=0x7f02011b;

    public static final int mall_nav_item_bg_2=0x7f02011c;

    public static final int mall_nav_line=0x7f02011d;

    public static final int mall_right=0x7f02011e;

    /**
     * The scrollview thumb sorts before its track, as in the db_ pairs: 0x11f, then 0x120.
     */
    public static final int mall_scrollview_thumb=0x7f02011f;

    public static final int mall_scrollview_track=0x7f020120;

    public static final int mall_up=0x7f020121;

    public static final int mall_weixin_logo=0x7f020122;

    public static final int mall_zhifubao_logo=0x7f020123;

    public static final int malllogin_edittext_bg=0x7f020124;

    public static final int messagebox_bg=0x7f020125;

    /**
     * btn_01 and btn_02 take 0x126 and 0x127, and btn_bg takes 0x128 because "bg" sorts after
     * digits.
     */
    public static final int messagebox_btn_01=0x7f020126;

    public static final int messagebox_btn_02=0x7f020127;

    public static final int messagebox_btn_bg=0x7f020128;

    public static final int messagebox_line=0x7f020129;

    public static final int netstate=0x7f02012a;

    /**
     * The numbered button states are 0x12b and 0x12c, with the bg entry at 0x12d.
     */
    public static final int netstate_button_1=0x7f02012b;

    public static final int netstate_button_2=0x7f02012c;

    public static final int netstate_button_bg=0x7f02012d;

    public static final int pay_bg_edittext=0x7f02012e;

    public static final int pay_button_bg=0x7f02012f;

    /**
     * focus (0x130) sorts before normal (0x131), matching the other focus/normal pairs.
     */
    public static final int pay_button_focus=0x7f020130;

    public static final int pay_button_normal=0x7f020131;

    public static final int pay_msgbox_bg=0x7f020132;

    public static final int pay_popup_left_bg=0x7f020133;

    public static final int pay_popup_right_bg=0x7f020134;

    public static final int pay_shape=0x7f020135;

    /**
     * Despite its pay_ prefix this field is in the colour block at 0x216, far from its neighbours
     * pay_shape (0x135) and the entry after it (0x136).
     */
    public static final int pay_transparent=0x7f020216;

    /**
     * 0x136 is exactly one above pay_shape's 0x135, so the run skips pay_transparent.
     */
    public static final int paypal_disable=0x7f020136;

    public static final int paypal_focus=0x7f020137;

    public static final int paypal_normal=0x7f020138;

    /**
     * The pic_ group is the longest name-prefix group, running from 0x139 here to 0x194.
     */
    public static final int pic_ach_itembg=0x7f020139;

    public static final int pic_ach_itembgsel=0x7f02013a;

    public static final int pic_ach_reward=0x7f02013b;

    public static final int pic_ach_unfinish=0x7f02013c;

    public static final int pic_ach_unreward=0x7f02013d;

    public static final int pic_achievement=0x7f02013e;

    public static final int pic_ask_timeloading=0x7f02013f;

    public static final int pic_classifyseled=0x7f020140;

    public static final int pic_empty=0x7f020141;

    public static final int pic_empty_golive=0x7f020142;

    public static final int pic_empty_golive_cibn=0x7f020143;

    public static final int pic_empty_golive_cinema=0x7f020144;

    public static final int pic_gift_gooluck=0x7f020145;

    public static final int pic_left=0x7f020146;

    public static final int pic_leftfocus=0x7f020147;

    public static final int pic_lottery=0x7f020148;

    public static final int pic_lottery_yelbg=0x7f020149;

    public static final int pic_lucky_check=0x7f02014a;

    public static final int pic_lucky_checkbg=0x7f02014b;

    public static final int pic_lucky_checkbgfocus=0x7f02014c;

    public static final int pic_lucky_dialbg=0x7f02014d;

    public static final int pic_lucky_dialbg2=0x7f02014e;

    public static final int pic_lucky_gdefault=0x7f02014f;

    public static final int pic_lucky_gfoucs=0x7f020150;

    public static final int pic_lucky_luckerbg=0x7f020151;

    public static final int pic_lucky_rootbg=0x7f020152;

    /**
     * ydefault1 and ydefault2 take 0x153 and 0x154, and yfocus follows at 0x155.
     */
    public static final int pic_lucky_ydefault1=0x7f020153;

    public static final int pic_lucky_ydefault2=0x7f020154;

    public static final int pic_lucky_yfocus=0x7f020155;

    public static final int pic_lucky_zhizhen=0x7f020156;

    public static final int pic_money_back=0x7f020157;

    public static final int pic_money_harvestbg=0x7f020158;

    public static final int pic_money_leftright=0x7f020159;

    public static final int pic_money_menu=0x7f02015a;

    public static final int pic_money_okdown=0x7f02015b;

    public static final int pic_money_okdownfocus=0x7f02015c;

    public static final int pic_money_okshadow=0x7f02015d;

    public static final int pic_money_okup=0x7f02015e;

    public static final int pic_money_okupfocus=0x7f02015f;

    public static final int pic_money_operbg=0x7f020160;

    public static final int pic_money_plane=0x7f020161;

    public static final int pic_money_remotecontrol=0x7f020162;

    public static final int pic_money_sdefleft=0x7f020163;

    public static final int pic_money_sdefleftfocus=0x7f020164;

    public static final int pic_money_sdefright=0x7f020165;

    public static final int pic_money_sdefrightfocus=0x7f020166;

    public static final int pic_money_smoke=0x7f020167;

    public static final int pic_money_switchdefbg=0x7f020168;

    public static final int pic_money_typerect=0x7f020169;

    /**
     * Each typerect variant is followed by its _g form, because the plain name is a prefix of the
     * _g name. For example, typerectc1 is 0x16b and typerectc1_g is 0x16c.
     */
    public static final int pic_money_typerect_g=0x7f02016a;

    public static final int pic_money_typerectc1=0x7f02016b;

    public static final int pic_money_typerectc1_g=0x7f02016c;

    public static final int pic_money_typerectc2=0x7f02016d;

    public static final int pic_money_typerectc2_g=0x7f02016e;

    public static final int pic_money_typerectc3=0x7f02016f;

    public static final int pic_money_typerectc3_g=0x7f020170;

    public static final int pic_money_typerectc4=0x7f020171;

    public static final int pic_money_typerectc4_g=0x7f020172;

    public static final int pic_money_typerectc5=0x7f020173;

    /**
     * The last _g variant at 0x174; pic_money_updown follows at 0x175.
     */
    public static final int pic_money_typerectc5_g=0x7f020174;

    public static final int pic_money_updown=0x7f020175;

    public static final int pic_morewelfare=0x7f020176;

    public static final int pic_msgdialogbg=0x7f020177;

    public static final int pic_okarrows=0x7f020178;

    public static final int pic_player_timebg=0x7f020179;

    public static final int pic_right=0x7f02017a;

    public static final int pic_rightfocus=0x7f02017b;

    public static final int pic_setting_btfocus=0x7f02017c;

    public static final int pic_setting_btunfocus=0x7f02017d;

    public static final int pic_setting_left=0x7f02017e;

    /**
     * leftsel and leftselfocus take 0x17f and 0x180. The right group repeats this at 0x182 and
     * 0x183.
     */
    public static final int pic_setting_leftsel=0x7f02017f;

    public static final int pic_setting_leftselfocus=0x7f020180;

    public static final int pic_setting_right=0x7f020181;

    public static final int pic_setting_rightsel=0x7f020182;

    public static final int pic_setting_rightselfocus=0x7f020183;

    public static final int pic_setting_sure=0x7f020184;

    public static final int pic_setting_surefocus=0x7f020185;

    public static final int pic_switchclshint=0x7f020186;

    public static final int pic_update_bg=0x7f020187;

    public static final int pic_update_btfocus=0x7f020188;

    public static final int pic_update_btunfocus=0x7f020189;

    public static final int pic_update_dialogbg=0x7f02018a;

    public static final int pic_update_plane=0x7f02018b;

    /**
     * 0x18c; the usermanual entries follow at 0x18d to 0x18f.
     */
    public static final int pic_update_warnning=0x7f02018c;

    public static final int pic_usermanual_checked=0x7f02018d;

    public static final int pic_usermanual_checkfocus=0x7f02018e;

    public static final int pic_usermanual_uncheckfocus=0x7f02018f;

    public static final int pic_wels_hintbt=0x7f020190;

    public static final int pic_wels_hintbtfocus=0x7f020191;

    public static final int pic_wels_packbg=0x7f020192;

    public static final int pic_zhinan_dian=0x7f020193;

    public static final int pic_zhinan_diansel=0x7f020194;

    public static final int popup_ico_prompt=0x7f020195;

    /**
     * checked (0x196) sorts before normal (0x197).
     */
    public static final int radio_checked=0x7f020196;

    public static final int radio_normal=0x7f020197;

    /**
     * Colour block at 0x219, placed by name between radio_normal and scrollview_trade_thumb_bg,
     * whose values it does not follow.
     */
    public static final int red=0x7f020219;

    /**
     * 0x198 is one above radio_normal's 0x197, so the run skips red.
     */
    public static final int scrollview_trade_thumb_bg=0x7f020198;

    public static final int scrollview_trade_track_bg=0x7f020199;

    public static final int selector_bg_cinema_button=0x7f02019a;

    public static final int shopping_cart_hint=0x7f02019b;

    /**
     * The three splash entries take 0x19c to 0x19e.
     */
    public static final int splash_ad=0x7f02019c;

    public static final int splash_cibn=0x7f02019d;

    public static final int splash_icn=0x7f02019e;

    /**
     * button1 and button2 each have _1, _2 and _bg. button3 has no _1, so t_button3_2 is 0x1a5,
     * right after t_button2_bg's 0x1a4.
     */
    public static final int t_button1_1=0x7f02019f;

    public static final int t_button1_2=0x7f0201a0;

    public static final int t_button1_bg=0x7f0201a1;

    public static final int t_button2_1=0x7f0201a2;

    public static final int t_button2_2=0x7f0201a3;

    public static final int t_button2_bg=0x7f0201a4;

    public static final int t_button3_2=0x7f0201a5;

    public static final int t_button3_bg=0x7f0201a6;

    public static final int t_cinema_item_bg1=0x7f0201a7;

    public static final int t_cinema_item_bg2=0x7f0201a8;

    public static final int t_cinema_item_default=0x7f0201a9;

    public static final int t_cinema_item_tuijian=0x7f0201aa;

    /**
     * Three focus variants at 0x1ab to 0x1ad, numbered in the same order as their suffixes.
     */
    public static final int t_home_focus_1=0x7f0201ab;

    public static final int t_home_focus_2=0x7f0201ac;

    public static final int t_home_focus_3=0x7f0201ad;

    public static final int t_home_reddot=0x7f0201ae;

    public static final int t_home_track=0x7f0201af;

    public static final int t_home_user=0x7f0201b0;

    /**
     * The t_track group spans 0x1b1 to 0x1ba in name order. "today" entries sort ahead of "up", so
     * t_track_up is last.
     */
    public static final int t_track_act=0x7f0201b1;

    public static final int t_track_bg=0x7f0201b2;

    public static final int t_track_down=0x7f0201b3;

    public static final int t_track_hit=0x7f0201b4;

    public static final int t_track_item_bg=0x7f0201b5;

    public static final int t_track_sign=0x7f0201b6;

    public static final int t_track_today=0x7f0201b7;

    public static final int t_track_today_unsign=0x7f0201b8;

    public static final int t_track_todayact_bg=0x7f0201b9;

    public static final int t_track_up=0x7f0201ba;

    /**
     * Names are used exactly as spelled. Each reg group has _1, _2 and _bg at consecutive values,
     * 0x1bb to 0x1c0.
     */
    public static final int t_uer_reg_code_1=0x7f0201bb;

    public static final int t_uer_reg_code_2=0x7f0201bc;

    public static final int t_uer_reg_code_bg=0x7f0201bd;

    public static final int t_uer_reg_phone_1=0x7f0201be;

    public static final int t_uer_reg_phone_2=0x7f0201bf;

    public static final int t_uer_reg_phone_bg=0x7f0201c0;

    /**
     * Six address groups of _1, _2 and _bg run from 0x1c1 to 0x1d2, 18 values in a row (0x1d2
     * minus 0x1c1 is 17).
     */
    public static final int t_user_address_area_1=0x7f0201c1;

    public static final int t_user_address_area_2=0x7f0201c2;

    public static final int t_user_address_area_bg=0x7f0201c3;

    public static final int t_user_address_default_1=0x7f0201c4;

    public static final int t_user_address_default_2=0x7f0201c5;

    public static final int t_user_address_default_bg=0x7f0201c6;

    public static final int t_user_address_delete_1=0x7f0201c7;

    public static final int t_user_address_delete_2=0x7f0201c8;

    public static final int t_user_address_delete_bg=0x7f0201c9;

    public static final int t_user_address_details_1=0x7f0201ca;

    public static final int t_user_address_details_2=0x7f0201cb;

    public static final int t_user_address_details_bg=0x7f0201cc;

    public static final int t_user_address_phone_1=0x7f0201cd;

    public static final int t_user_address_phone_2=0x7f0201ce;

    public static final int t_user_address_phone_bg=0x7f0201cf;

    public static final int t_user_address_ren_1=0x7f0201d0;

    public static final int t_user_address_ren_2=0x7f0201d1;

    public static final int t_user_address_ren_bg=0x7f0201d2;

    /**
     * t_user_head_2 has no _1 partner, so it takes 0x1d3 directly after the last address entry's
     * 0x1d2.
     */
    public static final int t_user_head_2=0x7f0201d3;

    public static final int t_user_head_bg=0x7f0201d4;

    public static final int t_user_head_boy=0x7f0201d5;

    public static final int t_user_head_girl=0x7f0201d6;

    /**
     * The nav logos have _1 and _3 but no _2, and still take adjacent values 0x1d7 and 0x1d8. The
     * suffix does not give the offset.
     */
    public static final int t_user_nav_address_logo_1=0x7f0201d7;

    public static final int t_user_nav_address_logo_3=0x7f0201d8;

    public static final int t_user_nav_item_bg_2=0x7f0201d9;

    public static final int t_user_nav_item_bg_3=0x7f0201da;

    public static final int t_user_nav_line=0x7f0201db;

    public static final int t_user_nav_login_line=0x7f0201dc;

    public static final int t_user_nav_login_logo_1=0x7f0201dd;

    public static final int t_user_nav_login_logo_3=0x7f0201de;

    public static final int t_user_nav_order_logo_1=0x7f0201df;

    public static final int t_user_nav_order_logo_3=0x7f0201e0;

    public static final int t_user_nav_topup_logo_1=0x7f0201e1;

    public static final int t_user_nav_topup_logo_3=0x7f0201e2;

    public static final int t_user_nav_wallet_logo_1=0x7f0201e3;

    public static final int t_user_nav_wallet_logo_3=0x7f0201e4;

    public static final int t_user_order_bg=0x7f0201e5;

    public static final int t_user_order_libao_bg=0x7f0201e6;

    /**
     * The libao button pair and its bg take 0x1e7 to 0x1e9, and the item_button trio follows at
     * 0x1ea to 0x1ec.
     */
    public static final int t_user_order_libao_button_1=0x7f0201e7;

    public static final int t_user_order_libao_button_2=0x7f0201e8;

    public static final int t_user_order_libao_button_bg=0x7f0201e9;

    public static final int t_user_order_libao_item_button_1=0x7f0201ea;

    public static final int t_user_order_libao_item_button_2=0x7f0201eb;

    public static final int t_user_order_libao_item_button_bg=0x7f0201ec;

    public static final int t_user_order_line=0x7f0201ed;

    public static final int t_user_order_use_bg=0x7f0201ee;

    public static final int t_user_order_use_button_1=0x7f0201ef;

    public static final int t_user_order_use_button_2=0x7f0201f0;

    public static final int t_user_order_use_button_bg=0x7f0201f1;

    /**
     * The wuliu group repeats the bg, _1, _2, _bg pattern at 0x1f2 to 0x1f5.
     */
    public static final int t_user_order_wuliu_bg=0x7f0201f2;

    public static final int t_user_order_wuliu_button_1=0x7f0201f3;

    public static final int t_user_order_wuliu_button_2=0x7f0201f4;

    public static final int t_user_order_wuliu_button_bg=0x7f0201f5;

    public static final int t_user_right_bg=0x7f0201f6;

    public static final int t_user_right_bg_small=0x7f0201f7;

    /**
     * The topup pair is 0x1f8 and 0x1f9, with wallet_line at 0x1fa.
     */
    public static final int t_user_topup_1=0x7f0201f8;

    public static final int t_user_topup_2=0x7f0201f9;

    public static final int t_user_wallet_line=0x7f0201fa;

    /**
     * 0x1fb, the last value before the colour fields interrupt the listing.
     */
    public static final int tosat_bg=0x7f0201fb;

    /**
     * Colour block at 0x215, listed before transparent by name yet valued one above it.
     */
    public static final int translucence=0x7f020215;

    /**
     * 0x214, the lowest value of the colour block and one above welpack_scroll_track_bg's 0x213.
     */
    public static final int transparent=0x7f020214;

    /**
     * 0x1fc is one above tosat_bg's 0x1fb, so the run skips the two entries listed between them.
     */
    public static final int union_handling=0x7f0201fc;

    /**
     * Three progress steps, each with a focus and a normal entry, run from 0x1fd to 0x202. focus
     * sorts first in every pair.
     */
    public static final int union_progress1_focus=0x7f0201fd;

    public static final int union_progress1_normal=0x7f0201fe;

    public static final int union_progress2_focus=0x7f0201ff;

    public static final int union_progress2_normal=0x7f020200;

    public static final int union_progress3_focus=0x7f020201;

    public static final int union_progress3_normal=0x7f020202;

    public static final int update_netstate=0x7f020203;

    public static final int user_address_newitem_bg=0x7f020204;

    /**
     * The login pair and its bg take 0x205 to 0x207.
     */
    public static final int user_reg_login_1=0x7f020205;

    public static final int user_reg_login_2=0x7f020206;

    public static final int user_reg_login_bg=0x7f020207;

    public static final int usersetting_right=0x7f020208;

    /**
     * thumb_bg (0x209) sorts before track_bg (0x20a), like the other scroll pairs.
     */
    public static final int usersetting_scroll_thumb_bg=0x7f020209;

    public static final int usersetting_scroll_track_bg=0x7f02020a;

    public static final int usertrade_scroll_bg=0x7f02020b;

    /**
     * The three step fields here take 0x20c, 0x20d and 0x20e.
     */
    public static final int wechat_step1=0x7f02020c;

    public static final int wechat_step2=0x7f02020d;

    public static final int wechat_step3=0x7f02020e;

    /**
     * The disable, focus and normal group take 0x20f, 0x210 and 0x211, the same spelling-based
     * order as the earlier groups with these suffixes.
     */
    public static final int weixin_disable=0x7f02020f;

    public static final int weixin_focus=0x7f020210;

    public static final int weixin_normal=0x7f020211;

    /**
     * thumb at 0x212, one below its track at 0x213.
     */
    public static final int welpack_scroll_thumb_bg=0x7f020212;

    /**
     * 0x213 is the top of the in-order run, and 0x214 directly above it already belongs to
     * transparent. Reusing 0x214 for a new in-order entry would give two fields the same value,
     * and then a switch that lists both as case labels would not compile.
     */
    public static final int welpack_scroll_track_bg=0x7f020213;

    /**
     * Colour block at 0x21c, one below brown's 0x21d, which is the largest value in the table.
     */
    public static final int white=0x7f02021c;



}
