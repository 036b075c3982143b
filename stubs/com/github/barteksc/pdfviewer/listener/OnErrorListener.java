/*
 * Stand-in for AndroidPdfViewer (com.github.barteksc:android-pdf-viewer, not served): told when the document
 * can't be read or drawn.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
