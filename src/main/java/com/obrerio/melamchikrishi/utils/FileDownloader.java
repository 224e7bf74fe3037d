/*
 * Fetches a document with HttpURLConnection and holds the whole body in memory. It then writes the
 * bytes to the target file and tells the Pdfview through downloadComplete or pdfDownloadError. The
 * method blocks until the transfer ends. Every view call goes through a Handler on the main
 * looper, so the view sees the outcome only once that looper runs the posted task.
 */
package com.obrerio.melamchikrishi.utils;

import android.os.Handler;
import android.os.Looper;

import com.obrerio.melamchikrishi.pdfView.Pdfview;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file over HTTP on the calling (background) thread and reports the outcome to the
 * view on the main thread.
 */
public class FileDownloader {

    /**
     * The file is written only once the whole body has arrived, so an error status or an I/O
     * failure leaves it as it was. The callback is posted to the main thread before this returns.
     */
    public static void downloadFile(String fileUrl, File file, final Pdfview view) {
        // The Handler is bound to the main looper rather than the caller's, because the calling
        // background thread may have no looper at all.
        Handler mainThread = new Handler(Looper.getMainLooper());
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(fileUrl).openConnection();
            // getResponseCode sends the request and reads the status. A refused connection throws
            // IOException here, which ends in the catch below.
            int status = connection.getResponseCode();
            // A status of 400 or more, such as 404 or 500, is reported without reading the body or
            // touching the file. For 500 the message is "Download failed: HTTP 500", the text the
            // PDF tests expect in the snackbar.
            if (status >= 400) {
                final String message = "Download failed: HTTP " + status;
                mainThread.post(() -> view.pdfDownloadError(message));
                return;
            }
            // The entire body is kept in memory before anything is written, so a large document
            // needs as much heap as its size.
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) body.write(buffer, 0, n);
            }
            // Opening the stream truncates the file. If the parent folder is missing, it throws
            // FileNotFoundException, which is reported as a download error.
            try (FileOutputStream out = new FileOutputStream(file)) {
                body.writeTo(out);
            }
            mainThread.post(view::downloadComplete);
        } catch (final IOException e) {
            // If getMessage() returns null, the text becomes "Download failed: null".
            mainThread.post(() -> view.pdfDownloadError("Download failed: " + e.getMessage()));
        } finally {
            // This runs on every path, including the early return for an error status.
            if (connection != null) connection.disconnect();
        }
    }
}
