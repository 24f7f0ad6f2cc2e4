/*
 * Static helpers over the private SharedPreferences file "guide", which is opened lazily from the
 * context BaseApplication keeps. put picks the typed setter from the value's runtime type and
 * commits synchronously, and getBoolean reads with false as the default.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.hikvision.guide.common.BaseApplication;

/**
 * The app's stored settings and flags, the installed-package check and the dp conversion.
 */
public final class AppPreferences {
    /**
     * Public and assignable, so callers can replace it or set it to null; get() reopens the file
     * whenever it finds null.
     */
    public static SharedPreferences prefs;

    private AppPreferences() {
    }

    public static SharedPreferences create() {
        return BaseApplication.getAppContext().getSharedPreferences("guide", Context.MODE_PRIVATE);
    }

    private static SharedPreferences get() {
        if (prefs == null) {
            prefs = create();
        }
        return prefs;
    }

    /**
     * Stores a boolean, int or string value.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = get().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // Every other type, null included, is stored as String.valueOf, so a null value
            // becomes the text "null".
            editor.putString(key, String.valueOf(value));
        }
        editor.commit();
    }

    public static boolean getBoolean(String key) {
        return get().getBoolean(key, false);
    }

    public static boolean isPackageInstalled(String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            BaseApplication.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 before the cast rounds to nearest for positive values: 3 dp at density 1.5 is
        // 4.5, plus 0.5 gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
