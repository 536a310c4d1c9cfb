/*
 * ButterKnife binding for DetailActivity. The constructor looks up the toolbar and pager in the
 * given view and assigns them to the activity's fields, and unbind clears them. The lookups are
 * required, so a layout missing either id fails at bind time with an exception naming the field.
 */
package galdevia.imagesearcher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.finder.photo.imagessearch.R;

public class DetailActivity_ViewBinding implements Unbinder {
    private DetailActivity target;

    @UiThread
    public DetailActivity_ViewBinding(DetailActivity target, View source) {
        this.target = target;
        target.topToolbar = Utils.findRequiredViewAsType(source, R.id.top_tool_bar, "field 'topToolbar'", Toolbar.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.detail_view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailActivity target = this.target;
        // A second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.topToolbar = null;
        target.viewPager = null;
    }
}
