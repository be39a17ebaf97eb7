/*
 * Dialog built with the LoadingDialog style that sets the loadingdialog layout as its content in
 * onCreate; show and dismiss just call through to Dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public class LoadingDialog2 extends Dialog {
	public LoadingDialog2(Context context) {
		super(context, StyleIds3.LoadingDialog); 
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds3.loadingdialog); // 设置dialog添加layout
	}

	@Override
	public void show() {
		super.show();
	}
}
