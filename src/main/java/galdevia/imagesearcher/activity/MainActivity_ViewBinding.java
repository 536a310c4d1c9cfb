/*
 * Assigns MainActivity's toolbar, search box and history list fields from a root view, and nulls
 * them on unbind so the activity no longer holds those views. Each lookup fails at bind time if
 * the id is missing or the view is not of the requested type.
 */
package galdevia.imagesearcher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.finder.photo.imagessearch.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source,
        R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mInputbox = Utils.findRequiredViewAsType(source,
        R.id.inputbox, "field 'mInputbox'", TextView.class);
    target.historyRecyclerView = Utils.findRequiredViewAsType(source,
        R.id.history_recyclerview, "field 'historyRecyclerView'",
        RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mInputbox = null;
    target.historyRecyclerView = null;
  }
}
