/*
 * Backs a RecyclerView with a list of indices into MovieStore.titles, not copies of the titles.
 * Each show or filter method rebuilds that list and calls notifyDataSetChanged. Binding maps a row
 * to its film index, which goes to the click listener and to the favourite check box. A check box
 * change while the favourites are shown rebuilds the favourites, so unchecked films leave at once.
 */
package com.client.russia.film.movies;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.client.russia.film.Utils.DensityUtils;
import com.client.sov.thriller.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows films of a MovieStore by their index in it: all of them, those whose title holds a search
 * text, the favourites, or a given list of indices.
 */
public class MovieAdapter extends RecyclerView.Adapter<MovieAdapter.ViewHolder> {
    private final MovieStore movieStore;
    private final int spacingPx;
    private final OnMovieItemClickListener listener;
    /**
     * Row adapterPosition shows film positions.get(adapterPosition). The entries keep ascending
     * store order, except after showPositions, which keeps the caller's order.
     */
    private final List<Integer> positions = new ArrayList<>();
    /**
     * True only after showFavorites. Every other rebuild clears it, so favourite toggles stop
     * refreshing the list.
     */
    private boolean favoritesShown;

    public interface OnMovieItemClickListener {
        // position is the film's index in the MovieStore
        void onMovieItemClick(int position);
    }

    public MovieAdapter(MovieStore movieStore, int spacingDp, OnMovieItemClickListener listener) {
        this.movieStore = movieStore;
        // Half on each side of a row, so that rows stand spacingDp apart
        this.spacingPx = DensityUtils.dpToPx(spacingDp) / 2;
        this.listener = listener;
        showAll();
    }

    public void showAll() {
        filter("");
    }

    public void filter(String query) {
        // Both sides are lowercased with Locale.ROOT, so case is ignored. For example, "щИТ"
        // becomes "щит", which only "щит и меч" contains, leaving positions [5]. An empty query is
        // contained in every title, so showAll lists all films.
        String text = query.toLowerCase(Locale.ROOT);
        positions.clear();
        for (int i = 0; i < movieStore.titles.length; i++) {
            if (movieStore.titles[i].toLowerCase(Locale.ROOT).contains(text)) {
                positions.add(i);
            }
        }
        favoritesShown = false;
        notifyDataSetChanged();
    }

    public void showFavorites() {
        positions.clear();
        for (int i = 0; i < movieStore.titles.length; i++) {
            if (movieStore.isFavorite(i)) {
                positions.add(i);
            }
        }
        favoritesShown = true;
        notifyDataSetChanged();
    }

    public void showPositions(int[] storePositions) {
        positions.clear();
        for (int position : storePositions) {
            // Taken as given: each value must be a valid index into titles, or binding that row
            // throws.
            positions.add(position);
        }
        favoritesShown = false;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_item, parent, false);
        ((ViewGroup.MarginLayoutParams) view.getLayoutParams())
                .setMargins(spacingPx, spacingPx, spacingPx, spacingPx);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int adapterPosition) {
        int position = positions.get(adapterPosition);
        holder.title.setText(movieStore.titles[position]);
        holder.favorite.setChecked(movieStore.isFavorite(position));
        // Holders are reused, so both listeners are set again on every bind to capture the current
        // film index.
        holder.itemView.setOnClickListener(v -> listener.onMovieItemClick(position));
        holder.favorite.setOnClickListener(v -> {
            // CompoundButton toggles its checked state before calling the click listener, so
            // isChecked() is already the new value.
            movieStore.setFavorite(position, holder.favorite.isChecked());
            // A film taken out of the favourites leaves the favourites list at once
            if (favoritesShown) {
                showFavorites();
            }
        });
    }

    @Override
    public int getItemCount() {
        return positions.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final CheckBox favorite;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.movie_title);
            favorite = view.findViewById(R.id.movie_favorite);
        }
    }
}
