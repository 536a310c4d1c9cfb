/*
 * Home screen with a tappable search box that opens the search screen and a list of past searches
 * read from saved preferences. The history list is rebuilt in onCreate and again each time the
 * activity restarts, so searches made elsewhere appear on return. The toolbar's home button opens
 * the navigation drawer that NavigationActivity wraps around the layout instead of closing the
 * screen.
 */
package galdevia.imagesearcher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.finder.photo.imagessearch.R;

import java.util.ArrayList;
import java.util.Collections;

import galdevia.imagesearcher.HistoryItemDecoration;
import galdevia.imagesearcher.SearchHistoryPreferences;
import galdevia.imagesearcher.adapter.HistoryRecyclerViewAdapter;
import galdevia.imagesearcher.search.SearchOption;
import galdevia.imagesearcher.util.PreconditionUtil;

public class MainActivity extends NavigationActivity {

  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.inputbox)
  TextView mInputbox;

  public static Intent createIntent(@NonNull Context context) {
    PreconditionUtil.checkNotNull(context);
    return new Intent(context, MainActivity.class);
  }

  @BindView(R.id.history_recyclerview)
  RecyclerView historyRecyclerView;

  /**
   * Created in onCreate; loadHistory relies on it being set.
   */
  HistoryRecyclerViewAdapter historyAdapter;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    getSupportActionBar().setHomeButtonEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);

    mInputbox.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Each tap starts a search with a fresh SearchOption built from this context.
        SearchOption option = new SearchOption(MainActivity.this);
        Intent intent = SearchActivity.createIntent(MainActivity.this, option);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
      }
    });
    historyAdapter = new HistoryRecyclerViewAdapter(this);
    historyRecyclerView.setAdapter(historyAdapter);
    historyRecyclerView.addItemDecoration(new HistoryItemDecoration(this));
    historyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    loadHistory();
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    // Reloads so the list reflects searches made while this screen was stopped.
    loadHistory();
  }

  public void loadHistory() {
    ArrayList<String> histories = SearchHistoryPreferences.getHistories(this);
    // Clearing first keeps repeated loads from appending duplicate rows.
    historyAdapter.clearItems();
    // With no history nothing is added, not even the header. For stored entries [a, b, c] the list
    // becomes header, c, b, a.
    if (histories.size() > 0) {
      // Show the most recent searches first
      Collections.reverse(histories);
      historyAdapter.addItem(HistoryRecyclerViewAdapter.TYPE_HEADER);
      historyAdapter.addItems(histories);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean returned = true;
    switch(item.getItemId()) {
      case android.R.id.home:
        // Replaces NavigationActivity's behaviour, where home finishes the activity; here it opens
        // the drawer set up in setContentView.
        drawerLayout.openDrawer(Gravity.START);
        break;
      default:
        returned = super.onOptionsItemSelected(item);
    }
    return returned;
  }
}
