/*
 * Unit tests for the two static halves of GoogleImageSearch: parse, which pulls results out of a
 * search page's HTML, and buildUrl, which turns a SearchOption into the request URL. No network is
 * used. parse is given a literal page, and buildUrl is checked only by suffix, so the host is left
 * open.
 */
package galdevia.imagesearcher.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import galdevia.imagesearcher.TestSupport;
import galdevia.imagesearcher.search.SearchLicense;
import galdevia.imagesearcher.search.SearchOption;
import galdevia.imagesearcher.search.SearchSize;
import galdevia.imagesearcher.search.SearchType;

public class GoogleImageSearchTest extends TestSupport {

    @Test
    public void parsesEachRgMetaEntryWithNumbersAsStringsOrNumbers() {
        // Only the two divs whose class starts with rg_meta are read, with or without notranslate,
        // and the "other" div is skipped, which gives 2 results. The width "640" is a JSON string
        // and the height 480 is a number, and both parse.
        List<GoogleSearchResult> results = GoogleImageSearch.parse("<div class=\"rg_meta notranslate\">"
                + "{\"id\":\"a\",\"pt\":\"Cat\",\"ow\":\"640\",\"oh\":480,\"ity\":\"png\",\"ou\":\"http://o\",\"tu\":\"http://t\",\"ru\":\"http://r\"}</div>"
                + "<div class=\"other\">{}</div><div class=\"rg_meta\">{\"pt\":\"Dog\",\"ow\":1,\"oh\":2,\"ity\":\"\"}</div>");
        assertEquals(2, results.size());
        GoogleSearchResult cat = results.get(0);
        assertEquals("Cat 640x480 http://o http://t http://r png",
                cat.title + " " + cat.width + "x" + cat.height + " " + cat.originalImageUrl + " " + cat.thumbnailUrl + " " + cat.source + " " + cat.getFileExtension());
        // An empty ity falls back to jpg, gif is kept, and bmp falls back to jpg again, so only
        // some image types survive as extensions.
        assertEquals("jpg", results.get(1).getFileExtension());
        results.get(1).imageType = "gif";
        assertEquals("gif", results.get(1).getFileExtension());
        results.get(1).imageType = "bmp";
        assertEquals("jpg", results.get(1).getFileExtension());
    }

    @Test
    public void requestJoinsTheSetFiltersAndFollowsSafeSearchAndLocale() throws Exception {
        SearchOption option = new SearchOption(RuntimeEnvironment.getApplication());
        option.query = "red apple";
        // A fresh option has no filters, yet tbs= is still sent empty, and safe search is on. The
        // English hl comes from the test environment's default locale.
        assertTrue(GoogleImageSearch.buildUrl(option).endsWith("/search?q=red+apple&tbm=isch&tbs=&safe=active&hl=en"));

        option.type = SearchType.PHOTO;
        option.size = SearchSize.LARGE;
        option.license = SearchLicense.LABELED_FOR_REUSE;
        option.safeSearchEnabled = false;
        option.locale = Locale.GERMAN;
        // The set filters are joined in type, size, license order as itp:photo,isz:l,sur:fc, then
        // URL-encoded (: becomes %3A and , becomes %2C). safe=off and hl=de follow the option.
        assertTrue(GoogleImageSearch.buildUrl(option).endsWith("tbs=itp%3Aphoto%2Cisz%3Al%2Csur%3Afc&safe=off&hl=de"));
    }
}
