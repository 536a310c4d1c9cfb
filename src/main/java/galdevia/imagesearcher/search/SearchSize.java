/*
 * Image size filter choices, each pairing a label string resource with a query parameter fragment
 * returned by getQueryParam.
 */
package galdevia.imagesearcher.search;

import android.content.res.Resources;

import com.finder.photo.imagessearch.R;

/**
 * ENUM for Search Size parameter.
 */

public enum SearchSize {
    ANY_SIZE(R.string.any_size, ""),
    LARGE(R.string.large, "isz:l"),
    MEDIUM(R.string.medium, "isz:m"),
    ICON(R.string.icon, "isz:i");

    /**
     * Unlike queryParam, this field is package-visible and not final, so code in this package can
     * read or change it.
     */
    int labelResId;
    private final String queryParam;

    SearchSize(int labelResId, String queryParam) {
        this.labelResId = labelResId;
        this.queryParam = queryParam;
    }

    public String getLabel(Resources resources) {
        return resources.getString(labelResId);
    }

    public String getQueryParam() {
        return queryParam;
    }

}
