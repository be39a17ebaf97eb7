/*
 * Holds integer ids for dimension resources. Several names match constants in ColorIds with
 * different values, so a text's size comes from here and its color from ColorIds.
 */
package unnamed;

public final class DimenIds {
	/**
	 * Declared first but valued after toast_textsize and the two msgbox entries, so declaration
	 * order does not follow value order.
	 */
	public static final int activity_horizontal_margin = 2131165204;
	
	public static final int activity_margin_bottom = 2131165186;
	public static final int activity_margin_left = 2131165184;
	public static final int activity_margin_right = 2131165185;
	public static final int msgbox_message_text = 2131165202;
	public static final int msgbox_button_text = 2131165203;
	
	/**
	 * From here, main_title through toast_textsize run consecutively from 2131165187 to
	 * 2131165201.
	 */
	public static final int main_title = 2131165187;
	public static final int main_order_title = 2131165188;
	public static final int main_prod_title = 2131165189;
	public static final int main_order_no = 2131165190;
	public static final int main_order_price = 2131165191;
	public static final int main_order_time = 2131165192;
	public static final int main_golive_title = 2131165193;
	public static final int main_account_name = 2131165194;
	public static final int main_account_money = 2131165195;
	public static final int main_available_money = 2131165196;
	public static final int main_pay_gold = 2131165197;
	public static final int main_exchange_rate = 2131165198;
	public static final int main_prompt = 2131165199;
	public static final int main_submit = 2131165200;
	public static final int toast_textsize = 2131165201;
}
