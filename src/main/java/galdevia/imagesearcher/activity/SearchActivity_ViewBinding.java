/*
 * Wires the nine view fields of a SearchActivity to views found by id under a source view, and
 * clears them again on unbind. The constructor fills every field in one pass. unbind nulls them
 * and forgets the target, so it may run only once per binding. The ids and types here must match
 * the @BindView declarations in the activity.
 */
package galdevia.imagesearcher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.finder.photo.imagessearch.R;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks a binding that is already cleared.
     */
    private SearchActivity target;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails with the field named in its message when the id is missing
        // or the view has another type, so a mismatched layout fails at bind time.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mQuery = Utils.findRequiredViewAsType(source, R.id.search_query, "field 'mQuery'", EditText.class);
        target.mButtonType = Utils.findRequiredViewAsType(source, R.id.button_type, "field 'mButtonType'", Button.class);
        target.mButtonColor = Utils.findRequiredViewAsType(source, R.id.button_color, "field 'mButtonColor'", Button.class);
        target.mButtonSize = Utils.findRequiredViewAsType(source, R.id.button_size, "field 'mButtonSize'", Button.class);
        target.mButtonTime = Utils.findRequiredViewAsType(source, R.id.button_time, "field 'mButtonTime'", Button.class);
        target.mButtonLicense = Utils.findRequiredViewAsType(source, R.id.button_license, "field 'mButtonLicense'", Button.class);
        target.mMessage = Utils.findRequiredViewAsType(source, R.id.search_message, "field 'mMessage'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_result_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        if (target == null) {
            // A second unbind is refused rather than ignored.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is forgotten first and then each field is nulled, so neither this binding nor
        // the activity keeps the views alive.
        this.target = null;
        target.mToolbar = null;
        target.mQuery = null;
        target.mButtonType = null;
        target.mButtonColor = null;
        target.mButtonSize = null;
        target.mButtonTime = null;
        target.mButtonLicense = null;
        target.mMessage = null;
        target.mRecyclerView = null;
    }
}
