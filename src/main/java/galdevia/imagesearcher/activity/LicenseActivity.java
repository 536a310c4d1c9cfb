/*
 * Shows the open source license page in a WebView under a toolbar with an up arrow.
 */
package galdevia.imagesearcher.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import butterknife.BindView;

import com.finder.photo.imagessearch.R;

public class LicenseActivity extends NavigationActivity{
  @BindView(R.id.webview)
  WebView mWebview;
  @BindView(R.id.toolbar)
  Toolbar mToolbar;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_license);
    setSupportActionBar(mToolbar);
    // Pressing the arrow finishes this screen through NavigationActivity's home handling.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle(R.string.open_source_license);

    // Loads the page from the app's bundled assets, so no network access is needed.
    mWebview.loadUrl("file:///android_asset/license.html");
  }
}
