/*
 * Holds the user's query text together with one choice from each filter enum, a similar-search
 * hint, the safe-search flag and a locale, all as public mutable fields. The constructor reads
 * only the Context's resources and settings and keeps no reference to it, so every field stays
 * serializable.
 */
package galdevia.imagesearcher.search;

import android.content.Context;

import java.io.Serializable;
import java.util.Locale;

import galdevia.imagesearcher.SettingsPreferences;

/**
 * Class responsible for holding data about how the search is configured.
 * Also this class holds reference to the input user query.
 */

public class SearchOption implements Serializable {

    public String query = "";
    public SearchType type = SearchType.ANY_TYPE;
    public SearchColor color = SearchColor.ANY_COLOR;
    public SearchSize size = SearchSize.ANY_SIZE;
    public SearchTime time = SearchTime.ANY_TIME;
    public SearchLicense license = SearchLicense.NOT_FILTERED_BY_LICENSE;
    public String similarSearchHint = "";
    public boolean safeSearchEnabled = true;
    public Locale locale = Locale.JAPANESE;

    /**
     * Runs after the field initializers, so the Japanese default locale is overwritten by the
     * device configuration locale, and safe search by the stored setting.
     */
    public SearchOption(Context context) {
        locale = context.getResources().getConfiguration().locale;
        safeSearchEnabled = SettingsPreferences.isSafeSearchEnabled(context);
    }

    @Override
    public String toString() {
        return "Query: " + query
                + " SearchType: " + type.name()
                + " SearchColor: " + color.name()
                + " SearchSize: " + size.name()
                + " SearchTimer: " + time.name()
                + " SearchLicense: " + license.name()
                + " SimilarSearchHint: " + similarSearchHint
                + " isSafeSearchEnabled: " + safeSearchEnabled
                + " Locale: " + locale.toString();
    }
}
