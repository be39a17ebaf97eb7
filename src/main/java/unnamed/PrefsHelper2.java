/*
 * Process-wide wrapper around the private SharedPreferences file GolivePref. getInstance builds it
 * on the first call and returns that same object afterwards, so contexts passed later are ignored.
 * putString writes with commit, which blocks until the value is saved.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper2
{
	private static final String PREF_NAME = "GolivePref";

	private SharedPreferences prefs;
	private static PrefsHelper2 instance = null;

	private PrefsHelper2(Context context)
	{
		prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public static PrefsHelper2 getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new PrefsHelper2(context);
		}

		return instance;
	}

	public String getString(String key, String defaultValue)
	{
		return prefs.getString(key, defaultValue);
	}

	public void putString(String key, String value)
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}
}
