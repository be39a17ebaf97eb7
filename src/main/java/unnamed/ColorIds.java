/*
 * Holds integer ids for color resources, read through color lookups. Names such as main_title also
 * appear in DimenIds and StringIds2 with other values, and each one only works with its own
 * resource type.
 */
package unnamed;

public final class ColorIds {
	public static final int main_title = 2131099648;
	public static final int main_order_title = 2131099649;
	public static final int main_prod_title = 2131099650;
	public static final int main_order_no = 2131099651;
	public static final int main_order_price = 2131099652;
	public static final int main_order_time = 2131099653;
	public static final int main_golive_title = 2131099654;
	public static final int main_account_name = 2131099655;
	public static final int main_account_money = 2131099656;
	public static final int main_pay_gold = 2131099657;
	public static final int main_exchange_rate = 2131099658;
	public static final int main_available_money = 2131099659;
	public static final int main_prompt = 2131099660;
	public static final int main_submit = 2131099661;
	/**
	 * The constants up to here run consecutively, one apart, from 2131099648 to 2131099664.
	 */
	public static final int toast_textcolor = 2131099662;
	public static final int msgbox_message_text = 2131099663;
	public static final int msgbox_button_text = 2131099664;

	/**
	 * Sits outside that consecutive run, so its value can't be inferred from its neighbours.
	 */
	public static final int button=2131099707;
}
