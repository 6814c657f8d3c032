/*
 * Opens R.string.developer_apps_url with an ACTION_VIEW intent from onCreate and finishes straight
 * away. The activity shows no screen of its own, and Back returns to the screen that launched it.
 */
package com.client.russia.film.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.client.sov.thriller.R;

/**
 * Opens the store's page of the developer's apps and closes.
 */
public class AppsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.developer_apps_url))));
        finish();
    }
}
