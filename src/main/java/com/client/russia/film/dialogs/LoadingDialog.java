/*
 * A DialogFragment that wraps a ProgressDialog with the loading message. Callers show it and find
 * it again under TAG.
 */
package com.client.russia.film.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.client.sov.thriller.R;

/**
 * Shown while the rewarded video loads.
 */
public class LoadingDialog extends DialogFragment {
    /**
     * The fragment tag under which callers add this dialog and look it up again, as the tests do
     * with findFragmentByTag.
     */
    public static final String TAG = "loading_dialog";

    public static LoadingDialog newInstance() {
        return new LoadingDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getString(R.string.loading));
        return dialog;
    }
}
