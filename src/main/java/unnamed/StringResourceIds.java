package unnamed;

/**
 * A holder of named int constants with no methods. Each field is public static final int and is
 * set from an int literal, which makes it a compile-time constant. The Java compiler copies such a
 * value into every class that reads it, so a changed value here reaches those classes only after
 * they are recompiled as well. These constants are also allowed as case labels in a switch
 * statement. The fields are listed in alphabetical order of name, not in order of value, so the
 * numbers must be read from the literals themselves.
 */
public final class StringResourceIds {

    /**
     * Alphabetical listing hides the numeric order: action_settings comes first but holds
     * 2131230721, while app_name further down holds 2131230720, one less.
     */
    public static final int action_settings = 2131230721;
    public static final int advert_duration = 2131231043;
    /**
     * The plain and _new variants are separate constants, 2131231043 and 2131231044, so choosing
     * one over the other changes the value a caller receives even though both names compile.
     */
    public static final int advert_duration_new = 2131231044;
    public static final int advert_harvest = 2131231041;
    public static final int advert_harvest_most = 2131231042;
    public static final int advert_hint_newone = 2131231045;
    public static final int advert_hint_newtwo = 2131231046;
    /**
     * The four operhint fields appear in the order four, one, three, two because names are sorted
     * as strings. By value they run one, two, three, four, from 2131231052 up to 2131231055.
     */
    public static final int advert_operhint_four = 2131231055;
    public static final int advert_operhint_one = 2131231052;
    public static final int advert_operhint_three = 2131231054;
    public static final int advert_operhint_two = 2131231053;
    /**
     * The aliauth group is consecutive in value: title 2131230808, then step1 to step3 at
     * 2131230809 to 2131230811, then successtips at 2131230812. The title sits one below step1,
     * and the aliqrcode and wechat groups follow the same pattern.
     */
    public static final int aliauth_step1_text = 2131230809;
    public static final int aliauth_step2_text = 2131230810;
    public static final int aliauth_step3_text = 2131230811;
    public static final int aliauth_successtips = 2131230812;
    public static final int aliauth_title = 2131230808;
    public static final int alipay_app_uninstall = 2131230826;
    public static final int aliqrcode_step1_text = 2131230814;
    public static final int aliqrcode_step2_text = 2131230815;
    public static final int aliqrcode_step3_text = 2131230816;
    public static final int aliqrcode_title = 2131230813;
    /**
     * Neighbouring names do not mean neighbouring values. app_name is 2131230720 and
     * app_name_advert is 2131230884, a gap of 164.
     */
    public static final int app_name = 2131230720;
    public static final int app_name_advert = 2131230884;
    public static final int ask_harvest = 2131231050;
    public static final int ask_renderhint = 2131231058;
    public static final int callapi_fail = 2131230867;
    public static final int callinteface_fail = 2131230762;
    /**
     * cancel (2131230782) and cancel_text (2131230759) are different constants, and so are
     * messagebox_cancel, exit_cancel and user_cancel. Using the wrong one still compiles but
     * yields a different number, so the exact name matters.
     */
    public static final int cancel = 2131230782;
    public static final int cancel_text = 2131230759;
    /**
     * The cinema_gold fields run noenough 2131230938, to_money 2131230939, to_cinema 2131230940.
     * The product_cinema fields continue directly after them at 2131230941 to 2131230943.
     */
    public static final int cinema_gold_noenough = 2131230938;
    public static final int cinema_gold_to_cinema = 2131230940;
    public static final int cinema_gold_to_money = 2131230939;
    public static final int cinema_tuijian = 2131231101;
    public static final int classify_loadlistfailed = 2131231048;
    public static final int empty = 2131230885;
    public static final int exit = 2131230891;
    public static final int exit_cancel = 2131230893;
    public static final int exit_ok = 2131230892;
    public static final int failto_accessinterface = 2131230781;
    public static final int future_ok = 2131230888;
    public static final int future_text = 2131230889;
    /**
     * By value the g_nav fields run money 2131230917, home 2131230918, cinema 2131230919, gift
     * 2131230920, mall 2131230921, more 2131230922. That order is not the alphabetical order in
     * which they are listed here.
     */
    public static final int g_nav_cinema = 2131230919;
    public static final int g_nav_gift = 2131230920;
    public static final int g_nav_home = 2131230918;
    public static final int g_nav_mall = 2131230921;
    public static final int g_nav_money = 2131230917;
    public static final int g_nav_more = 2131230922;
    public static final int gettingupgradeinfo = 2131230779;
    public static final int gettingupgradeinfo_fail = 2131230780;
    public static final int gift_ach_hasrewardhint = 2131231209;
    public static final int gift_ach_reward = 2131231213;
    public static final int gift_ach_rewardhint = 2131231212;
    public static final int gift_ach_rewardhintgold = 2131231210;
    public static final int gift_ach_rewardhintlucky = 2131231211;
    public static final int gift_ach_titleone = 2131231206;
    public static final int gift_ach_titletwo = 2131231207;
    public static final int gift_ach_unfinish = 2131231215;
    public static final int gift_ach_unfinishhint = 2131231208;
    public static final int gift_ach_unreward = 2131231214;
    public static final int gift_achievement = 2131231201;
    public static final int gift_lottery = 2131231202;
    public static final int gift_lucky = 2131231203;
    public static final int gift_lucky_cancel = 2131231248;
    public static final int gift_lucky_dialoggongxi = 2131231237;
    public static final int gift_lucky_dialoghintlfet = 2131231235;
    public static final int gift_lucky_dialoghintmoney = 2131231234;
    public static final int gift_lucky_dialoghintright = 2131231236;
    public static final int gift_lucky_dialognothint = 2131231233;
    public static final int gift_lucky_dialogpaybutton = 2131231242;
    public static final int gift_lucky_dialogpaybuttontwo = 2131231243;
    public static final int gift_lucky_dialogpayone = 2131231244;
    public static final int gift_lucky_dialogpaytwo = 2131231245;
    /**
     * Four shiwu fields exist, and thr (2131231240) and three (2131231241) are distinct values.
     * The full run is one 2131231238, two 2131231239, thr 2131231240, three 2131231241.
     */
    public static final int gift_lucky_dialogshiwuone = 2131231238;
    public static final int gift_lucky_dialogshiwuthr = 2131231240;
    public static final int gift_lucky_dialogshiwuthree = 2131231241;
    public static final int gift_lucky_dialogshiwutwo = 2131231239;
    public static final int gift_lucky_dialogxiexiecanyu = 2131231246;
    public static final int gift_lucky_freeluckyonce = 2131231228;
    public static final int gift_lucky_goach = 2131231232;
    public static final int gift_lucky_lucker = 2131231249;
    public static final int gift_lucky_luckeridhead = 2131231250;
    public static final int gift_lucky_luckerprizehead = 2131231251;
    public static final int gift_lucky_lucky = 2131231229;
    public static final int gift_lucky_luckydrawinfoerror = 2131231252;
    public static final int gift_lucky_luckyrecord = 2131231230;
    public static final int gift_lucky_luckyrule = 2131231231;
    public static final int gift_lucky_ok = 2131231247;
    public static final int gift_morewelfare = 2131231060;
    public static final int gift_morewelfare_dian = 2131231205;
    public static final int gift_ticketcode = 2131231204;
    public static final int gift_welfare = 2131231061;
    public static final int gift_wels_alreadynull = 2131231220;
    public static final int gift_wels_alreadyreward = 2131231218;
    public static final int gift_wels_doctitle = 2131231225;
    public static final int gift_wels_fail = 2131231217;
    public static final int gift_wels_goback = 2131231224;
    public static final int gift_wels_gotorecord = 2131231222;
    public static final int gift_wels_handlehint = 2131231219;
    public static final int gift_wels_qrcordtitle = 2131231223;
    public static final int gift_wels_title = 2131231216;
    public static final int gift_wels_tryotherwel = 2131231221;
    public static final int gift_wels_usedoc = 2131231227;
    public static final int gift_wels_usermanual = 2131231226;
    /**
     * gold_max_limit (2131230937) and gold_max_limit_harvest (2131230916) are 21 apart, so the
     * suffix names an unrelated constant rather than an offset from the base one.
     */
    public static final int gold_max_limit = 2131230937;
    public static final int gold_max_limit_harvest = 2131230916;
    public static final int goldegg_loadresfail = 2131231271;
    public static final int goldegg_sign = 2131231270;
    public static final int hello_world = 2131230722;
    public static final int help_about = 2131231192;
    /**
     * No fixed offset links each help name to its _new variant. about is 2131231192 against
     * about_new 2131231182, a gap of 10. kefuxinxi is 2131231193 against 2131231184, a gap of 9.
     * zhinan is 2131231194 against 2131231186, a gap of 8. Converting between them therefore needs
     * the named field, not arithmetic.
     */
    public static final int help_about_new = 2131231182;
    public static final int help_agreement = 2131231195;
    /**
     * The capital M in help_agreement_date_Modified is part of the name, because Java identifiers
     * are case-sensitive, so references must spell it exactly.
     */
    public static final int help_agreement_date_Modified = 2131231191;
    public static final int help_agreement_new = 2131231185;
    public static final int help_agreement_version = 2131231190;
    public static final int help_kefuxinxi = 2131231193;
    public static final int help_kefuxinxi_new = 2131231184;
    public static final int help_zhinan = 2131231194;
    public static final int help_zhinan_new = 2131231186;
    public static final int home_fail_open_url = 2131230946;
    public static final int home_lottery = 2131231253;
    public static final int home_track = 2131230944;
    public static final int home_user_center = 2131230945;
    /**
     * The original http_call trio runs fail 2131230907, error 2131230908, empty 2131230909. The
     * new set runs emptynew 2131231275, failnew 2131231276, failnew2 2131231277, errornew
     * 2131231278, so the order of fail, error and empty differs between the two sets.
     */
    public static final int http_call_empty = 2131230909;
    public static final int http_call_emptynew = 2131231275;
    public static final int http_call_error = 2131230908;
    public static final int http_call_errornew = 2131231278;
    public static final int http_call_fail = 2131230907;
    public static final int http_call_failnew = 2131231276;
    public static final int http_call_failnew2 = 2131231277;
    public static final int http_fail_mainconfig = 2131230905;
    public static final int http_fail_server = 2131230906;
    public static final int http_login_error = 2131230911;
    public static final int http_login_fail = 2131230910;
    public static final int http_product_error = 2131231106;
    public static final int http_product_fail = 2131231105;
    public static final int http_userinfo_error = 2131230913;
    public static final int http_userinfo_fail = 2131230912;
    public static final int http_watch_error_new = 2131231057;
    public static final int http_watch_fail_new = 2131231056;
    public static final int initing_pic = 2131230900;
    /**
     * The ins fields form one consecutive block from 2131230749 to 2131230757: ok, fail, title,
     * downloading, installing, downloadfail, spacenotenough, geturlfail, getsizefail, in that
     * value order.
     */
    public static final int ins_downloadfail = 2131230754;
    public static final int ins_downloading = 2131230752;
    public static final int ins_fail = 2131230750;
    public static final int ins_getsizefail = 2131230757;
    public static final int ins_geturlfail = 2131230756;
    public static final int ins_installing = 2131230753;
    public static final int ins_ok = 2131230749;
    public static final int ins_spacenotenough = 2131230755;
    public static final int ins_title = 2131230751;
    /**
     * The item_buy_address fields run name 2131231156, phone 2131231157, address 2131231158,
     * change1 to change3 at 2131231159 to 2131231161, select_hint 2131231162, nothing_hint
     * 2131231163.
     */
    public static final int item_buy_address_address = 2131231158;
    public static final int item_buy_address_change1 = 2131231159;
    public static final int item_buy_address_change2 = 2131231160;
    public static final int item_buy_address_change3 = 2131231161;
    public static final int item_buy_address_name = 2131231156;
    public static final int item_buy_address_nothing_hint = 2131231163;
    public static final int item_buy_address_phone = 2131231157;
    public static final int item_buy_address_select_hint = 2131231162;
    /**
     * item_buy_gold1, gold2, rmb, change_gold1 and change_gold2 hold 2131231140, 2131231141,
     * 2131231142, 2131231143 and 2131231144. The rmb field sits between the two gold pairs by
     * value even though it is listed elsewhere.
     */
    public static final int item_buy_change_gold1 = 2131231143;
    public static final int item_buy_change_gold2 = 2131231144;
    public static final int item_buy_color = 2131231137;
    public static final int item_buy_fail_hint = 2131231176;
    public static final int item_buy_fail_title = 2131231175;
    public static final int item_buy_gold1 = 2131231140;
    public static final int item_buy_gold2 = 2131231141;
    public static final int item_buy_hint0 = 2131231136;
    public static final int item_buy_hint1 = 2131231149;
    public static final int item_buy_hint2 = 2131231150;
    public static final int item_buy_ing = 2131231170;
    /**
     * The input_gold fields run format 2131231145, max1 2131231146, max2 2131231147, noenough
     * 2131231148. item_buy_hint1 and hint2 follow at 2131231149 and 2131231150.
     */
    public static final int item_buy_input_gold_format = 2131231145;
    public static final int item_buy_input_gold_max1 = 2131231146;
    public static final int item_buy_input_gold_max2 = 2131231147;
    public static final int item_buy_input_gold_noenough = 2131231148;
    public static final int item_buy_limit = 2131231134;
    public static final int item_buy_phone_change = 2131231152;
    public static final int item_buy_phone_hint = 2131231151;
    public static final int item_buy_phone_input_hint1 = 2131231153;
    public static final int item_buy_phone_input_hint2 = 2131231154;
    public static final int item_buy_phone_input_hint3 = 2131231155;
    /**
     * The qr fields run title1 2131231164, title2 2131231165, hint1 2131231166, hint2 2131231167,
     * weixin 2131231168, zhifubao 2131231169.
     */
    public static final int item_buy_qr_hint1 = 2131231166;
    public static final int item_buy_qr_hint2 = 2131231167;
    public static final int item_buy_qr_title1 = 2131231164;
    public static final int item_buy_qr_title2 = 2131231165;
    public static final int item_buy_qr_weixin = 2131231168;
    public static final int item_buy_qr_zhifubao = 2131231169;
    public static final int item_buy_rmb = 2131231142;
    public static final int item_buy_size = 2131231138;
    /**
     * The result fields run success_title 2131231171, success_hint1 to hint3 at 2131231172 to
     * 2131231174, fail_title 2131231175, fail_hint 2131231176.
     */
    public static final int item_buy_success_hint1 = 2131231172;
    public static final int item_buy_success_hint2 = 2131231173;
    public static final int item_buy_success_hint3 = 2131231174;
    public static final int item_buy_success_title = 2131231171;
    public static final int item_buy_title = 2131231135;
    public static final int item_buy_total = 2131231139;
    public static final int item_default_color = 2131231131;
    public static final int item_default_quantity = 2131231130;
    public static final int item_default_size = 2131231132;
    public static final int item_dikou = 2131231125;
    public static final int item_http_class = 2131231102;
    public static final int item_http_list = 2131231103;
    public static final int item_limit = 2131231122;
    public static final int item_pay = 2131231126;
    /**
     * String sorting places itemvideo_price10 and price11 before itemvideo_price2. Their values,
     * 2131231116, 2131231117 and 2131231118, happen to follow that same listed order. item_price1
     * and item_price2 then continue at 2131231119 and 2131231120.
     */
    public static final int item_price1 = 2131231119;
    public static final int item_price2 = 2131231120;
    public static final int item_select_color = 2131231128;
    public static final int item_select_quantity = 2131231127;
    public static final int item_select_quantity2 = 2131231133;
    public static final int item_select_size = 2131231129;
    public static final int item_sold_out = 2131231121;
    public static final int item_stock = 2131231124;
    public static final int item_stock_loading = 2131231123;
    public static final int itemvideo_buy = 2131231115;
    public static final int itemvideo_price10 = 2131231116;
    public static final int itemvideo_price11 = 2131231117;
    public static final int itemvideo_price2 = 2131231118;
    /**
     * The ka_pay result fields run success_tips1 2131230876, success_tips2 2131230877,
     * success_sure 2131230878, fail_back 2131230879, fail_tips1 to tips3 at 2131230880 to
     * 2131230882.
     */
    public static final int ka_pay_fail_back = 2131230879;
    public static final int ka_pay_fail_tips1 = 2131230880;
    public static final int ka_pay_fail_tips2 = 2131230881;
    public static final int ka_pay_fail_tips3 = 2131230882;
    public static final int ka_pay_success_sure = 2131230878;
    public static final int ka_pay_success_tips1 = 2131230876;
    public static final int ka_pay_success_tips2 = 2131230877;
    public static final int kapay_amount_title = 2131230854;
    public static final int kapay_expdate_title = 2131230855;
    public static final int kapay_expired = 2131230864;
    public static final int kapay_fail = 2131230858;
    public static final int kapay_invalidcard = 2131230861;
    public static final int kapay_no_hint = 2131230851;
    public static final int kapay_no_title = 2131230850;
    public static final int kapay_notavailable = 2131230862;
    public static final int kapay_pwd_hint = 2131230853;
    public static final int kapay_pwd_title = 2131230852;
    public static final int kapay_querying = 2131230859;
    public static final int kapay_status_title = 2131230856;
    /**
     * kapay_step1text to step3text hold 2131230847 to 2131230849, three consecutive values.
     * union_step1text to step3text follow the same pattern at 2131230833 to 2131230835.
     */
    public static final int kapay_step1text = 2131230847;
    public static final int kapay_step2text = 2131230848;
    public static final int kapay_step3text = 2131230849;
    public static final int kapay_submmit = 2131230860;
    public static final int kapay_success = 2131230857;
    public static final int kapay_used = 2131230863;
    public static final int loading = 2131230898;
    public static final int loading_cloudpic = 2131230901;
    public static final int loading_pic = 2131230899;
    /**
     * The countdown unit fields run cdday 2131231262, cdhour 2131231263, cdminute 2131231264,
     * cdsecond 2131231265. The plain minute and second fields further down are different
     * constants, 2131230886 and 2131230887.
     */
    public static final int lottery_cdday = 2131231262;
    public static final int lottery_cdexchange = 2131231258;
    public static final int lottery_cdhour = 2131231263;
    public static final int lottery_cdminute = 2131231264;
    public static final int lottery_cdsecond = 2131231265;
    public static final int lottery_checktype = 2131231254;
    public static final int lottery_countdown = 2131231255;
    public static final int lottery_exchangeclosed = 2131231257;
    public static final int lottery_exchangetitle = 2131231256;
    public static final int lottery_fail_goodid = 2131231268;
    public static final int lottery_fail_info = 2131231269;
    public static final int lottery_fail_typeinfos = 2131231266;
    public static final int lottery_nodata = 2131231267;
    public static final int lottery_opendate = 2131231260;
    public static final int lottery_qrcode = 2131231261;
    public static final int lottery_resultstitle = 2131231259;
    public static final int main_Illegalparameter = 2131230744;
    public static final int main_account_money = 2131230733;
    public static final int main_account_name = 2131230732;
    public static final int main_advert = 2131230738;
    public static final int main_advertapk_nosetup = 2131230747;
    /**
     * The main_ payment titles run alipay 2131230795, union 2131230796, kapay 2131230797, weixin
     * 2131230798, yeepay 2131230799, paypal 2131230800, qrcode 2131230801, huanpay 2131230802.
     */
    public static final int main_alipay_title = 2131230795;
    public static final int main_available_money = 2131230734;
    public static final int main_exchange_rate = 2131230736;
    public static final int main_gold = 2131230748;
    public static final int main_golive_title = 2131230731;
    public static final int main_huanpay_title = 2131230802;
    public static final int main_kapay_title = 2131230797;
    public static final int main_loginfail = 2131230742;
    public static final int main_noauth = 2131230807;
    public static final int main_notenough = 2131230746;
    public static final int main_order_currency = 2131230730;
    public static final int main_order_date = 2131230728;
    public static final int main_order_no = 2131230726;
    public static final int main_order_price = 2131230727;
    public static final int main_order_time = 2131230729;
    /**
     * The main_order fields run title 2131230724, no 2131230726, price 2131230727, date
     * 2131230728, time 2131230729, currency 2131230730. main_prod_title takes 2131230725, in
     * between title and no.
     */
    public static final int main_order_title = 2131230724;
    public static final int main_pay_gold = 2131230735;
    public static final int main_paypal_title = 2131230800;
    public static final int main_paysuccess = 2131230745;
    public static final int main_prod_title = 2131230725;
    public static final int main_productname = 2131230793;
    public static final int main_productprice = 2131230794;
    public static final int main_prompt = 2131230739;
    public static final int main_qrcode_title = 2131230801;
    public static final int main_refreshuser = 2131230741;
    public static final int main_submit = 2131230737;
    public static final int main_submiting = 2131230804;
    public static final int main_tips = 2131230803;
    public static final int main_title = 2131230723;
    public static final int main_title_mobile = 2131230792;
    public static final int main_union_title = 2131230796;
    public static final int main_userabort = 2131230743;
    public static final int main_userlogin = 2131230740;
    public static final int main_waitpay = 2131230805;
    public static final int main_waitpay_suffix = 2131230806;
    public static final int main_weixin_title = 2131230798;
    public static final int main_yeepay_title = 2131230799;
    public static final int mall_limit = 2131231104;
    public static final int mallbuy_count = 2131231114;
    public static final int malllogin_login_success = 2131231110;
    public static final int mallphone_phone_hint = 2131231108;
    public static final int mallphone_phone_wrong = 2131231109;
    public static final int mallquantity_hint = 2131231111;
    public static final int messagebox_cancel = 2131230766;
    public static final int messagebox_hint = 2131230764;
    public static final int messagebox_ok = 2131230765;
    public static final int minute = 2131230886;
    public static final int money_ask_harvesthint = 2131231047;
    public static final int more_setting = 2131231177;
    public static final int more_setting_def = 2131231181;
    public static final int more_setting_defaultentry = 2131231178;
    public static final int more_setting_entry = 2131231180;
    public static final int more_setting_space = 2131231179;
    /**
     * netState_error (2131230774) and netstate_error (2131230902) differ only in letter case. Both
     * are legal as separate fields, so a slip in capitalisation silently selects the other value
     * instead of failing to compile.
     */
    public static final int netState_dataEmpty = 2131230775;
    public static final int netState_error = 2131230774;
    public static final int netState_no = 2131230773;
    public static final int netstate_error = 2131230902;
    public static final int netstate_error2 = 2131230903;
    public static final int netstate_ok = 2131230904;
    public static final int newest_version = 2131230777;
    public static final int next_title = 2131230866;
    public static final int no = 2131230895;
    public static final int novalidsavepath = 2131230787;
    /**
     * Several confirm-style names hold different numbers: ok 2131230896, ok_text 2131230758,
     * ok_title 2131230865, sure 2131230783, messagebox_ok 2131230765, exit_ok 2131230892.
     */
    public static final int ok = 2131230896;
    public static final int ok_text = 2131230758;
    public static final int ok_title = 2131230865;
    public static final int params_error = 2131230871;
    public static final int pay_rmb = 2131230874;
    public static final int pay_usd = 2131230875;
    public static final int payabort_context = 2131230830;
    public static final int payabort_failure = 2131230831;
    public static final int payaccount_freeze = 2131230870;
    /**
     * payfail and payfail2 are adjacent values, 2131230868 and 2131230869. The numeric suffix
     * picks the second one.
     */
    public static final int payfail = 2131230868;
    public static final int payfail2 = 2131230869;
    public static final int payfrequent_context = 2131230832;
    /**
     * The payment outcome fields form one run: paysuccess_title 2131230827, context 2131230828,
     * gold 2131230829, payabort_context 2131230830, failure 2131230831, payfrequent_context
     * 2131230832.
     */
    public static final int paysuccess_context = 2131230828;
    public static final int paysuccess_gold = 2131230829;
    public static final int paysuccess_title = 2131230827;
    public static final int picture_display_error = 2131230915;
    public static final int product_cinema_leave = 2131230941;
    public static final int product_cinema_must = 2131230943;
    public static final int product_cinema_no = 2131230942;
    public static final int product_count_unit = 2131231113;
    public static final int product_no_more = 2131231107;
    public static final int prompt_text = 2131230760;
    public static final int question_text = 2131230761;
    public static final int remote_call_cancel_msg = 2131230763;
    public static final int second = 2131230887;
    public static final int setting_email = 2131231199;
    public static final int setting_hotline = 2131231197;
    public static final int setting_ip_new = 2131231183;
    public static final int setting_mac = 2131231189;
    public static final int setting_model = 2131231188;
    public static final int setting_qq = 2131231198;
    public static final int setting_version = 2131231187;
    public static final int softinput_remove = 2131230897;
    public static final int store_free = 2131231112;
    public static final int sure = 2131230783;
    public static final int test_dialog = 2131230778;
    public static final int test_version = 2131230776;
    public static final int top_date = 2131230926;
    public static final int top_gold = 2131231059;
    public static final int top_kefu_fail = 2131231196;
    public static final int top_line = 2131230925;
    /**
     * The sign fields are spread out. top_sign_again is 2131230935 and top_sign_fail is
     * 2131230936, but top_signed is 2131231272 and track_signed is 2131230962.
     */
    public static final int top_sign_again = 2131230935;
    public static final int top_sign_fail = 2131230936;
    public static final int top_signed = 2131231272;
    public static final int top_throw_thanks = 2131230934;
    public static final int top_userid = 2131230923;
    public static final int top_wallet = 2131230924;
    /**
     * The week fields follow the rule top_weekN equals 2131230926 plus N for N from 1 to 7. For
     * example, top_week1 is 2131230927 and top_week7 is 2131230933.
     */
    public static final int top_week1 = 2131230927;
    public static final int top_week2 = 2131230928;
    public static final int top_week3 = 2131230929;
    public static final int top_week4 = 2131230930;
    public static final int top_week5 = 2131230931;
    public static final int top_week6 = 2131230932;
    public static final int top_week7 = 2131230933;
    public static final int track_act_format = 2131230951;
    public static final int track_act_format1 = 2131230952;
    public static final int track_act_format2 = 2131230953;
    public static final int track_act_format3 = 2131230954;
    public static final int track_act_title = 2131230950;
    public static final int track_date = 2131230949;
    public static final int track_signed = 2131230962;
    public static final int track_title1 = 2131230947;
    public static final int track_title2 = 2131230948;
    /**
     * The rule here is track_weekN equals 2131230954 plus N for N from 1 to 7. For example,
     * track_week1 is 2131230955 and track_week7 is 2131230961, so the two week sets are 28 apart
     * at each N.
     */
    public static final int track_week1 = 2131230955;
    public static final int track_week2 = 2131230956;
    public static final int track_week3 = 2131230957;
    public static final int track_week4 = 2131230958;
    public static final int track_week5 = 2131230959;
    public static final int track_week6 = 2131230960;
    public static final int track_week7 = 2131230961;
    public static final int try_exit = 2131230890;
    public static final int union_addcard_title = 2131230846;
    public static final int union_cardid_hint = 2131230839;
    public static final int union_cardid_title = 2131230838;
    public static final int union_handling_tips1 = 2131230844;
    public static final int union_handling_tips2 = 2131230845;
    public static final int union_name_hint = 2131230837;
    public static final int union_name_title = 2131230836;
    public static final int union_panid_hint = 2131230841;
    public static final int union_panid_title = 2131230840;
    public static final int union_phone_hint = 2131230843;
    public static final int union_phone_title = 2131230842;
    public static final int union_step1text = 2131230833;
    public static final int union_step2text = 2131230834;
    public static final int union_step3text = 2131230835;
    /**
     * The update fields run empty 2131230767, tvHint1 2131230768, tvHint2 2131230769, yes
     * 2131230770, no 2131230771, sure 2131230772. The plain yes and no fields are separate
     * constants, 2131230894 and 2131230895.
     */
    public static final int update_empty = 2131230767;
    public static final int update_no = 2131230771;
    public static final int update_sure = 2131230772;
    public static final int update_tvHint1 = 2131230768;
    public static final int update_tvHint2 = 2131230769;
    public static final int update_yes = 2131230770;
    /**
     * By value the order is updatestart 2131230789, updatesucess 2131230790, updatefailed
     * 2131230791. References must use the names exactly as spelled here.
     */
    public static final int updatefailed = 2131230791;
    public static final int updatestart = 2131230789;
    public static final int updatesucess = 2131230790;
    public static final int upgrade_force_nostore = 2131230785;
    public static final int upgrade_optional_nostore = 2131230784;
    public static final int upgradefailbydownload = 2131230788;
    public static final int user_address_address = 2131231002;
    public static final int user_address_area = 2131231023;
    public static final int user_address_city = 2131231025;
    public static final int user_address_default = 2131230999;
    public static final int user_address_delete = 2131231007;
    /**
     * The delete and setdefault groups share one four-step pattern of confirm, doing, fail and
     * success. setdefault holds 2131231008 to 2131231011 and delete holds 2131231012 to
     * 2131231015, so matching steps differ by 4.
     */
    public static final int user_address_delete_confirm = 2131231012;
    public static final int user_address_delete_doing = 2131231013;
    public static final int user_address_delete_fail = 2131231014;
    public static final int user_address_delete_success = 2131231015;
    public static final int user_address_details = 2131231026;
    public static final int user_address_fail_city = 2131231036;
    public static final int user_address_hint1 = 2131231020;
    public static final int user_address_isdefault = 2131231006;
    public static final int user_address_item1 = 2131231017;
    public static final int user_address_item2 = 2131231018;
    public static final int user_address_item3 = 2131231019;
    public static final int user_address_load_city = 2131231035;
    public static final int user_address_manage = 2131231003;
    public static final int user_address_name = 2131231000;
    public static final int user_address_phone = 2131231001;
    public static final int user_address_phone2 = 2131231022;
    public static final int user_address_province = 2131231024;
    public static final int user_address_setdefault = 2131231005;
    public static final int user_address_setdefault_confirm = 2131231008;
    public static final int user_address_setdefault_doing = 2131231009;
    public static final int user_address_setdefault_fail = 2131231010;
    public static final int user_address_setdefault_success = 2131231011;
    public static final int user_address_shoujianren = 2131231021;
    /**
     * The submit fields run submitting 2131231037, submit_fail 2131231038, submit_fail2
     * 2131231039, submit_success 2131231040.
     */
    public static final int user_address_submit_fail = 2131231038;
    public static final int user_address_submit_fail2 = 2131231039;
    public static final int user_address_submit_success = 2131231040;
    public static final int user_address_submitting = 2131231037;
    public static final int user_address_title = 2131231016;
    public static final int user_address_toast_city = 2131231031;
    public static final int user_address_toast_details = 2131231032;
    public static final int user_address_toast_phone = 2131231028;
    public static final int user_address_toast_phone_wrong = 2131231029;
    public static final int user_address_toast_province = 2131231030;
    public static final int user_address_toast_shoujianren = 2131231027;
    public static final int user_address_tonew = 2131231004;
    public static final int user_cancel = 2131230872;
    public static final int user_cancel_pay = 2131230873;
    public static final int user_login_code_hint1 = 2131230985;
    public static final int user_login_code_hint2 = 2131230986;
    /**
     * These follow the rule user_login_fail_state_N equals 2131230991 plus N for N from 2 to 4.
     * For example, state_2 is 2131230993 and state_4 is 2131230995.
     */
    public static final int user_login_fail_state_2 = 2131230993;
    public static final int user_login_fail_state_3 = 2131230994;
    public static final int user_login_fail_state_4 = 2131230995;
    public static final int user_login_head_hint = 2131230996;
    public static final int user_login_input_code = 2131230992;
    public static final int user_login_input_phone = 2131230991;
    public static final int user_login_login = 2131230982;
    public static final int user_login_or = 2131230983;
    public static final int user_login_qrloading = 2131230984;
    public static final int user_login_send = 2131230979;
    public static final int user_login_send_again = 2131230981;
    public static final int user_login_sent = 2131230980;
    /**
     * The xieyi fields run version1 2131230987, version2 2131230988, date1 2131230989, date2
     * 2131230990. By value both versions come before both dates.
     */
    public static final int user_login_xieyi_date1 = 2131230989;
    public static final int user_login_xieyi_date2 = 2131230990;
    public static final int user_login_xieyi_version1 = 2131230987;
    public static final int user_login_xieyi_version2 = 2131230988;
    public static final int user_nav_address = 2131230965;
    public static final int user_nav_login = 2131230963;
    public static final int user_nav_order = 2131230966;
    public static final int user_nav_persion = 2131230964;
    public static final int user_nav_topup = 2131230967;
    public static final int user_nav_wallet = 2131230968;
    public static final int user_order_fuli = 2131231064;
    public static final int user_order_fuli_code = 2131231082;
    public static final int user_order_fuli_date = 2131231081;
    public static final int user_order_fuli_name = 2131231080;
    public static final int user_order_hit = 2131231063;
    public static final int user_order_hit_code = 2131231078;
    public static final int user_order_hit_date = 2131231076;
    public static final int user_order_hit_detail = 2131231079;
    public static final int user_order_hit_gold = 2131231077;
    public static final int user_order_hit_name = 2131231075;
    public static final int user_order_libao_details = 2131231088;
    public static final int user_order_libao_fail = 2131231087;
    public static final int user_order_mall = 2131231062;
    public static final int user_order_use_empty = 2131231084;
    public static final int user_order_use_fail = 2131231083;
    public static final int user_order_wuliu_empty = 2131231086;
    public static final int user_order_wuliu_fail = 2131231085;
    public static final int user_persion_phone = 2131230997;
    public static final int user_persion_userid = 2131230998;
    public static final int user_topup_account = 2131231092;
    public static final int user_topup_amount = 2131231093;
    public static final int user_topup_title = 2131231091;
    public static final int user_wallet_amount = 2131231096;
    /**
     * userinfo_load_priovince (2131231033) and userinfo_fail_province (2131231034) pair with
     * user_address_load_city (2131231035) and user_address_fail_city (2131231036). The spelling
     * priovince must be kept in any reference.
     */
    public static final int userinfo_fail_province = 2131231034;
    public static final int userinfo_load_priovince = 2131231033;
    public static final int usermanualmask_known = 2131231273;
    public static final int usermanualmask_nothint = 2131231274;
    public static final int usersetting_fail_guide = 2131231200;
    public static final int usersetting_fail_xieyi = 2131230970;
    public static final int usersetting_login_fail = 2131230977;
    public static final int usersetting_login_ok = 2131230978;
    public static final int usersetting_logining = 2131230976;
    public static final int usersetting_mobile_checking = 2131230972;
    public static final int usersetting_mobile_checking_fail = 2131230973;
    public static final int usersetting_mobile_different = 2131230975;
    public static final int usersetting_mobile_empty = 2131230971;
    public static final int usersetting_mobile_ok = 2131230974;
    public static final int usersetting_xieyi = 2131230969;
    public static final int usertopup_0yuan = 2131231090;
    public static final int usertopup_cash = 2131231089;
    public static final int usertopup_cash2 = 2131231095;
    public static final int usertopup_to = 2131231094;
    /**
     * The usertrade_exchange fields run goods 2131231065, date 2131231066, price 2131231067, rmb
     * 2131231068, detail 2131231069, code 2131231070, note 2131231071, wuliu 2131231072.
     */
    public static final int usertrade_exchange_code = 2131231070;
    public static final int usertrade_exchange_date = 2131231066;
    public static final int usertrade_exchange_detail = 2131231069;
    public static final int usertrade_exchange_goods = 2131231065;
    public static final int usertrade_exchange_note = 2131231071;
    public static final int usertrade_exchange_price = 2131231067;
    public static final int usertrade_exchange_rmb = 2131231068;
    public static final int usertrade_exchange_wuliu = 2131231072;
    public static final int usertrade_shiwu_wuliu = 2131231074;
    public static final int usertrade_xuni_use = 2131231073;
    /**
     * The userwallet fields run c_title 2131231097, c_price 2131231098, c_date 2131231099,
     * count_limit 2131231100.
     */
    public static final int userwallet_c_date = 2131231099;
    public static final int userwallet_c_price = 2131231098;
    public static final int userwallet_c_title = 2131231097;
    public static final int userwallet_count_limit = 2131231100;
    public static final int video_play_error = 2131230914;
    public static final int waitfordownloading = 2131230786;
    public static final int watch_harvest = 2131231051;
    public static final int watch_pregold = 2131231049;
    public static final int wechat_code_fail = 2131230883;
    public static final int wechat_quick_title = 2131230821;
    public static final int wechat_step1_text = 2131230818;
    public static final int wechat_step2_text = 2131230819;
    public static final int wechat_step3_text = 2131230820;
    public static final int wechat_title = 2131230817;
    /**
     * The weixin_app fields run success 2131230822, cancel 2131230823, failure 2131230824,
     * uninstall 2131230825. alipay_app_uninstall follows at 2131230826.
     */
    public static final int weixin_app_cancel = 2131230823;
    public static final int weixin_app_failure = 2131230824;
    public static final int weixin_app_success = 2131230822;
    public static final int weixin_app_uninstall = 2131230825;
    public static final int yes = 2131230894;
}
