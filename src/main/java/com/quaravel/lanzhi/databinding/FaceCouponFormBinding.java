/*
 * Binds a coupon create-or-edit form to a FaceCouponRequestBean. setBean stores the bean and flags
 * bit 0, invalidateAll flags bit 1, and each then asks for a rebind. When either bit is set,
 * executeBindings takes the flags under the lock, reads every bean field, derives texts,
 * visibility and enabled states, and pushes them all to the views in one block. The bean's
 * isDiscount, isPack, getEdit, isStoreSource and sourceEnable decide which sections show. A null
 * bean behaves like one whose flags are all false and whose texts are null.
 */
package com.quaravel.lanzhi.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quaravel.lanzhi.BR;
import com.quaravel.lanzhi.R;
import com.quaravel.lanzhi.mvp.data.bean.FaceCouponRequestBean;

public class FaceCouponFormBinding extends FaceCouponEditBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slots 28 to 41 are mapped by id. Slots 1 to 27 hold the 27 views whose tags the
     * constructor clears, and mapBindings finds those through their layout tags instead.
     */
    private static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(R.id.titleLayout, 28);
        sViewIds.put(R.id.img_back, 29);
        sViewIds.put(R.id.titleText, 30);
        sViewIds.put(R.id.rightText, 31);
        sViewIds.put(R.id.navi_line, 32);
        sViewIds.put(R.id.discountLayout, 33);
        sViewIds.put(R.id.cashRadio, 34);
        sViewIds.put(R.id.discountRadio, 35);
        sViewIds.put(R.id.discountNewTip, 36);
        sViewIds.put(R.id.typeLayout, 37);
        sViewIds.put(R.id.rightAmount, 38);
        sViewIds.put(R.id.tipText, 39);
        sViewIds.put(R.id.recyclerView, 40);
        sViewIds.put(R.id.addConfig, 41);
    }
    // views
    private final RelativeLayout rootLayout;
    /**
     * These bound views exist only in this class; executeBindings writes their text, visibility or
     * enabled state.
     */
    private final ImageView arrowImage;
    private final LinearLayout cashLayout;
    private final TextView qmeText;
    private final TextView qmeUnitText;
    private final TextView tpurlText;
    private final TextView discountText;
    private final LinearLayout packLayout;
    private final LinearLayout packCountLayout;
    private final TextView countLabel;
    private final TextView countUnit;
    private final TextView typeText;
    private final ImageView tipIcon;
    private final TextView sourceText;
    // bit 0: bean changed, bit 1: full rebind requested
    private long mDirtyFlags = -1;

    public FaceCouponFormBinding(DataBindingComponent bindingComponent, View root) {
        // The array needs 42 slots: 0 for the root, 1 to 27 for the tagged views and 28 to 41 for
        // the id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewIds));
    }
    private FaceCouponFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[41]
            , (android.widget.RadioButton) bindings[34]
            , (com.rensarix.commonui.view.HyxCommonButton) bindings[1]
            , (android.widget.EditText) bindings[23]
            , (android.widget.EditText) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.EditText) bindings[16]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.RadioButton) bindings[35]
            , (android.widget.EditText) bindings[22]
            , (com.rensarix.lib_widget.view.RoundAngleImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.EditText) bindings[13]
            , (android.view.View) bindings[32]
            , (android.widget.EditText) bindings[26]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[40]
            , (android.widget.TextView) bindings[38]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[37]

        );
        // Each bound view's layout tag is cleared after mapping, so the tree no longer carries the
        // markers mapBindings used to find it.
        this.confirmBtn.setTag(null);
        this.validityEditor.setTag(null);
        this.descEditor.setTag(null);
        this.descLayout.setTag(null);
        this.amountEditor.setTag(null);
        this.typeRadioGroup.setTag(null);
        this.fullEditor.setTag(null);
        this.couponImage.setTag(null);
        this.imageLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.arrowImage = (android.widget.ImageView) bindings[10];
        this.arrowImage.setTag(null);
        this.cashLayout = (android.widget.LinearLayout) bindings[14];
        this.cashLayout.setTag(null);
        this.qmeText = (android.widget.TextView) bindings[15];
        this.qmeText.setTag(null);
        this.qmeUnitText = (android.widget.TextView) bindings[17];
        this.qmeUnitText.setTag(null);
        this.tpurlText = (android.widget.TextView) bindings[19];
        this.tpurlText.setTag(null);
        this.discountText = (android.widget.TextView) bindings[2];
        this.discountText.setTag(null);
        this.packLayout = (android.widget.LinearLayout) bindings[21];
        this.packLayout.setTag(null);
        this.packCountLayout = (android.widget.LinearLayout) bindings[24];
        this.packCountLayout.setTag(null);
        this.countLabel = (android.widget.TextView) bindings[25];
        this.countLabel.setTag(null);
        this.countUnit = (android.widget.TextView) bindings[27];
        this.countUnit.setTag(null);
        this.typeText = (android.widget.TextView) bindings[4];
        this.typeText.setTag(null);
        this.tipIcon = (android.widget.ImageView) bindings[5];
        this.tipIcon.setTag(null);
        this.sourceText = (android.widget.TextView) bindings[9];
        this.sourceText.setTag(null);
        this.nameEditor.setTag(null);
        this.numEditor.setTag(null);
        this.errorTipText.setTag(null);
        this.sourceLayout.setTag(null);
        this.sourceSelectLayout.setTag(null);
        // invalidateAll comes after every view field is set, since the rebind it schedules writes
        // to all of them.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing into them. Bit 1 alone is enough,
                // because executeBindings treats either low bit as a reason to recompute
                // everything.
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
        if (BR.bean == variableId) {
            setBean((com.quaravel.lanzhi.mvp.data.bean.FaceCouponRequestBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(com.quaravel.lanzhi.mvp.data.bean.FaceCouponRequestBean Bean) {
        // The field write sits outside the lock; only the flag update is synchronized, against the
        // read-and-clear in executeBindings.
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs registered property-change callbacks that the bean
        // changed, separately from the view rebind that requestRebind schedules.
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable fields are registered, so no field change
        // arrives here and none triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step. A setBean that runs during this pass
        // sets bit 0 again and gets its own later rebind, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FaceCouponRequestBean bean = mBean;
        // Either bit is enough: a new bean and a full invalidation both recompute every value from
        // the current bean.
        long beanDirty = dirtyFlags & 0x3L;
        String desc = null;
        String yqzdje;
        String qmeHint;
        boolean storeSource;
        boolean pack;
        boolean edit;
        int cashVisibility;
        String slNum;
        String typeText;
        String errorTip;
        String yxqNum;
        int tpurlTextVisibility;
        String sourceText;
        int discountVisibility;
        int sourceSelectVisibility;
        int packCountVisibility;
        String countTitle;
        String countUnitText;
        String confirmText;
        int editVisibility;
        int arrowVisibility;
        boolean discount;
        String nameText;
        String qmeText;
        String qmeUnit;
        boolean sourceEnable;
        int typeGroupVisibility;
        String discountText;
        String discountNum;
        boolean nameEnabled;
        int imageVisibility;
        if (beanDirty != 0) {
            String tpurl;
            boolean packForCash;
            // Each bean getter is read once; the isPack result feeds both pack and packForCash.
            if (bean != null) {
                discount = bean.isDiscount();
                yqzdje = bean.getYqzdje();
                discountText = bean.getDiscountText();
                nameText = bean.getNameText();
                qmeHint = bean.getQmeHint();
                storeSource = bean.isStoreSource();
                pack = bean.isPack();
                qmeText = bean.getQmeText();
                desc = bean.getDesc();
                slNum = bean.getSlNum();
                typeText = bean.getTypeText();
                edit = bean.getEdit();
                errorTip = bean.getErrorTip();
                discountNum = bean.getDiscountNum();
                qmeUnit = bean.getQmeUnit();
                sourceEnable = bean.sourceEnable();
                yxqNum = bean.getYxqNum();
                tpurl = bean.getTpurl();
                sourceText = bean.getSourceText();
                packForCash = bean.isPack();
            } else {
                yqzdje = null;
                discountText = null;
                nameText = null;
                qmeHint = null;
                qmeText = null;
                desc = null;
                slNum = null;
                typeText = null;
                errorTip = null;
                discountNum = null;
                qmeUnit = null;
                yxqNum = null;
                tpurl = null;
                sourceText = null;
                packForCash = false;
                discount = false;
                storeSource = false;
                pack = false;
                edit = false;
                sourceEnable = false;
            }
            if (beanDirty != 0) {
                if (discount) {
                    dirtyFlags = dirtyFlags | 0x20000000L | 0x80000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x10000000L | 0x40000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= storeSource ? 0x20000L : 0x10000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (pack) {
                    dirtyFlags = dirtyFlags | 0x20L | 0x80L | 0x200000L | 0x800000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x10L | 0x40L | 0x100000L | 0x400000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (edit) {
                    dirtyFlags = dirtyFlags | 0x8000L | 0x80000L | 0x200000000L | 0x2000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x4000L | 0x40000L | 0x100000000L | 0x1000000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= sourceEnable ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= packForCash ? 0x2000L : 0x1000L;
            }
            // Discount mode locks the name editor, shows the desc and image layouts through
            // discountVisibility, and hides the source selector.
            nameEnabled = !discount;
            discountVisibility = discount ? View.VISIBLE : View.GONE;
            sourceSelectVisibility = discount ? View.GONE : View.VISIBLE;
            packCountVisibility = pack ? View.VISIBLE : View.GONE;
            // Both choose by pack between two fixed labels, one for the count title and one for
            // its unit.
            countTitle = pack ? "\u793c\u5305\u4e2a\u6570" : "\u53d1\u653e\u5f20\u6570";
            countUnitText = pack ? "\u4e2a" : "\u5f20";
            // The confirm button shows one fixed label in edit mode and another otherwise. Edit
            // mode also hides the type radio group and shows discountText.
            confirmText = edit ? "\u4fdd\u5b58" : "\u786e\u8ba4\u521b\u5efa";
            typeGroupVisibility = edit ? View.GONE : View.VISIBLE;
            editVisibility = edit ? View.VISIBLE : View.GONE;
            arrowVisibility = sourceEnable ? View.VISIBLE : View.GONE;
            // TextUtils.isEmpty is true for both null and "". So a bean with no tpurl hides
            // couponImage and shows tpurlText, while any non-empty tpurl does the reverse.
            boolean tpurlEmpty = TextUtils.isEmpty(tpurl);
            // This uses the same isPack value as pack, so the cash section is hidden exactly when
            // the pack count section shows.
            cashVisibility = packForCash ? View.GONE : View.VISIBLE;
            if ((dirtyFlags & 0x3L) != 0) {
                if (tpurlEmpty) {
                    dirtyFlags = dirtyFlags | 0x800L | 0x2000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x400L | 0x1000000L;
                }
            }
            imageVisibility = tpurlEmpty ? View.GONE : View.VISIBLE;
            tpurlTextVisibility = tpurlEmpty ? View.VISIBLE : View.GONE;
        } else {
            // These placeholders satisfy Java's definite-assignment rule. The view updates below
            // run under the same mask, so none of these values reach a view.
            yxqNum = null;
            confirmText = null;
            yqzdje = null;
            discountNum = null;
            qmeHint = null;
            nameText = null;
            discountText = null;
            qmeUnit = null;
            qmeText = null;
            slNum = null;
            typeText = null;
            countTitle = null;
            errorTip = null;
            countUnitText = null;
            sourceText = null;
            imageVisibility = 0;
            discountVisibility = 0;
            typeGroupVisibility = 0;
            storeSource = false;
            pack = false;
            discount = false;
            sourceSelectVisibility = 0;
            edit = false;
            nameEnabled = false;
            sourceEnable = false;
            tpurlTextVisibility = 0;
            arrowVisibility = 0;
            editVisibility = 0;
            packCountVisibility = 0;
            cashVisibility = 0;
        }
        beanDirty = dirtyFlags & 0x3L;
        int sourceLayoutVisibility;
        int packLayoutVisibility;
        int tipIconVisibility;
        boolean typeEnabled;
        if (beanDirty != 0) {
            // Equivalent to pack || discount; with either set, packLayout is hidden.
            // storeSourceOrDiscount below works the same way for sourceLayout.
            boolean packOrDiscount;
            if (pack) {
                packOrDiscount = true;
            } else {
                packOrDiscount = discount;
            }
            boolean storeSourceOrDiscount;
            if (storeSource) {
                storeSourceOrDiscount = true;
            } else {
                storeSourceOrDiscount = discount;
            }
            // from here on, discount also covers edit mode
            if (edit) {
                // This overwrite must stay after the two combinations above. With edit true and
                // pack, storeSource and discount false, packLayout and sourceLayout stay visible
                // while tipIcon is hidden and typeText is disabled. Moving it earlier would hide
                // those two layouts in edit mode.
                discount = true;
            }
            if (beanDirty != 0) {
                dirtyFlags |= packOrDiscount ? 0x800000L : 0x400000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= storeSourceOrDiscount ? 0x8000000L : 0x4000000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= discount ? 0x8L : 0x4L;
            }
            sourceLayoutVisibility = storeSourceOrDiscount ? View.GONE : View.VISIBLE;
            packLayoutVisibility = packOrDiscount ? View.GONE : View.VISIBLE;
            tipIconVisibility = discount ? View.GONE : View.VISIBLE;
            typeEnabled = !discount;
        } else {
            // These are placeholders, in the same role as the earlier else branch.
            packLayoutVisibility = 0;
            typeEnabled = false;
            tipIconVisibility = 0;
            sourceLayoutVisibility = 0;
        }
        // All views are written in this one block, only when bit 0 or 1 was set.
        // TextViewBindingAdapter.setText leaves a view alone when its content already matches, so
        // editors keep their cursor across rebinds.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(confirmBtn, confirmText);
            TextViewBindingAdapter.setText(validityEditor, yxqNum);
            TextViewBindingAdapter.setText(descEditor, desc);
            // descLayout and imageLayout share discountVisibility, so both appear only for
            // discount coupons.
            descLayout.setVisibility(discountVisibility);
            // amountEditor gets qmeHint as its hint and discountNum as its text.
            amountEditor.setHint(qmeHint);
            TextViewBindingAdapter.setText(amountEditor, discountNum);
            typeRadioGroup.setVisibility(typeGroupVisibility);
            TextViewBindingAdapter.setText(fullEditor, yqzdje);
            couponImage.setVisibility(imageVisibility);
            imageLayout.setVisibility(discountVisibility);
            arrowImage.setVisibility(arrowVisibility);
            cashLayout.setVisibility(cashVisibility);
            TextViewBindingAdapter.setText(this.qmeText, qmeText);
            TextViewBindingAdapter.setText(qmeUnitText, qmeUnit);
            tpurlText.setVisibility(tpurlTextVisibility);
            TextViewBindingAdapter.setText(this.discountText, discountText);
            // discountText shows only in edit mode, whether or not the bean is a discount coupon.
            this.discountText.setVisibility(editVisibility);
            packLayout.setVisibility(packLayoutVisibility);
            packCountLayout.setVisibility(packCountVisibility);
            TextViewBindingAdapter.setText(countLabel, countTitle);
            TextViewBindingAdapter.setText(countUnit, countUnitText);
            // typeText and tipIcon follow the discount flag as widened by edit mode, while
            // nameEditor below follows the original flag through nameEnabled.
            this.typeText.setEnabled(typeEnabled);
            TextViewBindingAdapter.setText(this.typeText, typeText);
            tipIcon.setVisibility(tipIconVisibility);
            // sourceText's enabled state and arrowImage's visibility both follow
            // bean.sourceEnable().
            this.sourceText.setEnabled(sourceEnable);
            TextViewBindingAdapter.setText(this.sourceText, sourceText);
            nameEditor.setEnabled(nameEnabled);
            TextViewBindingAdapter.setText(nameEditor, nameText);
            TextViewBindingAdapter.setText(numEditor, slNum);
            TextViewBindingAdapter.setText(errorTipText, errorTip);
            sourceLayout.setVisibility(sourceLayoutVisibility);
            sourceSelectLayout.setVisibility(sourceSelectVisibility);
        }
    }
}
