package com.client.russia.film.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.client.russia.film.ApplicationLoader;
import com.client.sov.thriller.R;

/**
 * Shown instead of the list when there is no network; the retry button reopens the list once the
 * network is back.
 */
public class NetDisableInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.net_disable_info);
        findViewById(R.id.retry_button).setOnClickListener(v -> {
            // The network is checked again on every tap. While offline the screen stays and shows
            // a toast; once online it opens the list and finishes, so back does not return here.
            if (ApplicationLoader.getInstance().isNetworkAvailable()) {
                startActivity(new Intent(this, SecondActivity.class));
                finish();
            } else {
                Toast.makeText(this, R.string.no_network, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
