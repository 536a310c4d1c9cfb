/*
 * Runs image searches for the SearchOption passed in the starting intent and shows the results in
 * a three-column grid. The activity owns that one option object and changes it in place: the query
 * on the keyboard's search action and the five filters from popups opened by the filter buttons.
 * Every change relabels the buttons and calls search. search stores the query in the history and
 * fetches results on the io scheduler, then hands them to the adapter on the main thread. Each
 * request is held in the base subscriptions so that destroying the screen cancels it.
 */
package galdevia.imagesearcher.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.finder.photo.imagessearch.R;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import galdevia.imagesearcher.ReviewPopup;
import galdevia.imagesearcher.SearchHistoryPreferences;
import galdevia.imagesearcher.SearchNavigationPopup;
import galdevia.imagesearcher.adapter.SearchPopupRecyclerViewAdapter;
import galdevia.imagesearcher.adapter.SearchResultRecyclerViewAdapter;
import galdevia.imagesearcher.api.GoogleImageSearch;
import galdevia.imagesearcher.api.GoogleSearchResult;
import galdevia.imagesearcher.search.SearchColor;
import galdevia.imagesearcher.search.SearchLicense;
import galdevia.imagesearcher.search.SearchOption;
import galdevia.imagesearcher.search.SearchSize;
import galdevia.imagesearcher.search.SearchTime;
import galdevia.imagesearcher.search.SearchType;
import galdevia.imagesearcher.util.PreconditionUtil;

import timber.log.Timber;

/**
 * Searches images for a query with the chosen filters and shows the results in a grid.
 */
public class SearchActivity extends NavigationActivity {

