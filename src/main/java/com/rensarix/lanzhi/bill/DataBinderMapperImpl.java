/*
 * Maps this module's sixteen data-binding layouts to their binding classes. A static table turns
 * each layout resource id into an internal number from 1 to 16. getDataBinder switches on that
 * number, checks the root view's tag against the expected string and builds the matching binding.
 * getLayoutId works the other way, from tag string to layout id, and convertBrIdToString names
 * binding variable ids. collectDependencies returns the mappers of seven other packages so that
 * their layouts can be resolved too.
 */
package com.rensarix.lanzhi.bill;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi.bill.binding.ActivityBillChartBindingImpl;
import com.rensarix.lanzhi.bill.binding.GuideRefreshBindingImpl;
import com.rensarix.lanzhi.bill.binding.SettlementTotalBindingImpl;
import com.rensarix.lanzhi.bill.binding.DateFilterBindingImpl;
import com.rensarix.lanzhi.bill.binding.RefundDetailBinding;
import com.rensarix.lanzhi.bill.binding.CheckStatusBinding;
import com.rensarix.lanzhi.bill.binding.DateFilterBinding2;
import com.rensarix.lanzhi.bill.binding.RefreshListBinding;
import com.rensarix.lanzhi.bill.binding.TrendDialogBinding;
import com.rensarix.lanzhi.bill.binding.SummaryBinding;
import com.rensarix.lanzhi.bill.binding.VipCardBinding;
import com.rensarix.lanzhi.bill.binding.BillListBinding;
import com.rensarix.lanzhi.bill.binding.RefundFormBinding;
import com.rensarix.lanzhi.bill.binding.RefundDetailBinding2;
import com.rensarix.lanzhi.bill.binding.RecyclerListBinding;
import com.rensarix.lanzhi.bill.binding.RefundStateBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYBILLCHART = 1;

  private static final int LAYOUT_ACTIVITYBILLDETAIL = 2;

  private static final int LAYOUT_ACTIVITYBILLNEW = 3;

  private static final int LAYOUT_ACTIVITYBILLSEARCH = 4;

  private static final int LAYOUT_ACTIVITYBILLSTATE = 5;

  private static final int LAYOUT_ACTIVITYBILLTREND = 6;

  private static final int LAYOUT_ACTIVITYBILLVIP = 7;

  private static final int LAYOUT_ACTIVITYBILLVIPCARDDETAIL = 8;

  private static final int LAYOUT_ACTIVITYNEWSYYBILL = 9;

  private static final int LAYOUT_ACTIVITYREFUNDAPPLY = 10;

  private static final int LAYOUT_ACTIVITYREFUNDDETAIL = 11;

  private static final int LAYOUT_ACTIVITYREFUNDLIST = 12;

  private static final int LAYOUT_ACTIVITYREFUNDRESULT = 13;

  private static final int LAYOUT_ACTIVITYSETTLEMENT = 14;

  private static final int LAYOUT_ACTIVITYSETTLEMENTCOUPON = 15;

  private static final int LAYOUT_ACTIVITYSETTLEMENTSEARCH = 16;

  /**
   * Keyed by layout resource id and valued by the internal constants above; the capacity of 16
   * matches the sixteen entries filled below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Adding a layout needs a constant above, a put here, a case in getDataBinder and a tag entry
    // in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bill_chart, LAYOUT_ACTIVITYBILLCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bill_detail, LAYOUT_ACTIVITYBILLDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bill_new, LAYOUT_ACTIVITYBILLNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bill_search, LAYOUT_ACTIVITYBILLSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bill_state, LAYOUT_ACTIVITYBILLSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bill_trend, LAYOUT_ACTIVITYBILLTREND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bill_vip, LAYOUT_ACTIVITYBILLVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bill_vip_card_detail, LAYOUT_ACTIVITYBILLVIPCARDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_syy_bill, LAYOUT_ACTIVITYNEWSYYBILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_refund_apply, LAYOUT_ACTIVITYREFUNDAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_refund_detail, LAYOUT_ACTIVITYREFUNDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_refund_list, LAYOUT_ACTIVITYREFUNDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_refund_result, LAYOUT_ACTIVITYREFUNDRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settlement, LAYOUT_ACTIVITYSETTLEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settlement_coupon, LAYOUT_ACTIVITYSETTLEMENTCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settlement_search, LAYOUT_ACTIVITYSETTLEMENTSEARCH);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_bill_trend yields 6, which selects the TrendDialogBinding case,
    // while a layout id not in the table yields 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag names the layout it was inflated from, so a mapped layout with an
      // untagged root throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts one exact tag string and throws IllegalArgumentException, quoting the
      // received tag, for any other, so a view from a different layout file is never bound to the
      // wrong class.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBILLCHART: {
          // equals is called on the literal, so a tag that is not a String fails the match rather
          // than throwing ClassCastException.
          if ("layout/activity_bill_chart_0".equals(tag)) {
            return new ActivityBillChartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bill_chart is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBILLDETAIL: {
          if ("layout/activity_bill_detail_0".equals(tag)) {
            // Here and in most cases below, the binding class name does not follow the layout
            // name, so each case's pairing is the only link between a layout and its binding.
            return new RefundDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bill_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBILLNEW: {
          if ("layout/activity_bill_new_0".equals(tag)) {
            return new CheckStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bill_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBILLSEARCH: {
          if ("layout/activity_bill_search_0".equals(tag)) {
            return new DateFilterBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bill_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBILLSTATE: {
          if ("layout/activity_bill_state_0".equals(tag)) {
            return new RefreshListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bill_state is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBILLTREND: {
          if ("layout/activity_bill_trend_0".equals(tag)) {
            return new TrendDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bill_trend is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBILLVIP: {
          if ("layout/activity_bill_vip_0".equals(tag)) {
            return new SummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bill_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBILLVIPCARDDETAIL: {
          if ("layout/activity_bill_vip_card_detail_0".equals(tag)) {
            return new VipCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bill_vip_card_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWSYYBILL: {
          if ("layout/activity_new_syy_bill_0".equals(tag)) {
            return new BillListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_syy_bill is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREFUNDAPPLY: {
          if ("layout/activity_refund_apply_0".equals(tag)) {
            return new RefundFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_refund_apply is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREFUNDDETAIL: {
          if ("layout/activity_refund_detail_0".equals(tag)) {
            return new RefundDetailBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_refund_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREFUNDLIST: {
          if ("layout/activity_refund_list_0".equals(tag)) {
            return new RecyclerListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_refund_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREFUNDRESULT: {
          if ("layout/activity_refund_result_0".equals(tag)) {
            return new RefundStateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_refund_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTLEMENT: {
          if ("layout/activity_settlement_0".equals(tag)) {
            return new GuideRefreshBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settlement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTLEMENTCOUPON: {
          if ("layout/activity_settlement_coupon_0".equals(tag)) {
            return new SettlementTotalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settlement_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTLEMENTSEARCH: {
          if ("layout/activity_settlement_search_0".equals(tag)) {
            return new DateFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settlement_search is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not among the sixteen mapped layouts, because every internal
    // number from 1 to 16 either returns or throws above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a mapped layout only the first view's tag is checked, and for any layout id this method
    // then returns null, so none of these layouts is bound from a view array.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/activity_refund_list_0" gives R.layout.activity_refund_list. The null check
    // guards the unboxing, because HashMap.get returns null for a missing key.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0, 1 and 2 give "_all", "viewModel" and "bean"; any other id gives null, because
    // SparseArray.get returns null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 7 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    // Every entry is written fully qualified because each of these classes is named
    // DataBinderMapperImpl.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.quaravel.libs.common.DataBinderMapperImpl());
    result.add(new com.rensarix.business_common.DataBinderMapperImpl());
    result.add(new com.rensarix.chat.DataBinderMapperImpl());
    result.add(new com.rensarix.lanzhi.res.DataBinderMapperImpl());
    result.add(new com.rensarix.zhidaoUi.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in its own nested class so the table is built only when convertBrIdToString first touches
   * it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
      sKeys.put(2, "bean");
    }
  }

  /**
   * Uses the same holder pattern, and its keys are the exact tag strings that getDataBinder
   * checks, so the two lists must change together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      // The fully qualified R here is the same com.rensarix.lanzhi.bill.R used by the static block
      // above, since this class is in that package.
      sKeys.put("layout/activity_bill_chart_0", com.rensarix.lanzhi.bill.R.layout.activity_bill_chart);
      sKeys.put("layout/activity_bill_detail_0", com.rensarix.lanzhi.bill.R.layout.activity_bill_detail);
      sKeys.put("layout/activity_bill_new_0", com.rensarix.lanzhi.bill.R.layout.activity_bill_new);
      sKeys.put("layout/activity_bill_search_0", com.rensarix.lanzhi.bill.R.layout.activity_bill_search);
      sKeys.put("layout/activity_bill_state_0", com.rensarix.lanzhi.bill.R.layout.activity_bill_state);
      sKeys.put("layout/activity_bill_trend_0", com.rensarix.lanzhi.bill.R.layout.activity_bill_trend);
      sKeys.put("layout/activity_bill_vip_0", com.rensarix.lanzhi.bill.R.layout.activity_bill_vip);
      sKeys.put("layout/activity_bill_vip_card_detail_0", com.rensarix.lanzhi.bill.R.layout.activity_bill_vip_card_detail);
      sKeys.put("layout/activity_new_syy_bill_0", com.rensarix.lanzhi.bill.R.layout.activity_new_syy_bill);
      sKeys.put("layout/activity_refund_apply_0", com.rensarix.lanzhi.bill.R.layout.activity_refund_apply);
      sKeys.put("layout/activity_refund_detail_0", com.rensarix.lanzhi.bill.R.layout.activity_refund_detail);
      sKeys.put("layout/activity_refund_list_0", com.rensarix.lanzhi.bill.R.layout.activity_refund_list);
      sKeys.put("layout/activity_refund_result_0", com.rensarix.lanzhi.bill.R.layout.activity_refund_result);
      sKeys.put("layout/activity_settlement_0", com.rensarix.lanzhi.bill.R.layout.activity_settlement);
      sKeys.put("layout/activity_settlement_coupon_0", com.rensarix.lanzhi.bill.R.layout.activity_settlement_coupon);
      sKeys.put("layout/activity_settlement_search_0", com.rensarix.lanzhi.bill.R.layout.activity_settlement_search);
    }
  }
}
