/*
 * Binds a customer detail screen to a CustomerDetailViewModel and observes four MutableLiveData
 * values from it: recommendation info, the right card, store discount and customer detail. A
 * LiveData change, a new viewModel or a full invalidation sets a bit in dirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits, re-reads only the dirty groups,
 * re-registers their LiveData and writes text and visibility to the views. dirtyFlags is the only
 * shared mutable state and is always touched under the object lock, because change callbacks and
 * the binding pass run at different times.
 */
package com.rensarix.lanzhi_liuliang.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.business_common.bean.CustomerDetailBean;
import com.rensarix.lanzhi_liuliang.BindingIds;
import com.rensarix.lanzhi_liuliang.R;
import com.rensarix.lanzhi_liuliang.bean.CustomRightBean;
import com.rensarix.lanzhi_liuliang.bean.CustomStoreDiscountBean;
import com.rensarix.lanzhi_liuliang.bean.CustomerRecommendInfo;
import com.rensarix.lanzhi_liuliang.bean.CustomerRecommendItem;
import com.rensarix.lanzhi_liuliang.bean.CustomerStoreItem;
import com.rensarix.lanzhi_liuliang.viewmodel.CustomerDetailViewModel;
import com.rensarix.lib_widget.view.RoundAngleImageView;

import java.util.List;

