/*
 * Stand-in for AndroidPdfViewer (com.github.barteksc:android-pdf-viewer, not served): shows a PDF's pages one
 * under the other, drawn by the platform's PdfRenderer at the view's width; scrolling reports the
 * page and offset, a failure goes to the error listener.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class PDFView extends ScrollView {

    private final LinearLayout pages;
    private OnPageScrollListener pageScrollListener;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pages.getChildCount();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (pageScrollListener == null || pages.getChildCount() == 0) {
            return;
        }
        int page = 0;
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getTop() <= t) {
                page = i;
            }
        }
        int range = Math.max(1, pages.getHeight() - getHeight());
        pageScrollListener.onPageScrolled(page, Math.min(1f, t / (float) range));
    }

    /**
     * Every page is read and drawn at once on the calling thread, whereas the library decodes in
     * the background and renders pages as they come into view.
     */
    private void load(Configurator c) {
        pages.removeAllViews();
        pageScrollListener = c.pageScrollListener;
        try {
            File file = c.file;
            if (file == null) {
                if (c.stream == null) {
                    throw new IllegalArgumentException("no document");
                }
                file = File.createTempFile("pdfview", ".pdf", getContext().getCacheDir());
                try (InputStream in = c.stream; FileOutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                }
            }
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                 PdfRenderer renderer = new PdfRenderer(fd)) {
                for (int i = 0; i < renderer.getPageCount(); i++) {
                    try (PdfRenderer.Page page = renderer.openPage(i)) {
                        int height = Math.max(1, Math.round(width * page.getHeight() / (float) Math.max(1, page.getWidth())));
                        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        bitmap.eraseColor(Color.WHITE);
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        ImageView image = new ImageView(getContext());
                        image.setAdjustViewBounds(true);
                        image.setImageBitmap(bitmap);
                        pages.addView(image);
                    }
                }
            }
            if (c.defaultPage > 0 && c.defaultPage < pages.getChildCount()) {
                post(() -> scrollTo(0, pages.getChildAt(c.defaultPage).getTop()));
            }
        } catch (Throwable t) {
            if (c.errorListener != null) {
                c.errorListener.onError(t);
            }
        }
    }

    public class Configurator {
        private final InputStream stream;
        private final File file;
        private int defaultPage;
        private OnPageScrollListener pageScrollListener;
        private OnErrorListener errorListener;

        Configurator(InputStream stream) {
            this.stream = stream;
            this.file = null;
        }

        Configurator(File file) {
            this.stream = null;
            this.file = file;
        }

        /**
         * Swipe, horizontal layout, double tap and annotation rendering are accepted but ignored
         * by this stub; in the library each changes how the document is shown or handled.
         */
        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        /**
         * The password is dropped, so an encrypted document goes to the error listener instead of
         * being opened as the library would.
         */
        public Configurator password(String password) {
            return this;
        }

        /**
         * The handle is ignored and no scroll handle is drawn, unlike the library, which attaches
         * and shows it.
         */
        public Configurator scrollHandle(ScrollHandle handle) {
            return this;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator onPageScroll(OnPageScrollListener listener) {
            pageScrollListener = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            errorListener = listener;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
