/*
 * Stand-in for AndroidPdfViewer (com.github.barteksc:android-pdf-viewer, not served): a scroll handle (the
 * stand-in draws none).
 */
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
