/*
 * Keeps the search queries as one JSON string array under a single key in the default shared
 * preferences. Gson reads and rewrites the whole array on every call.
 */
package galdevia.imagesearcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The search queries made, oldest first, as a JSON list in the default shared preferences.
 */
public class SearchHistoryPreferences {
    private static final String KEY = "search_histories";

    public static ArrayList<String> getHistories(Context context) {
        // A missing key yields "[]", so before any search this returns an empty list that callers
        // can add to.
        String json = PreferenceManager.getDefaultSharedPreferences(context).getString(KEY, "[]");
        return new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {}.getType());
    }

    /** A repeated query moves to the newest place instead of being stored twice. */
    public static void addHistory(Context context, String query) {
        ArrayList<String> histories = getHistories(context);
        // remove drops the first equal entry, which is the only one because every add goes through
        // here; e.g. [a, b, c] with b becomes [a, c] and then [a, c, b].
        histories.remove(query);
        histories.add(query);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getHistories right after already sees the new list.
        preferences.edit().putString(KEY, new Gson().toJson(histories)).apply();
    }
}
