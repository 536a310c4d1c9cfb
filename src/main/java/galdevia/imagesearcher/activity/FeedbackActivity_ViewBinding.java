/*
 * Connects a FeedbackActivity to its inflated views. The constructor looks up the toolbar, text
 * field and send button in the given root view and stores them in the activity's fields, and
 * unbind clears those fields again. A binding can be unbound only once; a second unbind throws.
 */
package galdevia.imagesearcher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.finder.photo.imagessearch.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source,
        R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEditText = Utils.findRequiredViewAsType(source,
        R.id.edit_text, "field 'mEditText'", EditText.class);
    target.mButtonSend = Utils.findRequiredViewAsType(source,
        R.id.button_send, "field 'mButtonSend'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEditText = null;
    target.mButtonSend = null;
  }
}
