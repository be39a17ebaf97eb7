/*
 * Holds named int identifiers as public static final fields, grouped by feature prefix such as
 * top_, track_, item_buy_, user_address_, gift_ and lottery_. Two styles of initialization
 * coexist: some fields carry their literal in the declaration, and the rest are blank finals
 * assigned once in the static block at the end of the class. Nothing is computed, and there are no
 * methods or mutable state. The split between the two styles matters because Java treats them
 * differently for constant inlining, switch labels and class initialization, as described on the
 * members below.
 */
package unnamed;

/**
 * String类型资源名的Integer缓存
 */
public final class StringResIds {

    /**
     * A field initialized with a literal in its declaration is a constant variable. javac copies
     * 2131230904 into every class that reads netstate_ok, and such a read does not trigger
     * initialization of this class. A new value here only reaches other classes once they are
     * recompiled.
     */
    public static final int netstate_ok = 2131230904;
    /**
     * The value 2131230760 lies in the low block next to remote_call_cancel_msg (2131230763) and
     * the messagebox_ fields (2131230764 to 2131230766), not beside the other general dialog words
     * further down.
     */
    public static final int prompt_text = 2131230760;
    /**
     * This is a blank final, so it is not a constant variable. It gets 2131230896 only when the
     * static block runs. Reading it from another class is an ordinary field read that first forces
     * this class to initialize, and it cannot be used as a switch case label: case
     * StringResIds.yes compiles, but case StringResIds.ok does not.
     */
    public static final int ok;
    /**
     * yes (2131230894) and no (2131230895) are consecutive, and ok follows at 2131230896 from the
     * static block. The three dialog words form one numeric run even though they use different
     * initialization styles.
     */
    public static final int yes = 2131230894;
    public static final int no = 2131230895;
    /**
     * cancel gets 2131230782 in the static block, right before sure (2131230783). It is far from
     * the yes/no/ok run, and it differs from exit_cancel (2131230893), messagebox_cancel
     * (2131230766) and gift_lucky_cancel (2131231248). Each of those cancel labels is a separate
     * identifier.
     */
    public static final int cancel;
    public static final int softinput_remove;
    public static final int empty;
    /**
     * minute (2131230886) and second (2131230887) follow empty (2131230885). The countdown fields
     * lottery_cdminute and lottery_cdsecond are separate values (2131231264 and 2131231265), so
     * the two pairs are not interchangeable.
     */
    public static final int minute;
    public static final int second;
    /**
     * try_exit, exit, exit_ok and exit_cancel receive the consecutive values 2131230890 to
     * 2131230893 in the static block, in the same order they are declared here.
     */
    public static final int try_exit;
    public static final int exit;
    public static final int exit_ok;
    public static final int exit_cancel;
    public static final int initing_pic;
    public static final int loading;
    public static final int loading_pic;
    public static final int loading_cloudpic;
    /**
     * netstate_error (2131230902) and netstate_error2 (2131230903) are distinct from
     * netState_error (2131230774) further down. Java names are case-sensitive, so the lower-case
     * and camel-case spellings are different fields with different values.
     */
    public static final int netstate_error;
    public static final int netstate_error2;
    public static final int http_fail_mainconfig;
    public static final int http_fail_server;
    public static final int http_call_fail;
    public static final int http_call_empty;
    public static final int http_call_error;
    public static final int http_login_fail;
    public static final int http_login_error;
    /**
     * http_userinfo_fail (2131230912) continues directly after http_login_error (2131230911),
     * which is assigned in the static block. One consecutive run can mix inline constants and
     * blank finals, so a value's position in the sequence says nothing about how the field is
     * initialized.
     */
    public static final int http_userinfo_fail = 2131230912;
    public static final int http_userinfo_error = 2131230913;
    public static final int video_play_error = 2131230914;
    public static final int picture_display_error = 2131230915;
    /**
     * top_line is 2131230925. top_date (2131230926) and top_week1 to top_week7 (2131230927 to
     * 2131230933) continue the run from the static block. For example, top_week1 + 6 = 2131230933
     * = top_week7. Because those are blank finals, the sum is only known at run time.
     */
    public static final int top_line = 2131230925;
    public static final int top_date;
    public static final int top_week1;
    public static final int top_week2;
    public static final int top_week3;
    public static final int top_week4;
    public static final int top_week5;
    public static final int top_week6;
    public static final int top_week7;
    public static final int top_sign_again;
    public static final int top_sign_fail;
    public static final int top_throw_thanks;
    public static final int g_nav_money;
    public static final int g_nav_home;
    public static final int g_nav_cinema;
    public static final int g_nav_gift;
    public static final int g_nav_mall;
    public static final int g_nav_more;
    public static final int gold_max_limit_harvest;
    public static final int gold_max_limit;
    public static final int cinema_gold_to_money;
    public static final int cinema_gold_to_cinema;
    public static final int cinema_gold_noenough;
    public static final int product_cinema_leave;
    public static final int product_cinema_no;
    public static final int product_cinema_must;
    public static final int home_fail_open_url;
    public static final int home_user_center;
    public static final int home_track;
    public static final int track_title1;
    public static final int track_title2;
    public static final int track_date;
    /**
     * track_act_title (2131230950) is an inline constant, while track_act_format and its numbered
     * variants take 2131230951 to 2131230954 from the static block. The title can appear in a
     * switch label, but the formats cannot.
     */
    public static final int track_act_title = 2131230950;
    public static final int track_act_format;
    public static final int track_act_format1;
    public static final int track_act_format2;
    public static final int track_act_format3;
    /**
     * track_week1 to track_week7 are consecutive inline constants, 2131230955 to 2131230961,
     * followed by track_signed (2131230962) from the static block. For example, track_week1 + 3 =
     * 2131230958 = track_week4. Unlike the top_week fields, all seven are compile-time constants.
     */
    public static final int track_week1 = 2131230955;
    public static final int track_week2 = 2131230956;
    public static final int track_week3 = 2131230957;
    public static final int track_week4 = 2131230958;
    public static final int track_week5 = 2131230959;
    public static final int track_week6 = 2131230960;
    public static final int track_week7 = 2131230961;
    public static final int track_signed;
    public static final int user_nav_login;
    public static final int user_nav_persion;
    public static final int user_nav_address;
    public static final int user_nav_order;
    public static final int user_nav_topup;
    public static final int user_nav_wallet;
    /**
     * usersetting_xieyi (2131230969) opens a run that the static block continues from
     * usersetting_fail_xieyi (2131230970) to usersetting_login_ok (2131230978).
     * usersetting_fail_guide is outside this run at 2131231200.
     */
    public static final int usersetting_xieyi = 2131230969;
    public static final int usersetting_fail_xieyi;
    public static final int usersetting_mobile_empty;
    public static final int usersetting_mobile_checking;
    public static final int usersetting_mobile_checking_fail;
    public static final int usersetting_mobile_ok;
    public static final int usersetting_mobile_different;
    public static final int usersetting_logining;
    public static final int usersetting_login_fail;
    public static final int usersetting_login_ok;
    public static final int usersetting_fail_guide;
    public static final int user_login_send;
    public static final int user_login_sent;
    public static final int user_login_send_again;
    /**
     * user_login_or (2131230983) is declared before user_login_login (2131230982) and before
     * user_login_qrloading (2131230984). Declaration order in this class does not follow numeric
     * order, so neighbours in the source are not necessarily neighbours in value.
     */
    public static final int user_login_or = 2131230983;
    public static final int user_login_login;
    public static final int user_login_qrloading = 2131230984;
    public static final int user_login_xieyi_version1;
    public static final int user_login_xieyi_version2;
    public static final int user_login_xieyi_date1;
    public static final int user_login_xieyi_date2;
    /**
     * The code hints take 2131230985 and 2131230986. The four xieyi version/date fields in between
     * are assigned 2131230987 to 2131230990 in the static block, and user_login_input_phone
     * resumes the run at 2131230991.
     */
    public static final int user_login_code_hint1 = 2131230985;
    public static final int user_login_code_hint2 = 2131230986;
    public static final int user_login_input_phone = 2131230991;
    public static final int user_login_input_code;
    public static final int user_login_fail_state_2;
    public static final int user_login_fail_state_3;
    public static final int user_login_fail_state_4;
    /**
     * user_login_head_hint (2131230996) closes the user_login_ run after user_login_fail_state_2
     * to _4 (2131230993 to 2131230995). The user_persion_ fields (2131230997 and 2131230998) and
     * user_address_default (2131230999) follow on.
     */
    public static final int user_login_head_hint = 2131230996;
    public static final int user_persion_phone = 2131230997;
    public static final int user_persion_userid = 2131230998;
    public static final int usermanualmask_nothint;
    public static final int usermanualmask_known;
    public static final int top_wallet;
    public static final int top_userid;
    /**
     * next_title (2131230866) is the next value after ok_title (2131230865), even though the two
     * are declared far apart in this class.
     */
    public static final int next_title = 2131230866;
    /**
     * pay_rmb (2131230874) and pay_usd (2131230875) sit between user_cancel_pay (2131230873) and
     * ka_pay_success_tips1 (2131230876), inside the payment-text block rather than near the other
     * item price fields.
     */
    public static final int pay_rmb = 2131230874;
    public static final int pay_usd = 2131230875;
    public static final int http_product_fail;
    public static final int http_product_error;
    public static final int product_no_more;
    public static final int item_http_class;
    public static final int item_http_list;
    public static final int cinema_tuijian;
    public static final int userwallet_count_limit;
    /**
     * The userwallet_c_ fields are 2131231097 to 2131231099. user_wallet_amount (2131231096)
     * precedes them, and userwallet_count_limit (2131231100, from the static block) follows them.
     */
    public static final int userwallet_c_title = 2131231097;
    public static final int userwallet_c_price = 2131231098;
    public static final int userwallet_c_date = 2131231099;
    /**
     * mall_limit (2131231104) precedes http_product_fail (2131231105) and http_product_error
     * (2131231106), which are assigned in the static block.
     */
    public static final int mall_limit = 2131231104;
    public static final int mallphone_phone_hint;
    public static final int mallphone_phone_wrong;
    public static final int malllogin_login_success;
    public static final int mallquantity_hint;
    public static final int item_limit;
    public static final int item_sold_out;
    public static final int item_stock_loading;
    public static final int item_stock;
    /**
     * product_count_unit (2131231113) falls between store_free (2131231112) and mallbuy_count
     * (2131231114).
     */
    public static final int product_count_unit = 2131231113;
    public static final int item_dikou;
    public static final int item_pay;
    /**
     * The three item_select_ fields (2131231127 to 2131231129) are inline constants. The matching
     * item_default_ fields (2131231130 to 2131231132) and item_select_quantity2 (2131231133) come
     * from the static block.
     */
    public static final int item_select_quantity = 2131231127;
    public static final int item_select_color = 2131231128;
    public static final int item_select_size = 2131231129;
    public static final int item_default_quantity;
    public static final int item_default_color;
    public static final int item_default_size;
    public static final int item_select_quantity2;
    public static final int item_price2;
    /**
     * item_price1 (2131231119) is declared after item_price2 (2131231120) but has the smaller
     * value, so any pairing by name has to use the fields themselves, not the order in which they
     * appear here.
     */
    public static final int item_price1 = 2131231119;
    public static final int mallbuy_count = 2131231114;
    /**
     * The itemvideo_ values run from itemvideo_buy at 2131231115 through price10 (2131231116) and
     * price11 (2131231117) to price2 (2131231118). They are declared out of numeric order.
     */
    public static final int itemvideo_price11 = 2131231117;
    public static final int itemvideo_price10 = 2131231116;
    public static final int itemvideo_price2 = 2131231118;
    public static final int itemvideo_buy = 2131231115;
    public static final int item_buy_limit;
    public static final int item_buy_title;
    /**
     * item_buy_hint0 (2131231136) is inline, but item_buy_hint1 and item_buy_hint2 are
     * static-block values 2131231149 and 2131231150. The numbered hints are therefore not
     * consecutive.
     */
    public static final int item_buy_hint0 = 2131231136;
    public static final int item_buy_color;
    public static final int item_buy_size;
    public static final int item_buy_total;
    /**
     * item_buy_gold1 (2131231140) is followed by item_buy_gold2 (2131231141) and item_buy_rmb
     * (2131231142), both from the static block.
     */
    public static final int item_buy_gold1 = 2131231140;
    public static final int item_buy_rmb;
    public static final int item_buy_gold2;
    public static final int item_buy_change_gold1;
    public static final int item_buy_change_gold2;
    public static final int item_buy_input_gold_format;
    public static final int item_buy_input_gold_max1;
    public static final int item_buy_input_gold_max2;
    public static final int item_buy_input_gold_noenough;
    public static final int item_buy_hint1;
    public static final int item_buy_hint2;
    public static final int item_buy_phone_hint;
    /**
     * item_buy_phone_change is 2131231152, and the three phone input hints follow as 2131231153 to
     * 2131231155. The third of these is assigned in the static block.
     */
    public static final int item_buy_phone_change = 2131231152;
    public static final int item_buy_phone_input_hint1 = 2131231153;
    public static final int item_buy_phone_input_hint2 = 2131231154;
    public static final int item_buy_phone_input_hint3;
    public static final int item_buy_address_name;
    public static final int item_buy_address_phone;
    public static final int item_buy_address_address;
    public static final int item_buy_address_change1;
    public static final int item_buy_address_change2;
    public static final int item_buy_address_change3;
    public static final int item_buy_address_select_hint;
    public static final int item_buy_address_nothing_hint;
    public static final int item_buy_qr_title1;
    public static final int item_buy_qr_title2;
    public static final int item_buy_qr_hint1;
    public static final int item_buy_qr_hint2;
    /**
     * The two payment-option labels, 2131231168 and 2131231169, sit between item_buy_qr_hint2
     * (2131231167) and item_buy_ing (2131231170).
     */
    public static final int item_buy_qr_weixin = 2131231168;
    public static final int item_buy_qr_zhifubao = 2131231169;
    public static final int item_buy_ing;
    public static final int item_buy_success_title;
    public static final int item_buy_success_hint1;
    public static final int item_buy_success_hint2;
    /**
     * item_buy_success_hint3 (2131231174) is inline, while hint1 and hint2 (2131231172 and
     * 2131231173) and the fail title/hint (2131231175 and 2131231176) are blank finals.
     */
    public static final int item_buy_success_hint3 = 2131231174;
    public static final int item_buy_fail_title;
    public static final int item_buy_fail_hint;
    /**
     * user_address_title (2131231016) is declared first, but the address values start lower.
     * user_address_default is 2131230999, and name, phone and address run from 2131231000 to
     * 2131231002.
     */
    public static final int user_address_title = 2131231016;
    public static final int user_address_manage = 2131231003;
    public static final int user_address_tonew = 2131231004;
    public static final int user_address_default = 2131230999;
    public static final int user_address_name;
    public static final int user_address_phone;
    public static final int user_address_address;
    public static final int user_address_setdefault;
    public static final int user_address_isdefault;
    public static final int user_address_delete;
    public static final int user_address_setdefault_confirm;
    public static final int user_address_setdefault_doing;
    public static final int user_address_setdefault_fail;
    public static final int user_address_setdefault_success;
    public static final int user_address_delete_confirm;
    public static final int user_address_delete_doing;
    public static final int user_address_delete_fail;
    public static final int user_address_delete_success;
    public static final int user_address_item1 = 2131231017;
    public static final int user_address_item2 = 2131231018;
    public static final int user_address_item3 = 2131231019;
    /**
     * user_address_shoujianren (2131231021) is declared before user_address_hint1 (2131231020).
     * The item1 to item3 fields just above take 2131231017 to 2131231019.
     */
    public static final int user_address_shoujianren = 2131231021;
    public static final int user_address_hint1 = 2131231020;
    public static final int user_address_phone2 = 2131231022;
    public static final int user_address_area = 2131231023;
    public static final int user_address_province;
    public static final int user_address_city;
    /**
     * user_address_details (2131231026) follows province and city (2131231024 and 2131231025). The
     * toast fields continue from 2131231027 to 2131231032, then userinfo_load_priovince
     * (2131231033) and userinfo_fail_province (2131231034).
     */
    public static final int user_address_details = 2131231026;
    public static final int user_address_toast_shoujianren;
    public static final int user_address_toast_phone;
    public static final int user_address_toast_phone_wrong;
    public static final int user_address_toast_province;
    public static final int user_address_toast_city;
    public static final int user_address_toast_details;
    public static final int userinfo_load_priovince;
    public static final int userinfo_fail_province;
    public static final int user_address_load_city = 2131231035;
    public static final int user_address_fail_city;
    public static final int user_address_submitting;
    public static final int user_address_submit_fail;
    public static final int user_address_submit_fail2;
    public static final int user_address_submit_success;
    /**
     * The advert_ fields are consecutive from 2131231041 to 2131231046, with advert_duration_new
     * (2131231044) filled in by the static block.
     */
    public static final int advert_harvest = 2131231041;
    public static final int advert_harvest_most = 2131231042;
    public static final int advert_duration = 2131231043;
    public static final int advert_duration_new;
    public static final int advert_hint_newone = 2131231045;
    public static final int advert_hint_newtwo = 2131231046;
    public static final int money_ask_harvesthint;
    public static final int classify_loadlistfailed;
    public static final int watch_pregold;
    public static final int watch_harvest;
    public static final int ask_harvest;
    public static final int advert_operhint_one;
    public static final int advert_operhint_two;
    public static final int advert_operhint_three;
    public static final int advert_operhint_four;
    public static final int ask_renderhint;
    public static final int future_ok;
    /**
     * http_watch_fail_new (2131231056) and http_watch_error_new (2131231057) fall between
     * advert_operhint_four (2131231055) and ask_renderhint (2131231058).
     */
    public static final int http_watch_fail_new = 2131231056;
    public static final int http_watch_error_new = 2131231057;
    public static final int top_gold;
    /**
     * gift_morewelfare (2131231060) and gift_welfare (2131231061) are adjacent.
     * gift_morewelfare_dian is 2131231205, and lottery_cdexchange, declared just below, is
     * 2131231258.
     */
    public static final int gift_morewelfare = 2131231060;
    public static final int gift_welfare;
    public static final int lottery_cdexchange;
    public static final int gift_achievement;
    public static final int gift_lottery;
    public static final int gift_lucky;
    public static final int gift_ticketcode;
    /**
     * The two gift_ach_ title fields (2131231206 and 2131231207) are inline. The remaining
     * gift_ach_ fields continue from 2131231208 to 2131231215 in the static block.
     */
    public static final int gift_ach_titleone = 2131231206;
    public static final int gift_ach_titletwo = 2131231207;
    public static final int gift_morewelfare_dian = 2131231205;
    public static final int gift_ach_unfinishhint;
    public static final int gift_ach_rewardhintgold;
    public static final int gift_ach_rewardhintlucky;
    public static final int gift_ach_rewardhint;
    public static final int gift_ach_reward;
    public static final int gift_ach_unreward;
    public static final int gift_ach_unfinish;
    public static final int gift_ach_hasrewardhint;
    public static final int gift_lucky_freeluckyonce;
    /**
     * gift_lucky_lucky (2131231229), gift_lucky_luckyrecord (2131231230) and gift_lucky_goach
     * (2131231232) are inline. gift_lucky_luckyrule fills the gap at 2131231231 from the static
     * block.
     */
    public static final int gift_lucky_lucky = 2131231229;
    public static final int gift_lucky_luckyrecord = 2131231230;
    public static final int gift_lucky_luckyrule;
    public static final int gift_lucky_goach = 2131231232;
    public static final int gift_lucky_dialognothint;
    public static final int gift_lucky_dialoghintmoney;
    public static final int gift_lucky_dialoghintlfet;
    public static final int gift_lucky_dialoghintright;
    public static final int gift_lucky_dialoggongxi;
    public static final int gift_lucky_dialogshiwuone;
    public static final int gift_lucky_dialogshiwutwo;
    public static final int gift_lucky_dialogshiwuthr;
    public static final int gift_lucky_dialogshiwuthree;
    public static final int gift_lucky_dialogpaybutton;
    public static final int gift_lucky_dialogpaybuttontwo;
    public static final int gift_lucky_dialogpayone;
    public static final int gift_lucky_dialogpaytwo;
    public static final int gift_lucky_dialogxiexiecanyu;
    public static final int gift_lucky_ok;
    public static final int gift_lucky_cancel;
    public static final int gift_lucky_lucker = 2131231249;
    public static final int gift_lucky_luckeridhead;
    public static final int gift_lucky_luckerprizehead;
    public static final int gift_lucky_luckydrawinfoerror;
    /**
     * gift_wels_title (2131231216) opens a run through gift_wels_goback (2131231224).
     * gift_wels_doctitle (2131231225) is inline, and gift_wels_usermanual and gift_wels_usedoc
     * follow as 2131231226 and 2131231227.
     */
    public static final int gift_wels_title = 2131231216;
    public static final int gift_wels_fail;
    public static final int gift_wels_alreadyreward;
    public static final int gift_wels_handlehint;
    public static final int gift_wels_alreadynull;
    public static final int gift_wels_tryotherwel;
    public static final int gift_wels_gotorecord;
    public static final int gift_wels_goback;
    public static final int gift_wels_qrcordtitle;
    public static final int gift_wels_doctitle = 2131231225;
    public static final int gift_wels_usermanual;
    public static final int gift_wels_usedoc;
    /**
     * The main_ payment screen fields run from main_title_mobile (2131230792) to main_noauth
     * (2131230807). main_title (2131230723) is not part of this run.
     */
    public static final int main_productname = 2131230793;
    public static final int main_productprice = 2131230794;
    public static final int main_title_mobile = 2131230792;
    public static final int main_title = 2131230723;
    public static final int main_alipay_title = 2131230795;
    public static final int main_union_title = 2131230796;
    public static final int main_kapay_title = 2131230797;
    public static final int main_weixin_title = 2131230798;
    public static final int main_yeepay_title = 2131230799;
    public static final int main_paypal_title = 2131230800;
    public static final int main_qrcode_title = 2131230801;
    public static final int main_huanpay_title = 2131230802;
    public static final int main_tips = 2131230803;
    public static final int main_submiting = 2131230804;
    public static final int main_waitpay = 2131230805;
    public static final int main_waitpay_suffix = 2131230806;
    public static final int main_noauth = 2131230807;
    /**
     * The *new variants of http_call_ (2131231275 to 2131231278) are separate from http_call_fail,
     * empty and error (2131230907 to 2131230909). Swapping one for the other changes which
     * identifier is used.
     */
    public static final int http_call_failnew;
    public static final int http_call_failnew2;
    public static final int http_call_emptynew;
    /**
     * The netState_ fields are 2131230773 to 2131230775. test_version (2131230776), newest_version
     * (2131230777) and test_dialog (2131230778) continue the same run.
     */
    public static final int netState_no = 2131230773;
    public static final int netState_error = 2131230774;
    public static final int netState_dataEmpty = 2131230775;
    public static final int test_version = 2131230776;
    public static final int newest_version = 2131230777;
    public static final int lottery_checktype;
    public static final int lottery_opendate;
    public static final int lottery_qrcode;
    public static final int lottery_cdhour;
    public static final int lottery_cdday;
    public static final int lottery_cdminute;
    public static final int lottery_cdsecond;
    public static final int lottery_fail_typeinfos;
    public static final int lottery_nodata;
    public static final int lottery_fail_info;
    public static final int lottery_fail_goodid;
    public static final int home_lottery;
    public static final int lottery_countdown;
    public static final int lottery_exchangetitle;
    public static final int lottery_exchangeclosed;
    public static final int lottery_resultstitle;
    public static final int goldegg_sign;
    public static final int goldegg_loadresfail;
    public static final int top_signed;
    public static final int store_free;
    public static final int http_call_errornew;
    public static final int test_dialog = 2131230778;
    public static final int remote_call_cancel_msg = 2131230763;
    public static final int messagebox_hint = 2131230764;
    public static final int messagebox_ok = 2131230765;
    public static final int messagebox_cancel = 2131230766;
    public static final int update_empty = 2131230767;
    public static final int update_tvHint1 = 2131230768;
    public static final int update_tvHint2 = 2131230769;
    public static final int update_yes = 2131230770;
    public static final int update_no = 2131230771;
    public static final int update_sure = 2131230772;
    /**
     * app_name is 2131230720. app_name_advert (2131230884) is a separate identifier.
     */
    public static final int app_name = 2131230720;
    public static final int sure = 2131230783;
    public static final int failto_accessinterface = 2131230781;
    public static final int gettingupgradeinfo = 2131230779;
    public static final int gettingupgradeinfo_fail = 2131230780;
    /**
     * upgrade_force_nostore (2131230785) is declared before upgrade_optional_nostore (2131230784),
     * again out of numeric order.
     */
    public static final int upgrade_force_nostore = 2131230785;
    public static final int upgrade_optional_nostore = 2131230784;
    public static final int waitfordownloading = 2131230786;
    public static final int novalidsavepath = 2131230787;
    public static final int upgradefailbydownload = 2131230788;
    public static final int updatestart = 2131230789;
    public static final int updatesucess = 2131230790;
    public static final int updatefailed = 2131230791;
    /**
     * The aliauth_ (2131230808 to 2131230812), aliqrcode_ (2131230813 to 2131230816) and wechat_
     * (2131230817 to 2131230821) fields form one consecutive stretch of payment instructions.
     */
    public static final int aliauth_title = 2131230808;
    public static final int aliauth_step1_text = 2131230809;
    public static final int aliauth_step2_text = 2131230810;
    public static final int aliauth_step3_text = 2131230811;
    public static final int aliauth_successtips = 2131230812;
    public static final int aliqrcode_title = 2131230813;
    public static final int aliqrcode_step1_text = 2131230814;
    public static final int aliqrcode_step2_text = 2131230815;
    public static final int aliqrcode_step3_text = 2131230816;
    public static final int wechat_title = 2131230817;
    public static final int wechat_step1_text = 2131230818;
    public static final int wechat_step2_text = 2131230819;
    public static final int wechat_step3_text = 2131230820;
    public static final int wechat_quick_title = 2131230821;
    public static final int weixin_app_success = 2131230822;
    public static final int weixin_app_cancel = 2131230823;
    public static final int weixin_app_failure = 2131230824;
    public static final int weixin_app_uninstall = 2131230825;
    public static final int alipay_app_uninstall = 2131230826;
    public static final int paysuccess_title = 2131230827;
    public static final int paysuccess_context = 2131230828;
    public static final int paysuccess_gold = 2131230829;
    public static final int payabort_context = 2131230830;
    public static final int payabort_failure = 2131230831;
    public static final int payfrequent_context = 2131230832;
    public static final int union_step1text = 2131230833;
    public static final int union_step2text = 2131230834;
    public static final int union_step3text = 2131230835;
    public static final int union_name_title = 2131230836;
    public static final int union_name_hint = 2131230837;
    public static final int union_cardid_title = 2131230838;
    public static final int union_cardid_hint = 2131230839;
    public static final int union_panid_title = 2131230840;
    public static final int union_panid_hint = 2131230841;
    public static final int union_phone_title = 2131230842;
    public static final int union_phone_hint = 2131230843;
    public static final int union_handling_tips1 = 2131230844;
    public static final int union_handling_tips2 = 2131230845;
    public static final int union_addcard_title = 2131230846;
    public static final int kapay_step1text = 2131230847;
    public static final int kapay_step2text = 2131230848;
    public static final int kapay_step3text = 2131230849;
    public static final int kapay_no_title = 2131230850;
    public static final int kapay_no_hint = 2131230851;
    public static final int kapay_pwd_title = 2131230852;
    public static final int kapay_pwd_hint = 2131230853;
    public static final int kapay_amount_title = 2131230854;
    public static final int kapay_expdate_title = 2131230855;
    /**
     * ok_title (2131230865) is declared inside the kapay_ group but comes numerically after
     * kapay_expired (2131230864).
     */
    public static final int ok_title = 2131230865;
    public static final int kapay_status_title = 2131230856;
    public static final int kapay_success = 2131230857;
    public static final int kapay_fail = 2131230858;
    public static final int kapay_querying = 2131230859;
    public static final int kapay_submmit = 2131230860;
    /**
     * The four kapay_ card-status fields are declared in descending order, from kapay_expired at
     * 2131230864 down to kapay_invalidcard at 2131230861.
     */
    public static final int kapay_expired = 2131230864;
    public static final int kapay_used = 2131230863;
    public static final int kapay_notavailable = 2131230862;
    public static final int kapay_invalidcard = 2131230861;
    public static final int callapi_fail = 2131230867;
    public static final int payfail = 2131230868;
    public static final int payfail2 = 2131230869;
    public static final int payaccount_freeze = 2131230870;
    public static final int params_error = 2131230871;
    public static final int user_cancel = 2131230872;
    public static final int user_cancel_pay = 2131230873;
    /**
     * ka_pay_success_sure (2131230878) is declared before tips1 and tips2 (2131230876 and
     * 2131230877). The ka_pay_fail_ fields follow at 2131230879 to 2131230882.
     */
    public static final int ka_pay_success_sure = 2131230878;
    public static final int ka_pay_success_tips1 = 2131230876;
    public static final int ka_pay_success_tips2 = 2131230877;
    public static final int ka_pay_fail_back = 2131230879;
    public static final int ka_pay_fail_tips1 = 2131230880;
    public static final int ka_pay_fail_tips2 = 2131230881;
    public static final int ka_pay_fail_tips3 = 2131230882;
    public static final int wechat_code_fail = 2131230883;
    public static final int app_name_advert = 2131230884;
    /**
     * future_text is 2131230889. future_ok (2131230888, from the static block) comes directly
     * before it, as does empty at 2131230885.
     */
    public static final int future_text = 2131230889;
    public static final int usertrade_exchange_note;
    public static final int usertopup_to;
    public static final int usertopup_cash2;
    /**
     * The three user_order_ tab fields (2131231062 to 2131231064) are followed by the
     * usertrade_exchange_ fields (2131231065 to 2131231072).
     */
    public static final int user_order_mall = 2131231062;
    public static final int user_order_hit = 2131231063;
    public static final int user_order_fuli = 2131231064;
    public static final int usertrade_exchange_goods = 2131231065;
    public static final int usertrade_exchange_date = 2131231066;
    public static final int usertrade_exchange_price = 2131231067;
    public static final int usertrade_exchange_rmb = 2131231068;
    public static final int usertrade_exchange_detail = 2131231069;
    public static final int usertrade_exchange_code = 2131231070;
    public static final int usertrade_exchange_wuliu;
    public static final int usertrade_xuni_use = 2131231073;
    public static final int usertrade_shiwu_wuliu = 2131231074;
    public static final int user_order_hit_name = 2131231075;
    public static final int user_order_hit_date = 2131231076;
    public static final int user_order_hit_gold = 2131231077;
    public static final int user_order_hit_code = 2131231078;
    public static final int user_order_hit_detail;
    public static final int user_order_fuli_name;
    public static final int user_order_fuli_date = 2131231081;
    public static final int user_order_fuli_code;
    public static final int user_order_use_fail;
    public static final int user_order_use_empty;
    public static final int user_order_wuliu_fail;
    public static final int user_order_wuliu_empty;
    /**
     * user_order_libao_fail (2131231087) is inline, and user_order_libao_details (2131231088)
     * comes from the static block.
     */
    public static final int user_order_libao_fail = 2131231087;
    public static final int user_order_libao_details;
    public static final int usertopup_cash = 2131231089;
    public static final int usertopup_0yuan;
    public static final int user_topup_title = 2131231091;
    public static final int user_topup_account;
    public static final int user_topup_amount = 2131231093;
    public static final int user_wallet_amount = 2131231096;
    /**
     * The setting_ and help_ fields interleave. The _new help variants and setting_ip_new take
     * 2131231182 to 2131231186, and the older help entries take 2131231192 to 2131231195.
     */
    public static final int setting_ip_new = 2131231183;
    public static final int setting_qq = 2131231198;
    public static final int setting_hotline = 2131231197;
    public static final int setting_email = 2131231199;
    public static final int setting_version = 2131231187;
    public static final int setting_model = 2131231188;
    public static final int setting_mac = 2131231189;
    public static final int help_kefuxinxi = 2131231193;
    public static final int help_kefuxinxi_new = 2131231184;
    public static final int help_zhinan;
    public static final int help_agreement;
    public static final int help_about = 2131231192;
    public static final int help_about_new = 2131231182;
    public static final int help_zhinan_new = 2131231186;
    public static final int help_agreement_new = 2131231185;
    public static final int help_agreement_version = 2131231190;
    public static final int help_agreement_date_Modified = 2131231191;
    public static final int top_kefu_fail;
    /**
     * more_setting (2131231177), more_setting_defaultentry (2131231178, from the static block),
     * more_setting_space (2131231179), more_setting_entry (2131231180) and more_setting_def
     * (2131231181) form one consecutive run.
     */
    public static final int more_setting = 2131231177;
    public static final int more_setting_entry = 2131231180;
    public static final int more_setting_def = 2131231181;
    public static final int more_setting_defaultentry;
    public static final int more_setting_space = 2131231179;

