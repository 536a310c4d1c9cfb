/*
 * Colour filter choices, each pairing a string resource for its label with a query parameter
 * fragment read through getQueryParam.
 */
package galdevia.imagesearcher.search;

import android.content.res.Resources;

import com.finder.photo.imagessearch.R;

/**
 * ENUM for Search Color parameter.
 */

public enum SearchColor {

    ANY_COLOR(R.string.any_color, ""),
    FULL_COLOR(R.string.full_color, "ic:color"),
    BLACK_AND_WHITE(R.string.black_and_white, "ic:gray"),
    TRANSPARENT(R.string.transparent, "ic:trans");

    private int labelResId;
    private String queryParam;

    SearchColor(int labelResId, String queryParam) {
        this.labelResId = labelResId;
        this.queryParam = queryParam;
    }

    /**
     * Resolves the label at call time, so it follows the locale of the passed Resources.
     */
    public String getLabel(Resources resources) {
        return resources.getString(labelResId);
    }

    public String getQueryParam() {
        return queryParam;
    }
}
