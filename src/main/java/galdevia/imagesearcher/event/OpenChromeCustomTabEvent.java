/*
 * Immutable event that DetailFragment posts on the default EventBus, carrying the page address to
 * open.
 */
package galdevia.imagesearcher.event;

import android.net.Uri;

public class OpenChromeCustomTabEvent {
    private final Uri uri;

    public OpenChromeCustomTabEvent(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
