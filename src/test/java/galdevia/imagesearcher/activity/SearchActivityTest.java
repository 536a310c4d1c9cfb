/*
 * Drives SearchActivity under Robolectric the way a user would. Each test builds the activity from
 * an intent carrying a SearchOption. It then picks filters from the chooser dialog, types into the
 * query box, presses the keyboard's search action, and taps grid items or popup buttons. Outcomes
 * are read back from the adapter counts, the intents the activity starts, and
 * SearchHistoryPreferences. Dialog checks use ShadowDialog.getLatestDialog, which returns the most
 * recent dialog, so the review test resets it before it can tell that a later launch showed
 * nothing.
 */
package galdevia.imagesearcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.finder.photo.imagessearch.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import galdevia.imagesearcher.ReviewPopup;
import galdevia.imagesearcher.SearchHistoryPreferences;
import galdevia.imagesearcher.TestSupport;
import galdevia.imagesearcher.api.GoogleSearchResult;
import galdevia.imagesearcher.search.SearchColor;
import galdevia.imagesearcher.search.SearchOption;
import galdevia.imagesearcher.search.SearchType;

public class SearchActivityTest extends TestSupport {
    /**
     * The same Application backs the activities and the stored preferences, so history and launch
     * counts written by one call are seen by the next.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private SearchActivity open(String query) {
        SearchOption option = new SearchOption(app);
        option.query = query;
        // setup() takes the activity through create, start and resume, so its views exist and any
        // dialog shown on launch is already up when this returns.
        return Robolectric.buildActivity(SearchActivity.class, SearchActivity.createIntent(app, option)).setup().get();
    }

    private static void search(SearchActivity activity, String query) {
        EditText box = activity.findViewById(R.id.search_query);
        box.setText(query);
        // The text is set before the action is fired because the search reads whatever the box
        // holds at that moment.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static void choose(SearchActivity activity, int buttonId, int position) {
        activity.findViewById(buttonId).performClick();
        RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(R.id.search_type_recyclerview);
        // The chooser dialog's list is never laid out in a Robolectric window, so it is measured
        // and laid out by hand; without this, findViewHolderForAdapterPosition returns null and
        // the click throws.
        choices.measure(0, 0);
        choices.layout(0, 0, 1000, 2000);
        // The position is an enum ordinal, so this relies on the chooser listing its options in
        // enum declaration order.
        choices.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void typedSearchWithFiltersFillsGridAndTapOpensDetail() throws Exception {
        SearchActivity activity = open("");
        choose(activity, R.id.button_type, SearchType.PHOTO.ordinal());
        choose(activity, R.id.button_color, SearchColor.BLACK_AND_WHITE.ordinal());
        assertEquals("Photo", activity.mButtonType.getText().toString());
        search(activity, "cat");

        RecyclerView grid = activity.findViewById(R.id.search_result_recyclerview);
        // Results are not in the adapter straight after the editor action, so the test waits until
        // the grid has items before counting them.
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the whole result list as one Serializable extra, so the cast
        // is unchecked.
        ArrayList<GoogleSearchResult> results = (ArrayList<GoogleSearchResult>) detail.getSerializableExtra("google_search_results");
        assertEquals("black and white cat", results.get(0).title);
    }

    @Test
    public void eachSearchIsStoredOnceNewestAndEmptyQuerySendsNothing() throws Exception {
        SearchActivity activity = open("cat");
        search(activity, "");
        search(activity, "dog");
        search(activity, "cat");
        // Opening with "cat" and searching it again still leaves "cat" in the list only once,
        // after "dog". The empty search adds nothing, and a repeated query is kept once, in the
        // newest, last position.
        assertEquals(Arrays.asList("dog", "cat"), SearchHistoryPreferences.getHistories(app));
    }

    @Test
    public void reviewPopupShowsOnceFromTheThirdLaunch() {
        open("");
        // The first launch shows no popup.
        assertNull(ShadowDialog.getLatestDialog());
        ReviewPopup.incrementLaunchCount(app);
        ReviewPopup.incrementLaunchCount(app);
        // The two manual increments plus this launch make the third launch, which is the first one
        // to show the popup.
        SearchActivity activity = open("");
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.review_popup_button_review).performClick();
        // The review button opens the store page for the app's package id and then closes the
        // popup.
        assertEquals("market://details?id=com.finder.photo.imagessearch", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(popup.isShowing());
        // The reset clears the latest dialog, so a null on the next launch proves nothing new was
        // shown.
        ShadowDialog.reset();
        open("");
        assertNull(ShadowDialog.getLatestDialog());

        // The popup is shown directly here, regardless of launch count, to check its other two
        // buttons.
        ReviewPopup.showReviewPopup(activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.review_popup_button_feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ReviewPopup.showReviewPopup(activity);
        popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.review_popup_button_later).performClick();
        assertFalse(popup.isShowing());
    }
}
