/*
 * Feeds a pager one DetailFragment per search result. The result list is held by reference, the
 * page count is its size, and each page is built on demand from the result at its position.
 */
package galdevia.imagesearcher.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import galdevia.imagesearcher.api.GoogleSearchResult;
import galdevia.imagesearcher.fragment.DetailFragment;
import galdevia.imagesearcher.search.SearchOption;

/**
 * One DetailFragment page a search result.
 */
public class DetailFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private final ArrayList<GoogleSearchResult> searchResults;

    public DetailFragmentPagerAdapter(FragmentManager fragmentManager, ArrayList<GoogleSearchResult> searchResults, SearchOption searchOption) {
        super(fragmentManager);
        this.searchResults = searchResults;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentStatePagerAdapter may destroy off-screen pages and ask for them again later, so
        // each call builds a fresh fragment from the list.
        return DetailFragment.newInstance(searchResults.get(position));
    }

    @Override
    public int getCount() {
        return searchResults.size();
    }

    /**
     * Gives callers the result behind a page without going through its fragment.
     */
    public GoogleSearchResult getSearchResult(int position) {
        return searchResults.get(position);
    }
}
