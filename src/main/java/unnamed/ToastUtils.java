/*
 * Builds and shows a toast with a custom layout. The two shorter overloads fill in centred gravity
 * and zero offsets and delegate to the full one. The full one inflates the toast layout, puts the
 * text into its text view, applies position and duration, shows the toast at once and returns it.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtils {
	
	public static Toast makeToast(Context context, String tips, int duration) {
		return makeToast(context, tips, duration, Gravity.CENTER);  
	}
	
	public static Toast makeToast(Context context, String tips, int duration, int gravity) {
        return makeToast(context, tips, duration, gravity, 0, 0); 
    }
	
	  /** 
     * 改变显示Toast位置 
     */  
    public static Toast makeToast(Context context, String tips, int duration,  
        int gravity, int xOffset, int yOffset) {  
        View view = LayoutInflater.from(context).inflate(LayoutIds3.toast, null);  
        TextView textView = (TextView) view.findViewById(ViewIds4.textView);  
        textView.setText(tips); 
        Toast toast = new Toast(context);
        toast.setGravity(gravity, xOffset, yOffset);  
        toast.setDuration(duration);  
        toast.setView(view);  
        toast.show();  
        return toast;  
    }  
}
