/*
 * Binds DetailFragment's four views by their ids when it is constructed, and clears them again in
 * unbind.
 */
package galdevia.imagesearcher.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.finder.photo.imagessearch.R;

public class DetailFragment_ViewBinding implements Unbinder {
    private DetailFragment target;

    @UiThread
    public DetailFragment_ViewBinding(DetailFragment target, View source) {
        this.target = target;
        // Each lookup finds the view by id and casts it to the field's type. The quoted string
        // names the field for the failure message.
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.detail_image, "field 'mImageView'", ImageView.class);
        target.mButtonDownload = Utils.findRequiredViewAsType(source, R.id.button_download, "field 'mButtonDownload'", Button.class);
        target.mButtonShare = Utils.findRequiredViewAsType(source, R.id.button_share, "field 'mButtonShare'", Button.class);
        target.mButtonOpenPage = Utils.findRequiredViewAsType(source, R.id.button_open_page, "field 'mButtonOpenPage'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a second unbind finds null and throws
        // instead of running twice. Nulling the fields drops the fragment's references to the old
        // views.
        this.target = null;
        target.mImageView = null;
        target.mButtonDownload = null;
        target.mButtonShare = null;
        target.mButtonOpenPage = null;
    }
}
