/*
 * Checks how PdfViewActivity caches, downloads and shows a linked document, with responses taken
 * in order from a MockWebServer queue. Each test opens the activity with a server URL in the pdf
 * extra. It waits with idleUntil for the download's result on the main looper, then reads which
 * file reached the view from its private file field. The cache is FileUtilsOld's documents folder,
 * and the cached name is the link's file name with each %20 turned into a space.
 */
package com.obrerio.melamchikrishi.pdfView;

import static com.obrerio.melamchikrishi.MainLooper.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.obrerio.melamchikrishi.R;
import com.obrerio.melamchikrishi.utils.FileUtilsOld;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class PdfViewActivityTest {
    /**
     * Files on disk are compared with these bytes one for one.
     */
    private static final byte[] PDF = "%PDF-1.4 test".getBytes();

    private final MockWebServer server = new MockWebServer();
    /**
     * The expected cache location for "/docs/Krishi%20guide.pdf": the documents folder plus the
     * decoded name.
     */
    private File cached;

    @Before
    public void startServer() throws IOException {
        server.start();
        // getAppDir ends in a separator, so the name is appended directly.
        cached = new File(FileUtilsOld.getAppDir(RuntimeEnvironment.getApplication()) + "Krishi guide.pdf");
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
    }

    private PdfViewActivity open() {
        return open("/docs/Krishi%20guide.pdf");
    }

    private PdfViewActivity open(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfViewActivity.class)
                .putExtra("pdf", server.url(path).toString());
        // setup runs the activity up to resumed. A cached file is therefore already shown when
        // this returns, as the cache test checks without idling.
        return Robolectric.buildActivity(PdfViewActivity.class, intent).setup().get();
    }

    private static File shown(PdfViewActivity activity) {
        // Reads the view's private field named file; null means no file has been given to the view
        // yet.
        return ReflectionHelpers.getField(activity.pdfView, "file");
    }

    private void serve(int status, byte[] body) {
        // Enqueued responses answer requests in arrival order, one each.
        server.enqueue(new MockResponse().setResponseCode(status).setBody(new Buffer().write(body)));
    }

    @Test
    public void downloadsAnUncachedPdfIntoTheAppFolderAndShowsIt() throws Exception {
        serve(200, PDF);
        PdfViewActivity activity = open();

        // The view gets a file only after the download has finished and its result has run on the
        // main looper.
        assertTrue(idleUntil(() -> shown(activity) != null));
        // The path is requested still encoded, exactly as the link gives it.
        assertEquals("/docs/Krishi%20guide.pdf", server.takeRequest().getPath());
        assertEquals(cached, shown(activity));
        assertArrayEquals(PDF, Files.readAllBytes(cached.toPath()));
        // clReload, the reload panel, stays gone on success.
        assertEquals(View.GONE, activity.clReload.getVisibility());
    }

    @Test
    public void cachesUnderTheLinksWholeFileNameWithAnyNumberOfEncodedSpaces() throws Exception {
        serve(200, PDF);
        // Both bodies are the same, so it doesn't matter which of the two requests takes which
        // response.
        serve(200, PDF);
        PdfViewActivity plain = open("/docs/guide.pdf");
        PdfViewActivity spaced = open("/docs/Melamchi%20crop%20guide.pdf");

        assertTrue(idleUntil(() -> shown(plain) != null && shown(spaced) != null));
        assertEquals("guide.pdf", shown(plain).getName());
        // Every %20 becomes a space, not only the first: "Melamchi%20crop%20guide.pdf" gives
        // "Melamchi crop guide.pdf".
        assertEquals("Melamchi crop guide.pdf", shown(spaced).getName());
    }

    @Test
    public void showsANonEmptyCachedFileWithoutRequestAndOffersReloadForAnEmptyOne() throws Exception {
        // The documents folder may not exist in a fresh app sandbox, so it is created before the
        // write.
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), PDF);
        PdfViewActivity activity = open();
        assertEquals(cached, shown(activity));
        assertEquals(View.GONE, activity.clReload.getVisibility());

        // A zero-length cache file is not shown. It brings up the reload panel instead of starting
        // a download.
        Files.write(cached.toPath(), new byte[0]);
        PdfViewActivity empty = open();
        assertNull(shown(empty));
        assertEquals(View.VISIBLE, empty.clReload.getVisibility());
        // Neither open sent a request: the filled file was used, and the empty one only offered a
        // reload.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void serverErrorShowsReloadAndMessageAndReloadDownloadsAgain() throws Exception {
        serve(500, new byte[0]);
        PdfViewActivity activity = open();

        assertTrue(idleUntil(() -> activity.clReload.getVisibility() == View.VISIBLE));
        TextView snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        // The expected text is the message FileDownloader builds for an error status, read from
        // the Material snackbar's text view.
        assertEquals("Download failed: HTTP 500", snackbar.getText().toString());

        serve(200, PDF);
        // Reload takes the next queued response, the 200, and must hide the panel again.
        activity.findViewById(R.id.btReload).performClick();
        assertTrue(idleUntil(() -> shown(activity) != null));
        assertEquals(View.GONE, activity.clReload.getVisibility());
        assertArrayEquals(PDF, Files.readAllBytes(cached.toPath()));
    }

    @Test
    public void menuDownloadCopiesToDownloadsAndRefreshDownloadsAgain() throws Exception {
        serve(200, PDF);
        PdfViewActivity activity = open();
        assertTrue(idleUntil(() -> shown(activity) != null));

        activity.ivMenu.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Robolectric's shadow exposes the popup's listener, so the items are fired directly. The
        // listener returns true when it handled an item.
        PopupMenu.OnMenuItemClickListener listener = shadowOf(popup).getOnMenuItemClickListener();
        assertTrue(listener.onMenuItemClick(popup.getMenu().findItem(R.id.download_item)));
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Krishi guide.pdf");
        // The copy is read without idling, so it is complete by the time the listener returns.
        assertArrayEquals(PDF, Files.readAllBytes(saved.toPath()));

        byte[] newer = "%PDF-1.4 newer".getBytes();
        serve(200, newer);
        assertTrue(listener.onMenuItemClick(popup.getMenu().findItem(R.id.refresh_item)));
        // The file length tells the new download from the old one: "%PDF-1.4 test" is 13 bytes and
        // "%PDF-1.4 newer" is 14.
        assertTrue(idleUntil(() -> server.getRequestCount() == 2 && newer.length == cached.length()));
        assertArrayEquals(newer, Files.readAllBytes(cached.toPath()));
    }
}
