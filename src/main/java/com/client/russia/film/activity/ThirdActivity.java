package com.client.russia.film.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import app.text.StringTable;

/**
 * The film screen: shows the title of StringTable.entries[t_position] and loads its player link
 * in a WebView.
 */
public class ThirdActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must lie within 0 to entries.length - 1, or the array reads throw. A missing extra opens
        // the first film.
        int t_position = getIntent().getIntExtra("t_position", 0);
        setTitle(StringTable.entries[t_position]);
        WebView webView = new WebView(this);
        // Scripts on the loaded page run only with this set.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside the app rather than in a browser
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(StringTable.links[t_position]);
    }
}
