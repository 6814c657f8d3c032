/*
 * Shows three compilation buttons. Each one starts SecondActivity with a different boolean extra
 * set to true, and SecondActivity reads that extra to pick the list it shows.
 */
package com.client.russia.film.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.client.sov.thriller.R;

/**
 * The compilations: each reopens the list with the extra that selects it.
 */
public class CompilationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compilation_activity);
        findViewById(R.id.random_list_button).setOnClickListener(v -> openList(SecondActivity.SET_RANDOM_LIST_INTENT));
        findViewById(R.id.geo_list_button).setOnClickListener(v -> openList(SecondActivity.GEO_COMPILATION_LIST_INTENT));
        findViewById(R.id.favorites_button).setOnClickListener(v -> openList(SecondActivity.OPEN_FAVORITES_INTENT));
    }

    private void openList(String extra) {
        Intent intent = new Intent(this, SecondActivity.class);
        // CLEAR_TOP clears the activities above an existing SecondActivity in the task, this one
        // included, so the compilation screen does not stay on the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(extra, true);
        startActivity(intent);
    }
}
