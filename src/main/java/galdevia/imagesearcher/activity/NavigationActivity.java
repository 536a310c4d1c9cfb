/*
 * Base for screens that share a side navigation drawer. setContentView places the screen's own
 * layout inside a drawer layout's content container and wires the drawer menu, where each listed
 * item starts one of the app's main screens. Back closes an open drawer before leaving, and the
 * toolbar home item finishes the screen unless a subclass overrides it.
 */
package galdevia.imagesearcher.activity;

import android.support.annotation.LayoutRes;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;

import com.finder.photo.imagessearch.R;

import timber.log.Timber;

public class NavigationActivity extends BaseActivity {

  /**
   * Set in setContentView and null until a subclass calls it, so the drawer handling below depends
   * on that call.
   */
  protected DrawerLayout drawerLayout;
  protected NavigationView navigationView;

  @Override
  public void setContentView(@LayoutRes int layoutResID) {

    // Inflated with no parent, then handed to setContentViewInContainer together with the id of
    // the slot that receives the screen's layout.
    drawerLayout = (DrawerLayout) getLayoutInflater()
            .inflate(R.layout.navigation_view, null);
    navigationView = drawerLayout.findViewById(R.id.navivation_view);

    super.setContentViewInContainer(layoutResID, drawerLayout, R.id.main_content_container);

    // Runs last because it needs navigationView assigned above.
    setupNavigation();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  public void onBackPressed() {
    Timber.d("onBackPressed");
    // Back first closes an open drawer, and it leaves the screen only when the drawer is already
    // closed.
    if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
      drawerLayout.closeDrawers();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  public void setupNavigation() {
    navigationView.setNavigationItemSelectedListener(
        new NavigationView.OnNavigationItemSelectedListener() {
          @Override
          public boolean onNavigationItemSelected(MenuItem menuItem) {
            Timber.d("NavigationItemSelected %s", menuItem.getTitle());
            // Drawers close before the new screen starts, whichever item was chosen.
            drawerLayout.closeDrawers();
            switch (menuItem.getItemId()) {
              case R.id.navigation_menu_home:
                startActivity(MainActivity.createIntent(NavigationActivity.this));
                break;
              case R.id.navigation_menu_download:
                startActivity(DownloadedImagesActivity.createIntent(NavigationActivity.this));
                break;
              case R.id.navigation_menu_search_histories:
                startActivity(SearchHistoryActivity.createIntent(NavigationActivity.this));
                break;
              case R.id.navigation_menu_feedback:
                startActivity(FeedbackActivity.createIntent(NavigationActivity.this));
                break;
              case R.id.navigation_menu_settings:
                startActivity(SettingsActivity.createIntent(NavigationActivity.this));
                break;
              default:
                break;
            }
            // Returning true marks the item as selected, even for unmatched ids.
            return true;
          }
        });
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean returned = true;
    switch(item.getItemId()) {
      case android.R.id.home:
        finish();
        break;
      default:
        returned = super.onOptionsItemSelected(item);
    }
    return returned;
  }
}
