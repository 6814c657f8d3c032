package com.client.russia.film;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The application class. It keeps the instance for the static helpers and tells whether a network
 * is available.
 */
public class ApplicationLoader extends Application {
    /**
     * Null until onCreate runs. AppPrefs reads it, so a prefs call before the application is
     * created throws NullPointerException.
     */
    private static ApplicationLoader instance;

    public static ApplicationLoader getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline. So does a network that is present
        // but not connected.
        return networkInfo != null && networkInfo.isConnected();
    }
}
