/*
 * Shows a grid of images found in the public Downloads folder. onCreate sets up a two-column grid
 * and an empty adapter. It then loads the files at once when read permission is held, or requests
 * the permission and loads from the callback. Loading filters by extension, sorts by name in
 * reverse order and hands the list to the adapter.
 */
package galdevia.imagesearcher.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import butterknife.BindView;

import com.finder.photo.imagessearch.R;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import galdevia.imagesearcher.adapter.DownloadedImagesRecyclerAdapter;
import galdevia.imagesearcher.util.PermissionUtil;
import galdevia.imagesearcher.util.PreconditionUtil;

public class DownloadedImagesActivity extends NavigationActivity {

    public static Intent createIntent(@NonNull Context context) {
        PreconditionUtil.checkNotNull(context);
        return new Intent(context, DownloadedImagesActivity.class);
    }

    /**
     * Created in onCreate before any loading, so loadImages can rely on it.
     */
    DownloadedImagesRecyclerAdapter adapter;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaded_images);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.downloaded_images);

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        adapter = new DownloadedImagesRecyclerAdapter(this);
        mRecyclerView.setAdapter(adapter);

        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
        boolean hasPermission = PermissionUtil.hasPermissions(this, permissions);
        if (!hasPermission) {
            // Loading waits for onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, permissions, 232);
        } else {
            loadImages();
        }
    }

    private void loadImages() {
        File savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Used when listFiles returns null, so the adapter then gets an empty list.
        File[] files = new File[0];
        // If Downloads is not a directory, the adapter is left unchanged.
        if (savePath.isDirectory()) {
            File[] images = savePath.listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    String fileName = file.getName();
                    // Matching is case-sensitive: photo.jpg passes, but photo.JPG and photo.jpeg
                    // do not.
                    return fileName.endsWith(".jpg") || fileName.endsWith(".png") || fileName.endsWith(".gif");
                }
            });
            files = (images == null) ? files : images;
            // Arrays.asList wraps the array, so sorting reorders it in place; the list has a fixed
            // size.
            List<File> fileList = Arrays.asList(files);
            Collections.sort(fileList, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    return compareByNameDescending(o1, o2);
                }

                public int compareByNameDescending(File o1, File o2) {
                    // Reversed string order; for example, img_2.jpg comes before img_10.jpg, which
                    // comes before a.jpg.
                    return o2.getName().compareTo(o1.getName());
                }
            });
            adapter.setItems(fileList);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any value other than PERMISSION_GRANTED counts as denied. With an empty grantResults the
        // loop never runs, so images are loaded.
        boolean result = true;
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) {
                result = false;
            }
        }
        if (result) {
            loadImages();
        } else {
            // Shows a fixed long toast and loads nothing.
            Toast.makeText(this, "操作に失敗しました", Toast.LENGTH_LONG).show();
        }
    }

}
