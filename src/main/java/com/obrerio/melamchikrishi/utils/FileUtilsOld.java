/*
 * Names the cache folder under the app's internal files directory, where the PDF tests look for
 * downloaded copies.
 */
package com.obrerio.melamchikrishi.utils;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps the documents it downloads.
 */
public class FileUtilsOld {

    /**
     * The app's own documents folder, ending with the separator so that a file name can be
     * appended.
     */
    public static String getAppDir(Context context) {
        // This only builds the path; nothing here creates the folder.
        return context.getFilesDir().getAbsolutePath() + File.separator + "documents" + File.separator;
    }
}
