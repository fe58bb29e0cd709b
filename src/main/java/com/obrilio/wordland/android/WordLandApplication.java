/*
 * Sets up process-wide services once, before any activity runs: crash reporting, an analytics
 * Tracker, display metrics and a Parse installation. The results are published through static
 * fields and getters. All static state is assigned in onCreate, so it reads as null before then.
 */
package com.obrilio.wordland.android;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.crittercism.app.Crittercism;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;
import com.obrilio.wordland.R;
import com.obrilio.wordland.android.model.Stats;
import com.parse.Parse;
import com.parse.ParseInstallation;

public class WordLandApplication extends Application {
    private static WordLandApplication instance;
    public static DisplayMetrics metrics;
    public static Stats stats;
    public static Context context;

    private static Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        // A crash-reporting init failure is printed and startup carries on.
        try {
            Crittercism.initialize(getApplicationContext(), getString(R.string.crittercismId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        instance = this;
        stats = new Stats();
        context = getApplicationContext();
        // Must run before any screen calls getmTracker, which otherwise returns null.
        initializeGa();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        try {
            // The inner catch covers ExceptionInInitializerError, an Error that the outer catch of
            // Exception would miss. Either failure leaves the app running without Parse.
            try {
                Parse.initialize(this, getString(R.string.parse_app_id), getString(R.string.parse_client_id));
                ParseInstallation.getCurrentInstallation().saveInBackground();
            } catch (ExceptionInInitializerError e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static WordLandApplication getInstance() {
        return instance;
    }

    public static Tracker getmTracker() {
        return mTracker;
    }

    private void initializeGa() {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
        // Tracker settings come from the analitics XML resource.
        mTracker = analytics.newTracker(R.xml.analitics);
        analytics.getLogger().setLogLevel(
                Logger.LogLevel.INFO
        );
    }

    public static void infoLog(String TAG, String message) {
    }

    public static void errorLog(String TAG, String message) {
    }

    public static void exceptionLog(Exception e) {
    }

    // get app version
    public String getAppVersion() {
        // Fallback returned when the package lookup fails.
        String version = "1.0.0";
        try {
            // Reads the static context, so it needs onCreate to have run.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return version;
    }

    // get device model
    public String getDeviceModel() {
        // String.valueOf returns the text null if the field is null.
        return String.valueOf(Build.MODEL);
    }

    // get device manufacturer
    public String getDeviceManufacturer() {
        return String.valueOf(Build.MANUFACTURER);
    }

    // get operating system version
    public String getOperatingSystemVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

}
