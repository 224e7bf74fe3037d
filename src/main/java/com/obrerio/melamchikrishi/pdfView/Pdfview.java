/*
 * Callbacks for a failed PDF download, with a message, and completion.
 */
package com.obrerio.melamchikrishi.pdfView;

public interface Pdfview {
    void pdfDownloadError(String message);
    void downloadComplete();
}
