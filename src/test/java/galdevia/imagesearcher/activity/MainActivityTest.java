/*
 * Checks MainActivity's first start and its navigation drawer. Histories are added before the
 * launch so the list reads them. Lists are measured and laid out by hand so the RecyclerView has
 * holders to read. The drawer test draws frames through settle because the slide only advances
 * while the view is drawn.
 */
package galdevia.imagesearcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.finder.photo.imagessearch.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import galdevia.imagesearcher.ReviewPopup;
import galdevia.imagesearcher.SearchHistoryPreferences;
import galdevia.imagesearcher.TestSupport;

public class MainActivityTest extends TestSupport {
    private final Application app = RuntimeEnvironment.getApplication();

    private static String text(RecyclerView list, int position) {
        // Assumes each row is a TextView and the list is laid out. An unbound position gives a
        // null holder and throws here.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }

    /** Draws frames, as the drawer's slide moves on only while it is drawn. */
    private static void settle(Activity activity) {
        // A 1x1 bitmap is enough, since only the drawing pass matters and not the picture.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 40; frame++) {
            activity.getWindow().getDecorView().draw(canvas);
            // 40 frames of 20 ms give the animation 800 ms of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void startsIntoHomeWithHistoriesNewestFirstUnderTheHeader() throws Exception {
        // Expects the app's own start to have counted one launch before any activity runs.
        assertEquals(1, ReviewPopup.getLaunchCount(app));
        SearchHistoryPreferences.addHistory(app, "cat");
        SearchHistoryPreferences.addHistory(app, "dog");
        MainActivity activity = (MainActivity) launchApp();
        RecyclerView list = activity.historyRecyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Three rows: the header plus the two histories, newest first, so dog comes before cat.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Search histories", text(list, 0));
        assertEquals("dog", text(list, 1));
        assertEquals("cat", text(list, 2));

        // The input box does not search by itself; it starts SearchActivity.
        activity.mInputbox.performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerItemsStartTheirScreensAndBackClosesTheDrawerFirst() throws Exception {
        MainActivity activity = (MainActivity) launchApp();
        shadowOf(activity).clickMenuItem(android.R.id.home);
        settle(activity);
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        // With the drawer open, back must close it and leave the activity running.
        activity.onBackPressed();
        settle(activity);
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        // items and screens are parallel arrays: the drawer item at index i must start the screen
        // at index i.
        int[] items = {R.id.navigation_menu_home, R.id.navigation_menu_download, R.id.navigation_menu_search_histories,
                R.id.navigation_menu_feedback, R.id.navigation_menu_settings};
        Class<?>[] screens = {MainActivity.class, DownloadedImagesActivity.class, SearchHistoryActivity.class,
                FeedbackActivity.class, SettingsActivity.class};
        for (int i = 0; i < items.length; i++) {
            activity.navigationView.getMenu().performIdentifierAction(items[i], 0);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get();
            // Index 0 is MainActivity itself and skips the up check. Every other screen must
            // finish when its up button is pressed.
            if (i > 0) {
                shadowOf(screen).clickMenuItem(android.R.id.home);
                assertTrue(screen.isFinishing());
            }
        }
    }
}
