/*
 * Holds integer ids that identify views inside layouts. Names alone don't tie an id to a layout,
 * so each id only works within a layout that declares it.
 */
package unnamed;

public final class ViewIds4 {
	/**
	 * Declared first but valued just after payButton, so the declaration order here does not
	 * follow the values.
	 */
	public static final int advertButton = 2131361868;
	
	/**
	 * subjectText through payButton run consecutively from 2131361857 to 2131361867.
	 */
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
	public static final int promptText = 2131361869;
	
	/**
	 * Same name as StringIds2.action_settings but a different kind of id with another value.
	 */
	public static final int action_settings = 2131362470;

	public static final int probar = 2131362214;
	public static final int textView = 2131362369;
	
	/**
	 * messageText and the button ids below are consecutive, from 2131362465 to 2131362469.
	 */
	public static final int messageText = 2131362465;
	public static final int buttonLayout = 2131362466;
	public static final int positiveBtn = 2131362467;
	public static final int negativeBtn = 2131362468;
	public static final int neutralBtn = 2131362469;
}
