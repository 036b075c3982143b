/*
 * Holds typed references to the seven views of a desk list item: three LinearLayout containers and
 * four TextViews. A subclass resolves them from the inflated item view and passes them through the
 * constructor. The constructor assigns each public final field once, so callers read the views
 * directly without looking them up by id.
 */
package com.rensarix.lanzhi_home.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DeskItemBaseBinding extends ViewDataBinding {
    public final TextView deskDelete;

    public final LinearLayout deskLayoutName;

    public final LinearLayout deskLayoutNum;

    public final TextView deskName;

    public final TextView deskNum;

    public final TextView log;

    public final LinearLayout startSm;

    protected DeskItemBaseBinding(Object _bindingComponent, View _root,
                                  int _localFieldCount, TextView deskDelete, LinearLayout deskLayoutName,
                                  LinearLayout deskLayoutNum, TextView deskName, TextView deskNum,
                                  TextView log, LinearLayout startSm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deskDelete = deskDelete;
        this.deskLayoutName = deskLayoutName;
        this.deskLayoutNum = deskLayoutNum;
        this.deskName = deskName;
        this.deskNum = deskNum;
        this.log = log;
        this.startSm = startSm;
    }
}
