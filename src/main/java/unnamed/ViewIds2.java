/*
 * Defines a flat table of named int identifiers with no methods and no logic: a caller reads a
 * field such as ViewIds2.btnOK and gets a fixed number. Every value lies between 2131361792
 * (advert_dialog_caption) and 2131362464 (tv_update_content), and many fields that share a name
 * prefix sit in short runs of consecutive values. Some fields get their value in the declaration.
 * The rest are declared blank and receive it in the static initializer at the end, which Java runs
 * once when the class is first initialized. Both kinds read the same at run time, but Java treats
 * them differently at compile time.
 */
package unnamed;

/**
 * Being final, the class cannot be subclassed, and every member is a static field, so callers use
 * the class name directly. A field whose value sits on its own declaration line is a constant
 * variable: Java binds code that reads it to the number when that code is compiled, so changing
 * such a value needs the code that uses it to be recompiled too.
 */
public final class ViewIds2 {
    /**
     * Fields are declared in character-code order of their names, so this capitalised name comes
     * first even though its value 2131362456 sits high in the range. It lies between lblCDate
     * (2131362455) and update_bgImg (2131362457), so declaration order does not follow value
     * order.
     */
    public static final int FrameLayout1 = 2131362456;
    /**
     * A blank static final like this one gets its value 2131362203 in the static block. Java
     * requires exactly one assignment there, so deleting that line, or adding a second one, makes
     * the class fail to compile. Because it is not a constant variable, it cannot be a switch case
     * label or an annotation element value.
     */
    public static final int actScroll;
    public static final int activityLayout;
    public static final int addressLayout;
    /**
     * The three advert_dialog fields form a consecutive run: caption 2131361792, btn_ok
     * 2131361793, btn_cancel 2131361794. Cancel is declared first but holds the highest of the
     * three.
     */
    public static final int advert_dialog_btn_cancel = 2131361794;
    public static final int advert_dialog_btn_ok = 2131361793;
    /**
     * Its value 2131361792, assigned in the static block, is the smallest in the whole table.
     */
    public static final int advert_dialog_caption;
    public static final int agreementScroll;
    public static final int agreement_date;
    public static final int agreement_version;
    public static final int alipayImage = 2131362359;
    public static final int alipayLayout = 2131362358;
    public static final int alv_ach_list;
    /**
     * Set inline to 2131361859, so a switch may use amountText as a case label.
     */
    public static final int amountText = 2131361859;
    public static final int askLayoutMulti;
    public static final int askScrollView;
    public static final int background;
    /**
     * bgImage (2131362330) and bgImage2 (2131362338) are 8 apart, so the suffix 2 does not mean
     * the next value.
     */
    public static final int bgImage = 2131362330;
    public static final int bgImage2 = 2131362338;
    public static final int bgImageColor;
    public static final int bgImageView;
    /**
     * bgImageView (2131361830), bgImageViewCloud (2131361831) and this field (2131361832) are
     * consecutive, but only this one is set inline. A switch over the three can therefore name
     * this field as a case but not the other two.
     */
    public static final int bgImageView2 = 2131361832;
    public static final int bgImageViewCloud;
    public static final int bgItem1;
    public static final int bgItem2;
    public static final int bgItem3;
    public static final int bgLayout = 2131362323;
    public static final int bgLeft;
    public static final int bgLeft2;
    public static final int bgList;
    public static final int bgRight;
    public static final int bgSplash;
    public static final int bgTodayAct;
    public static final int bt_ge_center;
    public static final int bt_ge_left;
    public static final int bt_ge_right;
    public static final int bt_item_achstatus;
    public static final int bt_lucky_begin;
    public static final int bt_lucky_begin_cover;
    public static final int bt_lucky_goach;
    public static final int bt_lucky_record;
    public static final int bt_lucky_rule;
    public static final int bt_lucky_rule_cover;
    public static final int bt_setting_def;
    public static final int bt_setting_entry;
    public static final int bt_setting_sure;
    public static final int bt_wels_check;
    public static final int bt_wels_hintleft;
    public static final int bt_wels_hintright;
    public static final int btnAbout;
    public static final int btnAbout1;
    public static final int btnAbout2;
    public static final int btnAddAddress;
    public static final int btnAgreement;
    public static final int btnAgreement1;
    public static final int btnAgreement2;
    public static final int btnBoy;
    public static final int btnBuy;
    /**
     * Together with btns (2131362326), the fields btnOK, btnCancel and btnOK2 fill 2131362327 to
     * 2131362329, so btnCancel falls between the two OK fields in value.
     */
    public static final int btnCancel = 2131362328;
    public static final int btnChangeAddress;
    public static final int btnChangeGold;
    public static final int btnChangePhone;
    public static final int btnCity;
    public static final int btnFuli;
    public static final int btnGirl;
    public static final int btnGoNew;
    public static final int btnHit;
    public static final int btnInputPhone;
    /**
     * btnJiangli is inline at 2131361805, while btnUserOrderMall, one above at 2131361806, is
     * assigned in the static block.
     */
    public static final int btnJiangli = 2131361805;
    public static final int btnKefuxinxi;
    public static final int btnKefuxinxi1;
    public static final int btnKefuxinxi2;
    public static final int btnLogin;
    public static final int btnLoop;
    public static final int btnOK = 2131362327;
    public static final int btnOK2 = 2131362329;
    public static final int btnOKAbout;
    public static final int btnOKZhinan;
    public static final int btnOKagreement;
    public static final int btnOKkefu;
    public static final int btnPay;
    public static final int btnPlay;
    public static final int btnProvince;
    public static final int btnRecovery;
    public static final int btnSelectQuantity;
    public static final int btnSetting;
    public static final int btnSetting1;
    public static final int btnSetting2;
    public static final int btnSumbit;
    public static final int btnTopup1;
    public static final int btnTopup2;
    /**
     * Part of a run from xuniUseLayout 2131362421 through useBackground, lblUseTitle and
     * scrollUseNote to this field at 2131362425 and lblUseNote at 2131362426. Only some of that
     * run is set inline.
     */
    public static final int btnUseNote = 2131362425;
    public static final int btnUserOrderMall;
    /**
     * wuliuLayout 2131362427, wuliuBackground 2131362428, lblWuliuTitle 2131362429, scrollWuliu
     * 2131362430, this field 2131362431 and wuliuItems 2131362432 are consecutive, and all six are
     * set inline.
     */
    public static final int btnWuliu = 2131362431;
    public static final int btnXieyi;
    public static final int btnZhinan;
    public static final int btnZhinan1;
    public static final int btnZhinan2;
    /**
     * btn_sure (2131361892) is one below btn_cancel (2131361893), and ll_btns (2131361891) is
     * directly below both, so the three form one run.
     */
    public static final int btn_cancel = 2131361893;
    public static final int btn_sure = 2131361892;
    public static final int btns = 2131362326;
    public static final int buyLayout;
    /**
     * The card fields run from cardnoText 2131362350 and cardpwdText 2131362351 up to the edit
     * fields, which sit 6 higher. For example cardnoEdit is 2131362350 + 6 = 2131362356, and
     * cardpwdEdit is 2131362357.
     */
    public static final int cardnoEdit = 2131362356;
    public static final int cardnoText = 2131362350;
    public static final int cardpwdEdit = 2131362357;
    public static final int cardpwdText = 2131362351;
    public static final int cinemaLayout;
    public static final int classList;
    public static final int classScroll;
    public static final int columnLayout;
    /**
     * Inline at 2131362205, directly between lblAct (2131362204) and leftLayout (2131362206), both
     * of which are set in the static block.
     */
    public static final int container = 2131362205;
    public static final int contentText = 2131362339;
    public static final int cover;
    public static final int daAddress;
    public static final int daAddress1;
    public static final int daAddress2;
    public static final int daLayout;
    public static final int daName;
    public static final int daPhone;
    public static final int defaultPhone;
    public static final int dialog_alertTitle = 2131361874;
    /**
     * The dialog_ fields fill 2131361870 (dialog_parentPanel) to 2131361885 (dialog_rightSpacer).
     * Their button suffixes do not give value order: button1 is 2131361882, button3 is 2131361883
     * and button2 is 2131361884.
     */
    public static final int dialog_button1 = 2131361882;
    public static final int dialog_button2 = 2131361884;
    public static final int dialog_button3 = 2131361883;
    public static final int dialog_buttonPanel = 2131361880;
    public static final int dialog_contentPanel = 2131361876;
    public static final int dialog_customPanel = 2131361879;
    public static final int dialog_icon = 2131361873;
    public static final int dialog_leftSpacer = 2131361881;
    public static final int dialog_message = 2131361878;
    public static final int dialog_parentPanel = 2131361870;
    public static final int dialog_rightSpacer = 2131361885;
    public static final int dialog_scrollView = 2131361877;
    public static final int dialog_titleDivider = 2131361875;
    public static final int dialog_title_template = 2131361872;
    public static final int dialog_topPanel = 2131361871;
    public static final int dianLayout;
    public static final int diglog_igv = 2131362371;
    public static final int edgeImage = 2131362336;
    /**
     * Inline at 2131361795, between advert_dialog_btn_cancel (2131361794) and tag_1 (2131361796).
     */
    public static final int empty = 2131361795;
    public static final int expdateText = 2131362352;
    public static final int failText = 2131362355;
    public static final int fl_balls;
    public static final int fl_cbcontainer;
    public static final int fl_cdexchangeroot;
    public static final int fl_cdtimeroot;
    public static final int fl_choose = 2131361889;
    public static final int fl_ge_root;
    public static final int fl_ge_title;
    public static final int fl_gift_rootlayout;
    public static final int fl_item_achcontent;
    public static final int fl_item_achroot;
    public static final int fl_lotteryresultroot;
    public static final int fl_lucky_root;
    public static final int fl_money_content;
    public static final int fl_money_oklistroot;
    public static final int fl_money_okroot;
    public static final int fl_money_operhint;
    /**
     * Of the fl_money_ fields, only this one is set inline (2131362092). Its neighbours content
     * 2131362093 and operhint 2131362094 get their values in the static block.
     */
    public static final int fl_money_root = 2131362092;
    public static final int fl_qrcode;
    public static final int fl_rootone;
    public static final int fl_roottwo;
    public static final int fl_setting_root;
    public static final int fl_wels_hint;
    public static final int fl_wels_qrcode;
    public static final int footLayout;
    public static final int fragmentScroll;
    public static final int fragment_container = 2131362335;
    public static final int gTable;
    public static final int gTable1;
    public static final int gTable2;
    public static final int gTable3;
    public static final int gTable_gift;
    public static final int g_id1;
    /**
     * g_id10 is declared before g_id2 because names are ordered by character, yet its value
     * 2131361816 is the highest of g_id1 to g_id10. That run covers 2131361807 to 2131361816, with
     * g_id n equal to 2131361806 + n.
     */
    public static final int g_id10 = 2131361816;
    public static final int g_id2;
    public static final int g_id3;
    /**
     * g_id4 through g_id10 are inline, while g_id1 to g_id3 are assigned in the static block. A
     * switch can therefore list only g_id4 and above as cases.
     */
    public static final int g_id4 = 2131361810;
    public static final int g_id5 = 2131361811;
    public static final int g_id6 = 2131361812;
    public static final int g_id7 = 2131361813;
    public static final int g_id8 = 2131361814;
    public static final int g_id9 = 2131361815;
    public static final int g_nav_cinema;
    public static final int g_nav_gift;
    public static final int g_nav_home;
    public static final int g_nav_mall;
    public static final int g_nav_money;
    public static final int g_nav_more;
    public static final int g_user_address;
    public static final int g_user_login;
    public static final int g_user_order;
    public static final int g_user_persion;
    public static final int g_user_topup;
    public static final int g_user_wallet;
    public static final int giftLayout;
    public static final int goldLayout;
    public static final int goldText = 2131362340;
    public static final int gtable_money_okads;
    public static final int guideitemLayout;
    public static final int headFuli;
    public static final int headHit;
    public static final int headLayout;
    public static final int headMall;
    public static final int hintLayout;
    /**
     * hint_linear 2131361917, user_updateLoading 2131361918 and tvHint 2131361919 are three
     * consecutive inline values.
     */
    public static final int hint_linear = 2131361917;
    public static final int homeLayout;
    public static final int iaLayout;
    public static final int iaList;
    public static final int iaScroll;
    /**
     * imageLeft 2131361964 and imageRight 2131361965 are inline and sit directly above gTable
     * (2131361963), which is assigned in the static block.
     */
    public static final int imageLeft = 2131361964;
    public static final int imageLine = 2131362324;
    public static final int imageMobileOK;
    public static final int imageRight = 2131361965;
    public static final int imageTopup1;
    public static final int imageTopup2;
    public static final int imgArrow;
    public static final int imgBackground;
    public static final int imgBoy;
    public static final int imgDown;
    public static final int imgGirl;
    public static final int imgGold;
    public static final int imgHead;
    public static final int imgHit;
    public static final int imgLeft;
    public static final int imgLeft_gift;
    public static final int imgLimit;
    public static final int imgLine;
    public static final int imgList;
    public static final int imgLoading;
    public static final int imgProduct;
    public static final int imgRight;
    public static final int imgRight_gift;
    public static final int imgUp;
    public static final int infoText = 2131362344;
    public static final int inputLayout;
    public static final int inputPhone;
    public static final int itemAbout;
    public static final int itemAgreement;
    public static final int itemKefuxinxi;
    public static final int itemSetting;
    public static final int itemZhinan;
    /**
     * iv_bg 2131361886 and iv_bg_plane 2131361887 begin a run that goes on with tv_hint
     * 2131361888, fl_choose 2131361889 and tv_content 2131361890.
     */
    public static final int iv_bg = 2131361886;
    public static final int iv_bg_plane = 2131361887;
    public static final int iv_countdownbg;
    public static final int iv_ge_hammer;
    public static final int iv_kefu_content;
    public static final int iv_lucky_dialbg;
    public static final int iv_lucky_zhizhen;
    public static final int iv_money_back;
    public static final int iv_money_leftright;
    public static final int iv_money_menu;
    public static final int iv_money_okTypesDown;
    public static final int iv_money_okTypesDownFocus;
    public static final int iv_money_okTypesUp;
    public static final int iv_money_okTypesUpFocus;
    public static final int iv_money_plane;
    public static final int iv_money_remotecontrol;
    public static final int iv_money_smoke;
    public static final int iv_money_typeRect;
    public static final int iv_money_typeRectCover;
    public static final int iv_money_typeRectCover_g;
    public static final int iv_money_typeRect_g;
    public static final int iv_money_updown;
    public static final int iv_qrcode;
    public static final int iv_setting_dleft;
    public static final int iv_setting_dleftsel;
    public static final int iv_setting_dleftselfocus;
    public static final int iv_setting_dright;
    public static final int iv_setting_drightsel;
    public static final int iv_setting_drightselfocus;
    public static final int iv_setting_eleft;
    public static final int iv_setting_eleftsel;
    public static final int iv_setting_eleftselfocus;
    public static final int iv_setting_eright;
    public static final int iv_setting_erightsel;
    public static final int iv_setting_erightselfocus;
    /**
     * iv_update_warnning (2131362463) and tv_update_content (2131362464) hold the two highest
     * values in the table.
     */
    public static final int iv_update_warnning = 2131362463;
    public static final int iv_wels_check;
    public static final int iv_wels_packbg;
    public static final int iv_wels_qrcode;
    /**
     * The ka_pay_ run is fail_linear 2131361928, fail_tellphone 2131361929, success_text
     * 2131361930 and success_linear 2131361931. Within the success pair the text field is the
     * lower value, the reverse of the fail pair's order.
     */
    public static final int ka_pay_fail_linear = 2131361928;
    public static final int ka_pay_fail_tellphone = 2131361929;
    public static final int ka_pay_success_linear = 2131361931;
    public static final int ka_pay_success_text = 2131361930;
    public static final int layout;
    public static final int layout1;
    public static final int layout2;
    public static final int layoutLimit;
    public static final int layoutPrice;
    public static final int lblAboutTitle;
    public static final int lblAccount;
    public static final int lblAct;
    public static final int lblActTitle;
    public static final int lblAmount;
    public static final int lblArea;
    public static final int lblBlance1;
    public static final int lblBlance2;
    public static final int lblCDate;
    public static final int lblCName;
    public static final int lblCPrice;
    public static final int lblCode1;
    public static final int lblCode2;
    public static final int lblCode3;
    public static final int lblCodeHint;
    public static final int lblColor;
    public static final int lblCount;
    public static final int lblDate;
    public static final int lblDate1;
    public static final int lblDate2;
    public static final int lblDate3;
    public static final int lblDefault;
    public static final int lblDefaultPhone;
    public static final int lblDesc;
    public static final int lblDetail1;
    public static final int lblDetail2;
    public static final int lblDetail3;
    public static final int lblDetails;
    public static final int lblEnvironment;
    public static final int lblFeedback;
    public static final int lblGold;
    public static final int lblGoldHint;
    public static final int lblGoldValue;
    public static final int lblGoods1;
    public static final int lblGoods2;
    public static final int lblHarvestHint;
    public static final int lblHeadHint;
    public static final int lblHint;
    public static final int lblInputPhone;
    public static final int lblIp1;
    public static final int lblIp2;
    public static final int lblItemHint;
    public static final int lblItemHint1;
    public static final int lblItemHint2;
    public static final int lblItemTitle1;
    public static final int lblItemTitle2;
    public static final int lblItemTitle3;
    public static final int lblJixing1;
    public static final int lblJixing2;
    public static final int lblLimit;
    public static final int lblMac1;
    public static final int lblMac2;
    public static final int lblManage;
    public static final int lblMonth;
    public static final int lblName;
    public static final int lblName3;
    public static final int lblOr;
    public static final int lblPhone;
    public static final int lblPhone1;
    public static final int lblPhone2;
    public static final int lblPrice;
    public static final int lblPrice0;
    public static final int lblPrice0Hint;
    public static final int lblPrice0Value;
    public static final int lblPrice1;
    public static final int lblPrice1Hint;
    public static final int lblPrice1Value;
    public static final int lblPrice2;
    public static final int lblProductName;
    public static final int lblReceiveHint;
    public static final int lblRmb;
    public static final int lblRmb1;
    public static final int lblSelectColor;
    public static final int lblSelectQuantity;
    public static final int lblSelectSize;
    public static final int lblShoujianren;
    public static final int lblSize;
    public static final int lblText = 2131362325;
    public static final int lblTheagreement;
    public static final int lblTitle;
    public static final int lblTotal;
    public static final int lblUseNote = 2131362426;
    public static final int lblUseTitle = 2131362423;
    public static final int lblUserId1;
    public static final int lblUserId2;
    public static final int lblVersion;
    public static final int lblVersion1;
    public static final int lblVersion2;
    public static final int lblVideoDurationValueNew;
    public static final int lblWeek1;
    public static final int lblWeek2;
    public static final int lblWeek3;
    public static final int lblWeek4;
    public static final int lblWeek5;
    public static final int lblWeek6;
    public static final int lblWeek7;
    public static final int lblWuliuTitle = 2131362429;
    public static final int lblXieyiTitle;
    public static final int lblZhinanTitle;
    public static final int lblagreementTitle;
    public static final int lblkefuTitle;
    public static final int lebbgv_explainbbg;
    public static final int lebgv_explainbg;
    public static final int leftLayout;
    public static final int lfv_countdownbg;
    public static final int lfv_lotteryresultsbg;
    public static final int line;
    public static final int linePrice;
    public static final int ll_about_ip;
    public static final int ll_about_jixing;
    public static final int ll_about_mac;
    public static final int ll_about_version;
    public static final int ll_ach_title;
    public static final int ll_btns = 2131361891;
    public static final int ll_lucky_dash;
    public static final int ll_wels_doc;
    public static final int ll_wels_pack;
    public static final int loading;
    public static final int loadingImage;
    public static final int loadingVideo;
    public static final int loadingWebPicture;
    public static final int loadingWebPictureLabel;
    public static final int loadingWebPictureLayout;
    public static final int loginbtnLayout;
    public static final int logoAbout;
    public static final int logoAgreement;
    public static final int logoGold;
    public static final int logoImageView;
    public static final int logoKefuxinxi;
    public static final int logoSetting;
    public static final int logoZhinan;
    public static final int lsSelectColor;
    public static final int lsSelectSize;
    public static final int lv_money_oktypes;
    public static final int mallLayout;
    public static final int mlv_lucky_dial;
    public static final int moneyLayout;
    public static final int moreLayout;
    public static final int msBackground1;
    public static final int msTitle;
    public static final int multiLayout;
    public static final int navLayout;
    public static final int newLayout;
    public static final int nextButton = 2131362353;
    public static final int noticeLogo;
    public static final int notifyTextview;
    public static final int okButton = 2131362341;
    public static final int paramLayout;
    /**
     * pay_diglog_btn_yes is 2131362373 and btn_no is 2131362374, directly above
     * tv_user_topup_dlg_detail (2131362372).
     */
    public static final int pay_diglog_btn_no = 2131362374;
    public static final int pay_diglog_btn_yes = 2131362373;
    /**
     * pay_interface_tips_imageView, progressBar and textView are 2131362365 to 2131362367,
     * followed by wxpay_result 2131362368 and textView 2131362369.
     */
    public static final int pay_interface_tips_imageView = 2131362365;
    public static final int pay_interface_tips_progressBar = 2131362366;
    public static final int pay_interface_tips_textView = 2131362367;
    public static final int paypalImage = 2131362364;
    public static final int paypalLayout = 2131362363;
    /**
     * The download fields run rl_downprogress 2131361894, tv_downtip 2131361895, tv_downpercent
     * 2131361896 and this field 2131361897.
     */
    public static final int pb_downprogress = 2131361897;
    public static final int pb_item_achloading;
    public static final int pb_money_asktimeloading;
    public static final int pb_money_okloading;
    public static final int phoneLayout;
    public static final int pictureAdvert;
    public static final int playLayout;
    public static final int priceLayout;
    public static final int probar = 2131362214;
    /**
     * titleText 2131362331, prodImage 2131362332, prodNameText 2131362333 and prodPriceText
     * 2131362334 are consecutive.
     */
    public static final int prodImage = 2131362332;
    public static final int prodNameText = 2131362333;
    public static final int prodPriceText = 2131362334;
    public static final int progressBar1 = 2131362343;
    public static final int qrBackground;
    public static final int qrCodeImg = 2131362342;
    public static final int qrHint;
    public static final int qrImage;
    public static final int qrLoading;
    /**
     * qrcodeImage (2131362349) and qrcodeLayout (2131362360) share a prefix but are 11 apart, so
     * there is no fixed offset between them.
     */
    public static final int qrcodeImage = 2131362349;
    public static final int qrcodeLayout = 2131362360;
    /**
     * These six are assigned in the static block. By value the order is rb5, rb10, rb50, rb20,
     * rb100, rb200 (2131362393 to 2131362398), so sorting by value puts rb50 before rb20.
     */
    public static final int rb10;
    public static final int rb100;
    public static final int rb20;
    public static final int rb200;
    public static final int rb5;
    public static final int rb50;
    public static final int righbackground;
    public static final int rl_agreement_version;
    public static final int rl_downprogress = 2131361894;
    public static final int scrollBg;
    public static final int scrollBgBottom;
    public static final int scrollBgTop;
    public static final int scrollDesc;
    public static final int scrollFocusBg;
    public static final int scrollUseNote = 2131362424;
    public static final int scrollWuliu = 2131362430;
    public static final int secondLayout;
    public static final int space1;
    public static final int space2;
    public static final int ssv_cdexchangebg;
    public static final int ssv_checktype;
    /**
     * step1Image, step2Image and step3Image are 2131362345 to 2131362347, so step n equals
     * 2131362344 + n, with infoText at 2131362344.
     */
    public static final int step1Image = 2131362345;
    public static final int step2Image = 2131362346;
    public static final int step3Image = 2131362347;
    public static final int stv_lucky_lucker;
    public static final int successText = 2131362354;
    public static final int svArrow;
    public static final int svCaptionLayout;
    public static final int svCaptionLogo;
    public static final int svCaptionText;
    public static final int svHint;
    public static final int svImageHint1;
    public static final int svImageHint2;
    public static final int svItem1;
    public static final int svItem10;
    public static final int svItem2;
    public static final int svItem3;
    public static final int svItem4;
    public static final int svItem5;
    public static final int svItem6;
    public static final int svItem7;
    public static final int svItem8;
    public static final int svItem9;
    public static final int svOrder;
    public static final int svQrHint1;
    public static final int svQrHint2;
    public static final int svQrLayout;
    public static final int svSelectColor;
    public static final int svSelectSize;
    public static final int svWebView;
    public static final int svWeixinColor;
    public static final int svWeixinImage;
    public static final int svWeixinLayout;
    public static final int svWeixinLoading;
    public static final int svWeixinLogo;
    public static final int svZhifubaoColor;
    public static final int svZhifubaoColor2;
    public static final int svZhifubaoImage;
    public static final int svZhifubaoLayout;
    public static final int svZhifubaoLoading;
    public static final int svZhifubaoLogo;
    public static final int sv_explain;
    public static final int sv_explainb;
    public static final int sv_wels_doc;
    public static final int sv_wels_pack;
    public static final int table;
    public static final int tag_1;
    public static final int tag_2;
    public static final int tag_3;
    public static final int tag_4;
    public static final int tag_5;
    public static final int tag_6;
    public static final int tag_digit_enable_dot;
    public static final int tag_mall_item;
    public static final int textView = 2131362369;
    public static final int throwView;
    public static final int tipsText = 2131362337;
    public static final int titleText = 2131362331;
    public static final int topDate;
    public static final int topLayout;
    public static final int topLine;
    public static final int topRightLayout;
    public static final int topUserId;
    public static final int topWallet;
    public static final int tvHint = 2131361919;
    public static final int tv_ach_titleone;
    public static final int tv_ach_titletwo;
    public static final int tv_ask_hint;
    public static final int tv_cdday;
    public static final int tv_cdexchange;
    public static final int tv_cdhour;
    public static final int tv_cdminute;
    public static final int tv_cdsecond;
    public static final int tv_cdunitday;
    public static final int tv_cdunithour;
    public static final int tv_cdunitminute;
    public static final int tv_cdunitsecond;
    public static final int tv_checktype;
    public static final int tv_content = 2131361890;
    public static final int tv_downpercent = 2131361896;
    public static final int tv_downtip = 2131361895;
    public static final int tv_explain;
    public static final int tv_explainb;
    public static final int tv_ge_title;
    public static final int tv_hint = 2131361888;
    public static final int tv_item_achname;
    public static final int tv_itemlist_typename;
    public static final int tv_itemlist_welcode;
    public static final int tv_itemlist_welname;
    public static final int tv_lotterydate;
    public static final int tv_lucky_dash;
    public static final int tv_lucky_lucker;
    public static final int tv_lucky_morechance;
    public static final int tv_money_asktimehint;
    public static final int tv_money_back;
    public static final int tv_money_harvesthint;
    public static final int tv_money_leftright;
    public static final int tv_money_menu;
    public static final int tv_money_plane_text;
    public static final int tv_money_updown;
    public static final int tv_qrcodeexplain;
    public static final int tv_qrcodeprogress;
    public static final int tv_setting_def;
    public static final int tv_setting_defoptions;
    public static final int tv_setting_entry;
    public static final int tv_setting_entryoptions;
    public static final int tv_setting_title;
    /**
     * tv_user_topup_dlg_detail_all (2131362370) and tv_user_topup_dlg_detail (2131362372) are
     * separated by diglog_igv at 2131362371.
     */
    public static final int tv_update_content = 2131362464;
    public static final int tv_user_topup_dlg_detail = 2131362372;
    public static final int tv_user_topup_dlg_detail_all = 2131362370;
    public static final int tv_wels_doc;
    public static final int tv_wels_doctitle;
    public static final int tv_wels_hintmsg1;
    public static final int tv_wels_hintmsg2;
    public static final int tv_wels_hintmsg3;
    public static final int tv_wels_qrcodeprogress;
    public static final int txtAbout;
    public static final int txtAgreement;
    public static final int txtCode;
    public static final int txtDetails;
    public static final int txtGold;
    public static final int txtInputPhone;
    public static final int txtKefuxinxi;
    public static final int txtMobile;
    public static final int txtPhone;
    public static final int txtReceivePhone = 2131361804;
    public static final int txtSetting;
    public static final int txtShoujianren;
    public static final int txtZhinan;
    /**
     * The update_ fields run bgImg 2131362457, lblHint 2131362458, relative 2131362459, btnYes
     * 2131362460, btnCancel 2131362461 and btnSure 2131362462.
     */
    public static final int update_bgImg = 2131362457;
    public static final int update_btnCancel = 2131362461;
    public static final int update_btnSure = 2131362462;
    public static final int update_btnYes = 2131362460;
    public static final int update_lblHint = 2131362458;
    public static final int update_relative = 2131362459;
    public static final int useBackground = 2131362422;
    public static final int user_container;
    public static final int user_updateLoading = 2131361918;
    public static final int v_about_bgcontent;
    public static final int v_about_bgroot;
    public static final int v_ach_line;
    public static final int v_agreement_bgcontent;
    public static final int v_agreement_bgroot;
    public static final int v_asklayoutBG;
    public static final int v_asklayoutBGTwo;
    public static final int v_exlainbred;
    public static final int v_kefu_bgcontent;
    public static final int v_kefu_bgcontent2;
    public static final int v_kefu_bgroot;
    public static final int v_lotterydotbg;
    public static final int v_lotterytopshadow;
    public static final int v_lucky_dashone;
    public static final int v_lucky_dashtwo;
    public static final int v_lucky_luckerbg;
    public static final int v_lucky_rectone;
    public static final int v_lucky_recttwo;
    public static final int v_money_okshade;
    public static final int v_money_okshadow;
    public static final int v_money_typeCatchFocus;
    public static final int v_setting_bgroot;
    public static final int v_wels_hintbg;
    public static final int v_yellowrect;
    public static final int v_yellowrectb;
    public static final int v_zhinan_bgcontent;
    public static final int videoCover;
    public static final int videoView;
    public static final int webView;
    /**
     * Java names are case-sensitive, so webview (2131362348, inline) and webView (2131361856,
     * static block) are two separate fields. They are 492 apart, and mixing them up silently
     * yields the other number.
     */
    public static final int webview = 2131362348;
    public static final int weixinImage = 2131362362;
    public static final int weixinLayout = 2131362361;
    public static final int wuliuBackground = 2131362428;
    public static final int wuliuItems = 2131362432;
    public static final int wuliuLayout = 2131362427;
    public static final int wxpay_result = 2131362368;
    public static final int xieyiLayout;
    /**
     * Inline at 2131362421, the lowest value of the run that ends at lblUseNote 2131362426.
     */
    public static final int xuniUseLayout = 2131362421;

