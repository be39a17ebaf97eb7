/*
 * Integer layout resource ids, kept as compile-time constants, so compiled callers hold their own
 * copies of these numbers. Here the field order matches the numeric order: values climb by one
 * from 2130903040 to 2130903112, skipping only 2130903042 and 2130903073.
 */
package unnamed;

public final class LayoutRes {
  public static final int activity_advert = 2130903040;
  
  public static final int activity_advert_web = 2130903041;
  
  public static final int custom_dialog = 2130903043;
  
  public static final int dialog_upgradehint = 2130903044;
  
  public static final int dialog_welfarereward = 2130903045;
  
  public static final int hint_dialog = 2130903046;
  
  public static final int item_listofachievements = 2130903047;
  
  public static final int item_listofadverttypes = 2130903048;
  
  public static final int item_listofwelpackitem = 2130903049;
  
  public static final int ka_pay_fail = 2130903050;
  
  public static final int ka_pay_success = 2130903051;
  
  /**
   * The 21 layer_ entries take the consecutive ids 2130903052 through 2130903072.
   */
  public static final int layer_about = 2130903052;
  
  public static final int layer_achievement = 2130903053;
  
  public static final int layer_agreement = 2130903054;
  
  public static final int layer_cinema = 2130903055;
  
  public static final int layer_gift2 = 2130903056;
  
  public static final int layer_goldegg = 2130903057;
  
  public static final int layer_home2 = 2130903058;
  
  public static final int layer_item = 2130903059;
  
  public static final int layer_itemvideo = 2130903060;
  
  public static final int layer_kefu = 2130903061;
  
  public static final int layer_launch = 2130903062;
  
  public static final int layer_lottery = 2130903063;
  
  public static final int layer_lucky = 2130903064;
  
  public static final int layer_mall = 2130903065;
  
  public static final int layer_money = 2130903066;
  
  public static final int layer_more = 2130903067;
  
  public static final int layer_play = 2130903068;
  
  public static final int layer_setting2 = 2130903069;
  
  public static final int layer_track = 2130903070;
  
  public static final int layer_user = 2130903071;
  
  public static final int layer_zhinan = 2130903072;
  
  /**
   * The eight mall_ entries run from 2130903074 to 2130903081, just past the one skipped id.
   */
  public static final int mall_address = 2130903074;
  
  public static final int mall_base = 2130903075;
  
  public static final int mall_buy = 2130903076;
  
  public static final int mall_buyfail = 2130903077;
  
  public static final int mall_buypay = 2130903078;
  
  public static final int mall_buysuccess = 2130903079;
  
  public static final int mall_login = 2130903080;
  
  public static final int mall_quantity = 2130903081;
  
  public static final int messagebox = 2130903082;
  
  /**
   * The 17 pay_ entries take 2130903083 through 2130903099 without gaps.
   */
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
  
  public static final int scrollview_address = 2130903100;
  
  public static final int scrollview_mall = 2130903101;
  
  public static final int scrollview_order = 2130903102;
  
  /**
   * The section_ entries take 2130903103 to 2130903108; after them the ids continue by one up to
   * update_resulthint.
   */
  public static final int section_address = 2130903103;
  
  public static final int section_persion = 2130903104;
  
  public static final int section_topup = 2130903105;
  
  public static final int section_trade = 2130903106;
  
  public static final int section_user_login = 2130903107;
  
  public static final int section_wallet = 2130903108;
  
  public static final int toast = 2130903109;
  
  public static final int toastex = 2130903110;
  
  public static final int update_dialog = 2130903111;
  
  public static final int update_resulthint = 2130903112;
}
