/*
 * Shows a PDF whose link arrives in the pdf intent extra, caching it in the app directory under
 * the link's file name. requestPermission asks for write access when neither storage permission is
 * held, then in either case opens a cached non-empty file, shows the reload panel for an empty
 * one, or starts DownloadFile. After a download with no reported error, onPostExecute runs
 * requestPermission again to open the result. pdfDownloadError sets the flag that blocks this
 * reopening. The popup menu offers a fresh download or a copy into the public Downloads folder.
 */
package com.obrerio.melamchikrishi.pdfView;

import android.Manifest;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrerio.melamchikrishi.R;
import com.obrerio.melamchikrishi.utils.FileDownloader;
import com.obrerio.melamchikrishi.utils.FileUtilsOld;
import com.google.android.material.snackbar.Snackbar;
import com.pdfview.PDFView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class PdfViewActivity extends AppCompatActivity implements Pdfview, PopupMenu.OnMenuItemClickListener {

    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.pages)
    TextView pages;
    @BindView(R.id.etJumpToPage)
    EditText etJumpToPage;
    @BindView(R.id.ivMenu)
    ImageView ivMenu;
    @BindView(R.id.rootLayout)
    ConstraintLayout rootLayout;
    @BindView(R.id.clReload)
    ConstraintLayout clReload;
    int currentPage, maxpages;
    /**
     * Set by pdfDownloadError and cleared only by downloadAgain; while true, a finished download
     * neither opens the file nor hides the reload panel.
     */
    Boolean isErrorOnDownload = false;
    Intent intent;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    String TAG = "PdfViewActivity";
    /**
     * fileName names the cached file and fileUrl is the request link; both are set in onCreate
     * before any download starts.
     */
    String fileName = "", fileUrl = "";
    /**
     * Replaced by a new dialog before each download; showpDialog and hidepDialog act on whichever
     * is current.
     */
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);
        ButterKnife.bind(this);
        intent = getIntent();
        fileUrl = intent.getStringExtra("pdf");
        // The name is the link's last path segment, decoded: "docs/crop%20report.pdf" gives
        // "crop report.pdf".
        fileName = new File(Uri.parse(fileUrl).getPath()).getName();
        // Runs after the name is taken, so only the request link carries %20 for spaces.
        fileUrl = fileUrl.replaceAll(" ", "%20");
        // The file is opened or downloaded within this same call, without waiting for the answer
        // to the permission dialog.
        requestPermission();
        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a fresh popup from image_view_menu; its items are handled in
                // onMenuItemClick.
                PopupMenu popup = new PopupMenu(PdfViewActivity.this, v);
                popup.setOnMenuItemClickListener(PdfViewActivity.this);
                popup.inflate(R.menu.image_view_menu);
                popup.show();
            }
        });
    }
    /**
     * Along with the panel and the long snackbar, the flag keeps onPostExecute from reopening the
     * file.
     */
    @Override
    public void pdfDownloadError(String message) {
        isErrorOnDownload = true;
        clReload.setVisibility(View.VISIBLE);
        Snackbar.make(rootLayout, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void downloadComplete() {
        clReload.setVisibility(View.GONE);
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        onBackPressed();

    }

    /**
     * Both branches handle the file the same way; only the first asks for write access. The cached
     * path is the app directory string followed directly by the file name, so it matches the file
     * DownloadFile creates only when that directory string ends with a separator.
     */
    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_PERMISSIONS);
            File file = new File(FileUtilsOld.getAppDir(this) + fileName);
            if (file.exists()) {
                // DownloadFile creates the file before downloading, so an empty file is one the
                // download never filled; it is offered for reload rather than opened.
                if (file.length() < 1) {
                    Log.d(TAG, "file size: " + file.length());
                    clReload.setVisibility(View.VISIBLE);
                } else {
                    clReload.setVisibility(View.GONE);
                    loadPDF(file);
                }
            } else {
                // The dialog is set before execute because onPreExecute shows it and would fail on
                // a null dialog.
                pDialog = new ProgressDialog(this);
                pDialog.setMessage("Please wait...");
                pDialog.setCancelable(false);
                new DownloadFile().execute(fileUrl, fileName);
            }
        } else {
            File file = new File(FileUtilsOld.getAppDir(this) + fileName);
            if (file.exists()) {
                if (file.length() < 1) {
                    Log.d(TAG, "file size: " + file.length());
                    clReload.setVisibility(View.VISIBLE);
                } else {
                    clReload.setVisibility(View.GONE);
                    loadPDF(file);
                }

            } else {
                pDialog = new ProgressDialog(this);
                pDialog.setMessage("Please wait...");
                pDialog.setCancelable(false);
                new DownloadFile().execute(fileUrl, fileName);
            }
        }
    }

    /**
     * refresh_item starts a new download; download_item copies the cached file into Downloads and
     * does nothing when no cached file exists. Both return true to mark the item handled; other
     * ids return false.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh_item:
                downloadAgain();
                return true;
            case R.id.download_item:
                File file = new File(FileUtilsOld.getAppDir(this) + fileName);
                if (file.exists()) {
                    // The copy goes into the public Downloads folder under the same name. A failed
                    // copy is only logged and not registered.
                    File destination = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + fileName);
                    try {
                        copyFile(file, destination);
                    } catch (IOException e) {
                        e.printStackTrace();
                        return true;
                    }
                    DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                    // Registers the copy in Downloads with DownloadManager as a finished PDF that
                    // is media-scannable, with a notification.
                    downloadManager.addCompletedDownload(destination.getName(), destination.getName(), true, "application/pdf", destination.getAbsolutePath(), destination.length(), true);
                }
                return true;

            default:
                return false;
        }

    }

    /**
     * The reload panel's button, taking the same path as the menu's refresh item.
     */
    @OnClick(R.id.btReload)
    public void onReloadClicked() {
        downloadAgain();
    }

    /**
     * Called only with an existing, non-empty file.
     */
    private void loadPDF(File file) {
        pdfView.fromFile(file).show();
    }

    /**
     * Takes the URL and the file name as its two parameters. It shows the dialog, then off the UI
     * thread creates the app folder and an empty target file and downloads into it. On the UI
     * thread afterwards it closes the dialog and, when no error was reported, runs
     * requestPermission again.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Show Progress Bar Dialog
            showpDialog();
        }

        @Override
        protected Void doInBackground(String... strings) {
            String fileUrl = strings[0];
            String fileName = strings[1];
            String appDir = FileUtilsOld.getAppDir(PdfViewActivity.this);
            File folder = new File(appDir);
            // mkdir creates only the last folder level and leaves an existing folder as it is.
            folder.mkdir();
            // Create a new file, specifying the path, and the filename
            // which we want to save the file as.
            File pdfFile = new File(folder, fileName);

            try {
                // An existing file is kept as it is; a creation failure is only logged and the
                // download still runs.
                pdfFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            FileDownloader.downloadFile(fileUrl, pdfFile, PdfViewActivity.this);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Cancel Progress Bar Dialog
            hidepDialog();
            if (!isErrorOnDownload) {
                requestPermission();
                clReload.setVisibility(View.GONE);
            }

        }
    }

    /**
     * pDialog must be non-null here; every path that starts DownloadFile assigns it first.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Clears the error flag so that a successful retry opens the file, then downloads the same URL
     * and name behind a new dialog.
     */
    private void downloadAgain() {
        isErrorOnDownload = false;
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Downloading file...");
        pDialog.setCancelable(false);
        new DownloadFile().execute(fileUrl, fileName);
    }


    /*Method to copy downloaded file to Downloads folder*/
    public static void copyFile(File sourceFile, File destFile) throws IOException {
        if (!destFile.getParentFile().exists())
            destFile.getParentFile().mkdirs();

        if (!destFile.exists()) {
            destFile.createNewFile();
        }

        FileChannel source = null, destination = null;
        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            destination.transferFrom(source, 0, source.size());
        } finally {
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
        }
    }

}
