package com.client.russia.film.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.client.sov.thriller.R;

/**
 * Thanks the user after a rewarded video was watched to the end.
 */
public class RewardThanksDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null listener makes OK simply close the dialog.
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.reward_thanks)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
