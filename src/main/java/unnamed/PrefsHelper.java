/*
 * Static wrappers over Android SharedPreferences, each getting the current activity from
 * ImageCacheManager. The plain methods use the shared "GoLiveAdvert" file, while the methods
 * ending in In take the preference file name as their first argument. Writes use commit, so they
 * finish on the calling thread before returning. Every method catches any exception and prints it,
 * so failed writes are dropped and failed reads return a fallback.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

public final class PrefsHelper {
    public static final String goldLimitKey = "sn_gold_limit";
    private static final String PREFS_NAME = "GoLiveAdvert";

    public static void putStringPref(String key, String value) {
        try {
            // Mode 0 in every getSharedPreferences call in this class is the private mode.
            SharedPreferences prefs = ImageCacheManager.getActivity()
                    .getSharedPreferences(PREFS_NAME, 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getStringPref(String key) {
        try {
            SharedPreferences prefs = ImageCacheManager.getActivity()
                    .getSharedPreferences(PREFS_NAME, 0);
            // A missing key reads as an empty string, just like a failure, so callers cannot tell
            // the two apart.
            return prefs.getString(key, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void putIntPref(String key, int value) {
        try {
            SharedPreferences prefs = ImageCacheManager.getActivity()
                    .getSharedPreferences(PREFS_NAME, 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(key, value);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing key and a failure both return defaultValue, for example -1 for the saved start
     * layer.
     */
    public static int getIntPref(String key, int defaultValue) {
        try {
            SharedPreferences prefs = ImageCacheManager.getActivity()
                    .getSharedPreferences(PREFS_NAME, 0);
            return prefs.getInt(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static void putStringPrefIn(String key, String field, String value) {
        try {
            Activity activity = ImageCacheManager.getActivity();
            SharedPreferences prefs = activity.getSharedPreferences(key, 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(field, value);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing field and a failure both give 0.
     */
    public static int getIntPrefIn(String key, String field) {
        int value = 0;
        try {
            Activity activity = ImageCacheManager.getActivity();
            SharedPreferences prefs = activity.getSharedPreferences(key, 0);
            value = prefs.getInt(field, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static void putIntPrefIn(String key, String field, int value) {
        try {
            Activity activity = ImageCacheManager.getActivity();
            SharedPreferences prefs = activity.getSharedPreferences(key, 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(field, value);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Behaves like getIntPref with a fixed default of 0.
     */
    public static int getIntPrefDefault(String key) {
        int value = 0;
        try {
            Activity activity = ImageCacheManager.getActivity();
            SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, 0);
            value = prefs.getInt(key, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * The caller's defaultValue applies only to a missing field. If the lookup throws, the method
     * returns an empty string instead.
     */
    public static String getStringPrefIn(String key1, String key2, String defaultValue) {
        String value = "";
        try {
            Activity activity = ImageCacheManager.getActivity();
            SharedPreferences prefs = activity.getSharedPreferences(key1, 0);
            value = prefs.getString(key2, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
}
