package galdevia.imagesearcher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.R;

import uk.co.senab.photoview.PhotoView;

public class OneImageActivity_ViewBinding implements Unbinder {
  private OneImageActivity target;

  @UiThread
  public OneImageActivity_ViewBinding(OneImageActivity target, View source) {
    this.target = target;

    // The toolbar id comes from the com.google.android.gms R class, while the photo view id comes
    // from the app's own R.
    target.mToolbar = Utils.a(source,
        R.id.auto, "field 'mToolbar'", Toolbar.class);
    target.mPhotoView = Utils.a(source,
        com.finder.photo.imagessearch.R.id.photoview, "field 'mPhotoView'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneImageActivity target = this.target;
    // Unbind is single-use; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Cleared so the activity holds no views once unbound.
    target.mToolbar = null;
    target.mPhotoView = null;
  }
}
