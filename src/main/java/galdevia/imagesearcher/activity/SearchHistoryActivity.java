/*
 * Lists past queries with the newest at the top, one row each with dividers between them. The
 * adapter is built once in onCreate and refilled from the stored history on every onStart. The
 * history is kept oldest first, so it is reversed here. Tapping a row is handled by the adapter,
 * which opens a search for that query.
 */
package galdevia.imagesearcher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.finder.photo.imagessearch.R;

import java.util.ArrayList;
import java.util.Collections;

import galdevia.imagesearcher.HistoryItemDecoration;
import galdevia.imagesearcher.SearchHistoryPreferences;
import galdevia.imagesearcher.adapter.HistoryRecyclerViewAdapter;
import galdevia.imagesearcher.util.PreconditionUtil;

/**
 * The stored search queries, newest first. A tap searches one again.
 */
public class SearchHistoryActivity extends NavigationActivity {

    public static Intent createIntent(@NonNull Context context) {
        PreconditionUtil.checkNotNull(context);
        return new Intent(context, SearchHistoryActivity.class);
    }

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    HistoryRecyclerViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_history);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.search_histories);

        // The list has no rows until onStart fills the adapter.
        adapter = new HistoryRecyclerViewAdapter(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new HistoryItemDecoration(this));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loaded on each start, so searches made from this screen show when it comes back.
        ArrayList<String> histories = SearchHistoryPreferences.getHistories(this);
        // Storage is oldest first, so reversing gives newest first; e.g. [cats, dogs, birds] shows
        // birds, dogs, cats.
        Collections.reverse(histories);
        // Cleared first so that a restart doesn't append a second copy of the list.
        adapter.clearItems();
        adapter.addItems(histories);
    }
}
