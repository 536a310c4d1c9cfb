/*
 * Gives screens a shared lifecycle. Subclasses nest their layout in a common root with
 * setContentViewInContainer and add their rx work to one composite. That composite is cancelled in
 * onDestroy, and EventBus events reach the screen only between onStart and onStop.
 */
package galdevia.imagesearcher.activity;

import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import rx.subscriptions.CompositeSubscription;

/**
 * Base of every screen: puts the screen's layout into a container, keeps the screen's rx
 * subscriptions until it is destroyed and registers it on the default EventBus while started.
 */
public class BaseActivity extends AppCompatActivity {

    protected final CompositeSubscription subscriptions = new CompositeSubscription();

    protected void setContentViewInContainer(@LayoutRes int layoutResID, ViewGroup root, int containerId) {
        // With attachToRoot set to true, the screen's layout is added inside the view with
        // containerId, so root must contain a view with that id.
        getLayoutInflater().inflate(layoutResID, root.findViewById(containerId), true);
        super.setContentView(root);
        // Binding comes after setContentView so ButterKnife finds the views in the installed
        // hierarchy.
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // screens without @Subscribe handlers are not registered
        }
    }

    @Override
    protected void onStop() {
        // Checked first because registration in onStart may have failed and been swallowed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Cancels every running request so no result reaches the views of a destroyed screen;
        // after this, the composite unsubscribes anything added to it straight away.
        subscriptions.unsubscribe();
        super.onDestroy();
    }
}
