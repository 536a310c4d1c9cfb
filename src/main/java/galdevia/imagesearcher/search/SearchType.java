/*
 * Image type filter choices, each pairing a label string resource with a query parameter fragment
 * exposed by getQueryParam; ANY_TYPE, the default in SearchOption, carries an empty fragment.
 */
package galdevia.imagesearcher.search;

import android.content.res.Resources;

import com.finder.photo.imagessearch.R;

/**
 * ENUM for the image type parameter
 */

public enum SearchType {
    ANY_TYPE(R.string.any_type, ""),
    FACE(R.string.face, "itp:face"),
    PHOTO(R.string.photo, "itp:photo"),
    CLIP_ART(R.string.clip_art, "itp:clipart"),
    LINE_DRAWING(R.string.line_drawing, "itp:lineart"),
    ANIMATED(R.string.animated, "itp:animated");

    private int labelResId;
    private String queryParam;

    SearchType(int labelResId, String queryParam) {
        this.labelResId = labelResId;
        this.queryParam = queryParam;
    }

    /**
     * Resolved per call, so the label follows the locale of the given Resources.
     */
    public String getLabel(Resources resources) {
        return resources.getString(labelResId);
    }

    public String getQueryParam() {
        return queryParam;
    }
}
