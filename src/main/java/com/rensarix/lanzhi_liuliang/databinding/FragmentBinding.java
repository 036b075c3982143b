/*
 * Binds a CustomerTagViewModel to a layout with amount, text and tip slots plus a title group and
 * a confirm button. setViewModel and the one observed today total LiveData set bits in mDirtyFlags
 * and request a rebind. executeBindings writes the title visibility and button text only when the
 * model or a full rebind is pending, and rewrites the bean-derived texts whenever any bit is
 * dirty. Views are found once through mapBindings in the constructor and written through the
 * inherited view fields.
 */
package com.rensarix.lanzhi_liuliang.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.commonui.view.HyxCommonButton;
import com.rensarix.lanzhi_liuliang.BindingIds;
import com.rensarix.lanzhi_liuliang.R;
import com.rensarix.lanzhi_liuliang.bean.TodayTotalBean;
import com.rensarix.lanzhi_liuliang.viewmodel.CustomerTagViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentBinding extends CustomerRecommendBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views with ids but no expressions go to slots 16 to 21 of the 22-slot array; slots 0 to
        // 15 are the root and the views located by binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.smartRefreshLayout, 16);
        sViewsWithIds.put(R.id.tipLayout, 17);
        sViewsWithIds.put(R.id.xkLayout, 18);
        sViewsWithIds.put(R.id.divider, 19);
        sViewsWithIds.put(R.id.recyclerView, 20);
        sViewsWithIds.put(R.id.footerView, 21);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView tvAmountTop;
    @NonNull
    private final TextView tvAmountBottom;

    // bit 0: today total data, bit 1: view model, bit 2: full rebind
    private long mDirtyFlags = -1L;

    public FragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private FragmentBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 1 passed as index is the single observed local field, the today total LiveData
        // registered under id 0.
        super(bindingComponent, root, 1
                , (TextView) bindings[3]
                , (HyxCommonButton) bindings[1]
                , (ImageView) bindings[13]
                , (View) bindings[19]
                , (TextView) bindings[21]
                , (TextView) bindings[2]
                , (ImageView) bindings[10]
                , (TextView) bindings[15]
                , (RecyclerView) bindings[20]
                , (SmartRefreshLayout) bindings[16]
                , (TextView) bindings[6]
                , (TextView) bindings[9]
                , (TextView) bindings[12]
                , (TextView) bindings[5]
                , (RelativeLayout) bindings[17]
                , (TextView) bindings[4]
                , (TextView) bindings[8]
                , (ImageView) bindings[7]
                , (RelativeLayout) bindings[18]
                );
        // Clears the binding tags of every view with an expression before setRootTag tags the root
        // with this binding.
        this.titleText.setTag(null);
        this.confirmButton.setTag(null);
        this.backImage.setTag(null);
        this.valueText.setTag(null);
        this.iconImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAmountTop = (TextView) bindings[11];
        this.tvAmountTop.setTag(null);
        this.tvAmountBottom = (TextView) bindings[14];
        this.tvAmountBottom.setTag(null);
        this.ruleText.setTag(null);
        this.labelText.setTag(null);
        this.priceText.setTag(null);
        this.countText.setTag(null);
        this.tipText.setTag(null);
        this.subtitleText.setTag(null);
        this.noteText.setTag(null);
        this.badgeImage.setTag(null);
        setRootTag(root);
        // Starts with bit 2, which selects both view groups, so the first pass writes every bound
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone satisfies both masks 6 and 7, so a full invalidation rewrites the title
            // group and the texts.
            mDirtyFlags = 4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the view model id is handled; other ids return false.
        if (BindingIds.viewModelId == variableId) {
            setViewModel((CustomerTagViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable CustomerTagViewModel ViewModel) {
        // Bit 1 reruns the title group and, because the text block runs for any set bit, the today
        // total group too. A null model gives a hidden title group, null button text, null texts
        // and a hidden rule text.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BindingIds.viewModelId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the today total LiveData, is registered; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onDataChange((MutableLiveData<TodayTotalBean>) object, fieldId);
        }
        return false;
    }

    private boolean onDataChange(MutableLiveData<TodayTotalBean> data, int fieldId) {
        // Only BindingIds.all counts as a change; bit 0 then rebuilds the texts without touching
        // the title group.
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock keeps bits set during the pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CustomerTagViewModel viewModel = this.viewModel;
        String buttonText;
        int titleVisibility;
        String leftTipText;
        String tipActionText;
        String amount1;
        String amount2;
        String amount3;
        String text1;
        String text2;
        String text3;
        String gdwa;
        String newTipText;
        int newTipVisibility;

        // Mask 7 covers every input, so the today total reads below run on any change, while mask
        // 6 (model bit 1 and full bit 2) limits the title group. For example a LiveData change
        // gives flags 1: 1 & 6 is 0, so title visibility and button text keep their old values,
        // and 1 & 7 is 1, so all texts are rewritten.
        if ((dirtyFlags & 7L) != 0) {
            if ((dirtyFlags & 6L) != 0) {
                boolean showTitle;
                // isNewType and getInviteText are plain reads with no observer, so they refresh
                // only when the model is set again or invalidateAll runs.
                if (viewModel != null) {
                    // read viewModel.showTitle()
                    showTitle = viewModel.isNewType();
                    // read viewModel.getButtonText()
                    buttonText = viewModel.getInviteText();
                } else {
                    showTitle = false;
                    buttonText = null;
                }

                if ((dirtyFlags & 6L) != 0) {
                    if (showTitle) {
                        dirtyFlags |= 16L;
                    }
                    else {
                        dirtyFlags |= 8L;
                    }
                }

                if (showTitle) {
                    titleVisibility = View.VISIBLE;
                }
                else {
                    titleVisibility = View.GONE;
                }
            } else {
                // These defaults are never written: the title group is applied only under mask 6,
                // which would have taken the branch above.
                titleVisibility = 0;
                buttonText = null;
            }

            MutableLiveData<TodayTotalBean> todayTotal;
            String type;
            if (viewModel != null) {
                // read viewModel.getTodayTotal()
                todayTotal = viewModel.getTodayTotal();
                // read viewModel.getType()
                type = viewModel.getCurrentType();
            } else {
                todayTotal = null;
                type = null;
            }
            // Re-registering on every pass keeps the observer on the current model's LiveData; a
            // null LiveData drops it.
            updateLiveDataRegistration(0, todayTotal);

            TodayTotalBean todayTotalBean;
            if (todayTotal != null) {
                todayTotalBean = todayTotal.getValue();
            } else {
                todayTotalBean = null;
            }

            boolean showNewTip;
            // Each amount and text is chosen by the current type and a slot 1 to 3: slot 1 goes to
            // noteText and labelText, slot 2 to tvAmountTop and priceText, slot 3 to
            // tvAmountBottom and countText.
            if (todayTotalBean != null) {
                tipActionText = todayTotalBean.getTipActionText(type);
                amount2 = todayTotalBean.getAmount(type, 2);
                gdwa = todayTotalBean.getGdwa();
                showNewTip = todayTotalBean.showNewTip();
                text2 = todayTotalBean.getText(type, 2);
                amount1 = todayTotalBean.getAmount(type, 1);
                leftTipText = todayTotalBean.getLeftTipText();
                text1 = todayTotalBean.getText(type, 1);
                text3 = todayTotalBean.getText(type, 3);
                newTipText = todayTotalBean.getNewTipText();
                amount3 = todayTotalBean.getAmount(type, 3);
            } else {
                amount3 = null;
                text3 = null;
                text2 = null;
                text1 = null;
                amount2 = null;
                gdwa = null;
                amount1 = null;
                leftTipText = null;
                newTipText = null;
                tipActionText = null;
                showNewTip = false;
            }

            if ((dirtyFlags & 7L) != 0) {
                if (showNewTip) {
                    dirtyFlags |= 64L;
                }
                else {
                    dirtyFlags |= 32L;
                }
            }

            // Without a bean showNewTip is false, so the rule text is hidden.
            if (showNewTip) {
                newTipVisibility = View.VISIBLE;
            }
            else {
                newTipVisibility = View.GONE;
            }
        } else {
            amount2 = null;
            amount3 = null;
            newTipText = null;
            text1 = null;
            text2 = null;
            buttonText = null;
            text3 = null;
            tipActionText = null;
            leftTipText = null;
            gdwa = null;
            amount1 = null;
            titleVisibility = 0;
            newTipVisibility = 0;
        }

        if ((dirtyFlags & 6L) != 0) {
            // Title text, back image, icon image and badge image share one visibility from
            // isNewType.
            this.titleText.setVisibility(titleVisibility);
            TextViewBindingAdapter.setText(this.confirmButton, buttonText);
            this.backImage.setVisibility(titleVisibility);
            this.iconImage.setVisibility(titleVisibility);
            this.badgeImage.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 7L) != 0) {
            // ruleText carries both the new tip text and its visibility; valueText shows the left
            // tip text and subtitleText the gdwa text.
            TextViewBindingAdapter.setText(this.valueText, leftTipText);
            TextViewBindingAdapter.setText(this.tvAmountTop, amount2);
            TextViewBindingAdapter.setText(this.tvAmountBottom, amount3);
            TextViewBindingAdapter.setText(this.ruleText, newTipText);
            this.ruleText.setVisibility(newTipVisibility);
            TextViewBindingAdapter.setText(this.labelText, text1);
            TextViewBindingAdapter.setText(this.priceText, text2);
            TextViewBindingAdapter.setText(this.countText, text3);
            TextViewBindingAdapter.setText(this.tipText, tipActionText);
            TextViewBindingAdapter.setText(this.subtitleText, gdwa);
            TextViewBindingAdapter.setText(this.noteText, amount1);
        }
    }
}
