/*
 * Gives the StringTable titles and a favourites set that lives in memory and is mirrored to the
 * preferences file "movie_store". Favourites are stored by title, so reordering the table keeps
 * them, while renaming a title drops it from the favourites.
 */
package com.client.russia.film.movies;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import app.text.StringTable;

/**
 * The films of StringTable and the user's favourites, which are kept by title in
 * SharedPreferences.
 */
public class MovieStore {
    private static final String FAVORITES = "favorites";
    public final String[] titles = StringTable.entries;
    private final SharedPreferences prefs;
    private final Set<String> favorites;

    public MovieStore(Context context) {
        prefs = context.getSharedPreferences("movie_store", Context.MODE_PRIVATE);
        // The set that getStringSet returns must not be modified, so a copy is made. The empty
        // default covers a first run.
        favorites = new HashSet<>(prefs.getStringSet(FAVORITES, new HashSet<>()));
    }

    public boolean isFavorite(int position) {
        return favorites.contains(titles[position]);
    }

    public void setFavorite(int position, boolean favorite) {
        if (favorite) {
            favorites.add(titles[position]);
        } else {
            favorites.remove(titles[position]);
        }
        // Each change stores a fresh copy of the whole set, because editing the set the
        // preferences already hold may not be persisted.
        prefs.edit().putStringSet(FAVORITES, new HashSet<>(favorites)).apply();
    }
}
