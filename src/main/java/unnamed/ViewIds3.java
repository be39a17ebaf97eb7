/*
 * Declares named int constants and nothing else. Every member is public static final and set from
 * a literal, so the class keeps no state, has no methods and needs no order of calls. Each one is
 * a compile-time constant, so other classes that use it compile its number in directly, and a
 * changed value reaches them only when they are recompiled. For the same reason any of these names
 * can serve as a case label in a switch. The values lie between 2131361792 and 2131362470, but the
 * lines are not in numeric order, so a constant's numeric neighbours are often declared far away
 * from it.
 */
package unnamed;

/**
 * Declared final, so no subclass can add to or shadow these constants. With no constructor
 * written, Java supplies a public no-argument one, but every member is static, so an instance
 * would carry nothing.
 */
public final class ViewIds3 {
    /**
     * The three advert_dialog values are 2131361792, 2131361793 and 2131361794, the lowest in the
     * class. The next value up, 2131361795, is held by empty much further down, so finding a
     * constant's numeric neighbours means searching the whole class, not the nearby lines.
     */
    public static final int advert_dialog_caption = 2131361792;
    public static final int advert_dialog_btn_ok = 2131361793;
    public static final int advert_dialog_btn_cancel = 2131361794;
    /**
     * tag_1 to tag_6 run consecutively from 2131361796 to 2131361801 in name order, so tag_k
     * equals tag_1 + (k - 1) for k from 1 to 6. For example, tag_4 is 2131361796 + 3 = 2131361799.
     * tag_digit_enable_dot and tag_mall_item continue the run at 2131361802 and 2131361803.
     */
    public static final int tag_1 = 2131361796;
    public static final int tag_2 = 2131361797;
    public static final int tag_3 = 2131361798;
    public static final int tag_4 = 2131361799;
    public static final int tag_5 = 2131361800;
    public static final int tag_6 = 2131361801;
    public static final int tag_digit_enable_dot = 2131361802;
    public static final int tag_mall_item = 2131361803;
    /**
     * txtReceivePhone at 2131361804 is followed numerically by btnJiangli (2131361805) and
     * btnUserOrderMall (2131361806). Both are declared far below, and g_id1 then starts at
     * 2131361807.
     */
    public static final int txtReceivePhone = 2131361804;
    /**
     * g_id1 to g_id10 cover 2131361807 to 2131361816, with g_idk = g_id1 + (k - 1). g_id10 is
     * declared second but holds the largest of the ten, 2131361807 + 9 = 2131361816, so line order
     * here is not numeric order.
     */
    public static final int g_id1 = 2131361807;
    public static final int g_id10 = 2131361816;
    public static final int g_id2 = 2131361808;
    public static final int g_id3 = 2131361809;
    public static final int g_id4 = 2131361810;
    public static final int g_id5 = 2131361811;
    public static final int g_id6 = 2131361812;
    public static final int g_id7 = 2131361813;
    public static final int g_id8 = 2131361814;
    public static final int g_id9 = 2131361815;
    /**
     * The six g_nav values occupy 2131361817 to 2131361822. In numeric order money comes first at
     * 2131361817, then home at 2131361818, then cinema, gift, mall and more at 2131361822. The
     * declaration order, which puts cinema and gift before home, matches neither.
     */
    public static final int g_nav_cinema = 2131361819;
    public static final int g_nav_gift = 2131361820;
    public static final int g_nav_home = 2131361818;
    public static final int g_nav_mall = 2131361821;
    public static final int g_nav_money = 2131361817;
    public static final int g_nav_more = 2131361822;
    /**
     * The g_user values fill 2131361823 to 2131361828 in the order login, persion, address, order,
     * topup, wallet. That differs from the line order below, where address is declared first.
     */
    public static final int g_user_address = 2131361825;
    public static final int g_user_login = 2131361823;
    public static final int g_user_order = 2131361826;
    public static final int g_user_persion = 2131361824;
    public static final int g_user_topup = 2131361827;
    public static final int g_user_wallet = 2131361828;
    /**
     * From activityLayout at 2131361829 through dialog_rightSpacer at 2131361885 the values rise
     * by exactly one per line. Within this stretch line order and numeric order agree, so a
     * constant's neighbours are the lines beside it.
     */
    public static final int activityLayout = 2131361829;
    public static final int bgImageView = 2131361830;
    public static final int bgImageViewCloud = 2131361831;
    public static final int bgImageView2 = 2131361832;
    public static final int fragmentScroll = 2131361833;
    public static final int playLayout = 2131361834;
    public static final int moneyLayout = 2131361835;
    public static final int homeLayout = 2131361836;
    public static final int cinemaLayout = 2131361837;
    public static final int giftLayout = 2131361838;
    public static final int mallLayout = 2131361839;
    public static final int moreLayout = 2131361840;
    public static final int navLayout = 2131361841;
    public static final int secondLayout = 2131361842;
    public static final int bgSplash = 2131361843;
    public static final int loadingWebPictureLayout = 2131361844;
    public static final int loadingWebPicture = 2131361845;
    public static final int loadingWebPictureLabel = 2131361846;
    public static final int topLayout = 2131361847;
    public static final int logoImageView = 2131361848;
    public static final int topRightLayout = 2131361849;
    public static final int topUserId = 2131361850;
    public static final int topWallet = 2131361851;
    public static final int topLine = 2131361852;
    public static final int topDate = 2131361853;
    public static final int notifyTextview = 2131361854;
    public static final int btnRecovery = 2131361855;
    /**
     * webView (2131361856) differs from webview (2131362348) only in case and from svWebView
     * (2131362291) only by a prefix. Java names are case-sensitive, so these are three constants
     * with three different values. Writing one in place of another compiles without error.
     */
    public static final int webView = 2131361856;
    public static final int subjectText = 2131361857;
    public static final int trade_noText = 2131361858;
    public static final int amountText = 2131361859;
    public static final int currencyText = 2131361860;
    public static final int dateText = 2131361861;
    public static final int timeText = 2131361862;
    public static final int accountText = 2131361863;
    public static final int accountmoneyText = 2131361864;
    public static final int availablemoenyText = 2131361865;
    public static final int paygoldText = 2131361866;
    public static final int payButton = 2131361867;
    public static final int advertButton = 2131361868;
    public static final int promptText = 2131361869;
    public static final int dialog_parentPanel = 2131361870;
    public static final int dialog_topPanel = 2131361871;
    public static final int dialog_title_template = 2131361872;
    public static final int dialog_icon = 2131361873;
    public static final int dialog_alertTitle = 2131361874;
    public static final int dialog_titleDivider = 2131361875;
    public static final int dialog_contentPanel = 2131361876;
    public static final int dialog_scrollView = 2131361877;
    public static final int dialog_message = 2131361878;
    public static final int dialog_customPanel = 2131361879;
    public static final int dialog_buttonPanel = 2131361880;
    public static final int dialog_leftSpacer = 2131361881;
    /**
     * dialog_button1, dialog_button3 and dialog_button2 take 2131361882, 2131361883 and 2131361884
     * in that order. The digit in the name does not follow the value: dialog_button3 is one less
     * than dialog_button2.
     */
    public static final int dialog_button1 = 2131361882;
    public static final int dialog_button3 = 2131361883;
    public static final int dialog_button2 = 2131361884;
    public static final int dialog_rightSpacer = 2131361885;
    /**
     * The ka_pay values resume at 2131361928 after dialog_rightSpacer's 2131361885. The numbers
     * 2131361886 to 2131361927 in between are held by the constants declared from iv_bg through
     * tv_itemlist_welcode. Within this group, ka_pay_success_text (2131361930) is one below
     * ka_pay_success_linear (2131361931).
     */
    public static final int ka_pay_fail_linear = 2131361928;
    public static final int ka_pay_fail_tellphone = 2131361929;
    public static final int ka_pay_success_linear = 2131361931;
    public static final int ka_pay_success_text = 2131361930;
    public static final int v_about_bgroot = 2131361932;
    public static final int v_about_bgcontent = 2131361933;
    public static final int lblAboutTitle = 2131361934;
    public static final int lblEnvironment = 2131361935;
    /**
     * Each about row is a container followed by two labels at consecutive values. ll_about_version
     * is 2131361936, with lblVersion1 and lblVersion2 at 2131361937 and 2131361938. The jixing, ip
     * and mac rows each start three higher, ending at lblMac2 = 2131361947.
     */
    public static final int ll_about_version = 2131361936;
    public static final int lblVersion1 = 2131361937;
    public static final int lblVersion2 = 2131361938;
    public static final int ll_about_jixing = 2131361939;
    public static final int lblJixing1 = 2131361940;
    public static final int lblJixing2 = 2131361941;
    public static final int ll_about_ip = 2131361942;
    public static final int lblIp1 = 2131361943;
    public static final int lblIp2 = 2131361944;
    public static final int ll_about_mac = 2131361945;
    public static final int lblMac1 = 2131361946;
    public static final int lblMac2 = 2131361947;
    public static final int btnOKAbout = 2131361948;
    public static final int ll_ach_title = 2131361949;
    public static final int tv_ach_titleone = 2131361950;
    public static final int tv_ach_titletwo = 2131361951;
    public static final int v_ach_line = 2131361952;
    public static final int alv_ach_list = 2131361953;
    public static final int v_agreement_bgroot = 2131361954;
    public static final int v_agreement_bgcontent = 2131361955;
    public static final int lblagreementTitle = 2131361956;
    public static final int agreementScroll = 2131361957;
    public static final int lblTheagreement = 2131361959;
    public static final int rl_agreement_version = 2131361960;
    public static final int agreement_version = 2131361961;
    public static final int agreement_date = 2131361962;
    /**
     * btnOKagreement is declared last in its group but holds 2131361958. That is one above
     * agreementScroll (2131361957) and one below lblTheagreement (2131361959), so the version and
     * date values above it are numerically higher.
     */
    public static final int btnOKagreement = 2131361958;
    /**
     * gTable_gift is 2131361969, above the gift values declared after it: gTable 2131361963,
     * imageLeft 2131361964, imageRight 2131361965, fl_gift_rootlayout 2131361966, imgLeft_gift
     * 2131361967 and imgRight_gift 2131361968. The fl_ge, bt_ge and iv_ge values then take
     * 2131361970 to 2131361976.
     */
    public static final int gTable_gift = 2131361969;
    public static final int fl_ge_root = 2131361970;
    public static final int fl_ge_title = 2131361971;
    public static final int tv_ge_title = 2131361972;
    public static final int bt_ge_left = 2131361973;
    public static final int bt_ge_center = 2131361974;
    public static final int bt_ge_right = 2131361975;
    public static final int iv_ge_hammer = 2131361976;
    public static final int imageLeft = 2131361964;
    /**
     * gTable (2131361963) and gTable_gift (2131361969) are separate constants six apart. gTable1
     * to gTable3 further down are different values again, so code must name the exact constant it
     * means.
     */
    public static final int gTable = 2131361963;
    public static final int imageRight = 2131361965;
    public static final int fl_gift_rootlayout = 2131361966;
    public static final int imgLeft_gift = 2131361967;
    public static final int imgRight_gift = 2131361968;
    public static final int throwView = 2131361977;
    /**
     * layout (2131361978) is a bare name distinct from layout1 (2131362385) and layout2
     * (2131362390). Its value continues the run that throwView starts at 2131361977.
     */
    public static final int layout = 2131361978;
    public static final int imgLeft = 2131361979;
    public static final int imgRight = 2131361980;
    /**
     * bgLeft is 2131361981 and bgLeft2 is 2131361986, five higher. btnLoop, btnPay, imgList and
     * background fall numerically between them. imgUp (2131361987) is one below imgDown
     * (2131361988), although imgDown is declared first.
     */
    public static final int bgLeft = 2131361981;
    public static final int bgLeft2 = 2131361986;
    public static final int btnLoop = 2131361982;
    public static final int btnPay = 2131361983;
    public static final int background = 2131361985;
    public static final int imgDown = 2131361988;
    public static final int imgUp = 2131361987;
    public static final int imgList = 2131361984;
    public static final int imgLimit = 2131361997;
    public static final int imgLoading = 2131361989;
    public static final int lblName = 2131361990;
    /**
     * The price and limit values interleave: layoutPrice 2131361991, lblPrice0 2131361992,
     * lblPrice 2131361993, linePrice 2131361994, lblPrice2 2131361995, layoutLimit 2131361996,
     * imgLimit 2131361997 and lblLimit 2131361998. So lblPrice sits between lblPrice0 and
     * lblPrice2, and imgLimit, though declared before them, lies inside the limit run.
     */
    public static final int lblPrice = 2131361993;
    public static final int lblPrice0 = 2131361992;
    public static final int linePrice = 2131361994;
    public static final int lblPrice2 = 2131361995;
    public static final int layoutPrice = 2131361991;
    public static final int layoutLimit = 2131361996;
    public static final int lblLimit = 2131361998;
    public static final int paramLayout = 2131361999;
    public static final int goldLayout = 2131362000;
    public static final int lblGold = 2131362001;
    public static final int logoGold = 2131362002;
    public static final int lblCount = 2131362003;
    /**
     * The quantity, colour and size selectors each take consecutive values. lblSelectQuantity is
     * 2131362004 and btnSelectQuantity 2131362005. A label, an sv and an ls follow for colour at
     * 2131362006 to 2131362008 and for size at 2131362009 to 2131362011.
     */
    public static final int lblSelectQuantity = 2131362004;
    public static final int btnSelectQuantity = 2131362005;
    public static final int lblSelectColor = 2131362006;
    public static final int svSelectColor = 2131362007;
    public static final int lsSelectColor = 2131362008;
    public static final int lblSelectSize = 2131362009;
    public static final int svSelectSize = 2131362010;
    public static final int lsSelectSize = 2131362011;
    public static final int footLayout = 2131362012;
    public static final int imgArrow = 2131362013;
    public static final int priceLayout = 2131362014;
    /**
     * The footer row runs from space1 at 2131362015 to lblGoldValue at 2131362023 in line order.
     * Each Hint value is immediately followed by its Value: lblPrice0Hint 2131362016 and
     * lblPrice0Value 2131362017, lblPrice1Hint 2131362019 and lblPrice1Value 2131362020,
     * lblGoldHint 2131362022 and lblGoldValue 2131362023.
     */
    public static final int space1 = 2131362015;
    public static final int lblPrice0Hint = 2131362016;
    public static final int lblPrice0Value = 2131362017;
    public static final int space2 = 2131362018;
    public static final int lblPrice1Hint = 2131362019;
    public static final int lblPrice1Value = 2131362020;
    public static final int imgGold = 2131362021;
    public static final int lblGoldHint = 2131362022;
    public static final int lblGoldValue = 2131362023;
    public static final int btnPlay = 2131362024;
    public static final int line = 2131362025;
    public static final int v_kefu_bgroot = 2131362026;
    /**
     * v_kefu_bgcontent2 (2131362027) is three below v_kefu_bgcontent (2131362030), with
     * lblkefuTitle and iv_kefu_content between them. The trailing 2 therefore does not mark the
     * later value.
     */
    public static final int v_kefu_bgcontent2 = 2131362027;
    public static final int lblkefuTitle = 2131362028;
    public static final int iv_kefu_content = 2131362029;
    public static final int v_kefu_bgcontent = 2131362030;
    public static final int btnOKkefu = 2131362031;
    public static final int v_lotterydotbg = 2131362032;
    public static final int v_lotterytopshadow = 2131362033;
    public static final int fl_rootone = 2131362034;
    public static final int lebgv_explainbg = 2131362035;
    public static final int sv_explain = 2131362036;
    public static final int tv_checktype = 2131362037;
    public static final int tv_cdexchange = 2131362038;
    public static final int tv_explain = 2131362039;
    public static final int v_yellowrect = 2131362040;
    public static final int ssv_checktype = 2131362041;
    public static final int lfv_countdownbg = 2131362042;
    public static final int fl_cdtimeroot = 2131362043;
    public static final int iv_countdownbg = 2131362044;
    /**
     * The countdown labels alternate between a value and its unit at consecutive numbers: tv_cdday
     * 2131362045 and tv_cdunitday 2131362046, then the hour, minute and second pairs, each two
     * above the last. The run ends at tv_cdunitsecond 2131362052, and each of the four unit
     * constants equals its value constant plus one.
     */
    public static final int tv_cdday = 2131362045;
    public static final int tv_cdunitday = 2131362046;
    public static final int tv_cdhour = 2131362047;
    public static final int tv_cdunithour = 2131362048;
    public static final int tv_cdminute = 2131362049;
    public static final int tv_cdunitminute = 2131362050;
    public static final int tv_cdsecond = 2131362051;
    public static final int tv_cdunitsecond = 2131362052;
    public static final int fl_cdexchangeroot = 2131362053;
    public static final int ssv_cdexchangebg = 2131362054;
    public static final int fl_lotteryresultroot = 2131362055;
    public static final int lfv_lotteryresultsbg = 2131362056;
    public static final int fl_cbcontainer = 2131362057;
    public static final int tv_lotterydate = 2131362058;
    public static final int fl_qrcode = 2131362059;
    public static final int tv_qrcodeprogress = 2131362060;
    public static final int iv_qrcode = 2131362061;
    public static final int tv_qrcodeexplain = 2131362062;
    public static final int fl_roottwo = 2131362063;
    public static final int fl_balls = 2131362064;
    /**
     * The second explain group spans 2131362065 to 2131362069. lebbgv_explainbbg holds the
     * highest, 2131362069, though declared second. sv_explainb, tv_explainb and v_yellowrectb take
     * 2131362066 to 2131362068.
     */
    public static final int v_exlainbred = 2131362065;
    public static final int lebbgv_explainbbg = 2131362069;
    public static final int sv_explainb = 2131362066;
    public static final int tv_explainb = 2131362067;
    public static final int v_yellowrectb = 2131362068;
    /**
     * fl_lucky_root is 2131362070, and v_lucky_rectone and v_lucky_recttwo follow at 2131362071
     * and 2131362072. iv_lucky_dialbg, declared before them, is 2131362073, and the dash row then
     * runs from 2131362074 to 2131362077.
     */
    public static final int fl_lucky_root = 2131362070;
    public static final int iv_lucky_dialbg = 2131362073;
    public static final int v_lucky_rectone = 2131362071;
    public static final int v_lucky_recttwo = 2131362072;
    public static final int ll_lucky_dash = 2131362074;
    public static final int v_lucky_dashone = 2131362075;
    public static final int tv_lucky_dash = 2131362076;
    public static final int v_lucky_dashtwo = 2131362077;
    public static final int bt_lucky_begin = 2131362078;
    public static final int bt_lucky_begin_cover = 2131362079;
    public static final int bt_lucky_rule = 2131362080;
    public static final int bt_lucky_rule_cover = 2131362081;
    public static final int bt_lucky_record = 2131362082;
    public static final int tv_lucky_morechance = 2131362083;
    public static final int bt_lucky_goach = 2131362084;
    public static final int mlv_lucky_dial = 2131362085;
    /**
     * From here through tv_itemlist_welcode, the values drop back to the low run 2131361886 to
     * 2131361927. This stretch does not continue the lucky numbers above it, and iv_lucky_zhizhen
     * further down resumes that series.
     */
    public static final int iv_bg = 2131361886;
    public static final int iv_bg_plane = 2131361887;
    public static final int tv_hint = 2131361888;
    public static final int fl_choose = 2131361889;
    public static final int tv_content = 2131361890;
    /**
     * iv_lucky_zhizhen at 2131362086 follows directly after mlv_lucky_dial (2131362085). It
     * continues the lucky run that the lines in between interrupted.
     */
    public static final int iv_lucky_zhizhen = 2131362086;
    public static final int tv_lucky_lucker = 2131362087;
    public static final int stv_lucky_lucker = 2131362088;
    public static final int v_lucky_luckerbg = 2131362089;
    public static final int classScroll = 2131362090;
    public static final int classList = 2131362091;
    public static final int ll_btns = 2131361891;
    public static final int btn_sure = 2131361892;
    public static final int btn_cancel = 2131361893;
    public static final int rl_downprogress = 2131361894;
    public static final int tv_downtip = 2131361895;
    public static final int tv_downpercent = 2131361896;
    public static final int pb_downprogress = 2131361897;
    /**
     * empty holds 2131361795, the value between advert_dialog_btn_cancel (2131361794) and tag_1
     * (2131361796) at the top of the class.
     */
    public static final int empty = 2131361795;
    /**
     * iv_wels_qrcode is declared first in the wels group but is 2131361906, between
     * tv_wels_qrcodeprogress (2131361905) and sv_wels_doc (2131361907). fl_wels_hint, at
     * 2131361898, is the lowest of the group.
     */
    public static final int iv_wels_qrcode = 2131361906;
    public static final int fl_wels_hint = 2131361898;
    public static final int v_wels_hintbg = 2131361899;
    public static final int tv_wels_hintmsg1 = 2131361900;
    public static final int tv_wels_hintmsg2 = 2131361901;
    public static final int bt_wels_hintleft = 2131361902;
    public static final int bt_wels_hintright = 2131361903;
    public static final int fl_wels_qrcode = 2131361904;
    public static final int tv_wels_qrcodeprogress = 2131361905;
    public static final int sv_wels_doc = 2131361907;
    public static final int ll_wels_doc = 2131361908;
    public static final int tv_wels_doctitle = 2131361909;
    public static final int tv_wels_doc = 2131361910;
    public static final int bt_wels_check = 2131361911;
    public static final int iv_wels_check = 2131361912;
    public static final int tv_wels_hintmsg3 = 2131361913;
    public static final int iv_wels_packbg = 2131361914;
    public static final int sv_wels_pack = 2131361915;
    public static final int ll_wels_pack = 2131361916;
    public static final int hint_linear = 2131361917;
    public static final int user_updateLoading = 2131361918;
    public static final int tvHint = 2131361919;
    public static final int fl_item_achroot = 2131361920;
    public static final int fl_item_achcontent = 2131361921;
    public static final int tv_item_achname = 2131361922;
    public static final int bt_item_achstatus = 2131361923;
    public static final int pb_item_achloading = 2131361924;
    public static final int tv_itemlist_typename = 2131361925;
    public static final int tv_itemlist_welname = 2131361926;
    public static final int tv_itemlist_welcode = 2131361927;
    public static final int fl_money_root = 2131362092;
    public static final int fl_money_content = 2131362093;
    public static final int fl_money_operhint = 2131362094;
    public static final int iv_money_remotecontrol = 2131362095;
    /**
     * Each remote-hint image and its text are four apart: iv_money_updown 2131362096 pairs with
     * tv_money_updown 2131362100. The same holds for leftright (2131362097 and 2131362101), menu
     * (2131362098 and 2131362102) and back (2131362099 and 2131362103), so tv = iv + 4 for each of
     * these four names.
     */
    public static final int iv_money_updown = 2131362096;
    public static final int iv_money_leftright = 2131362097;
    public static final int iv_money_menu = 2131362098;
    public static final int iv_money_back = 2131362099;
    public static final int tv_money_updown = 2131362100;
    public static final int tv_money_leftright = 2131362101;
    public static final int tv_money_menu = 2131362102;
    public static final int tv_money_back = 2131362103;
    public static final int fl_money_okroot = 2131362104;
    public static final int v_money_okshadow = 2131362105;
    public static final int v_money_okshade = 2131362106;
    public static final int fl_money_oklistroot = 2131362107;
    /**
     * The type-rectangle values interleave the plain and _g variants: iv_money_typeRect
     * 2131362108, iv_money_typeRect_g 2131362109, then lv_money_oktypes 2131362110. The Cover and
     * Cover_g pair follows at 2131362111 and 2131362112, and the Up, UpFocus, Down and DownFocus
     * arrows take 2131362113 to 2131362116.
     */
    public static final int iv_money_typeRect = 2131362108;
    public static final int iv_money_typeRect_g = 2131362109;
    public static final int lv_money_oktypes = 2131362110;
    public static final int iv_money_typeRectCover = 2131362111;
    public static final int iv_money_typeRectCover_g = 2131362112;
    public static final int iv_money_okTypesUp = 2131362113;
    public static final int iv_money_okTypesUpFocus = 2131362114;
    public static final int iv_money_okTypesDown = 2131362115;
    public static final int iv_money_okTypesDownFocus = 2131362116;
    public static final int v_money_typeCatchFocus = 2131362117;
    public static final int gtable_money_okads = 2131362118;
    public static final int pb_money_okloading = 2131362119;
    public static final int tv_money_harvesthint = 2131362120;
    public static final int askLayoutMulti = 2131362121;
    public static final int v_asklayoutBG = 2131362122;
    public static final int v_asklayoutBGTwo = 2131362123;
    public static final int askScrollView = 2131362124;
    public static final int multiLayout = 2131362125;
    public static final int tv_ask_hint = 2131362126;
    public static final int pb_money_asktimeloading = 2131362127;
    public static final int tv_money_asktimehint = 2131362128;
    public static final int tv_money_plane_text = 2131362129;
    public static final int iv_money_plane = 2131362130;
    public static final int iv_money_smoke = 2131362131;
    /**
     * Each of the five menu items takes three consecutive values in the order item, txt, logo,
     * although the lines declare item, logo, txt. itemSetting is 2131362132, txtSetting 2131362133
     * and logoSetting 2131362134. The About, Kefuxinxi, Zhinan and Agreement items follow in steps
     * of three, up to logoAgreement at 2131362146.
     */
    public static final int itemSetting = 2131362132;
    public static final int logoSetting = 2131362134;
    public static final int txtSetting = 2131362133;
    public static final int itemAbout = 2131362135;
    public static final int logoAbout = 2131362137;
    public static final int txtAbout = 2131362136;
    /**
     * The button triples form their own run after the items. btnSetting, btnSetting1 and
     * btnSetting2 take 2131362147 to 2131362149, then come About (2131362150 to 2131362152),
     * Kefuxinxi (to 2131362155), Zhinan (to 2131362158) and Agreement (to 2131362161). Within
     * every triple, btnX2 = btnX + 2; for example btnZhinan2 = 2131362156 + 2 = 2131362158.
     */
    public static final int btnSetting = 2131362147;
    public static final int btnSetting1 = 2131362148;
    public static final int btnSetting2 = 2131362149;
    public static final int btnAbout = 2131362150;
    public static final int btnAbout1 = 2131362151;
    public static final int btnAbout2 = 2131362152;
    public static final int itemKefuxinxi = 2131362138;
    public static final int logoKefuxinxi = 2131362140;
    public static final int txtKefuxinxi = 2131362139;
    public static final int btnKefuxinxi = 2131362153;
    public static final int btnKefuxinxi1 = 2131362154;
    public static final int btnKefuxinxi2 = 2131362155;
    public static final int itemZhinan = 2131362141;
    public static final int logoZhinan = 2131362143;
    public static final int txtZhinan = 2131362142;
    public static final int btnZhinan = 2131362156;
    public static final int btnZhinan1 = 2131362157;
    public static final int btnZhinan2 = 2131362158;
    public static final int itemAgreement = 2131362144;
    public static final int logoAgreement = 2131362146;
    public static final int txtAgreement = 2131362145;
    public static final int btnAgreement = 2131362159;
    public static final int btnAgreement1 = 2131362160;
    public static final int btnAgreement2 = 2131362161;
    public static final int videoView = 2131362162;
    public static final int videoCover = 2131362163;
    public static final int pictureAdvert = 2131362164;
    public static final int loadingVideo = 2131362165;
    public static final int lblVideoDurationValueNew = 2131362166;
    public static final int lblHarvestHint = 2131362167;
    public static final int fl_setting_root = 2131362168;
    public static final int v_setting_bgroot = 2131362169;
    public static final int tv_setting_title = 2131362170;
    /**
     * The entry row spans 2131362171 to 2131362179, and the def row repeats the same nine-member
     * pattern exactly nine higher, at 2131362180 to 2131362188. So bt_setting_def =
     * bt_setting_entry + 9, and iv_setting_drightselfocus = iv_setting_erightselfocus + 9 =
     * 2131362188. The same +9 holds for every matching e and d pair.
     */
    public static final int bt_setting_entry = 2131362171;
    public static final int tv_setting_entry = 2131362172;
    public static final int tv_setting_entryoptions = 2131362173;
    public static final int iv_setting_eleft = 2131362174;
    public static final int iv_setting_eleftsel = 2131362175;
    public static final int iv_setting_eleftselfocus = 2131362176;
    public static final int iv_setting_eright = 2131362177;
    public static final int iv_setting_erightsel = 2131362178;
    public static final int iv_setting_erightselfocus = 2131362179;
    public static final int bt_setting_def = 2131362180;
    public static final int tv_setting_def = 2131362181;
    public static final int tv_setting_defoptions = 2131362182;
    public static final int iv_setting_dleft = 2131362183;
    public static final int iv_setting_dleftsel = 2131362184;
    public static final int iv_setting_dleftselfocus = 2131362185;
    public static final int iv_setting_dright = 2131362186;
    public static final int iv_setting_drightsel = 2131362187;
    public static final int iv_setting_drightselfocus = 2131362188;
    /**
     * bt_setting_sure closes the settings run at 2131362189, one above iv_setting_drightselfocus.
     */
    public static final int bt_setting_sure = 2131362189;
    public static final int lblMonth = 2131362190;
    public static final int bgTodayAct = 2131362191;
    public static final int lblTitle = 2131362192;
    /**
     * lblWeek1 to lblWeek7 are consecutive from 2131362193 to 2131362199 in name order, so
     * lblWeekk = lblWeek1 + (k - 1). For example, lblWeek7 is 2131362193 + 6 = 2131362199.
     */
    public static final int lblWeek1 = 2131362193;
    public static final int lblWeek2 = 2131362194;
    public static final int lblWeek3 = 2131362195;
    public static final int lblWeek4 = 2131362196;
    public static final int lblWeek5 = 2131362197;
    public static final int lblWeek6 = 2131362198;
    public static final int lblWeek7 = 2131362199;
    public static final int table = 2131362200;
    public static final int imgHit = 2131362201;
    public static final int lblActTitle = 2131362202;
    public static final int actScroll = 2131362203;
    public static final int lblAct = 2131362204;
    public static final int container = 2131362205;
    public static final int leftLayout = 2131362206;
    public static final int righbackground = 2131362207;
    public static final int user_container = 2131362208;
    public static final int v_zhinan_bgcontent = 2131362209;
    public static final int lblZhinanTitle = 2131362210;
    public static final int guideitemLayout = 2131362211;
    public static final int dianLayout = 2131362212;
    public static final int btnOKZhinan = 2131362213;
    public static final int probar = 2131362214;
    public static final int cover = 2131362215;
    public static final int imgBackground = 2131362216;
    /**
     * FrameLayout1 is 2131362456, far from the values around it here. Numerically it sits between
     * lblCDate (2131362455) and update_bgImg (2131362457) near the end of the class.
     */
    public static final int FrameLayout1 = 2131362456;
    /**
     * The qr values interleave with the item blocks. newLayout (2131362217) is one below bgItem1
     * (2131362218), and bgItem1's title and hint follow at 2131362219 and 2131362220.
     * qrBackground, qrImage and qrLoading take 2131362221 to 2131362223, and bgItem2 then starts
     * at 2131362224.
     */
    public static final int qrBackground = 2131362221;
    public static final int qrImage = 2131362222;
    public static final int qrLoading = 2131362223;
    public static final int bgItem1 = 2131362218;
    public static final int newLayout = 2131362217;
    public static final int lblItemTitle1 = 2131362219;
    public static final int lblItemHint1 = 2131362220;
    public static final int bgItem2 = 2131362224;
    public static final int lblItemTitle2 = 2131362225;
    public static final int lblItemHint2 = 2131362226;
    public static final int bgItem3 = 2131362227;
    public static final int lblItemTitle3 = 2131362228;
    /**
     * The address form values run in line order from lblShoujianren at 2131362229 to btnSumbit at
     * 2131362238, directly after lblItemTitle3 (2131362228).
     */
    public static final int lblShoujianren = 2131362229;
    public static final int txtShoujianren = 2131362230;
    public static final int lblPhone = 2131362231;
    public static final int txtPhone = 2131362232;
    public static final int lblArea = 2131362233;
    public static final int btnProvince = 2131362234;
    public static final int btnCity = 2131362235;
    public static final int lblDetails = 2131362236;
    public static final int txtDetails = 2131362237;
    public static final int btnSumbit = 2131362238;
    /**
     * buyLayout (2131362245) is declared first but lies above imgProduct (2131362243) and
     * loadingImage (2131362244). The ms values declared after bgRight, msBackground1 2131362239
     * through bgImageColor 2131362242, are numerically below all three.
     */
    public static final int buyLayout = 2131362245;
    public static final int imgProduct = 2131362243;
    public static final int loadingImage = 2131362244;
    public static final int lblProductName = 2131362246;
    public static final int lblColor = 2131362247;
    public static final int lblSize = 2131362248;
    public static final int lblTotal = 2131362249;
    public static final int txtGold = 2131362250;
    public static final int lblRmb = 2131362251;
    public static final int btnChangeGold = 2131362252;
    public static final int btnBuy = 2131362253;
    public static final int lblReceiveHint = 2131362254;
    public static final int bgRight = 2131362255;
    public static final int msBackground1 = 2131362239;
    public static final int msTitle = 2131362240;
    public static final int lblItemHint = 2131362241;
    public static final int bgImageColor = 2131362242;
    public static final int phoneLayout = 2131362256;
    public static final int defaultPhone = 2131362257;
    public static final int lblDefaultPhone = 2131362258;
    public static final int btnChangePhone = 2131362259;
    public static final int inputPhone = 2131362260;
    public static final int lblInputPhone = 2131362261;
    public static final int txtInputPhone = 2131362262;
    public static final int btnInputPhone = 2131362263;
    /**
     * The address values run consecutively from addressLayout 2131362264 through btnAddAddress
     * 2131362275. The da row (daLayout to btnChangeAddress, 2131362265 to 2131362271) comes before
     * the ia row (iaLayout to btnAddAddress, 2131362272 to 2131362275).
     */
    public static final int addressLayout = 2131362264;
    public static final int daLayout = 2131362265;
    public static final int daName = 2131362266;
    public static final int daPhone = 2131362267;
    public static final int daAddress = 2131362268;
    public static final int daAddress1 = 2131362269;
    public static final int daAddress2 = 2131362270;
    public static final int btnChangeAddress = 2131362271;
    public static final int iaLayout = 2131362272;
    public static final int iaScroll = 2131362273;
    public static final int iaList = 2131362274;
    public static final int btnAddAddress = 2131362275;
    public static final int loading = 2131362276;
    public static final int svCaptionLayout = 2131362277;
    public static final int svCaptionLogo = 2131362278;
    public static final int svCaptionText = 2131362279;
    public static final int lblHint = 2131362280;
    public static final int svQrLayout = 2131362281;
    /**
     * The svWeixin values take 2131362282 to 2131362286, with svQrHint1 at 2131362287. The
     * Zhifubao group takes 2131362288 to 2131362294, with svWebView at 2131362291 in its middle,
     * and svQrHint2 follows at 2131362295.
     */
    public static final int svWeixinLayout = 2131362282;
    public static final int svWeixinColor = 2131362283;
    public static final int svWeixinImage = 2131362284;
    public static final int svWeixinLogo = 2131362285;
    public static final int svWeixinLoading = 2131362286;
    public static final int svQrHint1 = 2131362287;
    public static final int svZhifubaoLayout = 2131362288;
    public static final int svZhifubaoColor = 2131362289;
    public static final int svZhifubaoColor2 = 2131362290;
    public static final int svWebView = 2131362291;
    public static final int svZhifubaoImage = 2131362292;
    public static final int svZhifubaoLogo = 2131362293;
    public static final int svZhifubaoLoading = 2131362294;
    public static final int svQrHint2 = 2131362295;
    public static final int svOrder = 2131362296;
    public static final int svHint = 2131362297;
    public static final int svImageHint1 = 2131362298;
    public static final int svArrow = 2131362299;
    public static final int svImageHint2 = 2131362300;
    public static final int inputLayout = 2131362301;
    public static final int txtMobile = 2131362302;
    /**
     * loginbtnLayout is 2131362305, though it is declared before btnLogin (2131362303) and
     * lblFeedback (2131362304). txtCode, lblCodeHint and imageMobileOK, declared after svItem10,
     * fill 2131362306 to 2131362308. lblOr and qrHint follow at 2131362309 and 2131362310.
     */
    public static final int loginbtnLayout = 2131362305;
    public static final int btnLogin = 2131362303;
    public static final int lblFeedback = 2131362304;
    public static final int lblOr = 2131362309;
    public static final int qrHint = 2131362310;
    /**
     * svItem1 to svItem10 are consecutive from 2131362311 to 2131362320 in name order, so svItemk
     * = svItem1 + (k - 1). For example, svItem10 is 2131362311 + 9 = 2131362320.
     */
    public static final int svItem1 = 2131362311;
    public static final int svItem2 = 2131362312;
    public static final int svItem3 = 2131362313;
    public static final int svItem4 = 2131362314;
    public static final int svItem5 = 2131362315;
    public static final int svItem6 = 2131362316;
    public static final int svItem7 = 2131362317;
    public static final int svItem8 = 2131362318;
    public static final int svItem9 = 2131362319;
    public static final int svItem10 = 2131362320;
    public static final int txtCode = 2131362306;
    public static final int lblCodeHint = 2131362307;
    public static final int imageMobileOK = 2131362308;
    /**
     * btnJiangli holds 2131361805, one of the low values next to txtReceivePhone near the top. It
     * is not a numeric neighbour of the lines around it.
     */
    public static final int btnJiangli = 2131361805;
    public static final int hintLayout = 2131362321;
    public static final int noticeLogo = 2131362322;
    public static final int bgLayout = 2131362323;
    /**
     * lblText (2131362325) is one above imageLine (2131362324), which is declared after it. btns,
     * btnOK, btnCancel and btnOK2 follow at 2131362326 to 2131362329. This btnCancel is a
     * different constant from btn_cancel (2131361893) and update_btnCancel (2131362461).
     */
    public static final int lblText = 2131362325;
    public static final int imageLine = 2131362324;
    public static final int btns = 2131362326;
    public static final int btnOK = 2131362327;
    public static final int btnCancel = 2131362328;
    public static final int btnOK2 = 2131362329;
    public static final int bgImage = 2131362330;
    public static final int titleText = 2131362331;
    public static final int prodImage = 2131362332;
    public static final int prodNameText = 2131362333;
    public static final int prodPriceText = 2131362334;
    public static final int fragment_container = 2131362335;
    /**
     * bgImage2 is 2131362338, above edgeImage (2131362336) and tipsText (2131362337), which are
     * declared after it. It is eight above bgImage (2131362330).
     */
    public static final int bgImage2 = 2131362338;
    public static final int edgeImage = 2131362336;
    public static final int tipsText = 2131362337;
    public static final int contentText = 2131362339;
    public static final int goldText = 2131362340;
    public static final int okButton = 2131362341;
    public static final int qrCodeImg = 2131362342;
    public static final int progressBar1 = 2131362343;
    public static final int infoText = 2131362344;
    public static final int step1Image = 2131362345;
    public static final int step2Image = 2131362346;
    public static final int step3Image = 2131362347;
    /**
     * webview at 2131362348 differs only in case from webView (2131361856). Using the wrong one
     * still compiles but names a different number.
     */
    public static final int webview = 2131362348;
    public static final int qrcodeImage = 2131362349;
    public static final int cardnoText = 2131362350;
    public static final int cardpwdText = 2131362351;
    public static final int expdateText = 2131362352;
    public static final int nextButton = 2131362353;
    public static final int successText = 2131362354;
    public static final int failText = 2131362355;
    public static final int cardnoEdit = 2131362356;
    public static final int cardpwdEdit = 2131362357;
    /**
     * Each payment layout is immediately followed by its image: alipayLayout 2131362358 and
     * alipayImage 2131362359, weixinLayout 2131362361 and weixinImage 2131362362, paypalLayout
     * 2131362363 and paypalImage 2131362364. qrcodeLayout, at 2131362360, sits between the first
     * two pairs.
     */
    public static final int alipayLayout = 2131362358;
    public static final int alipayImage = 2131362359;
    public static final int qrcodeLayout = 2131362360;
    public static final int weixinLayout = 2131362361;
    public static final int weixinImage = 2131362362;
    public static final int paypalLayout = 2131362363;
    public static final int paypalImage = 2131362364;
    public static final int pay_interface_tips_imageView = 2131362365;
    public static final int pay_interface_tips_progressBar = 2131362366;
    public static final int pay_interface_tips_textView = 2131362367;
    public static final int wxpay_result = 2131362368;
    public static final int textView = 2131362369;
    public static final int tv_user_topup_dlg_detail_all = 2131362370;
    public static final int diglog_igv = 2131362371;
    public static final int tv_user_topup_dlg_detail = 2131362372;
    public static final int pay_diglog_btn_yes = 2131362373;
    public static final int pay_diglog_btn_no = 2131362374;
    public static final int lblDesc = 2131362375;
    public static final int lblDefault = 2131362376;
    /**
     * btnUserOrderMall holds 2131361806, the last low value before g_id1 (2131361807). It is not a
     * numeric neighbour of lblDefault and bgList around it.
     */
    public static final int btnUserOrderMall = 2131361806;
    public static final int bgList = 2131362377;
    public static final int lblManage = 2131362378;
    public static final int btnGoNew = 2131362379;
    public static final int imgHead = 2131362380;
    public static final int lblPhone1 = 2131362381;
    public static final int lblPhone2 = 2131362382;
    public static final int lblUserId1 = 2131362383;
    public static final int lblUserId2 = 2131362384;
    public static final int layout1 = 2131362385;
    public static final int imageTopup1 = 2131362386;
    public static final int btnTopup1 = 2131362387;
    public static final int btnTopup2 = 2131362388;
    public static final int imageTopup2 = 2131362389;
    public static final int layout2 = 2131362390;
    public static final int lblAccount = 2131362391;
    public static final int lblAmount = 2131362392;
    /**
     * The rb values rise in the order rb5, rb10, rb50, rb20, rb100, rb200, from 2131362393 to
     * 2131362398. So rb50 is one below rb20, and an id's numeric order does not follow the amount
     * in its name.
     */
    public static final int rb5 = 2131362393;
    public static final int rb10 = 2131362394;
    public static final int rb50 = 2131362395;
    public static final int rb20 = 2131362396;
    public static final int rb100 = 2131362397;
    public static final int rb200 = 2131362398;
    public static final int btnHit = 2131362399;
    public static final int btnFuli = 2131362400;
    /**
     * headFuli is 2131362413, though it is declared first of the three heads. headMall at
     * 2131362401 leads six labels at 2131362402 to 2131362407, and headHit at 2131362408 leads
     * four at 2131362409 to 2131362412. headFuli leads lblName3 to lblDetail3 at 2131362414 to
     * 2131362417.
     */
    public static final int headFuli = 2131362413;
    public static final int headMall = 2131362401;
    public static final int headHit = 2131362408;
    public static final int lblGoods1 = 2131362402;
    public static final int lblDate1 = 2131362403;
    /**
     * lblPrice1 (2131362404) is a separate constant from lblPrice1Value (2131362020) and from
     * lblPrice (2131361993).
     */
    public static final int lblPrice1 = 2131362404;
    public static final int lblRmb1 = 2131362405;
    public static final int lblCode1 = 2131362406;
    public static final int lblDetail1 = 2131362407;
    public static final int lblGoods2 = 2131362409;
    public static final int lblDate2 = 2131362410;
    public static final int lblCode2 = 2131362411;
    public static final int lblDetail2 = 2131362412;
    public static final int lblName3 = 2131362414;
    public static final int lblDate3 = 2131362415;
    public static final int lblCode3 = 2131362416;
    public static final int lblDetail3 = 2131362417;
    /**
     * gTable1 to gTable3 are 2131362418 to 2131362420, unrelated in value to gTable (2131361963)
     * and gTable_gift (2131361969).
     */
    public static final int gTable1 = 2131362418;
    public static final int gTable2 = 2131362419;
    public static final int gTable3 = 2131362420;
    /**
     * btnUseNote is 2131362425, between scrollUseNote (2131362424) and lblUseNote (2131362426),
     * though it is declared ahead of xuniUseLayout (2131362421). In the wuliu group, btnWuliu
     * (2131362431) is likewise one below wuliuItems (2131362432), which is declared before it.
     */
    public static final int btnUseNote = 2131362425;
    public static final int xuniUseLayout = 2131362421;
    public static final int useBackground = 2131362422;
    public static final int lblUseTitle = 2131362423;
    public static final int scrollUseNote = 2131362424;
    public static final int lblUseNote = 2131362426;
    public static final int wuliuLayout = 2131362427;
    public static final int wuliuBackground = 2131362428;
    public static final int lblWuliuTitle = 2131362429;
    public static final int scrollWuliu = 2131362430;
    public static final int wuliuItems = 2131362432;
    public static final int btnWuliu = 2131362431;
    public static final int headLayout = 2131362433;
    public static final int btnBoy = 2131362434;
    public static final int imgBoy = 2131362435;
    public static final int btnGirl = 2131362436;
    public static final int imgGirl = 2131362437;
    public static final int lblHeadHint = 2131362438;
    public static final int xieyiLayout = 2131362439;
    /**
     * The xieyi values do not follow line order. lblXieyiTitle is 2131362440, scrollFocusBg
     * 2131362441, btnXieyi 2131362442, scrollBg 2131362443 and scrollDesc 2131362444. scrollBgTop
     * and scrollBgBottom follow at 2131362445 and 2131362446.
     */
    public static final int btnXieyi = 2131362442;
    public static final int scrollFocusBg = 2131362441;
    public static final int lblXieyiTitle = 2131362440;
    public static final int scrollDesc = 2131362444;
    public static final int scrollBg = 2131362443;
    public static final int scrollBgTop = 2131362445;
    public static final int scrollBgBottom = 2131362446;
    public static final int lblVersion = 2131362447;
    public static final int lblDate = 2131362448;
    /**
     * lblBlance1 and lblBlance2 are 2131362449 and 2131362450. imgLine, at 2131362451, is
     * numerically before columnLayout at 2131362452, and the lblC column labels take 2131362453 to
     * 2131362455.
     */
    public static final int lblBlance1 = 2131362449;
    public static final int lblBlance2 = 2131362450;
    public static final int columnLayout = 2131362452;
    public static final int imgLine = 2131362451;
    public static final int lblCName = 2131362453;
    public static final int lblCPrice = 2131362454;
    public static final int lblCDate = 2131362455;
    /**
     * action_settings holds 2131362470, the largest value in the class, although it is declared
     * before the update values below it.
     */
    public static final int action_settings = 2131362470;
    /**
     * The update values run update_bgImg 2131362457, update_lblHint 2131362458, update_relative
     * 2131362459 and update_btnYes 2131362460. update_btnCancel and update_btnSure, declared
     * later, are 2131362461 and 2131362462. iv_update_warnning, tv_update_content, messageText and
     * buttonLayout follow at 2131362463 to 2131362466.
     */
    public static final int update_bgImg = 2131362457;
    public static final int update_lblHint = 2131362458;
    public static final int update_relative = 2131362459;
    public static final int update_btnYes = 2131362460;
    public static final int iv_update_warnning = 2131362463;
    public static final int tv_update_content = 2131362464;
    public static final int buttonLayout = 2131362466;
    public static final int update_btnCancel = 2131362461;
    public static final int update_btnSure = 2131362462;
    public static final int messageText = 2131362465;
    /**
     * positiveBtn, negativeBtn and neutralBtn are consecutive at 2131362467 to 2131362469. They
     * are separate from dialog_button1 to dialog_button3 and from btnOK and btnCancel.
     */
    public static final int positiveBtn = 2131362467;
    public static final int negativeBtn = 2131362468;
    public static final int neutralBtn = 2131362469;
}
