/*
 * Base class for the Robolectric tests. It starts the app as the launcher would, waits on work
 * that answers on the main looper, reads stub responses directly, and builds stub addresses from
 * the search address property. After each test it drops EventBus's default instance.
 */
package galdevia.imagesearcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Base of the tests: the stub server of stubs/ runs at the address the pom's settings name. */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {

    /** Each test's Application installs a new default bus, so the last one goes. */
    @After
    public void clearDefaultEventBus() throws Exception {
        // defaultInstance is static, so set takes null as its object. This depends on EventBus
        // keeping that private field name.
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs the main looper until the condition holds, as Glide and RxAndroid answer there. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Allows 20 seconds. The condition is checked before each idle, so a condition that
        // already holds returns without sleeping.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep gives background threads, such as network or decoding work, time to
            // post their results.
            Thread.sleep(20);
        }
        // One more idle runs callbacks posted between the last check and the return.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the manifest names as the launcher, as a user's tap does. */
    public static Activity launchApp() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the launcher component is not an Activity. setup
        // runs the activity through create, start and resume.
        Class<? extends Activity> screen = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, launcher).setup().get();
    }

    public static byte[] fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    public static String stubUrl(String path) {
        // Every occurrence of /search is replaced, so a base ending in /search with path /thumb/1
        // ends in /thumb/1. If the property is unset, this throws NullPointerException.
        return System.getProperty("imagesearch.search.url").replace("/search", path);
    }
}
