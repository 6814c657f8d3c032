/*
 * Asks for a star rating in an AlertDialog built around the rating_dialog layout. Pressing rate
 * with zero stars only shows a hint. With any stars it records the rating in AppPrefs, opens the
 * store page for this app's package, calls the listener if one is set, and dismisses.
 */
package com.client.russia.film.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import com.client.russia.film.Utils.AppPrefs;
import com.client.sov.thriller.R;

/**
 * Asks for a rating. A rating is saved, opens the app's store page and calls the OnRatedListener.
 */
public class RatingDialog extends DialogFragment {
    private OnRatedListener onRatedListener;

    public interface OnRatedListener {
        void onRated();
    }

    public void setOnRatedListener(OnRatedListener onRatedListener) {
        this.onRatedListener = onRatedListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.rating_dialog, null);
        RatingBar ratingBar = view.findViewById(R.id.rating_bar);
        view.findViewById(R.id.rate_button).setOnClickListener(v -> {
            // Zero means no star was chosen. Returning here keeps the dialog open and leaves
            // AppPrefs unchanged.
            if (ratingBar.getRating() == 0) {
                Toast.makeText(getActivity(), R.string.choose_stars, Toast.LENGTH_SHORT).show();
                return;
            }
            AppPrefs.setAppRated();
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
            // The listener is optional. Without one, the rating is still saved and the store still
            // opens.
            if (onRatedListener != null) {
                onRatedListener.onRated();
            }
            dismiss();
        });
        // The rate button lives in the custom view, not the AlertDialog's own buttons, so the
        // dialog stays open until the click handler calls dismiss().
        return new AlertDialog.Builder(getActivity()).setTitle(R.string.rate_app).setView(view).create();
    }
}
