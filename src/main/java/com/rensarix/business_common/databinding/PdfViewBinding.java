package com.rensarix.business_common.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * The PDF viewer screen: a toolbar and the PDF view, looked up by id; no views bound.
 */
public abstract class PdfViewBinding extends ViewDataBinding {

    protected PdfViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
