/*
 * Recency filter choices, each pairing a label string resource with a query parameter fragment;
 * the default ANY_TIME carries an empty fragment.
 */
package galdevia.imagesearcher.search;

import android.content.res.Resources;

import com.finder.photo.imagessearch.R;

/**
 * ENUM for Search Time parameter.
 */

public enum SearchTime {

    ANY_TIME(R.string.any_time, ""),
    PAST_24_HOURS(R.string.past_24_hours, "qdr:d"),
    PAST_WEEK(R.string.past_week, "qdr:w");

    private int labelResId;
    private final String queryParam;

    SearchTime(int labelResId, String queryParam) {
        this.labelResId = labelResId;
        this.queryParam = queryParam;
    }

    /**
     * Resolved per call against the given Resources, so it follows their locale.
     */
    public String getLabel(Resources resources) {
        return resources.getString(labelResId);
    }

    public String getQueryParam() {
        return queryParam;
    }

}
