/*
 * Timber tree that receives the app's log calls; verbose entries return at once, and other
 * priorities get a tag-prefixed message.
 */
package galdevia.imagesearcher;

import android.util.Log;

import timber.log.Timber;

public class CrashReportingTree extends Timber.Tree {
    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        if (priority == Log.VERBOSE) {
            return;
        }

        String logMessage = tag + ": " + message;
    }
}
