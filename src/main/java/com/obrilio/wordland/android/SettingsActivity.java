/*
 * Shows the Android settings screen: a toolbar whose back arrow closes the activity, and a
 * preference fragment added to the container on first creation. The fragment picks one of two
 * preference XML sets by login state and binds the sound switch to PreferencesUtils. It also wires
 * buttons that open store pages, logging each action as an analytics event through the
 * application's shared Tracker. When signed in, a sign-out item hands a signOut extra back with
 * RESULT_OK and finishes the activity.
 */
package com.obrilio.wordland.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.SwitchPreferenceCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.obrilio.wordland.R;
import com.obrilio.wordland.utils.PreferencesUtils;
import com.obrilio.wordland.utils.ProfileInfoSharedPreferences;

public class SettingsActivity extends AppCompatActivity {
    /**
     * Recreated in every onCreate, but only attached when there is no saved state.
     */
    private SettingsFragment settingsFragment;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_wht_32cv_24dp));
        // The back arrow just finishes this activity, returning to whatever started it with no
        // result set.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        settingsFragment = new SettingsFragment();
        // On recreation the fragment manager restores the earlier fragment itself, so adding again
        // would place a second copy in the container.
        if (savedInstanceState == null) {
            // commitAllowingStateLoss does not throw when state was already saved. If it still
            // throws, a fresh transaction is tried with plain commit, and an exception there
            // propagates.
            try {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.container, settingsFragment)
                        .commitAllowingStateLoss();
            } catch (Exception e) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.container, settingsFragment)
                        .commit();
            }
        }
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {
        private Tracker tracker;

        /**
         * Left empty; the preference hierarchy is loaded in onCreate instead.
         */
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Shared tracker set by WordLandApplication.onCreate, which runs before any activity.
            tracker = WordLandApplication.getmTracker();
            // Every key looked up below must exist in both XML files, and sign_out_button must
            // exist in the signed-in one. An inflation exception is swallowed here, and the
            // lookups still follow.
            try {
                if (ProfileInfoSharedPreferences.isLogin()) {
                    addPreferencesFromResource(R.xml.preferences_signin);
                } else {
                    addPreferencesFromResource(R.xml.preferences);
                }
            } catch (Exception e) {
            }

            final SwitchPreferenceCompat soundPref = (SwitchPreferenceCompat) findPreference("sound_setting");
            // The switch starts from the value held by PreferencesUtils.
            soundPref.setChecked(PreferencesUtils.getPreferredSoundEffect());
            soundPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // newValue is a Boolean for a switch. It is written to PreferencesUtils and
                    // logged with the label true or false, and returning true lets the switch
                    // accept the change.
                    soundPref.setChecked((Boolean) newValue);
                    PreferencesUtils.setPreferredSoundEffect((Boolean) newValue);
                    tracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Settings")
                            .setAction("Sound effect")
                            .setLabel(newValue.toString())
                            .build());
                    return true;
                }
            });

            Preference buttonRate = findPreference("rate_button");
            buttonRate.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    tracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Settings")
                            .setAction("Applications")
                            .setLabel("Rate App")
                            .build());
                    // If no app can handle the market scheme, startActivity throws, the trace is
                    // printed, and the click is still reported as handled.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.wordland.eng")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            });

            Preference buttonHeartsDownload = findPreference("hearts_download_button");
            buttonHeartsDownload.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    tracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Settings")
                            .setAction("Applications")
                            .setLabel("Hearts download")
                            .build());
                    // Same handling as the rate button when no store app is present.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.hearts")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            });

            Preference buttonOkeyDownload = findPreference("okey_download_button");
            buttonOkeyDownload.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    tracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Settings")
                            .setAction("Applications")
                            .setLabel("Okey download")
                            .build());
                    // Same handling as the rate button when no store app is present.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.okey")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            });

            // Same login check as the XML choice above, so the sign-out key is only looked up when
            // the signed-in set was loaded.
            if (ProfileInfoSharedPreferences.isLogin()) {
                Preference button = findPreference("sign_out_button");
                button.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        tracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Game")
                                .setAction("User")
                                .setLabel("Signout")
                                .build());
                        // The signOut extra reaches the launching activity only if it started this
                        // screen for a result.
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("signOut", true);
                        getActivity().setResult(Activity.RESULT_OK, resultIntent);
                        getActivity().finish();
                        return true;
                    }
                });
            }
        }

    }
}
