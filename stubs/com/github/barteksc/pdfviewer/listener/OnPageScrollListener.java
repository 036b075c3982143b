/*
 * Stand-in for AndroidPdfViewer (com.github.barteksc:android-pdf-viewer, not served): told which page shows
 * and how far the document has scrolled (0 to 1).
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageScrollListener {
    void onPageScrolled(int page, float positionOffset);
}
