/*
 * Holds integer ids for string resources, read through getString. Their values run consecutively
 * from 2131230720 to 2131230763 in declaration order. PayResultHandler uses main_paysuccess and
 * main_notenough from here. Several names match constants in ColorIds and DimenIds, but those are
 * different ids for other resource types.
 */
package unnamed;

public final class StringIds2 {
	public static final int app_name = 2131230720;
	/**
	 * Shares its name with ViewIds4.action_settings, which is a view id with another value.
	 */
	public static final int action_settings = 2131230721;
	public static final int hello_world = 2131230722;
	public static final int main_title = 2131230723;
	public static final int main_order_title = 2131230724;
	public static final int main_prod_title = 2131230725;
	public static final int main_order_no = 2131230726;
	public static final int main_order_price = 2131230727;
	public static final int main_order_date = 2131230728;
	public static final int main_order_time = 2131230729;
	public static final int main_order_currency = 2131230730;
	public static final int main_golive_title = 2131230731;
	public static final int main_account_name = 2131230732;
	public static final int main_account_money = 2131230733;
	public static final int main_available_money = 2131230734;
	public static final int main_pay_gold = 2131230735;
	public static final int main_exchange_rate = 2131230736;
	public static final int main_submit = 2131230737;
	public static final int main_advert = 2131230738;
	public static final int main_prompt = 2131230739;
	public static final int main_userlogin = 2131230740;
	public static final int main_refreshuser = 2131230741;
	public static final int main_loginfail = 2131230742;
	public static final int main_userabort = 2131230743;
	public static final int main_Illegalparameter = 2131230744;
	/**
	 * Shown by PayResultHandler when the payment result code is 0.
	 */
	public static final int main_paysuccess = 2131230745;
	/**
	 * PayResultHandler replaces each "$d" in this text with the "needed" attribute. If the text
	 * has no "$d", it is shown unchanged.
	 */
	public static final int main_notenough = 2131230746;
	public static final int main_advertapk_nosetup = 2131230747;
	
	public static final int main_gold = 2131230748;
	/**
	 * The ins_ entries are consecutive from 2131230749 to 2131230757.
	 */
	public static final int ins_ok = 2131230749;
	public static final int ins_fail = 2131230750;
	public static final int ins_title = 2131230751;
	public static final int ins_downloading = 2131230752;
	public static final int ins_installing = 2131230753;
	public static final int ins_downloadfail = 2131230754;
	public static final int ins_spacenotenough = 2131230755;
	public static final int ins_geturlfail = 2131230756;
	public static final int ins_getsizefail = 2131230757;
	/**
	 * The four dialog labels that follow are consecutive ids from 2131230758 to 2131230761.
	 */
	public static final int ok_text = 2131230758;
	public static final int cancel_text = 2131230759;
	public static final int prompt_text = 2131230760;
	public static final int question_text = 2131230761;
	public static final int callinteface_fail = 2131230762;
	public static final int remote_call_cancel_msg = 2131230763;
}
