/*
 * Shows a Toast whose view is inflated from a configurable layout, with a string resource or text
 * placed in the TextView with id ViewIds.textView. Shorter overloads fill in CENTER gravity and
 * zero offsets. Each overload that takes layoutRes first stores it in the static field, so later
 * calls without it keep using that layout. Nothing is shown for a resource id at or below zero, or
 * for null or whitespace-only text.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtil
{
	/**
	 * Shared by every call; it stays LayoutIds.toast until an overload replaces it.
	 */
	private static int layoutRes = LayoutIds.toast;
	
	public static void setLayoutResource(int layoutRes) {ToastUtil.layoutRes = layoutRes;}
	
	public static void showResource(int layoutRes, Context context, int resource, int duration)
	{setLayoutResource(layoutRes); showResource(context, resource, duration);}
	
	public static void showResource(int layoutRes, Context context, int resource, int duration, int gravity)
	{setLayoutResource(layoutRes); showResource(context, resource, duration, gravity);}
	
	public static void showResource(int layoutRes, Context context, int resource, int duration, int gravity, int xOffset, int yOffset)
	{setLayoutResource(layoutRes); showResource(context, resource, duration, gravity, xOffset, yOffset);}
	
	public static void showText(int layoutRes, Context context, String text, int duration)
	{
		// Unlike the other layoutRes overloads, this one returns before replacing the stored
		// layout when the text is blank.
		if(text == null || text.trim().length() == 0) return;
		
		setLayoutResource(layoutRes); showText(context, text, duration);
	}
	
	public static void showText(int layoutRes, Context context, String text, int duration, int gravity)
	{setLayoutResource(layoutRes); showText(context, text, duration, gravity);}
	
	public static void showText(int layoutRes, Context context, String text, int duration, int gravity, int xOffset, int yOffset)
	{setLayoutResource(layoutRes); showText(context, text, duration, gravity, xOffset, yOffset);}
	
	public static void showResource(Context context, int resource, int duration)
	{
		showResource(context, resource, duration, Gravity.CENTER);
	}
	
	public static void showResource(Context context, int resource, int duration, int gravity)
	{
		showResource(context, resource, duration, gravity, 0, 0);
	}
	
	public static void showResource(Context context, int resource, int duration, int gravity, int xOffset, int yOffset)
	{
		// Ids at or below zero are ignored; for example, passing 0 shows nothing and inflates
		// nothing.
		if(resource > 0)
		{
			LayoutInflater inflater = LayoutInflater.from(context);
			
			// Inflated without a parent; the layout must contain a TextView with id
			// ViewIds.textView, because findViewById returns null otherwise.
			View layout = inflater.inflate(layoutRes, null);
			TextView text = (TextView)layout.findViewById(ViewIds.textView);
			text.setText(resource);
			
			Toast toast = new Toast(context);
			toast.setGravity(gravity, xOffset, yOffset);
			toast.setDuration(duration);
			toast.setView(layout);
			toast.show();
		}
	}
	
	public static void showText(Context context, String text, int duration)
	{
		showText(context, text, duration, Gravity.CENTER);
	}
	
	public static void showText(Context context, String text, int duration, int gravity)
	{
		showText(context, text, duration, gravity, 0, 0);
	}
	
	public static void showText(Context context, String text, int duration, int gravity, int xOffset, int yOffset)
	{
		// trim() makes whitespace-only text such as "  " count as empty, so no toast appears.
		if(text != null && text.trim().length() > 0)
		{
			LayoutInflater inflater = LayoutInflater.from(context);

			View layout = inflater.inflate(layoutRes, null);
			TextView textView = (TextView)layout.findViewById(ViewIds.textView);
			textView.setText(text);
			
			Toast toast = new Toast(context);
			toast.setGravity(gravity, xOffset, yOffset);
			toast.setDuration(duration);
			toast.setView(layout);
			toast.show();
		}	
	}
}
