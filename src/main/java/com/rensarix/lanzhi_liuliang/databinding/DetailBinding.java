/*
 * Binds a CustomerMsgViewModel to the detail layout. setViewModel and the two observed LiveData
 * values set bits in mDirtyFlags and request a rebind, and executeBindings turns the accumulated
 * bits into view updates. The hide flag drives the bottom bar, divider and bottom layout,
 * isNewType drives the header views, and the TodayTotalBean drives the amount, text and tip views.
 * Each group is recomputed and written only when one of its input bits is dirty.
 */
package com.rensarix.lanzhi_liuliang.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.rensarix.lanzhi_liuliang.viewmodel.CustomerMsgViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DetailBinding extends DetailBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views with an id but no binding expression sit at fixed slots 18 to 23 of the bindings
        // array; slots 0 to 17 are the root and the views located by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottomBtn, 18);
        sViewsWithIds.put(R.id.smartRefreshLayout, 19);
        sViewsWithIds.put(R.id.log, 20);
        sViewsWithIds.put(R.id.xkLayout, 21);
        sViewsWithIds.put(R.id.recyclerView, 22);
        sViewsWithIds.put(R.id.footerView, 23);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView tvAmountTop;
    @NonNull
    private final TextView tvAmountBottom;
    @NonNull
    private final LinearLayout bottomBar;

    // bit 0: hide flag data, bit 1: today total data, bit 2: view model, bit 3: full rebind
    private long mDirtyFlags = -1L;

    public DetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private DetailBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 2 passed as index is the count of observed local fields, matching the registration
        // ids 0 (hide flag) and 1 (today total) used in executeBindings.
        super(bindingComponent, root, 2
                , (TextView) bindings[2]
                , (HyxCommonButton) bindings[18]
                , (LinearLayout) bindings[16]
                , (ImageView) bindings[13]
                , (View) bindings[15]
                , (TextView) bindings[23]
                , (TextView) bindings[20]
                , (ImageView) bindings[10]
                , (TextView) bindings[17]
                , (RecyclerView) bindings[22]
                , (SmartRefreshLayout) bindings[19]
                , (TextView) bindings[6]
                , (TextView) bindings[9]
                , (TextView) bindings[12]
                , (TextView) bindings[4]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[8]
                , (ImageView) bindings[7]
                , (RelativeLayout) bindings[21]
                );
        // Clears the binding tags that mapBindings read from each view with an expression;
        // setRootTag then tags the root so the binding can be looked up from it.
        this.tvHeaderTip.setTag(null);
        this.tipLayout.setTag(null);
        this.ivArrow.setTag(null);
        this.divider.setTag(null);
        this.ivHeaderIcon.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAmountTop = (TextView) bindings[11];
        this.tvAmountTop.setTag(null);
        this.tvAmountBottom = (TextView) bindings[14];
        this.tvAmountBottom.setTag(null);
        this.bottomBar = (LinearLayout) bindings[5];
        this.bottomBar.setTag(null);
        this.newTipText.setTag(null);
        this.tvText1.setTag(null);
        this.tvText2.setTag(null);
        this.tvText3.setTag(null);
        this.tvTipAction.setTag(null);
        this.bottomLayout.setTag(null);
        this.tvGdwa.setTag(null);
        this.tvAmount1.setTag(null);
        this.ivLeftIcon.setTag(null);
        setRootTag(root);
        // Starts with a full rebind so every view group is written on the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing replaces earlier bits with bit 3, which alone satisfies
            // all three group masks in executeBindings.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any setter call, LiveData change or invalidateAll until executeBindings clears
        // the flags.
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
        // Only the view model id is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BindingIds.viewModelId == variableId) {
            setViewModel((CustomerMsgViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CustomerMsgViewModel ViewModel) {
        // Bit 2 makes the next pass re-read every group from the new model and re-register both
        // LiveData observers. A null model gives null texts, a hidden header and tip layout, and
        // visible bottom views.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        // Observers of the @Bindable property hear of the change here; the views themselves change
        // only when the requested rebind runs executeBindings.
        notifyPropertyChanged(BindingIds.viewModelId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the ones given to updateLiveDataRegistration: 0 is the hide flag
        // LiveData, 1 the today total LiveData; a true result makes ViewDataBinding request a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onShowChange((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onTodayTotalChange((MutableLiveData<TodayTotalBean>) object, fieldId);
        }
        return false;
    }

    private boolean onShowChange(MutableLiveData<Boolean> data, int fieldId) {
        // Only BindingIds.all counts as a change; any other field id returns false and schedules
        // nothing.
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    private boolean onTodayTotalChange(MutableLiveData<TodayTotalBean> data, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                // Bit 1 reruns only the today total group, re-reading the bean and the current
                // type.
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change that arrives while views
            // are being written sets fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CustomerMsgViewModel viewModel = this.mViewModel;
        int headerVisibility;
        String text3;
        String amount3;
        String amount2;
        String text2;
        int newTipVisibility;
        String tipActionText;
        String gdwa;
        String amount1;
        String text1;
        String newTipText;
        int bottomVisibility;

        // Each mask joins a group's inputs with model bit 2 and full-rebind bit 3: 0xd (bits 0, 2,
        // 3) for the bottom views, 0xc (bits 2, 3) for the header, 0xe (bits 1, 2, 3) for the
        // today total views. For example flags 2 from a today total change skip the first two
        // groups and rebuild only the texts.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                MutableLiveData<Boolean> hideBottom;
                if (viewModel != null) {
                    // read viewModel.getHideBottom()
                    hideBottom = viewModel.getLoading();
                } else {
                    hideBottom = null;
                }
                // Registering under id 0 moves the observer to the current model's LiveData and
                // drops the old one; a null LiveData removes the registration.
                updateLiveDataRegistration(0, hideBottom);
                // A missing LiveData or a null value unboxes to false, so the bottom views stay
                // visible.
                boolean hide = ViewDataBinding.safeUnbox(hideBottom != null ? hideBottom.getValue() : null);

                if ((dirtyFlags & 0xdL) != 0) {
                    if (hide) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }

                if (hide) {
                    bottomVisibility = View.GONE;
                }
                else {
                    bottomVisibility = View.VISIBLE;
                }
            } else {
                // The 0 values in these else branches never reach a view, since each group is
                // written only under the same mask that computed it.
                bottomVisibility = 0;
            }

            if ((dirtyFlags & 0xcL) != 0) {
                boolean showHeader;
                // isNewType is a plain read with no observer, so the header updates only when the
                // model is set again or invalidateAll runs.
                if (viewModel != null) {
                    // read viewModel.showHeader()
                    showHeader = viewModel.isNewType();
                } else {
                    showHeader = false;
                }

                if ((dirtyFlags & 0xcL) != 0) {
                    if (showHeader) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }

                if (!showHeader) {
                    headerVisibility = View.GONE;
                }
                else {
                    headerVisibility = View.VISIBLE;
                }
            } else {
                headerVisibility = 0;
            }

            if ((dirtyFlags & 0xeL) != 0) {
                String type;
                MutableLiveData<TodayTotalBean> todayTotal;
                // getCurrentType is not observed either, so a type change shows only after the
                // model is set again, the today total value changes, or invalidateAll runs.
                if (viewModel != null) {
                    // read viewModel.getTodayTotal()
                    todayTotal = viewModel.getTodayTotal();
                    // read viewModel.getType()
                    type = viewModel.getCurrentType();
                } else {
                    todayTotal = null;
                    type = null;
                }
                // Id 1 ties this LiveData to onTodayTotalChange, keeping the text group in step
                // with later values.
                updateLiveDataRegistration(1, todayTotal);

                TodayTotalBean todayTotalBean;
                if (todayTotal != null) {
                    todayTotalBean = todayTotal.getValue();
                } else {
                    todayTotalBean = null;
                }

                boolean showNewTip;
                // The type and a slot 1 to 3 select each amount and label: slot 1 feeds tvAmount1
                // and tvText1, slot 2 tvAmountTop and tvText2, slot 3 tvAmountBottom and tvText3.
                if (todayTotalBean != null) {
                    tipActionText = todayTotalBean.getTipActionText(type);
                    showNewTip = todayTotalBean.showNewTip();
                    text3 = todayTotalBean.getText(type, 3);
                    newTipText = todayTotalBean.getNewTipText();
                    amount3 = todayTotalBean.getAmount(type, 3);
                    amount2 = todayTotalBean.getAmount(type, 2);
                    gdwa = todayTotalBean.getGdwa();
                    text2 = todayTotalBean.getText(type, 2);
                    amount1 = todayTotalBean.getAmount(type, 1);
                    text1 = todayTotalBean.getText(type, 1);
                } else {
                    text1 = null;
                    text2 = null;
                    amount2 = null;
                    amount3 = null;
                    text3 = null;
                    tipActionText = null;
                    showNewTip = false;
                    newTipText = null;
                    gdwa = null;
                    amount1 = null;
                }

                if ((dirtyFlags & 0xeL) != 0) {
                    if (showNewTip) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }

                if (showNewTip) {
                    newTipVisibility = View.VISIBLE;
                }
                else {
                    newTipVisibility = View.GONE;
                }
            } else {
                newTipText = null;
                text1 = null;
                text2 = null;
                amount2 = null;
                amount3 = null;
                text3 = null;
                newTipVisibility = 0;
                tipActionText = null;
                gdwa = null;
                amount1 = null;
            }
        } else {
            newTipText = null;
            text1 = null;
            text2 = null;
            amount2 = null;
            amount3 = null;
            text3 = null;
            newTipVisibility = 0;
            headerVisibility = 0;
            tipActionText = null;
            gdwa = null;
            amount1 = null;
            bottomVisibility = 0;
        }

        if ((dirtyFlags & 0xcL) != 0) {
            // One header visibility is applied to four views so they appear and disappear
            // together.
            this.tvHeaderTip.setVisibility(headerVisibility);
            this.ivArrow.setVisibility(headerVisibility);
            this.ivHeaderIcon.setVisibility(headerVisibility);
            this.ivLeftIcon.setVisibility(headerVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.tipLayout.setVisibility(newTipVisibility);
            TextViewBindingAdapter.setText(this.tvAmountTop, amount2);
            TextViewBindingAdapter.setText(this.tvAmountBottom, amount3);
            TextViewBindingAdapter.setText(this.newTipText, newTipText);
            TextViewBindingAdapter.setText(this.tvText1, text1);
            TextViewBindingAdapter.setText(this.tvText2, text2);
            TextViewBindingAdapter.setText(this.tvText3, text3);
            TextViewBindingAdapter.setText(this.tvTipAction, tipActionText);
            TextViewBindingAdapter.setText(this.tvGdwa, gdwa);
            TextViewBindingAdapter.setText(this.tvAmount1, amount1);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Divider, bottom bar and bottom layout share one visibility taken from the hide flag.
            this.divider.setVisibility(bottomVisibility);
            this.bottomBar.setVisibility(bottomVisibility);
            this.bottomLayout.setVisibility(bottomVisibility);
        }
    }
}
