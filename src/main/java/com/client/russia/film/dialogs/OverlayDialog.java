package com.client.russia.film.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.client.russia.film.Utils.AppPrefs;
import com.client.sov.thriller.R;

/**
 * A hint at the top of the list. Its content is set in onCreate, after the caller has requested
 * the window features; its button closes it for good.
 */
public class OverlayDialog extends Dialog {

    public OverlayDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.overlay_dialog);
        findViewById(R.id.overlay_close).setOnClickListener(v -> {
            // The flag is saved before dismiss, so a hint closed with this button is never shown
            // again on later starts.
            AppPrefs.setOverlayDialogShown();
            dismiss();
        });
    }
}
