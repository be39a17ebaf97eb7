/*
 * Fixed int identifiers for views, grouped by name into an advert-dialog set, a message-box set
 * and a text view. Every value is a literal, and no two are equal.
 */
package unnamed;

public final class ViewIds {
	
	public static final int advert_dialog_btn_cancel=0x7f0a0002;
	public static final int advert_dialog_btn_ok=0x7f0a0001;
	public static final int advert_dialog_caption=0x7f0a0000;
	
	public static final int bgLayout=0x7f0a0213;
	public static final int btnCancel=0x7f0a0218;
	public static final int btnOK=0x7f0a0217;
	public static final int btnOK2=0x7f0a0219;
	public static final int btns=0x7f0a0216;
	public static final int imageLine=0x7f0a0214;
	
	public static final int lblHint=0x7f0a01e8;
	public static final int lblText=0x7f0a0215;
	public static final int textView=0x7f0a0241;
	
}