public class CustomerDetailBinding extends CustomerDetailBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    /**
     * These views are held only here. The constructor takes each one from its array slot, and
     * executeBindings writes to it.
     */
    private final TextView couponText;
    private final RelativeLayout rootLayout;
    private final TextView remarkText;
    private final ConstraintLayout cardLayout;
    private final LinearLayout bottomLayout;
    private final ConstraintLayout couponLayout;
    private final TextView nameText;
    private final TextView fansText;
    private final TextView vipText;
    private final TextView phoneText;
    private final LinearLayout recommendLayout;
    private final TextView recommendText;
    private final LinearLayout adsLayout;
    private final TextView tipText;
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 32 before any
     * pass runs.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        viewIds.put(R.id.backImage, 19);
        viewIds.put(R.id.titleText, 20);
        viewIds.put(R.id.bottom_layout, 21);
        viewIds.put(R.id.remarkText, 22);
        viewIds.put(R.id.saveText, 23);
        viewIds.put(R.id.sendCoupon, 24);
        viewIds.put(R.id.scrollView, 25);
        viewIds.put(R.id.roundAngleImageView, 26);
        viewIds.put(R.id.labelImg, 27);
        viewIds.put(R.id.textView8, 28);
        viewIds.put(R.id.couponAmountText, 29);
        viewIds.put(R.id.bonusAmountText, 30);
        viewIds.put(R.id.llCardPanel, 31);
        viewIds.put(R.id.tvCardCount, 32);
        viewIds.put(R.id.vipListView, 33);
        viewIds.put(R.id.recommendHelp, 34);
        viewIds.put(R.id.abilityHelp, 35);
        viewIds.put(R.id.textView9, 36);
        viewIds.put(R.id.rightImg, 37);
        viewIds.put(R.id.positiveText, 38);
        viewIds.put(R.id.postRight, 39);
        viewIds.put(R.id.textView13, 40);
        viewIds.put(R.id.constraintLayout, 41);
        viewIds.put(R.id.fansStoreIcon, 42);
        viewIds.put(R.id.mineStoreIcon, 43);
        viewIds.put(R.id.textView15, 44);
        viewIds.put(R.id.imageView2, 45);
        viewIds.put(R.id.imageView3, 46);
        viewIds.put(R.id.view2, 47);
        viewIds.put(R.id.textView14, 48);
        viewIds.put(R.id.robeFans, 49);
    }

    /**
     * mapBindings walks the inflated root and fills a 50-slot array, with index 0 holding the root
     * layout. The private constructor then unpacks that array.
     */
    public CustomerDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, includedLayouts, viewIds));
    }

    private CustomerDetailBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Passes 4 as the local field count, one slot per observed LiveData. These match ids 0 to
        // 3 in onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 4, (ImageView) objects[35], (ImageView) objects[19], (TextView) objects[30], (LinearLayout) objects[21], (ConstraintLayout) objects[41], (TextView) objects[29], (RoundAngleImageView) objects[42], (TextView) objects[17], (ImageView) objects[45], (ImageView) objects[46], (ImageView) objects[27], (LinearLayout) objects[1], (LinearLayout) objects[31], (RoundAngleImageView) objects[43], (TextView) objects[38], (TextView) objects[39], (ImageView) objects[34], (RecyclerView) objects[11], (TextView) objects[22], (RoundAngleImageView) objects[37], (TextView) objects[49], (RoundAngleImageView) objects[26], (TextView) objects[23], (NestedScrollView) objects[25], (TextView) objects[24], (RecyclerView) objects[9], (TextView) objects[40], (TextView) objects[48], (TextView) objects[44], (TextView) objects[18], (TextView) objects[28], (TextView) objects[36], (TextView) objects[20], (TextView) objects[32], (View) objects[47], (RecyclerView) objects[33]);
        // mapBindings has already found these views through their tags, so each tag is cleared
        // once the view is taken. Afterwards, setRootTag and invalidateAll schedule the first full
        // pass.
        this.tvDate.setTag(null);
        this.llInfo.setTag(null);
        this.rootLayout = (RelativeLayout) objects[0];
        this.rootLayout.setTag(null);
        this.remarkText = (TextView) objects[10];
        this.remarkText.setTag(null);
        this.bottomLayout = (LinearLayout) objects[12];
        this.bottomLayout.setTag(null);
        this.nameText = (TextView) objects[13];
        this.nameText.setTag(null);
        this.phoneText = (TextView) objects[14];
        this.phoneText.setTag(null);
        this.cardLayout = (ConstraintLayout) objects[15];
        this.cardLayout.setTag(null);
        this.couponLayout = (ConstraintLayout) objects[16];
        this.couponLayout.setTag(null);
        this.fansText = (TextView) objects[2];
        this.fansText.setTag(null);
        this.vipText = (TextView) objects[3];
        this.vipText.setTag(null);
        this.recommendLayout = (LinearLayout) objects[4];
        this.recommendLayout.setTag(null);
        this.recommendText = (TextView) objects[5];
        this.recommendText.setTag(null);
        this.tipText = (TextView) objects[6];
        this.tipText.setTag(null);
        this.couponText = (TextView) objects[7];
        this.couponText.setTag(null);
        this.adsLayout = (LinearLayout) objects[8];
        this.adsLayout.setTag(null);
        this.rvList.setTag(null);
        this.rvItems.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 32, the full-rebind bit. Every group mask in executeBindings (49, 50, 52 and
     * 56) includes it, so the next pass re-reads all four LiveData values. Assigning instead of
     * OR-ing drops the finer bits, which 32 already covers.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings clears dirtyFlags, and again after any
     * change callback or setViewModel.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Accepts only BindingIds.viewModelId; any other id returns false and changes nothing. The
     * value is cast without a check, so a non-null object of another type for that id throws
     * ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingIds.viewModelId == variableId) {
            setViewModel((CustomerDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CustomerDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }
        notifyPropertyChanged(BindingIds.viewModelId);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0 is
     * recommendation, 1 is right, 2 is discount and 3 is detail. A true result means a dirty bit
     * was set and a rebind is wanted; unknown slots return false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onCustomerRecommendChange((MutableLiveData<CustomerRecommendInfo>) object, fieldId);
            case 1:
                return onRightChange((MutableLiveData<CustomRightBean>) object, fieldId);
            case 2:
                return onStoreDiscountChange((MutableLiveData<CustomStoreDiscountBean>) object, fieldId);
            case 3:
                return onCustomerDetailChange((MutableLiveData<CustomerDetailBean>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only a change reported as BindingIds.all counts. It sets bit 1, so the next pass refreshes
     * only the recommendation list visibilities. The three handlers below follow the same pattern
     * with bits 2, 4 and 8.
     */
    private boolean onCustomerRecommendChange(MutableLiveData<CustomerRecommendInfo> customerRecommendLiveData, int fieldId) {
        if (fieldId != BindingIds.all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onRightChange(MutableLiveData<CustomRightBean> customRightLiveData, int fieldId) {
        if (fieldId != BindingIds.all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onStoreDiscountChange(MutableLiveData<CustomStoreDiscountBean> customDiscountBeanLiveData, int fieldId) {
        if (fieldId != BindingIds.all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * Bit 8 gates every customer-detail write in the block that uses mask 56.
     */
    private boolean onCustomerDetailChange(MutableLiveData<CustomerDetailBean> customerDetailLiveData, int fieldId) {
        if (fieldId != BindingIds.all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        return true;
    }

    protected void executeBindings() {
        // Copies and zeroes dirtyFlags under the lock. A change that lands during the pass
        // therefore sets fresh bits and schedules another pass instead of being lost. The view
        // model is read once into a local, so the whole pass uses one model.
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        CustomerDetailViewModel localViewModel = this.mViewModel;
        String customerDetailXfnl;
        String customerDetailTjzs;
        int viewModelCustomerDetailShowBottomVisible;
        int viewModelCustomerDetailShowBuyVisible;
        int viewModelCustomerDetailShowFansVisible;
        int viewModelRecommendInfoDpListVisible;
        String viewModelStoreDiscountCouponText;
        int viewModelRecommendInfoWzListVisible;
        int viewModelCustomRightShowRight0Visible;
        int viewModelCustomerDetailShowRecommendVisible;
        int viewModelCustomerDetailShowFansStoreVisible;
        int viewModelRecommendInfoListVisible;
        String customerDetailFansDistance;
        String customerDetailRankLabel;
        String customerDetailTjzsLabel;
        String customerDetailXfnlLabel;
        String customerDetailFsdpmc;
        int viewModelCustomerDetailShowFansVipVisible;
        int viewModelCustomerDetailCouldVipVisible;
        // bits 0-3: live data changes, bit 4: view model, bit 5: full rebind
        if ((flags & 63) != 0) {
            // Mask 49 is bit 1 (recommendation) plus bits 16 and 32. Each group below pairs its
            // own bit with 16 and 32, so a lone LiveData change rebinds only its group. For
            // example, flags equal to 2 match only mask 50, so only cardLayout is updated.
            long flagsLong = flags & 49;
            if (flagsLong != 0) {
                // Registering again on each pass keeps slot 0 observing whatever LiveData the
                // current model returns. A null model or LiveData leaves both lists null.
                MutableLiveData<CustomerRecommendInfo> viewModelRecommendInfo = localViewModel != null ? localViewModel.getRecommendInfo() : null;
                updateLiveDataRegistration(0, viewModelRecommendInfo);
                CustomerRecommendInfo viewModelRecommendInfoViewModelGet = viewModelRecommendInfo != null ? viewModelRecommendInfo.getValue() : null;
                List<CustomerStoreItem> recommendInfoDPList;
                List<CustomerRecommendItem> recommendInfoWZList;
                if (viewModelRecommendInfoViewModelGet != null) {
                    recommendInfoDPList = viewModelRecommendInfoViewModelGet.getDpList();
                    recommendInfoWZList = viewModelRecommendInfoViewModelGet.getWzList();
                } else {
                    recommendInfoDPList = null;
                    recommendInfoWZList = null;
                }
                // A missing list counts as size 0. For example, a dpList of 2 items and a null
                // wzList give sizes 2 and 0 and a total of 2. That makes rvItems and adsLayout
                // VISIBLE and rvList GONE; with both lists empty, all three are GONE.
                int recommendDPListSize = recommendInfoDPList != null ? recommendInfoDPList.size() : 0;
                int recommendWZListSize = recommendInfoWZList != null ? recommendInfoWZList.size() : 0;
                boolean viewModelRecommendInfoRecommendfrom = recommendDPListSize > 0;
                int viewModelRecommendInfoRecommendSize = recommendWZListSize + recommendDPListSize;
                boolean viewModelRecommendInfoRecommend2Visible = recommendWZListSize > 0;
                if (flagsLong != 0) {
                    flags = flags | (viewModelRecommendInfoRecommendfrom ? 134217728L : 67108864L);
                }
                if ((flags & 49) != 0) {
                    flags = flags | (viewModelRecommendInfoRecommend2Visible ? 32768L : 16384L);
                }
                viewModelRecommendInfoDpListVisible = viewModelRecommendInfoRecommendfrom ? View.VISIBLE : View.GONE;
                boolean viewModelRecommendInfoRecommendSizeViewModelGet = viewModelRecommendInfoRecommendSize > 0;
                viewModelRecommendInfoWzListVisible = viewModelRecommendInfoRecommend2Visible ? View.VISIBLE : View.GONE;
                if ((flags & 49) != 0) {
                    flags = flags | (viewModelRecommendInfoRecommendSizeViewModelGet ? 8192L : 4096L);
                }
                viewModelRecommendInfoListVisible = viewModelRecommendInfoRecommendSizeViewModelGet ? View.VISIBLE : View.GONE;
            } else {
                // These placeholders exist only for definite assignment. The write block at the
                // end uses the same mask 49, so these values never reach the views.
                viewModelRecommendInfoDpListVisible = 0;
                viewModelRecommendInfoWzListVisible = 0;
                viewModelRecommendInfoListVisible = 0;
            }
            long flagsLong2 = flags & 50;
            if (flagsLong2 != 0) {
                MutableLiveData<CustomRightBean> customRightLiveData = localViewModel != null ? localViewModel.getCustomRight() : null;
                updateLiveDataRegistration(1, customRightLiveData);
                CustomRightBean customRightBeanViewModelGet = customRightLiveData != null ? customRightLiveData.getValue() : null;
                boolean customRightShowRight = false;
                if (customRightBeanViewModelGet != null) {
                    // Without a bean, showRight stays false and cardLayout is hidden.
                    customRightShowRight = customRightBeanViewModelGet.showRight();
                }
                if (flagsLong2 != 0) {
                    flags |= customRightShowRight ? 2097152L : 1048576L;
                }
                viewModelCustomRightShowRight0Visible = customRightShowRight ? View.VISIBLE : View.GONE;
            } else {
                // This placeholder is never applied, because the cardLayout write uses the same
                // mask 50.
                viewModelCustomRightShowRight0Visible = 0;
            }
            long flagsLong1 = flags & 52;
            if (flagsLong1 != 0) {
                MutableLiveData<CustomStoreDiscountBean> storeDiscountLiveData = localViewModel != null ? localViewModel.getStoreDiscount() : null;
                updateLiveDataRegistration(2, storeDiscountLiveData);
                CustomStoreDiscountBean viewModelStoreDiscountViewModelGet = storeDiscountLiveData != null ? storeDiscountLiveData.getValue() : null;
                if (viewModelStoreDiscountViewModelGet != null) {
                    // The coupon text is passed to couponText unchanged, including null.
                    viewModelStoreDiscountCouponText = viewModelStoreDiscountViewModelGet.getCouponText();
                } else {
                    viewModelStoreDiscountCouponText = null;
                }
            } else {
                viewModelStoreDiscountCouponText = null;
            }
            long flagsLong3 = flags & 56;
            if (flagsLong3 != 0) {
                MutableLiveData<CustomerDetailBean> viewModelCustomerDetail = localViewModel != null ? localViewModel.getCustomerDetail() : null;
                updateLiveDataRegistration(3, viewModelCustomerDetail);
                CustomerDetailBean viewModelCustomerDetailViewModelGet = viewModelCustomerDetail != null ? viewModelCustomerDetail.getValue() : null;
                // The booleans default to false, so a missing bean hides every view they control,
                // and the plain strings become null.
                String customerDetailPmzsViewModelCustomerDetail = null;
                boolean customerDetailShowRecommend = false;
                boolean customerDetailShowBotton = false;
                boolean customerDetailShowBuy = false;
                boolean customerDetailShowFans = false;
                boolean customerDetailShowFansVipViewModelGet = false;
                boolean customerDetailShowCou = false;
                boolean customerDetailShowFansStore = false;
                if (viewModelCustomerDetailViewModelGet != null) {
                    customerDetailFsdpmc = viewModelCustomerDetailViewModelGet.getFsdpmc();
                    customerDetailShowBotton = viewModelCustomerDetailViewModelGet.showBuyableOrRecommend();
                    customerDetailPmzsViewModelCustomerDetail = viewModelCustomerDetailViewModelGet.getPmzs();
                    customerDetailXfnl = viewModelCustomerDetailViewModelGet.getXfnl();
                    customerDetailTjzs = viewModelCustomerDetailViewModelGet.getTjzs();
                    customerDetailShowFans = viewModelCustomerDetailViewModelGet.showFans();
                    customerDetailShowBuy = viewModelCustomerDetailViewModelGet.showBuyable();
                    customerDetailShowRecommend = viewModelCustomerDetailViewModelGet.showRecommend();
                    customerDetailFansDistance = viewModelCustomerDetailViewModelGet.getFansDistance();
                    customerDetailShowFansVipViewModelGet = viewModelCustomerDetailViewModelGet.showFansVipOrCard();
                    customerDetailShowCou = viewModelCustomerDetailViewModelGet.couldVip();
                    customerDetailShowFansStore = viewModelCustomerDetailViewModelGet.showFansStore();
                } else {
                    customerDetailFsdpmc = null;
                    customerDetailXfnl = null;
                    customerDetailTjzs = null;
                    customerDetailFansDistance = null;
                }
                if (flagsLong3 != 0) {
                    flags |= customerDetailShowBotton ? 8388608L : 4194304L;
                }
                if ((flags & 56) != 0) {
                    flags |= customerDetailShowFans ? 524288L : 262144L;
                }
                if ((flags & 56) != 0) {
                    flags |= customerDetailShowBuy ? 128L : 64L;
                }
                if ((flags & 56) != 0) {
                    flags |= customerDetailShowRecommend ? 131072L : 65536L;
                }
                if ((flags & 56) != 0) {
                    flags |= customerDetailShowFansVipViewModelGet ? 33554432L : 16777216L;
                }
                if ((flags & 56) != 0) {
                    flags |= customerDetailShowCou ? 512L : 256L;
                }
                if ((flags & 56) != 0) {
                    flags |= customerDetailShowFansStore ? 2048L : 1024L;
                }

                // 0 and 8 are View.VISIBLE and View.GONE, and both spellings appear here.
                // showBuyable drives both bottomLayout and tipText, while showBuyableOrRecommend
                // drives recommendLayout.
                viewModelCustomerDetailShowBottomVisible = customerDetailShowBotton ? View.VISIBLE : View.GONE;
                // These labels put fixed text in front of the xfnl and tjzs values. The raw values
                // are also bound on their own, to nameText and remarkText.
                customerDetailXfnlLabel = "消费能力 " + customerDetailXfnl;
                customerDetailTjzsLabel = "同业推荐 " + customerDetailTjzs;
                viewModelCustomerDetailShowFansVisible = customerDetailShowFans ? 0 : 8;
                viewModelCustomerDetailShowBuyVisible = customerDetailShowBuy ? 0 : 8;
                viewModelCustomerDetailShowRecommendVisible = customerDetailShowRecommend ? 0 : 8;
                viewModelCustomerDetailShowFansVipVisible = customerDetailShowFansVipViewModelGet ? 0 : 8;
                viewModelCustomerDetailCouldVipVisible = customerDetailShowCou ? View.VISIBLE : View.GONE;
                viewModelCustomerDetailShowFansStoreVisible = customerDetailShowFansStore ? View.VISIBLE : View.GONE;
                // Wraps pmzs in fixed text with full-width brackets for phoneText.
                customerDetailRankLabel = "本店铺排名【" + customerDetailPmzsViewModelCustomerDetail + "】";
            } else {
                customerDetailFsdpmc = null;
                viewModelCustomerDetailShowFansVipVisible = 0;
                customerDetailRankLabel = null;
                viewModelCustomerDetailShowFansStoreVisible = 0;
                customerDetailXfnl = null;
                customerDetailTjzs = null;
                viewModelCustomerDetailShowFansVisible = 0;
                viewModelCustomerDetailCouldVipVisible = 0;
                customerDetailTjzsLabel = null;
                viewModelCustomerDetailShowBottomVisible = 0;
                viewModelCustomerDetailShowBuyVisible = 0;
                viewModelCustomerDetailShowRecommendVisible = 0;
                customerDetailXfnlLabel = null;
                customerDetailFansDistance = null;
            }
        } else {
            // Nothing is dirty, so every value here is a placeholder. All four write blocks below
            // are skipped, because each of their masks lies within 63.
            customerDetailFsdpmc = null;
            viewModelCustomerDetailShowFansVipVisible = 0;
            customerDetailRankLabel = null;
            viewModelCustomerDetailShowFansStoreVisible = 0;
            customerDetailXfnl = null;
            customerDetailTjzs = null;
            viewModelCustomerDetailShowFansVisible = 0;
            viewModelCustomerDetailCouldVipVisible = 0;
            customerDetailTjzsLabel = null;
            viewModelCustomerDetailShowBottomVisible = 0;
            viewModelCustomerDetailShowBuyVisible = 0;
            viewModelCustomerDetailShowRecommendVisible = 0;
            customerDetailXfnlLabel = null;
            customerDetailFansDistance = null;
            viewModelCustomRightShowRight0Visible = 0;
            viewModelStoreDiscountCouponText = null;
            viewModelRecommendInfoListVisible = 0;
            viewModelRecommendInfoWzListVisible = 0;
            viewModelRecommendInfoDpListVisible = 0;
        }

        // Runs when bit 8, 16 or 32 is set. TextViewBindingAdapter.setText compares the new text
        // with the current text and skips identical values, so unchanged text is not reset.
        if ((flags & 56) != 0) {
            TextViewBindingAdapter.setText(this.tvDate, customerDetailFsdpmc);
            this.llInfo.setVisibility(viewModelCustomerDetailShowFansVipVisible);
            TextViewBindingAdapter.setText(this.remarkText, customerDetailTjzs);
            this.bottomLayout.setVisibility(viewModelCustomerDetailShowBuyVisible);
            TextViewBindingAdapter.setText(this.nameText, customerDetailXfnl);
            TextViewBindingAdapter.setText(this.phoneText, customerDetailRankLabel);
            this.couponLayout.setVisibility(viewModelCustomerDetailShowFansStoreVisible);
            this.fansText.setVisibility(viewModelCustomerDetailShowFansVisible);
            this.vipText.setVisibility(viewModelCustomerDetailCouldVipVisible);
            this.recommendLayout.setVisibility(viewModelCustomerDetailShowBottomVisible);
            TextViewBindingAdapter.setText(this.recommendText, customerDetailTjzsLabel);
            this.recommendText.setVisibility(viewModelCustomerDetailShowRecommendVisible);
            TextViewBindingAdapter.setText(this.tipText, customerDetailXfnlLabel);
            this.tipText.setVisibility(viewModelCustomerDetailShowBuyVisible);
            TextViewBindingAdapter.setText(this.tvTitle, customerDetailFansDistance);
        }

        if ((flags & 50) != 0) {
            // cardLayout follows showRight from the right bean; mask 50 covers bits 2, 16 and 32.
            this.cardLayout.setVisibility(viewModelCustomRightShowRight0Visible);
        }

        if ((flags & 52) != 0) {
            // Mask 52 covers a discount change, a new model or a full rebind.
            TextViewBindingAdapter.setText(this.couponText, viewModelStoreDiscountCouponText);
        }

        if ((flags & 49) != 0) {
            // adsLayout shows when either list has items; rvList follows wzList and rvItems
            // follows dpList.
            this.adsLayout.setVisibility(viewModelRecommendInfoListVisible);
            this.rvList.setVisibility(viewModelRecommendInfoWzListVisible);
            this.rvItems.setVisibility(viewModelRecommendInfoDpListVisible);
        }

    }

}
