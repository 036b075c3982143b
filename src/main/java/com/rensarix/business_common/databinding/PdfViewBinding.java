/*
 * Holds the PDFView of the PDF screen. A subclass locates it in the inflated layout and passes it
 * in, and the constructor stores it once in a public final field that callers use directly.
 */
package com.rensarix.business_common.databinding;

import com.github.barteksc.pdfviewer.PDFView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rensarix.business_common.R;

/**
 * Views of layout activity_pdf_view.
 */
public abstract class PdfViewBinding extends ViewDataBinding {
    public final PDFView pdfView;

    protected PdfViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            PDFView pdfView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pdfView = pdfView;
    }
}
