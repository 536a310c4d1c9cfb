/*
 * Drives DetailActivity and OneImageActivity against the stub server. results runs a real search
 * for apple and blocks for the list, and open builds DetailActivity on that list at position 0
 * with the same option. The tests check the action bar per page, the thumbnail fallback through
 * download, the share copy, the custom tab, and OneImageActivity's menus and wallpaper.
 */
package galdevia.imagesearcher.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.Menu;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.finder.photo.imagessearch.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import galdevia.imagesearcher.DownloadImageIntentService;
import galdevia.imagesearcher.TestSupport;
import galdevia.imagesearcher.api.GoogleImageSearch;
import galdevia.imagesearcher.api.GoogleSearchResult;
import galdevia.imagesearcher.search.SearchOption;

public class DetailActivityTest extends TestSupport {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This option is shared by results and open, so the query set in results travels with the
     * intent.
     */
    private final SearchOption option = new SearchOption(app);

    private ArrayList<GoogleSearchResult> results() {
        option.query = "apple";
        // toBlocking().first() waits for the answer, so the list is complete before any activity
        // is built.
        return GoogleImageSearch.search(option).toBlocking().first();
    }

    private DetailActivity open(ArrayList<GoogleSearchResult> results) {
        return Robolectric.buildActivity(DetailActivity.class, DetailActivity.createIntent(app, results, 0, option)).setup().get();
    }

    @Test
    public void eachPageShowsItsTitleSizeAndSource() {
        DetailActivity activity = open(results());
        assertEquals("red apple on a table", activity.getSupportActionBar().getTitle());
        // The subtitle is the size, a dash, then the source page: the first result is 1600x1200
        // from /page/1.
        assertEquals("1600x1200 - " + stubUrl("/page/1"), activity.getSupportActionBar().getSubtitle());
        activity.viewPager.setCurrentItem(1);
        assertEquals("green apple drawing", activity.getSupportActionBar().getTitle());
        assertEquals("640x480 - " + stubUrl("/page/2"), activity.getSupportActionBar().getSubtitle());
    }

    @Test
    public void downloadSavesTheThumbnailWhenTheOriginalFails() throws Exception {
        ArrayList<GoogleSearchResult> results = results();
        // Points the first original at an image that is expected to fail, so the fragment falls
        // back to /thumb/1.
        results.get(0).originalImageUrl = stubUrl("/image/99.jpg");
        DetailActivity activity = open(results);
        // The permission is granted before the click, so the fragment skips the request and starts
        // the service at once.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImageView image = activity.findViewById(R.id.detail_image);
        // A drawable means the failure has been handled and useOriginalUrl is already false when
        // download is pressed.
        waitFor(() -> image.getDrawable() != null);
        activity.findViewById(R.id.button_download).performClick();
        Intent intent = shadowOf(app).getNextStartedService();
        assertFalse(intent.getBooleanExtra("use_original_url", true));
        File saved = (File) intent.getSerializableExtra("save_path");
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), saved.getParentFile());

        // Robolectric only records started services, so the service is built and handed the intent
        // by hand.
        Robolectric.buildIntentService(DownloadImageIntentService.class, intent).create().get().onStartCommand(intent, 0, 1);
        waitFor(() -> "Download completed".equals(ShadowToast.getTextOfLatestToast()));
        // The saved file must hold exactly the thumbnail's bytes, which shows the service followed
        // the flag.
        assertArrayEquals(fetch(stubUrl("/thumb/1")), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void shareSavesOneCopyAndOpensTheChooser() throws Exception {
        File directory = new File(Environment.getExternalStorageDirectory(), app.getPackageName());
        directory.mkdirs();
        // This is a leftover share file in the app's folder, and sharing is expected to remove it
        // rather than keep a second copy.
        File old = new File(directory, "image_share_1.jpg");
        old.createNewFile();
        DetailActivity activity = open(results());
        activity.findViewById(R.id.button_share).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent, whose stream Uri points at the file written for
        // sharing.
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertArrayEquals(fetch(stubUrl("/image/1.jpg")), Files.readAllBytes(new File(stream.getPath()).toPath()));
        assertFalse(old.exists());
    }

    @Test
    public void openPageStartsACustomTabWithAnimations() {
        DetailActivity activity = open(results());
        activity.findViewById(R.id.button_open_page).performClick();
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(stubUrl("/page/1"), tab.getDataString());
        // Checks for the custom tabs exit animation extra, which the intent carries only when exit
        // animations were set.
        assertNotNull(tab.getBundleExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE"));
    }

    @Test
    public void oneImageMenusShowOnlyWhenAskedAndSetTheWallpaper() throws Exception {
        String url = stubUrl("/image/2.png");
        OneImageActivity plain = Robolectric.buildActivity(OneImageActivity.class, OneImageActivity.createIntent(app, url, false)).setup().get();
        // With the flag false, no share item is present.
        assertNull(plain.mToolbar.getMenu().findItem(R.id.menu_share));

        OneImageActivity activity = Robolectric.buildActivity(OneImageActivity.class, OneImageActivity.createIntent(app, url, true)).setup().get();
        Menu menu = activity.mToolbar.getMenu();
        assertNotNull(menu.findItem(R.id.menu_share));
        // Waits until the view holds a decoded bitmap before the wallpaper action is taken.
        waitFor(() -> activity.mPhotoView.getDrawable() instanceof GlideBitmapDrawable);
        menu.performIdentifierAction(R.id.menu_set_wallpaper, 0);
        // The system wallpaper must come from that image at its 640-pixel width, followed by the
        // confirmation toast.
        assertEquals(640, shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertEquals("Wallpaper changed", ShadowToast.getTextOfLatestToast());
    }
}