    /**
     * The option travels as a Serializable extra under "search_option", the same key onCreate
     * reads, so the two must stay in step.
     */
    public static Intent createIntent(@NonNull Context context, @NonNull SearchOption searchOption) {
        PreconditionUtil.checkNotNull(context);
        PreconditionUtil.checkNotNull(searchOption);
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("search_option", searchOption);
        return intent;
    }

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.search_query)
    EditText mQuery;
    @BindView(R.id.button_type)
    Button mButtonType;
    @BindView(R.id.button_color)
    Button mButtonColor;
    @BindView(R.id.button_size)
    Button mButtonSize;
    @BindView(R.id.button_time)
    Button mButtonTime;
    @BindView(R.id.button_license)
    Button mButtonLicense;
    @BindView(R.id.search_message)
    TextView mMessage;
    @BindView(R.id.search_result_recyclerview)
    RecyclerView mRecyclerView;

    /**
     * The adapter gets this same instance, so filter changes made here are what a tapped result
     * passes on to the detail screen.
     */
    SearchOption searchOption;
    SearchResultRecyclerViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Read before the adapter is built, because the adapter keeps a reference to this object.
        searchOption = (SearchOption) getIntent().getSerializableExtra("search_option");
        adapter = new SearchResultRecyclerViewAdapter(this, searchOption);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(adapter);

        // Shows the incoming query; if it is empty, the first search call below does nothing.
        mQuery.setText(searchOption.query);
        mQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false so the text view handles them as usual.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                // The query is taken from the field only on the search action, so typing alone
                // leaves searchOption unchanged.
                searchOption.query = v.getText().toString();
                search();
                return true;
            }
        });
        // All five buttons share one listener, which tells them apart by view id.
        for (Button button : new Button[]{mButtonType, mButtonColor, mButtonSize, mButtonTime, mButtonLicense}) {
            button.setOnClickListener(filterListener);
        }
        showFilterLabels();
        // Runs the first search for the incoming query straight away.
        search();

        // Shown only when the launch count is at least 3 and the review popup count is still 0.
        if (ReviewPopup.getLaunchCount(this) >= 3 && ReviewPopup.getReviewPopupCount(this) == 0) {
            ReviewPopup.showReviewPopup(this);
        }
    }

    /**
     * Opens a single-choice popup with every value of the tapped filter's enum, in declaration
     * order, and the current value checked.
     */
    private final View.OnClickListener filterListener = new View.OnClickListener() {
        @Override
        public void onClick(View button) {
            final int buttonId = button.getId();
            Resources resources = getResources();
            ArrayList<String> labels = new ArrayList<>();
            int title;
            int current;
            // The license button falls to default, so any id not matched above is treated as
            // license.
            switch (buttonId) {
                case R.id.button_type:
                    for (SearchType value : SearchType.values()) {
                        labels.add(value.getLabel(resources));
                    }
                    title = R.string.type;
                    // ordinal also serves as the popup row index because the labels were added in
                    // values() order; e.g. the third SearchType is row 2.
                    current = searchOption.type.ordinal();
                    break;
                case R.id.button_color:
                    for (SearchColor value : SearchColor.values()) {
                        labels.add(value.getLabel(resources));
                    }
                    title = R.string.color;
                    current = searchOption.color.ordinal();
                    break;
                case R.id.button_size:
                    for (SearchSize value : SearchSize.values()) {
                        labels.add(value.getLabel(resources));
                    }
                    title = R.string.size;
                    current = searchOption.size.ordinal();
                    break;
                case R.id.button_time:
                    for (SearchTime value : SearchTime.values()) {
                        labels.add(value.getLabel(resources));
                    }
                    title = R.string.time;
                    current = searchOption.time.ordinal();
                    break;
                default:
                    for (SearchLicense value : SearchLicense.values()) {
                        labels.add(value.getLabel(resources));
                    }
                    title = R.string.license;
                    current = searchOption.license.ordinal();
            }
            SearchNavigationPopup.show(SearchActivity.this, getString(title), labels, current, new SearchPopupRecyclerViewAdapter.OnClickListener() {
                @Override
                public void onClick(View v, int position) {
                    // position indexes back into the same values() array the labels came from, so
                    // row order and enum order must match.
                    switch (buttonId) {
                        case R.id.button_type:
                            searchOption.type = SearchType.values()[position];
                            break;
                        case R.id.button_color:
                            searchOption.color = SearchColor.values()[position];
                            break;
                        case R.id.button_size:
                            searchOption.size = SearchSize.values()[position];
                            break;
                        case R.id.button_time:
                            searchOption.time = SearchTime.values()[position];
                            break;
                        default:
                            searchOption.license = SearchLicense.values()[position];
                    }
                    // Relabels before searching so the buttons show the new choice even when the
                    // query is empty and no search runs.
                    showFilterLabels();
                    search();
                }
            });
        }
    };

    private void showFilterLabels() {
        Resources resources = getResources();
        mButtonType.setText(searchOption.type.getLabel(resources));
        mButtonColor.setText(searchOption.color.getLabel(resources));
        mButtonSize.setText(searchOption.size.getLabel(resources));
        mButtonTime.setText(searchOption.time.getLabel(resources));
        mButtonLicense.setText(searchOption.license.getLabel(resources));
    }

    /** Does nothing while the query is empty. */
    private void search() {
        // Checked before addHistory, so empty queries never enter the stored history.
        if (searchOption.query.isEmpty()) {
            return;
        }
        Timber.d("search: %s", searchOption);
        // History is written before the request, so a query is recorded even when the request
        // fails.
        SearchHistoryPreferences.addHistory(this, searchOption.query);
        // The network call runs on the io scheduler and both callbacks run on the main thread,
        // where the adapter and views may be touched. Adding it to subscriptions lets onDestroy
        // cancel it.
        subscriptions.add(GoogleImageSearch.search(searchOption).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ArrayList<GoogleSearchResult>>() {
            @Override
            public void call(ArrayList<GoogleSearchResult> results) {
                adapter.setItems(results);
                // The message text is set every time but is visible only for an empty list; e.g.
                // zero results show it and twelve results hide it.
                mMessage.setText(R.string.no_results);
                mMessage.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On failure the grid keeps whatever results it already showed; only a toast and a
                // log entry appear.
                Toast.makeText(SearchActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                Timber.e(throwable, "search failed");
            }
        }));
    }
}
