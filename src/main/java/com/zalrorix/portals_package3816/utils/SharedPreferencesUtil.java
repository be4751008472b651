/*
 * Reads the logged-in user's id from the default preferences, giving an empty string when none was
 * stored.
 */
package com.zalrorix.portals_package3816.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public class SharedPreferencesUtil {

    /**
     * The logged-in user's id, as stored in the app's preferences under "userId".
     */
    public static String getUserId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("userId", "");
    }
}
