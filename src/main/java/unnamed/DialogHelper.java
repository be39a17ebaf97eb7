/*
 * Static helpers that show an ErrorDialog or a bottom toast. The activity variant attaches a
 * confirm listener that may finish the activity. The fragment variant attaches confirm and
 * back-key listeners that may pop the fragment back stack. Both dialog variants do nothing when no
 * activity is available.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;

public class DialogHelper {
	public static void showActivityDialog(final Activity activity, String errMsg, boolean bFinish) {
		if(activity != null) {
			ErrorDialog dialog = new ErrorDialog(activity, StyleRes2.dialog_fullscreen, 1, errMsg);
			dialog.setOnConfirmListener(new ActivityConfirmListener(bFinish, activity));
			dialog.show();
		}
	}

	public static void showToast(Context context, String tips, int len) {
		ToastUtils.makeToast(context, tips, len, Gravity.BOTTOM, 0, 100);
	}

	public static void showFragmentDialog(Fragment fragment, String errMsg, boolean bPop) {
		// getActivity returns null once the fragment is detached, so no dialog is shown then.
		final FragmentActivity activity = fragment.getActivity();
		if (activity != null) {
			ErrorDialog dialog = new ErrorDialog(activity, StyleRes2.dialog_fullscreen, 1, errMsg);
		    View.OnClickListener listener = new FragmentConfirmListener(bPop, fragment);
			dialog.setOnConfirmListener(listener);
			dialog.setOnKeyListener(new FragmentKeyListener(bPop, fragment));
			dialog.show();
		}
	}
}
