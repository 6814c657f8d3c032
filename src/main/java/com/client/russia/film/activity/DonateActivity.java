package com.client.russia.film.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.client.sov.thriller.R;

/**
 * Help the project (vertical build): a short text and a button that opens the donation page.
 */
public class DonateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.donate_activity);
        // The screen stays open after the page is launched, so each tap opens the page again.
        findViewById(R.id.donate_button).setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.donate_url)))));
    }
}
