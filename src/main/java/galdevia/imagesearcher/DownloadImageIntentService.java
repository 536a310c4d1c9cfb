/*
 * Downloads one search result to a file in the background. Callers build an intent with
 * createDownloadIntent, and onHandleIntent reads the same three extras back. It then saves the
 * image through ImageUtil, asks the media scanner to index the file, and reports the outcome as a
 * toast. Because IntentService handles each intent on its worker thread, one at a time, the toasts
 * are posted to the main looper.
 */
package galdevia.imagesearcher;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.widget.Toast;

import com.finder.photo.imagessearch.R;

import java.io.File;
import java.io.IOException;

import galdevia.imagesearcher.api.GoogleSearchResult;
import galdevia.imagesearcher.util.ImageUtil;

import timber.log.Timber;

public class DownloadImageIntentService extends IntentService {

    /**
     * The extra keys here must match those read in onHandleIntent. The File and the result are
     * stored as Serializable extras.
     */
    public static Intent createDownloadIntent(Context context,
                                              File savePath,
                                              GoogleSearchResult target,
                                              boolean useOriginalUrl) {
        Intent intent =  new Intent(context, DownloadImageIntentService.class);
        intent.putExtra("save_path", savePath);
        intent.putExtra("google_search_result", target);
        intent.putExtra("use_original_url", useOriginalUrl);
        return intent;
    }

    public DownloadImageIntentService() {
        super("DownloadImageIntentService");
    }

    public DownloadImageIntentService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        File savePath = (File) intent.getSerializableExtra("save_path");
        final GoogleSearchResult target = (GoogleSearchResult) intent.getSerializableExtra("google_search_result");
        // Falls back to true when the extra is absent.
        final boolean useOriginalUrl = intent.getBooleanExtra("use_original_url", true);
        try {
            ImageUtil.saveImage(getApplicationContext(), savePath, target, useOriginalUrl);
            // Scanning makes the saved file visible to gallery apps through the media store; the
            // completion callback does nothing.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{savePath.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                }
            });
            showToastRes(R.string.download_completed);
        } catch (IOException e) {
            showToast(e.getLocalizedMessage());
            Timber.e(e, "error");
        } catch (Exception e) {
            showToastRes(R.string.error);
            Timber.e(e, "error");
        }
    }

    private void showToastRes(@StringRes int resId) {
        showToast(getApplicationContext().getResources().getString(resId));
    }

    /**
     * onHandleIntent runs off the main thread, so the toast is posted to the main looper for
     * display.
     */
    private void showToast(final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
