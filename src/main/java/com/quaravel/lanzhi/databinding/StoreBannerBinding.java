/*
 * Fills a thirteen-slot store header layout and keeps its texts in step with an EditableStoreInfo
 * variable and values read from UserSession. Two dirty bits drive executeBindings: 0x1 is set by
 * setStoreInfo, and 0x2 by invalidateAll. Either bit refreshes the marquee text, its visibility
 * and the description from storeInfo, while only 0x2 re-reads UserSession for the name and address
 * texts. Callers change the variable through setStoreInfo or setVariable; both schedule a rebind,
 * and the text is applied on the next executeBindings.
 */
package com.quaravel.lanzhi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quaravel.lanzhi.BR;
import com.quaravel.lanzhi.R;
import com.quaravel.lanzhi.mvp.data.bean.EditableStoreInfo;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.rensarix.lib_widget.view.MarqueeTextView;
import com.rensarix.lib_widget.view.RoundAngleImageView;
import com.zhpan.bannerview.BannerViewPager;

public class StoreBannerBinding extends BaseStoreBannerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 4 have no entry here, so mapBindings must find those views through their binding
     * tags. The ids use slots 5 to 12, which gives 13 slots with the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topBackground, 5);
        sViewsWithIds.put(R.id.maskView, 6);
        sViewsWithIds.put(R.id.backImage, 7);
        sViewsWithIds.put(R.id.textView1, 8);
        sViewsWithIds.put(R.id.iconImg, 9);
        sViewsWithIds.put(R.id.textView5, 10);
        sViewsWithIds.put(R.id.textView6, 11);
        sViewsWithIds.put(R.id.bannerView, 12);
    }
    private final ConstraintLayout rootLayout;
    /**
     * Slot 3 view that the binding writes into but the base class does not expose.
     */
    private final MarqueeTextView marqueeText;

    /**
     * Bit 0x1 means storeInfo changed and 0x2 means a full refresh. The initial -1 is replaced by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;
    public StoreBannerBinding(DataBindingComponent bindingComponent,  View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private StoreBannerBinding(DataBindingComponent bindingComponent, View root,  Object[] bindings) {
        // The base receives slots 1, 2 and 4 among its text views, while slot 3 stays in
        // marqueeText.
        super(bindingComponent, root, 0,
            (ImageView) bindings[7],
            (BannerViewPager) bindings[12],
            (RoundAngleImageView) bindings[9],
            (View) bindings[6],
            (TextView) bindings[8],
            (TextView) bindings[1],
            (TextView) bindings[2],
            (TextView) bindings[4],
            (TextView) bindings[10],
            (TextView) bindings[11],
            (ImageView) bindings[5]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.marqueeText = (MarqueeTextView) bindings[3];
        // Clears the tags that located these views, so each holds no marker once bound.
        this.marqueeText.setTag(null);
        this.storeNameText.setTag(null);
        this.descText.setTag(null);
        this.addressText.setTag(null);
        setRootTag(root);
        // Sets 0x2, so the first pass fills every text, including those from UserSession.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, drops any pending 0x1. This is harmless because the 0x3 mask
                // also matches 0x2, so storeInfo is still re-read.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.storeInfo is accepted, and any other id returns false; a value that is not an
        // EditableStoreInfo makes the cast throw.
        if (BR.storeInfo == variableId) {
            setStoreInfo((EditableStoreInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStoreInfo(EditableStoreInfo StoreInfo) {
        // A null value is allowed: executeBindings then sets the marquee and description texts to
        // null and hides the marquee.
        this.storeInfo = StoreInfo;
        synchronized(this) {
            // Only 0x1 is added, so the next pass updates the storeInfo-driven views and leaves
            // the name and address untouched.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered on this binding for the storeInfo property before the
        // rebind is scheduled.
        notifyPropertyChanged(BR.storeInfo);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Trace: after setStoreInfo(info) with showIntroduce() true, the flags are 0x1. The 0x3
        // blocks run, so the marquee gets info.getDpgg() and becomes VISIBLE and descText gets
        // getDescAndEngage(). The 0x2 blocks are skipped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mdmc = null;
        EditableStoreInfo storeInfo = this.storeInfo;
        java.lang.String descAndEngage = null;
        java.lang.String userStorebanner = null;
        boolean storeInfoShowIntroduce = false;
        java.lang.String dpgg = null;
        int storeInfoShowIntroduceViewVISIBLEViewGONE = 0;

        // Read only on a full refresh, so later UserSession changes appear only after
        // invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
                // read UserSession.getStoreInfo().dpdz
                userStorebanner = UserSession.getStoreInfo().dpdz;
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // With storeInfo null, the three locals keep null and false, which leads to null
                // texts and a GONE marquee.
                if (storeInfo != null) {
                    // read storeInfo.descAndEngage
                    descAndEngage = storeInfo.getDescAndEngage();
                    // read storeInfo.dpgg
                    dpgg = storeInfo.getDpgg();
                    // read storeInfo.showIntroduce()
                    storeInfoShowIntroduce = storeInfo.showIntroduce();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(storeInfoShowIntroduce) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read storeInfo.showIntroduce() ? android.view.View.VISIBLE : android.view.View.GONE
                storeInfoShowIntroduceViewVISIBLEViewGONE = ((storeInfoShowIntroduce) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Marquee and description are applied together, so both always reflect the same storeInfo
        // instance.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.marqueeText, dpgg);
            this.marqueeText.setVisibility(storeInfoShowIntroduceViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.descText, descAndEngage);
        }
        // Store name comes from UserSession.getMdmc() and the address text from
        // UserSession.getStoreInfo().dpdz, neither from the bound variable.
        if ((dirtyFlags & 0x2L) != 0) {
            // read UserSession.getMdmc()
            mdmc = UserSession.getMdmc();
            TextViewBindingAdapter.setText(this.storeNameText, mdmc);
            TextViewBindingAdapter.setText(this.addressText, userStorebanner);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Neither storeInfo nor UserSession is observed as a field; updates arrive only through
        // setStoreInfo or invalidateAll.
        return false;
    }
}
