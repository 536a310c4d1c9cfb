/*
 * Draws the platform's standard divider between rows of a list; the constructor only fixes the
 * orientation to vertical.
 */
package galdevia.imagesearcher;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * A divider line between the rows of the history list.
 */
public class HistoryItemDecoration extends DividerItemDecoration {

    public HistoryItemDecoration(Context context) {
        super(context, VERTICAL);
    }
}
