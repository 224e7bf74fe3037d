/*
 * Shows a page in a WebView under a title. The home screen's Webview menu cards start it with url
 * and title extras. Links followed inside the page are checked, and PDF links are handed to
 * PdfViewActivity.
 */
package com.obrerio.melamchikrishi.webView;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrerio.melamchikrishi.R;
import com.obrerio.melamchikrishi.pdfView.PdfViewActivity;

/**
 * Shows the "title" extra and loads the "url" extra. A link to a PDF opens PdfViewActivity with
 * the link in the "pdf" extra; other links stay in the WebView.
 */
public class WebViewActivity extends AppCompatActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // bind must follow setContentView, because the binding looks the views up in the window's
        // decor view. Before this call both fields are null.
        ButterKnife.bind(this);
        tvTitle.setText(getIntent().getStringExtra("title"));
        // The client is set before loadUrl so that every link followed from the first page passes
        // through it. Without a client, links would be handed off to another app instead of
        // loading here.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The test is on the end of the whole URL and ignores case, so
                // ".../Krishi%20Guide.PDF" matches. A link with a query, such as "a.pdf?x=1", does
                // not match and loads in the WebView.
                if (!url.toLowerCase().endsWith(".pdf"))
                    return false;
                Intent intent = new Intent(WebViewActivity.this, PdfViewActivity.class);
                intent.putExtra("pdf", url);
                startActivity(intent);
                // Returning true tells the WebView the link was handled, so the current page stays
                // shown.
                return true;
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
