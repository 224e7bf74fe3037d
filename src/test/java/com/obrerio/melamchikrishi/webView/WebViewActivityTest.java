/*
 * Starts WebViewActivity with url and title extras, as a Webview menu card sends them. It checks
 * the shown title, the URL handed to the WebView and how the WebView's client sorts links.
 * Robolectric's WebView loads nothing; it records the last URL and the client, so the test calls
 * the client directly.
 */
package com.obrerio.melamchikrishi.webView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebViewClient;

import com.obrerio.melamchikrishi.pdfView.PdfViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void showsTitleLoadsUrlAndOpensPdfLinksInTheViewer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "http://site/crops.html").putExtra("title", "Crops");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        assertEquals("Crops", activity.tvTitle.getText().toString());
        assertEquals("http://site/crops.html", shadowOf(activity.webView).getLastLoadedUrl());

        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // An HTML link returns false and starts nothing, so it stays in the WebView.
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, "http://site/other.html"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The upper-case .PDF ending still matches, and the link is passed on still encoded.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "http://site/docs/Krishi%20Guide.PDF"));
        Intent pdf = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfViewActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("http://site/docs/Krishi%20Guide.PDF", pdf.getStringExtra("pdf"));
    }
}
