/*
 * Fetches a search results page over HTTP and turns it into result objects, inside an Observable
 * that does nothing until it is subscribed. search chains three steps. buildUrl turns the option
 * into a query string, get downloads the page as UTF-8 text and fails on any non-2xx status, and
 * parse reads the JSON inside each rg_meta div into a GoogleSearchResult. The work runs on
 * whatever scheduler the subscriber picks; the search screen uses io.
 */
package galdevia.imagesearcher.api;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import galdevia.imagesearcher.model.GoogleSearchApiResponse;
import galdevia.imagesearcher.search.SearchOption;

import rx.Observable;

/**
 * Asks the image search page for a query and reads the results out of its rg_meta entries.
 */
public class GoogleImageSearch {
    /** Java system property that points the app at another search address. */
    public static final String URL_PROPERTY = "imagesearch.search.url";
    /**
     * DOTALL lets the JSON span line breaks, and the lazy group stops at the first closing div;
     * the class attribute may have more characters after rg_meta.
     */
    private static final Pattern RG_META = Pattern.compile("<div class=\"rg_meta[^\"]*\">(.*?)</div>", Pattern.DOTALL);

    public static Observable<ArrayList<GoogleSearchResult>> search(final SearchOption option) {
        // fromCallable waits for a subscription before making the request and sends any thrown
        // exception, IOException included, to onError.
        return Observable.fromCallable(new Callable<ArrayList<GoogleSearchResult>>() {
            @Override
            public ArrayList<GoogleSearchResult> call() throws Exception {
                return parse(get(buildUrl(option)));
            }
        });
    }

    static String buildUrl(SearchOption option) throws IOException {
        ArrayList<String> tbs = new ArrayList<>();
        // Empty parameters are skipped, so no stray commas appear; e.g. parameters "", A, "", B,
        // "" give the list [A, B], which joins to A,B.
        for (String param : new String[]{option.type.getQueryParam(), option.color.getQueryParam(),
                option.size.getQueryParam(), option.time.getQueryParam(), option.license.getQueryParam()}) {
            if (!param.isEmpty()) {
                tbs.add(param);
            }
        }
        // The base address comes from the system property when it is set and the built-in address
        // otherwise. Query and tbs are URL-encoded as UTF-8 so that spaces and commas survive;
        // e.g. the comma between filters becomes %2C.
        return System.getProperty(URL_PROPERTY, "https://www.google.com/search")
                + "?q=" + URLEncoder.encode(option.query, "UTF-8")
                + "&tbm=isch&tbs=" + URLEncoder.encode(TextUtils.join(",", tbs), "UTF-8")
                + "&safe=" + (option.safeSearchEnabled ? "active" : "off")
                + "&hl=" + option.locale.getLanguage();
    }

    static ArrayList<GoogleSearchResult> parse(String html) {
        ArrayList<GoogleSearchResult> results = new ArrayList<>();
        Gson gson = new Gson();
        Matcher matcher = RG_META.matcher(html);
        // Each match adds one result in page order; no matches give an empty list, which the
        // search screen shows as its no results message.
        while (matcher.find()) {
            // A match that isn't valid JSON makes Gson throw, and the whole parse fails.
            results.add(new GoogleSearchResult(gson.fromJson(matcher.group(1), GoogleSearchApiResponse.class)));
        }
        return results;
    }

    private static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Integer division by 100 keeps only the status class, so 200 to 299 pass; e.g. 404
            // gives 4 and throws.
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("Search answered " + connection.getResponseCode());
            }
            StringBuilder html = new StringBuilder();
            // The body is always decoded as UTF-8, whatever charset the response declares.
            Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8");
            char[] buffer = new char[8192];
            // Reads in chunks of up to 8192 chars until read returns -1 at the end of the stream,
            // appending only the n chars actually filled.
            for (int n; (n = reader.read(buffer)) != -1; ) {
                html.append(buffer, 0, n);
            }
            return html.toString();
        } finally {
            // Runs on every path, including the throw for a bad status, so the connection is
            // always disconnected.
            connection.disconnect();
        }
    }
}
