/*
 * Concrete binding for a face coupon analysis layout. It maps the view tree into 27 slots, passes
 * 26 views to ActivityFaceCouponResultBinding, keeps the root LinearLayout, and fills three
 * TextViews from a FaceCouponAnalysisBean. setBean stores the bean, sets dirty bit 0x1, notifies
 * BR.bean callbacks and requests a rebind, while invalidateAll sets bit 0x2. executeBindings takes
 * and clears the mask under the lock. If either bit is set, it reads the touch, discount and used
 * texts from the bean, formats the discount text with AmountFormatter, and writes all three to
 * their views.
 */
package com.quaravel.lanzhi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.github.mikephil.charting.charts.CombinedChart;
import com.quaravel.lanzhi.R;
import com.quaravel.lanzhi.BR;
import com.quaravel.lanzhi.mvp.data.bean.FaceCouponAnalysisBean;
import com.quaravel.libs.common.utils.AmountFormatter;

public class FaceCouponAnalysisBindingImpl extends ActivityFaceCouponResultBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = (ViewDataBinding.IncludedLayouts)null;

    /**
     * Ids fill slots 4 through 26; slots 0 to 3 are not listed here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.touchLayout, 5);
        sViewsWithIds.put(R.id.touchDate, 6);
        sViewsWithIds.put(R.id.linearLayout5, 7);
        sViewsWithIds.put(R.id.touchLabel, 8);
        sViewsWithIds.put(R.id.touchTip, 9);
        sViewsWithIds.put(R.id.textView17, 10);
        sViewsWithIds.put(R.id.touchDay7, 11);
        sViewsWithIds.put(R.id.touchDay30, 12);
        sViewsWithIds.put(R.id.touchChartLayout, 13);
        sViewsWithIds.put(R.id.touchBar, 14);
        sViewsWithIds.put(R.id.guideImage, 15);
        sViewsWithIds.put(R.id.comeLayout, 16);
        sViewsWithIds.put(R.id.comeDate, 17);
        sViewsWithIds.put(R.id.comeCustomLabel, 18);
        sViewsWithIds.put(R.id.comeCustomTip, 19);
        sViewsWithIds.put(R.id.comeAmountLabel, 20);
        sViewsWithIds.put(R.id.comeAmountTip, 21);
        sViewsWithIds.put(R.id.comeDay7, 22);
        sViewsWithIds.put(R.id.comeDay30, 23);
        sViewsWithIds.put(R.id.amountUnit, 24);
        sViewsWithIds.put(R.id.comeChartLayout, 25);
        sViewsWithIds.put(R.id.comeChart, 26);
    }

    private final LinearLayout mboundView0;

    /**
     * Stays at -1 until the constructor's invalidateAll sets 0x2; setBean then ORs in 0x1.
     */
    private long mDirtyFlags = -1L;

    public FaceCouponAnalysisBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private FaceCouponAnalysisBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are chosen by slot to fit the superclass parameter order. For example, slot 24
        // (R.id.amountUnit) goes first and slot 9 (R.id.touchTip) last. Slots 26 (comeChart) and
        // 14 (touchBar) are both CombinedChart, so swapping them would still compile.
        super(bindingComponent, root, 0, (TextView) bindings[24], (TextView) bindings[3], (TextView) bindings[20], (ImageView) bindings[21], (CombinedChart) bindings[26], (RelativeLayout) bindings[25], (TextView) bindings[18], (ImageView) bindings[19], (TextView) bindings[17], (TextView) bindings[23], (TextView) bindings[22], (RelativeLayout) bindings[16], (TextView) bindings[2], (ImageView) bindings[15], (LinearLayout) bindings[7], (ScrollView) bindings[4], (TextView) bindings[10], (CombinedChart) bindings[14], (RelativeLayout) bindings[13], (TextView) bindings[6], (TextView) bindings[12], (TextView) bindings[11], (TextView) bindings[8], (RelativeLayout) bindings[5], (TextView) bindings[1], (ImageView) bindings[9]);
        this.comeCountText.setTag(null);
        this.amountText.setTag(null);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.touchCountText.setTag(null);
        setRootTag(root);
        // Setting bit 0x2 makes the first rebind run the bean expressions even if no bean has been
        // set yet. In that case the touch and used texts are passed as null.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L)
                return true;
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.bean == variableId) {
            // A value that is not a FaceCouponAnalysisBean makes this cast throw
            // ClassCastException. Null passes through and clears the bean.
            setBean((FaceCouponAnalysisBean)variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBean(FaceCouponAnalysisBean bean) {
        this.bean = bean;
        synchronized (this) {
            // ORing keeps any pending 0x2 from invalidateAll. Both bits fall under the 0x3 mask,
            // so either one rewrites all three texts.
            this.mDirtyFlags |= 0x1L;
        }
        // Tells registered property-change callbacks that BR.bean changed before the rebind is
        // requested.
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String java_lang_StringTouchTextBeanA = null;
        // The bean is read once into a local, so all three texts in one pass come from the same
        // bean even if setBean replaces the field meanwhile.
        FaceCouponAnalysisBean usedBeanA = this.bean;
        String StringTouchTextBeanA = null;
        String usedTextBeanA = null;
        if ((dirtyFlags & 0x3L) != 0L) {
            if (usedBeanA != null) {
                StringTouchTextBeanA = usedBeanA.touchText();
                // The discount text is what ends up in amountText, despite this local's name.
                java_lang_StringTouchTextBeanA = usedBeanA.discountText();
                usedTextBeanA = usedBeanA.usedText();
            }
            // Formatting sits outside the null check, so with no bean
            // AmountFormatter.formatDoubleString receives null.
            java_lang_StringTouchTextBeanA = AmountFormatter.formatDoubleString(java_lang_StringTouchTextBeanA);
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            // Example: if setBean runs before any pass has happened since construction, the flags
            // are 0x2 | 0x1 = 0x3. Then 0x3 & 0x3 is nonzero, so one pass rewrites all three
            // views.
            TextViewBindingAdapter.setText(this.amountText, java_lang_StringTouchTextBeanA);
            TextViewBindingAdapter.setText(this.comeCountText, usedTextBeanA);
            TextViewBindingAdapter.setText(this.touchCountText, StringTouchTextBeanA);
        }
    }
}
