/*
 * Reads the safe search setting from the default shared preferences.
 */
package galdevia.imagesearcher;

import android.content.Context;
import android.preference.PreferenceManager;

public class SettingsPreferences {
    /** Also the key of the switch in res/xml/settings.xml. */
    public static final String SAFE_SEARCH_KEY = "safe_search";

    public static boolean isSafeSearchEnabled(Context context) {
        // Defaults to true, so safe search is on until the switch is turned off.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(SAFE_SEARCH_KEY, true);
    }
}
