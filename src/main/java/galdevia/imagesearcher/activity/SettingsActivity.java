/*
 * Hosts a preference fragment that inflates the settings XML into the settings container below a
 * toolbar. The fragment stores its values in the default shared preferences, where
 * SettingsPreferences reads safe search.
 */
package galdevia.imagesearcher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.finder.photo.imagessearch.R;

import galdevia.imagesearcher.util.PreconditionUtil;

/**
 * The safe search switch and the open source licences, from res/xml/settings.xml.
 */
public class SettingsActivity extends NavigationActivity {

    public static Intent createIntent(@NonNull Context context) {
        PreconditionUtil.checkNotNull(context);
        return new Intent(context, SettingsActivity.class);
    }

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.settings);
        // On recreation the fragment manager restores the existing fragment itself, so the
        // fragment is added only when there is no saved state.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(R.id.settings_container, new SettingsFragment()).commit();
        }
    }

    /**
     * Static so the framework can recreate it through its no-argument constructor.
     */
    public static class SettingsFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.settings);
        }
    }
}
