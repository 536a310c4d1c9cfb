/*
 * Runs once per app process start to install the logging tree, build the default EventBus, and
 * raise the stored launch count by one.
 */
package galdevia.imagesearcher;

import android.app.Application;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class AnalyticsApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.plant(new CrashReportingTree());
        EventBus.builder()
                .throwSubscriberException(true)
                .installDefaultEventBus();
        ReviewPopup.incrementLaunchCount(this);
    }

}
