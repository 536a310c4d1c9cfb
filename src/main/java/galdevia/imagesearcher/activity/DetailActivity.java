/*
 * Full-screen pager over a list of search results. createIntent packs the list, a search option
 * and the start index, and onCreate builds a fragment pager from them, keeping the toolbar title
 * and subtitle in step with the visible page. It also reacts to two events. A share request saves
 * the image to a temporary file on a background thread and then opens the system share chooser. A
 * link event opens the URI in a Custom Tab. Share work is added to the inherited subscriptions
 * collection.
 */
package galdevia.imagesearcher.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ShareCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import butterknife.BindView;

import com.finder.photo.imagessearch.R;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import galdevia.imagesearcher.adapter.DetailFragmentPagerAdapter;
import galdevia.imagesearcher.api.GoogleSearchResult;
import galdevia.imagesearcher.event.OpenChromeCustomTabEvent;
import galdevia.imagesearcher.event.ShareImageButtonEvent;
import galdevia.imagesearcher.search.SearchOption;
import galdevia.imagesearcher.util.ImageUtil;
import galdevia.imagesearcher.util.PreconditionUtil;

import timber.log.Timber;

public class DetailActivity extends NavigationActivity {

    /**
     * A null context, list or option fails fast through PreconditionUtil; position is passed on as
     * given. The list is stored as a Serializable extra, so its results must be Serializable.
     */
    public static Intent createIntent(@NonNull Context context,
                                      @NonNull ArrayList<GoogleSearchResult> target,
                                      int position,
                                      @NonNull SearchOption searchOption) {
        PreconditionUtil.checkNotNull(context);
        PreconditionUtil.checkNotNull(target);
        PreconditionUtil.checkNotNull(searchOption);
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("google_search_results", target);
        intent.putExtra("search_option", searchOption);
        intent.putExtra("position", position);
        return intent;
    }

    @BindView(R.id.top_tool_bar)
    Toolbar topToolbar;
    @BindView(R.id.detail_view_pager)
    ViewPager viewPager;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        Intent intent = getIntent();
        ArrayList<GoogleSearchResult> target = (ArrayList<GoogleSearchResult>) intent.getSerializableExtra("google_search_results");
        SearchOption searchOption = (SearchOption) intent.getSerializableExtra("search_option");
        // A missing position extra defaults to the first page.
        final int position = intent.getIntExtra("position", 0);
        setSupportActionBar(topToolbar);

        ActionBar actionBar = getSupportActionBar();
        // Comes after setSupportActionBar so the action bar shown here is the bound toolbar.
        actionBar.setDisplayHomeAsUpEnabled(true);

        final FragmentManager fragmentManager = getSupportFragmentManager();
        final DetailFragmentPagerAdapter adapter = new DetailFragmentPagerAdapter(fragmentManager, target, searchOption);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                GoogleSearchResult searchResult = adapter.getSearchResult(position);
                getSupportActionBar().setTitle(searchResult.title);
                // The subtitle reads width x height, then source; for example, width 800, height
                // 600 and source news give 800x600 - news.
                getSupportActionBar().setSubtitle(searchResult.width + "x" + searchResult.height + " - " + searchResult.source);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The listener is added before this jump, so landing on a nonzero page updates the title
        // through onPageSelected.
        viewPager.setCurrentItem(position);

        if (position == 0) { // edge case, never call onPageSelected() in this case
            // Sets the same title and subtitle as onPageSelected, directly, for the first page.
            GoogleSearchResult searchResult = adapter.getSearchResult(position);
            getSupportActionBar().setTitle(searchResult.title);
            getSupportActionBar().setSubtitle(searchResult.width + "x" + searchResult.height + " - " + searchResult.source);
        }
    }

    /**
     * EventBus delivers this on the posting thread, its default mode. The file name is fixed here,
     * before the background work, so the chooser shares exactly the file that was saved.
     */
    @Subscribe
    public void onEvent(final ShareImageButtonEvent event) {
        final GoogleSearchResult searchResult = event.getSearchResult();
        final File directoryToSave = new File(Environment.getExternalStorageDirectory() + "/" + getPackageName());
        // For example, a time of 1700 ms and extension png give image_share_1700.png in a folder
        // named after the package on external storage.
        final File fileToSave = new File(directoryToSave, "image_share_" + System.currentTimeMillis() + "." + searchResult.getFileExtension());

        subscriptions.add(Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                prepareShareImage(subscriber);
            }

            public void prepareShareImage(Subscriber<? super Boolean> subscriber) {
                try {
                    // delete old image
                    File[] oldImages = directoryToSave.listFiles(new FileFilter() {
                        @Override
                        public boolean accept(File file) {
                            return file.getName().startsWith("image_share_");
                        }
                    });
                    // listFiles returns null when the folder is missing or unreadable, so nothing
                    // is deleted then. The new share file is saved only after this loop, so the
                    // prefix match never removes it.
                    if (oldImages != null) {
                        for (File oldImage : oldImages) {
                            oldImage.delete();
                        }
                    }

                    // Any exception, including a failed save, goes to onError and skips onNext.
                    ImageUtil.saveImage(DetailActivity.this, fileToSave, searchResult, event.isUseOriginalUrl());
                } catch (Exception e) {
                    subscriber.onError(e);
                    return;
                }
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean saved) {
                launchShareChooser(saved);
            }

            public void launchShareChooser(Boolean saved) {
                // launch sharing request
                Uri uriToSave = Uri.fromFile(fileToSave);
                // Shares the saved file through a file URI with a wildcard image type, letting the
                // user pick the target app.
                ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(DetailActivity.this);
                builder.setStream(uriToSave);
                builder.setType("image/*");
                builder.startChooser();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showShareError(throwable);
            }

            public void showShareError(Throwable throwable) {
                // I/O errors show their own localized message; anything else shows the generic
                // error string.
                if (throwable instanceof IOException) {
                    Toast.makeText(DetailActivity.this, throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(DetailActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                }
                Timber.e(throwable, "error");
            }
        }));
    }

    /**
     * Opens the event's URI in a Custom Tab with the page title shown, slide animations in both
     * directions and the default share menu item.
     */
    @Subscribe
    public void onEvent(final OpenChromeCustomTabEvent event) {
        Uri uri = event.getUri();
        CustomTabsIntent intent = new CustomTabsIntent.Builder()
                .setShowTitle(true)
                .setStartAnimations(this, R.anim.slide_in_right, R.anim.slide_out_left)
                .setExitAnimations(this, R.anim.slide_in_left, R.anim.slide_out_right)
                .addDefaultShareMenuItem()
                .build();
        intent.launchUrl(this, uri);
    }
}
