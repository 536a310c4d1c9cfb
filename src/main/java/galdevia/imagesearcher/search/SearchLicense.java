/*
 * Usage-right filter choices; each constant pairs a string resource for its on-screen label with a
 * query parameter fragment read through getQueryParam, and the unfiltered default carries an empty
 * fragment.
 */
package galdevia.imagesearcher.search;

import android.content.res.Resources;

import com.finder.photo.imagessearch.R;

/**
 * ENUM for search usage right parameter.
 */

public enum SearchLicense {

    NOT_FILTERED_BY_LICENSE(R.string.not_filtered_by_license, ""),
    LABELED_FOR_REUSE_WITH_MODIFICATION(R.string.labeled_for_reuse_with_modification, "sur:fmc"),
    LABELED_FOR_REUSE(R.string.labeled_for_reuse, "sur:fc"),
    LABELED_FOR_NONCOMMERCIAL_REUSE_WITH_MODIFICATION(R.string.labeled_for_noncommercial_reuse_with_modification, "sur:fm"),
    LABELED_FOR_NONCOMMERCIAL_REUSE(R.string.labeled_for_noncommercial_reuse, "sur:f");

    private int labelResId;
    private String queryParam;

    SearchLicense(int labelResId, String queryParam) {
        this.labelResId = labelResId;
        this.queryParam = queryParam;
    }

    /**
     * Looks the label up on every call, so it reflects the locale of the Resources passed in.
     */
    public String getLabel(Resources resources) {
        return resources.getString(labelResId);
    }

    public String getQueryParam() {
        return queryParam;
    }
}
