/*
 * Immutable event that DetailFragment posts on the default EventBus when share is pressed. It
 * carries the result and whether the original image or its thumbnail is the one on screen.
 */
package galdevia.imagesearcher.event;

import galdevia.imagesearcher.api.GoogleSearchResult;

public class ShareImageButtonEvent {
    private final GoogleSearchResult searchResult;
    private final boolean useOriginalUrl;

    public ShareImageButtonEvent(GoogleSearchResult searchResult, boolean useOriginalUrl) {
        this.searchResult = searchResult;
        this.useOriginalUrl = useOriginalUrl;
    }

    public GoogleSearchResult getSearchResult() {
        return searchResult;
    }

    public boolean isUseOriginalUrl() {
        return useOriginalUrl;
    }
}
