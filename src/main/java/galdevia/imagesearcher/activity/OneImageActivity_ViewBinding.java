/*
 * Binds OneImageActivity's toolbar and photo view from a root view and releases both on unbind. A
 * lookup fails at once when an id is missing or the view type differs, and the error names the
 * field.
 */
package galdevia.imagesearcher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.finder.photo.imagessearch.R;

import uk.co.senab.photoview.PhotoView;

public class OneImageActivity_ViewBinding implements Unbinder {
  private OneImageActivity target;

  @UiThread
  public OneImageActivity_ViewBinding(OneImageActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source,
        R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPhotoView = Utils.findRequiredViewAsType(source,
        R.id.photoview, "field 'mPhotoView'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first makes any later unbind call throw.
    this.target = null;

    target.mToolbar = null;
    target.mPhotoView = null;
  }
}
