/*
 * Shows a review prompt dialog and keeps two counters in the default SharedPreferences under
 * launch_count and review_popup_count. Showing the popup bumps the prompt count before the dialog
 * is built, and application startup bumps the launch count. Each getter returns 0 until its
 * counter is first written.
 */
package galdevia.imagesearcher;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.finder.photo.imagessearch.R;

import galdevia.imagesearcher.activity.FeedbackActivity;

import timber.log.Timber;

public class ReviewPopup {
    public static void showReviewPopup(final Context context) {
        // Counted before the dialog is built, so the count rises even if the user dismisses the
        // dialog at once.
        incrementReviewPopupCount(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.review_popup_title);
        builder.setMessage(R.string.review_popup_message);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.dialog_review_popup, null);
        builder.setView(dialogView);
        // The dialog is created before the listeners are set so each button can dismiss it.
        final AlertDialog dialog = builder.create();

        dialogView.findViewById(R.id.review_popup_button_review).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // start play store intent
                Uri uri = Uri.parse("market://details?id=com.finder.photo.imagessearch");
                // Opens this package's store listing through a market URI; startActivity throws if
                // no app handles that scheme.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
                dialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.review_popup_button_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The feedback button opens FeedbackActivity and closes the prompt; the later
                // button only closes it.
                context.startActivity(FeedbackActivity.createIntent(context));
                dialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.review_popup_button_later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public static int getLaunchCount(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getInt("launch_count", 0);
    }

    public static void incrementLaunchCount(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        int launchCount = preferences.getInt("launch_count", 0);
        // apply() updates the in-memory value at once and writes to disk asynchronously; for
        // example, a stored 4 becomes 5.
        preferences.edit().putInt("launch_count", launchCount + 1).apply();
        Timber.d("Preference: launch_count: " + (launchCount + 1));
    }

    public static int getReviewPopupCount(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getInt("review_popup_count", 0);
    }

    private static void incrementReviewPopupCount(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        int reviewPopupCount = preferences.getInt("review_popup_count", 0);
        // Same read-then-write pattern as the launch counter. It is private because only
        // showReviewPopup advances it.
        preferences.edit().putInt("review_popup_count", reviewPopupCount + 1).apply();
        Timber.d("Preference: review_popup_count: " + (reviewPopupCount + 1));
    }
}
