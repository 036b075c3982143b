/*
 * Binds three id-named views, plus two text views that have no id, for a layout rooted in a
 * LinearLayout, and keeps those two text views filled from a PrintVoiceSetBean. setVariable or
 * setPrintVoiceSet stores the bean, marks bit 0x1 dirty and requests a rebind. invalidateAll marks
 * bit 0x2 instead. executeBindings then takes the flags, reads voiceSetText and printSetText from
 * the bean, and writes them into the voice and print views. Every flag access holds this object's
 * lock.
 */
package com.rensarix.lanzhi_home.databinding;

import android.view.View;

import com.rensarix.lanzhi_home.BindingVariables;
import com.rensarix.lanzhi_home.R;

public class PrintVoiceSetBindingImpl2 extends PrintVoiceSetBindingBase {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Only three views have ids, and they take slots 3 to 5; slots 1 and 2 go to the voice and
        // print text views, which mapBindings places without an id entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.voiceLayout, 3);
        sViewsWithIds.put(R.id.printLayout, 4);
        sViewsWithIds.put(R.id.tvSubmit, 5);
    }

    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView voice;
    private final android.widget.TextView print;

    public PrintVoiceSetBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        // The size 6 is the root slot, the two unnamed text views and the three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PrintVoiceSetBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.LinearLayout) bindings[4],
                (androidx.appcompat.widget.AppCompatTextView) bindings[5],
                (android.widget.LinearLayout) bindings[3]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Both text views are kept in private fields so executeBindings can set their text, and
        // their tags are cleared once they are placed.
        this.voice = (android.widget.TextView) bindings[1];
        this.voice.setTag(null);
        this.print = (android.widget.TextView) bindings[2];
        this.print.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is replaced by 0x2; executeBindings treats
            // both bits the same, so no update is lost.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the printVoiceSet id is accepted, and any other id returns false. A value that is
        // not a PrintVoiceSetBean throws ClassCastException at the cast.
        if (BindingVariables.printVoiceSet == variableId) {
            setPrintVoiceSet((com.rensarix.lanzhi_home.bean.PrintVoiceSetBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPrintVoiceSet(com.rensarix.lanzhi_home.bean.PrintVoiceSetBean PrintVoiceSet) {
        // The field is stored before the flag is set and the rebind is requested, so the later
        // executeBindings reads the new bean. Setting null is allowed, and it later empties both
        // texts.
        this.printVoiceSet = PrintVoiceSet;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the printVoiceSet property before the rebind is scheduled.
        notifyPropertyChanged(BindingVariables.printVoiceSet);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock, so a bean set while this runs marks the
        // binding dirty again for another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String printVoiceSetPrintSetText = null;
        com.rensarix.lanzhi_home.bean.PrintVoiceSetBean printVoiceSet = this.printVoiceSet;
        java.lang.String printVoiceSetVoiceSetText = null;

        // Mask 0x3 covers both bits. After setPrintVoiceSet the flags are 0x1, and 0x1 & 0x3 = 1,
        // so the texts are read. After invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2, so the
        // texts are read then too.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null bean both strings stay null, and null is what setText receives for
                // the two views.
                if (printVoiceSet != null) {
                    // read printVoiceSet.printSetText()
                    printVoiceSetPrintSetText = printVoiceSet.printSetText();
                    // read printVoiceSet.voiceSetText()
                    printVoiceSetVoiceSetText = printVoiceSet.voiceSetText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.voice, printVoiceSetVoiceSetText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.print, printVoiceSetPrintSetText);
        }
    }
    // dirty flags: 0x1L printVoiceSet changed, 0x2L full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
