/*
 * Feedback form. On send, non-empty text is wrapped with the app version, device model and locale,
 * then posted with Slack.postMessage. The inputs are disabled while the post is in flight. Success
 * shows a toast and closes the screen, while failure shows a toast and re-enables the inputs. The
 * subscription is added to the inherited subscriptions collection.
 */
package galdevia.imagesearcher.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.finder.photo.imagessearch.R;

import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import galdevia.imagesearcher.api.Slack;
import galdevia.imagesearcher.util.PreconditionUtil;

import timber.log.Timber;

public class FeedbackActivity extends NavigationActivity {

    public static Intent createIntent(@NonNull Context context) {
        PreconditionUtil.checkNotNull(context);
        return new Intent(context, FeedbackActivity.class);
    }

    @BindView(R.id.button_send)
    Button mButtonSend;
    @BindView(R.id.edit_text)
    EditText mEditText;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.feedback);

        mButtonSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String feedback = mEditText.getText().toString();
                // Only an empty string is skipped; whitespace-only text is still sent.
                if (!feedback.equals("")) {
                    mEditText.setEnabled(false);
                    // Disabling both views blocks a second send while the first post is pending.
                    mButtonSend.setEnabled(false);

                    // Stays empty if the package lookup fails, giving a blank Version line.
                    String versionName = "";
                    try {
                        PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
                        versionName = packageInfo.versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        Timber.w(e, "package manage error");
                    }

                    String text = "";
                    text += "```\n";
                    text += feedback + "\n";
                    text += "```\n";
                    text += "Version: " + versionName + "\n";
                    text += "Model:" + Build.MODEL + "\n";
                    // For example, feedback hi, version 1.2, model M and locale en_US give a
                    // fenced hi block followed by Version: 1.2, Model:M and Lang:en_US on separate
                    // lines.
                    text += "Lang:" + Locale.getDefault().toString();

                    // The network call runs on the IO scheduler and the handlers run on the main
                    // thread, where toasts and view changes are allowed.
                    subscriptions.add(Slack.postMessage(text).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean success) {
                            onFeedbackSent(success);
                        }

                        // Runs for any emitted value, true or false, and the screen finishes
                        // either way.
                        public void onFeedbackSent(Boolean success) {
                            Toast.makeText(FeedbackActivity.this, R.string.feedback_sent_success, Toast.LENGTH_LONG).show();
                            finish();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable error) {
                            onFeedbackFailed(error);
                        }

                        public void onFeedbackFailed(Throwable error) {
                            Toast.makeText(FeedbackActivity.this, R.string.feedback_sent_failed, Toast.LENGTH_LONG).show();
                            // The inputs are re-enabled only on error, so the user can edit and
                            // retry.
                            mEditText.setEnabled(true);
                            mButtonSend.setEnabled(true);
                            Timber.d(error, "feedback request failed");
                        }
                    }));
                }
            }
        });
    }
}