    static {
        advert_duration_new = 2131231044;
        advert_operhint_four = 2131231055;
        advert_operhint_one = 2131231052;
        advert_operhint_three = 2131231054;
        advert_operhint_two = 2131231053;
        ask_harvest = 2131231050;
        ask_renderhint = 2131231058;
        // cancel gets 2131230782 here. Being a blank final, it cannot serve as a switch case
        // label, unlike yes or no.
        cancel = 2131230782;
        cinema_gold_noenough = 2131230938;
        cinema_gold_to_cinema = 2131230940;
        cinema_gold_to_money = 2131230939;
        cinema_tuijian = 2131231101;
        classify_loadlistfailed = 2131231048;
        empty = 2131230885;
        exit = 2131230891;
        exit_cancel = 2131230893;
        exit_ok = 2131230892;
        future_ok = 2131230888;
        g_nav_cinema = 2131230919;
        g_nav_gift = 2131230920;
        g_nav_home = 2131230918;
        g_nav_mall = 2131230921;
        g_nav_money = 2131230917;
        g_nav_more = 2131230922;
        gift_ach_hasrewardhint = 2131231209;
        gift_ach_reward = 2131231213;
        gift_ach_rewardhint = 2131231212;
        gift_ach_rewardhintgold = 2131231210;
        gift_ach_rewardhintlucky = 2131231211;
        gift_ach_unfinish = 2131231215;
        gift_ach_unfinishhint = 2131231208;
        gift_ach_unreward = 2131231214;
        gift_achievement = 2131231201;
        gift_lottery = 2131231202;
        gift_lucky = 2131231203;
        gift_lucky_cancel = 2131231248;
        gift_lucky_dialoggongxi = 2131231237;
        gift_lucky_dialoghintlfet = 2131231235;
        gift_lucky_dialoghintmoney = 2131231234;
        gift_lucky_dialoghintright = 2131231236;
        gift_lucky_dialognothint = 2131231233;
        gift_lucky_dialogpaybutton = 2131231242;
        gift_lucky_dialogpaybuttontwo = 2131231243;
        gift_lucky_dialogpayone = 2131231244;
        gift_lucky_dialogpaytwo = 2131231245;
        gift_lucky_dialogshiwuone = 2131231238;
        gift_lucky_dialogshiwuthr = 2131231240;
        gift_lucky_dialogshiwuthree = 2131231241;
        gift_lucky_dialogshiwutwo = 2131231239;
        gift_lucky_dialogxiexiecanyu = 2131231246;
        gift_lucky_freeluckyonce = 2131231228;
        gift_lucky_luckeridhead = 2131231250;
        gift_lucky_luckerprizehead = 2131231251;
        gift_lucky_luckydrawinfoerror = 2131231252;
        gift_lucky_luckyrule = 2131231231;
        gift_lucky_ok = 2131231247;
        gift_ticketcode = 2131231204;
        gift_welfare = 2131231061;
        gift_wels_alreadynull = 2131231220;
        gift_wels_alreadyreward = 2131231218;
        gift_wels_fail = 2131231217;
        gift_wels_goback = 2131231224;
        gift_wels_gotorecord = 2131231222;
        gift_wels_handlehint = 2131231219;
        gift_wels_qrcordtitle = 2131231223;
        gift_wels_tryotherwel = 2131231221;
        gift_wels_usedoc = 2131231227;
        gift_wels_usermanual = 2131231226;
        // gold_max_limit (2131230937) and gold_max_limit_harvest (2131230916) are not adjacent,
        // despite the shared prefix.
        gold_max_limit = 2131230937;
        gold_max_limit_harvest = 2131230916;
        goldegg_loadresfail = 2131231271;
        goldegg_sign = 2131231270;
        help_agreement = 2131231195;
        help_zhinan = 2131231194;
        home_fail_open_url = 2131230946;
        home_lottery = 2131231253;
        home_track = 2131230944;
        home_user_center = 2131230945;
        http_call_empty = 2131230909;
        http_call_emptynew = 2131231275;
        http_call_error = 2131230908;
        http_call_errornew = 2131231278;
        http_call_fail = 2131230907;
        http_call_failnew = 2131231276;
        http_call_failnew2 = 2131231277;
        http_fail_mainconfig = 2131230905;
        http_fail_server = 2131230906;
        http_login_error = 2131230911;
        http_login_fail = 2131230910;
        http_product_error = 2131231106;
        http_product_fail = 2131231105;
        initing_pic = 2131230900;
        item_buy_address_address = 2131231158;
        item_buy_address_change1 = 2131231159;
        item_buy_address_change2 = 2131231160;
        item_buy_address_change3 = 2131231161;
        item_buy_address_name = 2131231156;
        item_buy_address_nothing_hint = 2131231163;
        item_buy_address_phone = 2131231157;
        item_buy_address_select_hint = 2131231162;
        item_buy_change_gold1 = 2131231143;
        item_buy_change_gold2 = 2131231144;
        item_buy_color = 2131231137;
        item_buy_fail_hint = 2131231176;
        item_buy_fail_title = 2131231175;
        item_buy_gold2 = 2131231141;
        item_buy_hint1 = 2131231149;
        item_buy_hint2 = 2131231150;
        item_buy_ing = 2131231170;
        item_buy_input_gold_format = 2131231145;
        item_buy_input_gold_max1 = 2131231146;
        item_buy_input_gold_max2 = 2131231147;
        item_buy_input_gold_noenough = 2131231148;
        item_buy_limit = 2131231134;
        item_buy_phone_hint = 2131231151;
        item_buy_phone_input_hint3 = 2131231155;
        item_buy_qr_hint1 = 2131231166;
        item_buy_qr_hint2 = 2131231167;
        item_buy_qr_title1 = 2131231164;
        item_buy_qr_title2 = 2131231165;
        item_buy_rmb = 2131231142;
        item_buy_size = 2131231138;
        item_buy_success_hint1 = 2131231172;
        item_buy_success_hint2 = 2131231173;
        item_buy_success_title = 2131231171;
        item_buy_title = 2131231135;
        item_buy_total = 2131231139;
        item_default_color = 2131231131;
        item_default_quantity = 2131231130;
        item_default_size = 2131231132;
        item_dikou = 2131231125;
        item_http_class = 2131231102;
        item_http_list = 2131231103;
        item_limit = 2131231122;
        item_pay = 2131231126;
        item_price2 = 2131231120;
        item_select_quantity2 = 2131231133;
        item_sold_out = 2131231121;
        item_stock = 2131231124;
        item_stock_loading = 2131231123;
        loading = 2131230898;
        loading_cloudpic = 2131230901;
        loading_pic = 2131230899;
        // The countdown units are ordered day, hour, minute, second, with values 2131231262 to
        // 2131231265.
        lottery_cdday = 2131231262;
        lottery_cdexchange = 2131231258;
        lottery_cdhour = 2131231263;
        lottery_cdminute = 2131231264;
        lottery_cdsecond = 2131231265;
        lottery_checktype = 2131231254;
        lottery_countdown = 2131231255;
        lottery_exchangeclosed = 2131231257;
        lottery_exchangetitle = 2131231256;
        lottery_fail_goodid = 2131231268;
        lottery_fail_info = 2131231269;
        lottery_fail_typeinfos = 2131231266;
        lottery_nodata = 2131231267;
        lottery_opendate = 2131231260;
        lottery_qrcode = 2131231261;
        lottery_resultstitle = 2131231259;
        malllogin_login_success = 2131231110;
        mallphone_phone_hint = 2131231108;
        mallphone_phone_wrong = 2131231109;
        mallquantity_hint = 2131231111;
        minute = 2131230886;
        money_ask_harvesthint = 2131231047;
        more_setting_defaultentry = 2131231178;
        netstate_error = 2131230902;
        netstate_error2 = 2131230903;
        // ok is 2131230896, completing the yes/no/ok run that the inline fields yes and no begin.
        ok = 2131230896;
        product_cinema_leave = 2131230941;
        product_cinema_must = 2131230943;
        product_cinema_no = 2131230942;
        product_no_more = 2131231107;
        second = 2131230887;
        softinput_remove = 2131230897;
        store_free = 2131231112;
        top_date = 2131230926;
        top_gold = 2131231059;
        top_kefu_fail = 2131231196;
        top_sign_again = 2131230935;
        top_sign_fail = 2131230936;
        // top_signed (2131231272) is a different identifier from track_signed (2131230962).
        top_signed = 2131231272;
        top_throw_thanks = 2131230934;
        top_userid = 2131230923;
        top_wallet = 2131230924;
        top_week1 = 2131230927;
        top_week2 = 2131230928;
        top_week3 = 2131230929;
        top_week4 = 2131230930;
        top_week5 = 2131230931;
        top_week6 = 2131230932;
        top_week7 = 2131230933;
        track_act_format = 2131230951;
        track_act_format1 = 2131230952;
        track_act_format2 = 2131230953;
        track_act_format3 = 2131230954;
        track_date = 2131230949;
        track_signed = 2131230962;
        track_title1 = 2131230947;
        track_title2 = 2131230948;
        try_exit = 2131230890;
        user_address_address = 2131231002;
        user_address_city = 2131231025;
        user_address_delete = 2131231007;
        user_address_delete_confirm = 2131231012;
        user_address_delete_doing = 2131231013;
        user_address_delete_fail = 2131231014;
        user_address_delete_success = 2131231015;
        user_address_fail_city = 2131231036;
        user_address_isdefault = 2131231006;
        user_address_name = 2131231000;
        user_address_phone = 2131231001;
        user_address_province = 2131231024;
        user_address_setdefault = 2131231005;
        user_address_setdefault_confirm = 2131231008;
        user_address_setdefault_doing = 2131231009;
        user_address_setdefault_fail = 2131231010;
        user_address_setdefault_success = 2131231011;
        user_address_submit_fail = 2131231038;
        user_address_submit_fail2 = 2131231039;
        user_address_submit_success = 2131231040;
        user_address_submitting = 2131231037;
        user_address_toast_city = 2131231031;
        user_address_toast_details = 2131231032;
        user_address_toast_phone = 2131231028;
        user_address_toast_phone_wrong = 2131231029;
        user_address_toast_province = 2131231030;
        user_address_toast_shoujianren = 2131231027;
        user_login_fail_state_2 = 2131230993;
        user_login_fail_state_3 = 2131230994;
        user_login_fail_state_4 = 2131230995;
        user_login_input_code = 2131230992;
        user_login_login = 2131230982;
        user_login_send = 2131230979;
        user_login_send_again = 2131230981;
        user_login_sent = 2131230980;
        user_login_xieyi_date1 = 2131230989;
        user_login_xieyi_date2 = 2131230990;
        user_login_xieyi_version1 = 2131230987;
        user_login_xieyi_version2 = 2131230988;
        user_nav_address = 2131230965;
        user_nav_login = 2131230963;
        user_nav_order = 2131230966;
        user_nav_persion = 2131230964;
        user_nav_topup = 2131230967;
        user_nav_wallet = 2131230968;
        user_order_fuli_code = 2131231082;
        user_order_fuli_name = 2131231080;
        user_order_hit_detail = 2131231079;
        user_order_libao_details = 2131231088;
        user_order_use_empty = 2131231084;
        user_order_use_fail = 2131231083;
        user_order_wuliu_empty = 2131231086;
        user_order_wuliu_fail = 2131231085;
        user_topup_account = 2131231092;
        userinfo_fail_province = 2131231034;
        userinfo_load_priovince = 2131231033;
        // usermanualmask_known (2131231273) and usermanualmask_nothint (2131231274) are adjacent,
        // directly after top_signed (2131231272).
        usermanualmask_known = 2131231273;
        usermanualmask_nothint = 2131231274;
        usersetting_fail_guide = 2131231200;
        usersetting_fail_xieyi = 2131230970;
        usersetting_login_fail = 2131230977;
        usersetting_login_ok = 2131230978;
        usersetting_logining = 2131230976;
        usersetting_mobile_checking = 2131230972;
        usersetting_mobile_checking_fail = 2131230973;
        usersetting_mobile_different = 2131230975;
        usersetting_mobile_empty = 2131230971;
        usersetting_mobile_ok = 2131230974;
        usertopup_0yuan = 2131231090;
        usertopup_cash2 = 2131231095;
        usertopup_to = 2131231094;
        usertrade_exchange_note = 2131231071;
        usertrade_exchange_wuliu = 2131231072;
        userwallet_count_limit = 2131231100;
        watch_harvest = 2131231051;
        // watch_pregold (2131231049), ask_harvest (2131231050) and watch_harvest (2131231051) are
        // consecutive. Their order in this block has no effect, since each statement only stores a
        // literal.
        watch_pregold = 2131231049;
    }
}
