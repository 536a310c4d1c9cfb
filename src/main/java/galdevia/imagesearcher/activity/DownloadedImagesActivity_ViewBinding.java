/*
 * ButterKnife binding for DownloadedImagesActivity. The constructor fills the recycler view and
 * toolbar fields from the given view, failing with an exception naming the field if either id is
 * absent. unbind nulls both fields and the stored target.
 */
package galdevia.imagesearcher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.finder.photo.imagessearch.R;

public class DownloadedImagesActivity_ViewBinding implements Unbinder {
    private DownloadedImagesActivity target;

    @UiThread
    public DownloadedImagesActivity_ViewBinding(DownloadedImagesActivity target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadedImagesActivity target = this.target;
        // A cleared target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRecyclerView = null;
        target.mToolbar = null;
    }
}
