/*
 * Static getters and setters for four settings in the private preferences file "app_prefs":
 * whether the app was rated, a saved random list and the day it was made, and whether the overlay
 * hint should still appear. Every call reaches the file through ApplicationLoader.getInstance(),
 * so none of them may run before the application's onCreate has set that instance.
 */
package com.client.russia.film.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.client.russia.film.ApplicationLoader;

/**
 * The app's settings, kept in SharedPreferences.
 */
public class AppPrefs {
    private static final String RATED = "rated";
    private static final String RANDOM_LIST = "random_list";
    private static final String RANDOM_LIST_DAY = "random_list_day";
    private static final String SHOW_OVERLAY_DIALOG = "show_overlay_dialog";

    private static SharedPreferences prefs() {
        return ApplicationLoader.getInstance().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static boolean isAppRated() {
        return prefs().getBoolean(RATED, false);
    }

    public static void setAppRated() {
        // apply() changes the in-memory values at once and writes to disk in the background, so a
        // read right after this already sees true.
        prefs().edit().putBoolean(RATED, true).apply();
    }

    public static String getRandomList() {
        // Until setRandomList has been called this returns the two-character text "[]", never
        // null.
        return prefs().getString(RANDOM_LIST, "[]");
    }

    public static void setRandomList(String randomList) {
        prefs().edit().putString(RANDOM_LIST, randomList).apply();
    }

    // -1 until a list has been saved, so that no day of the month matches it
    public static int getRandomListDay() {
        return prefs().getInt(RANDOM_LIST_DAY, -1);
    }

    public static void setRandomListDay(int day) {
        prefs().edit().putInt(RANDOM_LIST_DAY, day).apply();
    }

    public static boolean shouldShowOverlayDialog() {
        // Defaults to true, so the hint keeps appearing until OverlayDialog's close button calls
        // setOverlayDialogShown.
        return prefs().getBoolean(SHOW_OVERLAY_DIALOG, true);
    }

    public static void setOverlayDialogShown() {
        prefs().edit().putBoolean(SHOW_OVERLAY_DIALOG, false).apply();
    }
}
