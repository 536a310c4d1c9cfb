/*
 * Covers the secondary screens: downloaded images, feedback, search histories, and settings with
 * the licence page. Each test builds its activity with Robolectric and drives it with clicks or
 * callbacks. It then reads the started intent, the last toast or the stub's record to see the
 * effect.
 */
package galdevia.imagesearcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.finder.photo.imagessearch.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import galdevia.imagesearcher.SearchHistoryPreferences;
import galdevia.imagesearcher.TestSupport;
import galdevia.imagesearcher.api.Slack;
import galdevia.imagesearcher.search.SearchOption;

public class ScreensTest extends TestSupport {
    private final Application app = RuntimeEnvironment.getApplication();

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        // measure(0, 0) passes unspecified specs, and the fixed 1000x2000 layout leaves room for
        // every row used here.
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void downloadedImagesAsksPermissionThenListsImagesNewestNameFirst() throws IOException {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        // A count of 3 means 4.txt and the upper-case 5.JPG are left out.
        for (String name : new String[]{"1.jpg", "3.gif", "2.png", "4.txt", "5.JPG"}) {
            new File(downloads, name).createNewFile();
        }
        DownloadedImagesActivity activity = Robolectric.buildActivity(DownloadedImagesActivity.class).setup().get();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Until the permission is granted, the list stays empty.
        assertEquals(0, activity.adapter.getItemCount());

        // The grant is fed in by hand; 0 is PERMISSION_GRANTED. Descending name order puts 3.gif
        // in row 0.
        activity.onRequestPermissionsResult(232, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{0});
        assertEquals(3, activity.adapter.getItemCount());
        laidOut(activity.mRecyclerView).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.fromFile(new File(downloads, "3.gif")).toString(), intent.getStringExtra("image_url"));
        // Downloaded images open in the viewer with its option menus shown, unlike the detail
        // page's full view.
        assertTrue(intent.getBooleanExtra("show_option_menus", false));
    }

    private FeedbackActivity sendFeedback(String text) {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        activity.mEditText.setText(text);
        activity.mButtonSend.performClick();
        return activity;
    }

    @Test
    public void feedbackReachesTheWebhookWithVersionModelAndLocale() throws Exception {
        FeedbackActivity activity = sendFeedback("great app");
        waitFor(activity::isFinishing);
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        String received = new String(fetch(stubUrl("/slack")), "UTF-8");
        // The stub returns what it received. The backslash-n pairs are JSON escapes of newlines,
        // since the text is sent inside a JSON object, followed by version, model and locale.
        assertTrue(received, received.contains("great app\\n```\\nVersion: 1.0\\nModel:robolectric\\nLang:en_US"));
    }

    @Test
    public void failedOrEmptyFeedbackKeepsTheScreen() throws Exception {
        FeedbackActivity empty = sendFeedback("");
        // Empty text leaves the button enabled, showing nothing was sent.
        assertTrue(empty.mButtonSend.isEnabled());

        String webhook = System.getProperty(Slack.WEBHOOK_URL_PROPERTY);
        // The property is read on each post, so a missing path makes this send fail. The old value
        // is restored in finally for later tests.
        System.setProperty(Slack.WEBHOOK_URL_PROPERTY, stubUrl("/no-such-hook"));
        try {
            FeedbackActivity activity = sendFeedback("lost");
            // The button stays disabled while sending and is enabled again once the failure
            // returns, with the text kept and the screen left open.
            assertFalse(activity.mButtonSend.isEnabled());
            waitFor(() -> activity.mButtonSend.isEnabled());
            assertTrue(activity.mEditText.isEnabled());
            assertFalse(activity.isFinishing());
            assertEquals("Feedback could not be sent", ShadowToast.getTextOfLatestToast());
        } finally {
            System.setProperty(Slack.WEBHOOK_URL_PROPERTY, webhook);
        }
    }

    @Test
    public void historiesListNewestFirstAndATapSearchesAgain() {
        SearchHistoryPreferences.addHistory(app, "cat");
        SearchHistoryPreferences.addHistory(app, "dog");
        SearchHistoryActivity activity = Robolectric.buildActivity(SearchHistoryActivity.class).setup().get();
        RecyclerView list = laidOut(activity.mRecyclerView);
        // dog, added last, is row 0 and cat is row 1. Tapping row 0 starts a search whose option
        // carries dog.
        assertEquals("cat", ((TextView) list.findViewHolderForAdapterPosition(1).itemView).getText().toString());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals("dog", ((SearchOption) search.getSerializableExtra("search_option")).query);
    }

    @Test
    public void settingsTurnSafeSearchOffAndOpenTheLicences() throws IOException {
        // Safe search starts on. A new SearchOption reads the stored setting, so the later check
        // shows the toggle was saved.
        assertTrue(new SearchOption(app).safeSearchEnabled);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ListView list = ((PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.settings_container)).getListView();
        // Row 0 is the safe search switch, and row 1 opens the licences.
        list.performItemClick(null, 0, 0);
        assertFalse(new SearchOption(app).safeSearchEnabled);

        list.performItemClick(null, 1, 0);
        Intent licences = shadowOf(activity).getNextStartedActivity();
        LicenseActivity licenseActivity = Robolectric.buildActivity(LicenseActivity.class, licences).setup().get();
        // The licence page loads the bundled asset, which must mention Butter Knife.
        assertEquals("file:///android_asset/license.html", shadowOf(licenseActivity.mWebview).getLastLoadedUrl());
        try (InputStream page = app.getAssets().open("license.html")) {
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("Butter Knife"));
        }
    }
}