    static {
        // Java runs this block once, when the class is first initialized, and a read of any field
        // assigned here from another class starts that initialization first. Each blank final
        // declared above gets its single assignment here, in the same name order as the
        // declarations.
        actScroll = 2131362203;
        activityLayout = 2131361829;
        addressLayout = 2131362264;
        // 2131361792 is one below advert_dialog_btn_ok, which is set inline.
        advert_dialog_caption = 2131361792;
        agreementScroll = 2131361957;
        agreement_date = 2131361962;
        agreement_version = 2131361961;
        alv_ach_list = 2131361953;
        askLayoutMulti = 2131362121;
        askScrollView = 2131362124;
        background = 2131361985;
        bgImageColor = 2131362242;
        bgImageView = 2131361830;
        bgImageViewCloud = 2131361831;
        bgItem1 = 2131362218;
        bgItem2 = 2131362224;
        bgItem3 = 2131362227;
        bgLeft = 2131361981;
        bgLeft2 = 2131361986;
        bgList = 2131362377;
        bgRight = 2131362255;
        bgSplash = 2131361843;
        bgTodayAct = 2131362191;
        // bt_ge_left 2131361973, bt_ge_center 2131361974 and bt_ge_right 2131361975 run from left
        // to right in value, although center is declared first.
        bt_ge_center = 2131361974;
        bt_ge_left = 2131361973;
        bt_ge_right = 2131361975;
        bt_item_achstatus = 2131361923;
        // bt_lucky_ begin, begin_cover, rule, rule_cover and record fill 2131362078 to 2131362082
        // in that order, so each cover field is one above its base field.
        bt_lucky_begin = 2131362078;
        bt_lucky_begin_cover = 2131362079;
        bt_lucky_goach = 2131362084;
        bt_lucky_record = 2131362082;
        bt_lucky_rule = 2131362080;
        bt_lucky_rule_cover = 2131362081;
        bt_setting_def = 2131362180;
        bt_setting_entry = 2131362171;
        bt_setting_sure = 2131362189;
        bt_wels_check = 2131361911;
        bt_wels_hintleft = 2131361902;
        bt_wels_hintright = 2131361903;
        // btnSetting, btnAbout, btnKefuxinxi, btnZhinan and btnAgreement each start a group of
        // three (base, 1, 2), with bases 3 apart. For example btnAbout is 2131362150, btnAbout2 is
        // 2131362152 and btnKefuxinxi is 2131362153.
        btnAbout = 2131362150;
        btnAbout1 = 2131362151;
        btnAbout2 = 2131362152;
        btnAddAddress = 2131362275;
        btnAgreement = 2131362159;
        btnAgreement1 = 2131362160;
        btnAgreement2 = 2131362161;
        btnBoy = 2131362434;
        btnBuy = 2131362253;
        btnChangeAddress = 2131362271;
        btnChangeGold = 2131362252;
        btnChangePhone = 2131362259;
        btnCity = 2131362235;
        btnFuli = 2131362400;
        btnGirl = 2131362436;
        btnGoNew = 2131362379;
        btnHit = 2131362399;
        btnInputPhone = 2131362263;
        btnKefuxinxi = 2131362153;
        btnKefuxinxi1 = 2131362154;
        btnKefuxinxi2 = 2131362155;
        btnLogin = 2131362303;
        btnLoop = 2131361982;
        btnOKAbout = 2131361948;
        btnOKZhinan = 2131362213;
        btnOKagreement = 2131361958;
        btnOKkefu = 2131362031;
        btnPay = 2131361983;
        btnPlay = 2131362024;
        btnProvince = 2131362234;
        btnRecovery = 2131361855;
        btnSelectQuantity = 2131362005;
        btnSetting = 2131362147;
        btnSetting1 = 2131362148;
        btnSetting2 = 2131362149;
        btnSumbit = 2131362238;
        btnTopup1 = 2131362387;
        btnTopup2 = 2131362388;
        btnUserOrderMall = 2131361806;
        btnXieyi = 2131362442;
        btnZhinan = 2131362156;
        btnZhinan1 = 2131362157;
        btnZhinan2 = 2131362158;
        buyLayout = 2131362245;
        cinemaLayout = 2131361837;
        classList = 2131362091;
        classScroll = 2131362090;
        columnLayout = 2131362452;
        cover = 2131362215;
        daAddress = 2131362268;
        daAddress1 = 2131362269;
        daAddress2 = 2131362270;
        daLayout = 2131362265;
        daName = 2131362266;
        daPhone = 2131362267;
        defaultPhone = 2131362257;
        dianLayout = 2131362212;
        fl_balls = 2131362064;
        fl_cbcontainer = 2131362057;
        fl_cdexchangeroot = 2131362053;
        fl_cdtimeroot = 2131362043;
        fl_ge_root = 2131361970;
        fl_ge_title = 2131361971;
        fl_gift_rootlayout = 2131361966;
        fl_item_achcontent = 2131361921;
        fl_item_achroot = 2131361920;
        fl_lotteryresultroot = 2131362055;
        fl_lucky_root = 2131362070;
        fl_money_content = 2131362093;
        fl_money_oklistroot = 2131362107;
        fl_money_okroot = 2131362104;
        fl_money_operhint = 2131362094;
        fl_qrcode = 2131362059;
        fl_rootone = 2131362034;
        fl_roottwo = 2131362063;
        fl_setting_root = 2131362168;
        fl_wels_hint = 2131361898;
        fl_wels_qrcode = 2131361904;
        footLayout = 2131362012;
        fragmentScroll = 2131361833;
        gTable = 2131361963;
        gTable1 = 2131362418;
        gTable2 = 2131362419;
        gTable3 = 2131362420;
        gTable_gift = 2131361969;
        // g_id1 to g_id3 (2131361807 to 2131361809) continue straight into inline g_id4 at
        // 2131361810.
        g_id1 = 2131361807;
        g_id2 = 2131361808;
        g_id3 = 2131361809;
        // The g_nav_ values are money 2131361817, home 1818, cinema 1819, gift 1820, mall 1821 and
        // more 1822, all with the same leading digits 213136. Each one plus 18 gives the matching
        // Layout field; for example g_nav_home 2131361818 + 18 = homeLayout 2131361836.
        g_nav_cinema = 2131361819;
        g_nav_gift = 2131361820;
        g_nav_home = 2131361818;
        g_nav_mall = 2131361821;
        g_nav_money = 2131361817;
        g_nav_more = 2131361822;
        // g_user_ login, persion, address, order, topup and wallet hold 2131361823 to 2131361828
        // in that order, directly after g_nav_more.
        g_user_address = 2131361825;
        g_user_login = 2131361823;
        g_user_order = 2131361826;
        g_user_persion = 2131361824;
        g_user_topup = 2131361827;
        g_user_wallet = 2131361828;
        giftLayout = 2131361838;
        goldLayout = 2131362000;
        gtable_money_okads = 2131362118;
        guideitemLayout = 2131362211;
        headFuli = 2131362413;
        headHit = 2131362408;
        headLayout = 2131362433;
        headMall = 2131362401;
        hintLayout = 2131362321;
        // homeLayout is 2131361836, inside the run playLayout 2131361834, moneyLayout 2131361835,
        // then cinema, gift, mall and more up to 2131361840. Apart from playLayout, it follows the
        // g_nav_ order.
        homeLayout = 2131361836;
        iaLayout = 2131362272;
        iaList = 2131362274;
        iaScroll = 2131362273;
        imageMobileOK = 2131362308;
        imageTopup1 = 2131362386;
        imageTopup2 = 2131362389;
        imgArrow = 2131362013;
        imgBackground = 2131362216;
        imgBoy = 2131362435;
        imgDown = 2131361988;
        imgGirl = 2131362437;
        imgGold = 2131362021;
        imgHead = 2131362380;
        imgHit = 2131362201;
        imgLeft = 2131361979;
        imgLeft_gift = 2131361967;
        imgLimit = 2131361997;
        imgLine = 2131362451;
        imgList = 2131361984;
        imgLoading = 2131361989;
        imgProduct = 2131362243;
        imgRight = 2131361980;
        imgRight_gift = 2131361968;
        imgUp = 2131361987;
        inputLayout = 2131362301;
        inputPhone = 2131362260;
        // The item fields step by 3: itemSetting 2131362132, itemAbout 2131362135, itemKefuxinxi
        // 2131362138, itemZhinan 2131362141, itemAgreement 2131362144. Each txt field is its item
        // + 1 and each logo field is its item + 2, for example txtAbout 2131362136 and logoAbout
        // 2131362137.
        itemAbout = 2131362135;
        itemAgreement = 2131362144;
        itemKefuxinxi = 2131362138;
        itemSetting = 2131362132;
        itemZhinan = 2131362141;
        iv_countdownbg = 2131362044;
        iv_ge_hammer = 2131361976;
        iv_kefu_content = 2131362029;
        iv_lucky_dialbg = 2131362073;
        iv_lucky_zhizhen = 2131362086;
        iv_money_back = 2131362099;
        iv_money_leftright = 2131362097;
        iv_money_menu = 2131362098;
        iv_money_okTypesDown = 2131362115;
        iv_money_okTypesDownFocus = 2131362116;
        iv_money_okTypesUp = 2131362113;
        iv_money_okTypesUpFocus = 2131362114;
        iv_money_plane = 2131362130;
        iv_money_remotecontrol = 2131362095;
        iv_money_smoke = 2131362131;
        iv_money_typeRect = 2131362108;
        iv_money_typeRectCover = 2131362111;
        iv_money_typeRectCover_g = 2131362112;
        iv_money_typeRect_g = 2131362109;
        iv_money_updown = 2131362096;
        iv_qrcode = 2131362061;
        // The d-group of iv_setting_ fields (2131362183 to 2131362188) lies above the e-group
        // (2131362174 to 2131362179), although d-names are assigned first. Each side goes base,
        // sel, selfocus in steps of 1.
        iv_setting_dleft = 2131362183;
        iv_setting_dleftsel = 2131362184;
        iv_setting_dleftselfocus = 2131362185;
        iv_setting_dright = 2131362186;
        iv_setting_drightsel = 2131362187;
        iv_setting_drightselfocus = 2131362188;
        iv_setting_eleft = 2131362174;
        iv_setting_eleftsel = 2131362175;
        iv_setting_eleftselfocus = 2131362176;
        iv_setting_eright = 2131362177;
        iv_setting_erightsel = 2131362178;
        iv_setting_erightselfocus = 2131362179;
        iv_wels_check = 2131361912;
        iv_wels_packbg = 2131361914;
        iv_wels_qrcode = 2131361906;
        layout = 2131361978;
        layout1 = 2131362385;
        layout2 = 2131362390;
        layoutLimit = 2131361996;
        layoutPrice = 2131361991;
        lblAboutTitle = 2131361934;
        lblAccount = 2131362391;
        lblAct = 2131362204;
        lblActTitle = 2131362202;
        lblAmount = 2131362392;
        lblArea = 2131362233;
        lblBlance1 = 2131362449;
        lblBlance2 = 2131362450;
        lblCDate = 2131362455;
        lblCName = 2131362453;
        lblCPrice = 2131362454;
        lblCode1 = 2131362406;
        lblCode2 = 2131362411;
        lblCode3 = 2131362416;
        lblCodeHint = 2131362307;
        lblColor = 2131362247;
        lblCount = 2131362003;
        lblDate = 2131362448;
        lblDate1 = 2131362403;
        lblDate2 = 2131362410;
        lblDate3 = 2131362415;
        lblDefault = 2131362376;
        lblDefaultPhone = 2131362258;
        lblDesc = 2131362375;
        lblDetail1 = 2131362407;
        lblDetail2 = 2131362412;
        lblDetail3 = 2131362417;
        lblDetails = 2131362236;
        lblEnvironment = 2131361935;
        lblFeedback = 2131362304;
        lblGold = 2131362001;
        lblGoldHint = 2131362022;
        lblGoldValue = 2131362023;
        lblGoods1 = 2131362402;
        lblGoods2 = 2131362409;
        lblHarvestHint = 2131362167;
        lblHeadHint = 2131362438;
        lblHint = 2131362280;
        lblInputPhone = 2131362261;
        lblIp1 = 2131361943;
        lblIp2 = 2131361944;
        lblItemHint = 2131362241;
        lblItemHint1 = 2131362220;
        lblItemHint2 = 2131362226;
        lblItemTitle1 = 2131362219;
        lblItemTitle2 = 2131362225;
        lblItemTitle3 = 2131362228;
        lblJixing1 = 2131361940;
        lblJixing2 = 2131361941;
        lblLimit = 2131361998;
        lblMac1 = 2131361946;
        lblMac2 = 2131361947;
        lblManage = 2131362378;
        lblMonth = 2131362190;
        lblName = 2131361990;
        lblName3 = 2131362414;
        lblOr = 2131362309;
        lblPhone = 2131362231;
        lblPhone1 = 2131362381;
        lblPhone2 = 2131362382;
        lblPrice = 2131361993;
        lblPrice0 = 2131361992;
        lblPrice0Hint = 2131362016;
        lblPrice0Value = 2131362017;
        lblPrice1 = 2131362404;
        lblPrice1Hint = 2131362019;
        lblPrice1Value = 2131362020;
        lblPrice2 = 2131361995;
        lblProductName = 2131362246;
        lblReceiveHint = 2131362254;
        lblRmb = 2131362251;
        lblRmb1 = 2131362405;
        lblSelectColor = 2131362006;
        lblSelectQuantity = 2131362004;
        lblSelectSize = 2131362009;
        lblShoujianren = 2131362229;
        lblSize = 2131362248;
        lblTheagreement = 2131361959;
        lblTitle = 2131362192;
        lblTotal = 2131362249;
        lblUserId1 = 2131362383;
        lblUserId2 = 2131362384;
        lblVersion = 2131362447;
        lblVersion1 = 2131361937;
        lblVersion2 = 2131361938;
        lblVideoDurationValueNew = 2131362166;
        // lblWeek n equals lblTitle 2131362192 + n for n from 1 to 7; for example lblWeek4 is
        // 2131362192 + 4 = 2131362196.
        lblWeek1 = 2131362193;
        lblWeek2 = 2131362194;
        lblWeek3 = 2131362195;
        lblWeek4 = 2131362196;
        lblWeek5 = 2131362197;
        lblWeek6 = 2131362198;
        lblWeek7 = 2131362199;
        lblXieyiTitle = 2131362440;
        lblZhinanTitle = 2131362210;
        lblagreementTitle = 2131361956;
        lblkefuTitle = 2131362028;
        lebbgv_explainbbg = 2131362069;
        lebgv_explainbg = 2131362035;
        leftLayout = 2131362206;
        lfv_countdownbg = 2131362042;
        lfv_lotteryresultsbg = 2131362056;
        line = 2131362025;
        linePrice = 2131361994;
        ll_about_ip = 2131361942;
        ll_about_jixing = 2131361939;
        ll_about_mac = 2131361945;
        ll_about_version = 2131361936;
        ll_ach_title = 2131361949;
        ll_lucky_dash = 2131362074;
        ll_wels_doc = 2131361908;
        ll_wels_pack = 2131361916;
        loading = 2131362276;
        loadingImage = 2131362244;
        loadingVideo = 2131362165;
        loadingWebPicture = 2131361845;
        loadingWebPictureLabel = 2131361846;
        loadingWebPictureLayout = 2131361844;
        loginbtnLayout = 2131362305;
        logoAbout = 2131362137;
        logoAgreement = 2131362146;
        logoGold = 2131362002;
        logoImageView = 2131361848;
        logoKefuxinxi = 2131362140;
        logoSetting = 2131362134;
        logoZhinan = 2131362143;
        lsSelectColor = 2131362008;
        lsSelectSize = 2131362011;
        lv_money_oktypes = 2131362110;
        mallLayout = 2131361839;
        mlv_lucky_dial = 2131362085;
        moneyLayout = 2131361835;
        moreLayout = 2131361840;
        msBackground1 = 2131362239;
        msTitle = 2131362240;
        multiLayout = 2131362125;
        navLayout = 2131361841;
        newLayout = 2131362217;
        noticeLogo = 2131362322;
        notifyTextview = 2131361854;
        paramLayout = 2131361999;
        pb_item_achloading = 2131361924;
        pb_money_asktimeloading = 2131362127;
        pb_money_okloading = 2131362119;
        phoneLayout = 2131362256;
        pictureAdvert = 2131362164;
        playLayout = 2131361834;
        priceLayout = 2131362014;
        qrBackground = 2131362221;
        qrHint = 2131362310;
        qrImage = 2131362222;
        qrLoading = 2131362223;
        rb10 = 2131362394;
        rb100 = 2131362397;
        rb20 = 2131362396;
        rb200 = 2131362398;
        rb5 = 2131362393;
        rb50 = 2131362395;
        righbackground = 2131362207;
        rl_agreement_version = 2131361960;
        scrollBg = 2131362443;
        scrollBgBottom = 2131362446;
        scrollBgTop = 2131362445;
        scrollDesc = 2131362444;
        scrollFocusBg = 2131362441;
        secondLayout = 2131361842;
        space1 = 2131362015;
        space2 = 2131362018;
        ssv_cdexchangebg = 2131362054;
        ssv_checktype = 2131362041;
        stv_lucky_lucker = 2131362088;
        svArrow = 2131362299;
        svCaptionLayout = 2131362277;
        svCaptionLogo = 2131362278;
        svCaptionText = 2131362279;
        svHint = 2131362297;
        svImageHint1 = 2131362298;
        svImageHint2 = 2131362300;
        // svItem n equals qrHint 2131362310 + n for n from 1 to 10. svItem10 is assigned second
        // here because of name order, but its value 2131362320 is the last of the ten.
        svItem1 = 2131362311;
        svItem10 = 2131362320;
        svItem2 = 2131362312;
        svItem3 = 2131362313;
        svItem4 = 2131362314;
        svItem5 = 2131362315;
        svItem6 = 2131362316;
        svItem7 = 2131362317;
        svItem8 = 2131362318;
        svItem9 = 2131362319;
        svOrder = 2131362296;
        svQrHint1 = 2131362287;
        svQrHint2 = 2131362295;
        svQrLayout = 2131362281;
        svSelectColor = 2131362007;
        svSelectSize = 2131362010;
        svWebView = 2131362291;
        svWeixinColor = 2131362283;
        svWeixinImage = 2131362284;
        svWeixinLayout = 2131362282;
        svWeixinLoading = 2131362286;
        svWeixinLogo = 2131362285;
        svZhifubaoColor = 2131362289;
        svZhifubaoColor2 = 2131362290;
        svZhifubaoImage = 2131362292;
        svZhifubaoLayout = 2131362288;
        svZhifubaoLoading = 2131362294;
        svZhifubaoLogo = 2131362293;
        sv_explain = 2131362036;
        sv_explainb = 2131362066;
        sv_wels_doc = 2131361907;
        sv_wels_pack = 2131361915;
        table = 2131362200;
        // tag n equals empty 2131361795 + n for n from 1 to 6, so tag_6 is 2131361801. It is
        // followed by tag_digit_enable_dot 2131361802 and tag_mall_item 2131361803.
        tag_1 = 2131361796;
        tag_2 = 2131361797;
        tag_3 = 2131361798;
        tag_4 = 2131361799;
        tag_5 = 2131361800;
        tag_6 = 2131361801;
        tag_digit_enable_dot = 2131361802;
        tag_mall_item = 2131361803;
        throwView = 2131361977;
        topDate = 2131361853;
        topLayout = 2131361847;
        topLine = 2131361852;
        topRightLayout = 2131361849;
        topUserId = 2131361850;
        topWallet = 2131361851;
        tv_ach_titleone = 2131361950;
        tv_ach_titletwo = 2131361951;
        tv_ask_hint = 2131362126;
        // The countdown text fields alternate value and unit: tv_cdday 2131362045, tv_cdunitday
        // 2131362046, and so on up to tv_cdunitsecond 2131362052, each unit being one above its
        // value.
        tv_cdday = 2131362045;
        tv_cdexchange = 2131362038;
        tv_cdhour = 2131362047;
        tv_cdminute = 2131362049;
        tv_cdsecond = 2131362051;
        tv_cdunitday = 2131362046;
        tv_cdunithour = 2131362048;
        tv_cdunitminute = 2131362050;
        tv_cdunitsecond = 2131362052;
        tv_checktype = 2131362037;
        tv_explain = 2131362039;
        tv_explainb = 2131362067;
        tv_ge_title = 2131361972;
        tv_item_achname = 2131361922;
        tv_itemlist_typename = 2131361925;
        tv_itemlist_welcode = 2131361927;
        tv_itemlist_welname = 2131361926;
        tv_lotterydate = 2131362058;
        tv_lucky_dash = 2131362076;
        tv_lucky_lucker = 2131362087;
        tv_lucky_morechance = 2131362083;
        tv_money_asktimehint = 2131362128;
        tv_money_back = 2131362103;
        tv_money_harvesthint = 2131362120;
        tv_money_leftright = 2131362101;
        tv_money_menu = 2131362102;
        tv_money_plane_text = 2131362129;
        tv_money_updown = 2131362100;
        tv_qrcodeexplain = 2131362062;
        tv_qrcodeprogress = 2131362060;
        tv_setting_def = 2131362181;
        tv_setting_defoptions = 2131362182;
        tv_setting_entry = 2131362172;
        tv_setting_entryoptions = 2131362173;
        tv_setting_title = 2131362170;
        tv_wels_doc = 2131361910;
        tv_wels_doctitle = 2131361909;
        // tv_wels_hintmsg1 and tv_wels_hintmsg2 are adjacent (2131361900, 2131361901), but
        // hintmsg3 is 2131361913, 12 above hintmsg2.
        tv_wels_hintmsg1 = 2131361900;
        tv_wels_hintmsg2 = 2131361901;
        tv_wels_hintmsg3 = 2131361913;
        tv_wels_qrcodeprogress = 2131361905;
        txtAbout = 2131362136;
        txtAgreement = 2131362145;
        txtCode = 2131362306;
        txtDetails = 2131362237;
        txtGold = 2131362250;
        txtInputPhone = 2131362262;
        txtKefuxinxi = 2131362139;
        txtMobile = 2131362302;
        txtPhone = 2131362232;
        txtSetting = 2131362133;
        txtShoujianren = 2131362230;
        txtZhinan = 2131362142;
        user_container = 2131362208;
        v_about_bgcontent = 2131361933;
        v_about_bgroot = 2131361932;
        v_ach_line = 2131361952;
        v_agreement_bgcontent = 2131361955;
        v_agreement_bgroot = 2131361954;
        v_asklayoutBG = 2131362122;
        v_asklayoutBGTwo = 2131362123;
        v_exlainbred = 2131362065;
        v_kefu_bgcontent = 2131362030;
        v_kefu_bgcontent2 = 2131362027;
        v_kefu_bgroot = 2131362026;
        v_lotterydotbg = 2131362032;
        v_lotterytopshadow = 2131362033;
        v_lucky_dashone = 2131362075;
        v_lucky_dashtwo = 2131362077;
        v_lucky_luckerbg = 2131362089;
        v_lucky_rectone = 2131362071;
        v_lucky_recttwo = 2131362072;
        v_money_okshade = 2131362106;
        v_money_okshadow = 2131362105;
        v_money_typeCatchFocus = 2131362117;
        v_setting_bgroot = 2131362169;
        v_wels_hintbg = 2131361899;
        v_yellowrect = 2131362040;
        v_yellowrectb = 2131362068;
        v_zhinan_bgcontent = 2131362209;
        videoCover = 2131362163;
        // videoView 2131362162 and videoCover 2131362163 are adjacent. The webView assigned next
        // is the case-variant of the inline webview, with a different value.
        videoView = 2131362162;
        webView = 2131361856;
        // This is the last assignment in the block; once it runs, every blank final above holds
        // its value. Any field added without an initializer needs its own line here.
        xieyiLayout = 2131362439;
    }
}
