/*
 * Full-screen viewer for one image URL, shown in a zoomable PhotoView and loaded through Glide
 * with a placeholder. The URL, and whether to show the share and wallpaper menu, arrive as intent
 * extras written by createIntent. When the menu is enabled, it can share the URL as an image
 * stream or set the displayed bitmap as wallpaper. Very large bitmaps switch the view to software
 * drawing once they load.
 */
package galdevia.imagesearcher.activity;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ShareCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.finder.photo.imagessearch.R;

import java.io.IOException;

import galdevia.imagesearcher.util.PreconditionUtil;

import timber.log.Timber;

import uk.co.senab.photoview.PhotoView;

public class OneImageActivity extends NavigationActivity {

  @BindView(R.id.photoview)
  PhotoView mPhotoView;
  @BindView(R.id.toolbar)
  Toolbar mToolbar;

  /**
   * Read from the intent in onCreate; it is false when the extra is absent, which hides both menu
   * actions.
   */
  private boolean showOptionMenus;
  /**
   * Null if the activity is started without the extra; onCreate passes it straight to Glide.
   */
  String imageUrl;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_one_image);
    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(false);

    imageUrl = getIntent().getStringExtra("image_url");
    showOptionMenus = getIntent().getBooleanExtra("show_option_menus", false);

    GlideDrawableImageViewTarget target = new GlideDrawableImageViewTarget(mPhotoView);
    Glide.with(this)
            .load(imageUrl)
            .placeholder(R.drawable.dummy_image)
            .listener(new RequestListener<String, GlideDrawable>() {
              @Override
              public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                // Returning false leaves failure handling to Glide's default behaviour.
                return false;
              }

              @Override
              public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFirstResource, boolean isFromMemoryCache) {
                // Only bitmap-backed results are checked; other drawables, such as animated ones,
                // keep the default layer type.
                if (resource instanceof GlideBitmapDrawable) {
                  Bitmap bitmap = ((GlideBitmapDrawable) resource).getBitmap();
                  // Bitmaps larger than the hardware texture limit are drawn in software
                  if (bitmap.getWidth() > 4096
                          || bitmap.getHeight() > 4096) {
                    mPhotoView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                  }
                }
                // Returning false lets Glide still put the drawable into the target.
                return false;
              }
            })
            .dontAnimate()
            .into(target);
  }

  public static Intent createIntent(
          @NonNull Context context,
          @NonNull String imageUrl, boolean showOptionMenus) {
    PreconditionUtil.checkNotNull(context);
    PreconditionUtil.checkNotNull(imageUrl);
    // The extra keys must match those read in onCreate.
    Intent intent = new Intent(context, OneImageActivity.class);
    intent.putExtra("image_url", imageUrl);
    intent.putExtra("show_option_menus", showOptionMenus);
    return intent;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    if (showOptionMenus) {
      // The menu is inflated onto the toolbar directly instead of into the menu passed in.
      mToolbar.inflateMenu(R.menu.one_image_activity_toolbar_menu);
      mToolbar.getMenu().findItem(R.id.menu_share).setOnMenuItemClickListener(
              new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                  // The URL string is shared as the stream URI unchanged; no local copy is made
                  // here.
                  Uri uri = Uri.parse(imageUrl);
                  ShareCompat.IntentBuilder builder
                          = ShareCompat.IntentBuilder.from(OneImageActivity.this);
                  builder.setStream(uri);
                  builder.setType("image/*");
                  builder.startChooser();
                  return false;
                }
              });
      mToolbar.getMenu().findItem(R.id.menu_set_wallpaper).setOnMenuItemClickListener(
              new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                  WallpaperManager manager = WallpaperManager.getInstance(OneImageActivity.this);
                  // Uses whatever the view currently shows, and only a bitmap loaded by Glide
                  // passes the check, so a tap while the placeholder is showing does nothing.
                  Drawable drawable = mPhotoView.getDrawable();
                  if (drawable instanceof GlideBitmapDrawable) {
                    Bitmap bmp = ((GlideBitmapDrawable) drawable).getBitmap();
                    try {
                      manager.setBitmap(bmp);
                      Toast.makeText(
                              OneImageActivity.this, R.string.wallpaper_changed,
                              Toast.LENGTH_LONG).show();
                    } catch (IOException e) {
                      // On failure only a warning is logged and no toast is shown.
                      Timber.w(e, "bmp: %s", bmp.toString());
                    }
                  }
                  return false;
                }
              });
    }
    // Returns true whether or not the menu was added.
    return true;
  }
}
