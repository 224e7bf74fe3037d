/*
 * Stand-in for the PDF view library of package com.pdfview, which no registry here serves. It is
 * not a renderer: it keeps the file it is given and shows nothing of its pages.
 */
package com.pdfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

public class PDFView extends View {
    private File file;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PDFView fromFile(File file) {
        this.file = file;
        return this;
    }

    public void show() {
        invalidate();
    }
}
