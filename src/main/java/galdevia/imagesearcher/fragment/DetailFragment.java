/*
 * Shows one search result. newInstance stores the result in the fragment's arguments, and
 * onCreateView reads it back, binds the views and starts loading the original image. If that load
 * fails, the listener clears useOriginalUrl and loads the thumbnail into the same view.
 * Full-screen view, share and download all read that flag, so they follow the image actually
 * shown. Share and open page leave their work to listeners on the default EventBus. Download first
 * makes sure the write permission is held, asking for it if not, and then hands a target file to
 * DownloadImageIntentService.
 */
package galdevia.imagesearcher.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.finder.photo.imagessearch.R;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import galdevia.imagesearcher.DownloadImageIntentService;
import galdevia.imagesearcher.activity.OneImageActivity;
import galdevia.imagesearcher.api.GoogleSearchResult;
import galdevia.imagesearcher.event.OpenChromeCustomTabEvent;
import galdevia.imagesearcher.event.ShareImageButtonEvent;
import galdevia.imagesearcher.util.PermissionUtil;

/**
 * One result's page: its original image, or its thumbnail when the original fails to load, with
 * the download, share and open page actions.
 */
public class DetailFragment extends Fragment {
    private static final String WRITE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    public static DetailFragment newInstance(GoogleSearchResult searchResult) {
        Bundle arguments = new Bundle();
        // This key must match the one read in onCreateView.
        arguments.putSerializable("google_search_result", searchResult);
        DetailFragment fragment = new DetailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @BindView(R.id.detail_image)
    ImageView mImageView;
    @BindView(R.id.button_download)
    Button mButtonDownload;
    @BindView(R.id.button_share)
    Button mButtonShare;
    @BindView(R.id.button_open_page)
    Button mButtonOpenPage;

    GoogleSearchResult searchResult;
    /** Turns false once the original image failed and the thumbnail is shown instead. */
    boolean useOriginalUrl = true;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail, container, false);
        ButterKnife.bind(this, view);
        // Arguments exist only when the fragment was built through newInstance. Without them,
        // getArguments returns null and this line throws a NullPointerException.
        searchResult = (GoogleSearchResult) getArguments().getSerializable("google_search_result");

        Glide.with(this)
                .load(searchResult.originalImageUrl)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // The flag is set before the thumbnail load starts, so any click after the
                        // failure already uses the thumbnail.
                        useOriginalUrl = false;
                        Glide.with(DetailFragment.this).load(searchResult.thumbnailUrl).into(mImageView);
                        // Returning true tells Glide the failure is handled, so Glide skips its
                        // own failure handling on the target, which now receives the thumbnail.
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // Returning false lets Glide place the loaded image on the view as usual.
                        return false;
                    }
                })
                .into(mImageView);

        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String shownUrl = useOriginalUrl ? searchResult.originalImageUrl : searchResult.thumbnailUrl;
                startActivity(OneImageActivity.createIntent(getContext(), shownUrl, false));
            }
        });
        mButtonDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissionUtil.hasPermissions(getContext(), WRITE_PERMISSION)) {
                    download();
                } else {
                    // Request code 1 is not checked in onRequestPermissionsResult, which treats
                    // any grant the same way.
                    requestPermissions(new String[]{WRITE_PERMISSION}, 1);
                }
            }
        });
        mButtonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ShareImageButtonEvent(searchResult, useOriginalUrl));
            }
        });
        mButtonOpenPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new OpenChromeCustomTabEvent(Uri.parse(searchResult.source)));
            }
        });
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is checked, since only one permission is requested. An empty
        // array, as when the request is cancelled, does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            download();
        }
    }

    private void download() {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The file name is the current time in milliseconds plus the result's extension, for
        // example 12345.png for a png result. Downloads made in different milliseconds therefore
        // get different names.
        File file = new File(downloads, System.currentTimeMillis() + "." + searchResult.getFileExtension());
        getContext().startService(DownloadImageIntentService.createDownloadIntent(getContext(), file, searchResult, useOriginalUrl));
    }
}
