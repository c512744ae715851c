/*
 * Returns true the first time a key is checked and stores false under it in the private
 * "first_entry" preferences, so later checks return false.
 */
package ch.calteria.lawnchair.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Stuff {

    public static boolean isFirstEntry(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("first_entry", Context.MODE_PRIVATE);
        boolean firstEntry = preferences.getBoolean(key, true);
        if (firstEntry) preferences.edit().putBoolean(key, false).apply();
        return firstEntry;
    }
}
