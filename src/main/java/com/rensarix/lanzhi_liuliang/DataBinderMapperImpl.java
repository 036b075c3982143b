/*
 * Maps this module's layout resources to generated binding classes for the data binding framework.
 * Both getDataBinder overloads turn a resource layout id into a small local code through
 * INTERNAL_LAYOUT_ID_LOOKUP, check the root view's tag against the expected tag string, and only
 * then construct a binding. getLayoutId runs the other way, from tag string to resource id,
 * through InnerLayoutIdLookup, while convertBrIdToString reads InnerBrLookup. collectDependencies
 * returns the mappers of other modules for the framework to consult alongside this one.
 */
package com.rensarix.lanzhi_liuliang;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi_liuliang.databinding.CustomOldSettingBinding;
import com.rensarix.lanzhi_liuliang.databinding.CustomerDetailBinding;
import com.rensarix.lanzhi_liuliang.databinding.DetailBinding;
import com.rensarix.lanzhi_liuliang.databinding.FragmentBinding;
import com.rensarix.lanzhi_liuliang.databinding.IndicatorPagerBinding;
import com.rensarix.lanzhi_liuliang.databinding.SuccessResultBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes run from 1 to 6 and are never 0, because SparseIntArray.get returns 0 for a
   * missing key and getDataBinder reads 0 as a layout this mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYLIULIANGCUSTOMOLDSETTING = 1;

  private static final int LAYOUT_ACTIVITYLIULIANGCUSTOMERDETAIL = 2;

  private static final int LAYOUT_ACTIVITYLIULIANGRIGHTEXCHANGESUCCESS = 3;

  private static final int LAYOUT_ACTIVITYLIULIANGTODAYCUSTOMLIST = 4;

  private static final int LAYOUT_ACTIVITYTODAYCUSTOMLISTNEW = 5;

  private static final int LAYOUT_FRAGMENTCUSTOMERSLAYOUT = 6;

  /**
   * Maps a resource layout id to its local code, filled once in the static block with six entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_liuliang_custom_old_setting, LAYOUT_ACTIVITYLIULIANGCUSTOMOLDSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_liuliang_customer_detail, LAYOUT_ACTIVITYLIULIANGCUSTOMERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_liuliang_right_exchange_success, LAYOUT_ACTIVITYLIULIANGRIGHTEXCHANGESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_liuliang_today_custom_list, LAYOUT_ACTIVITYLIULIANGTODAYCUSTOMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_today_custom_list_new, LAYOUT_ACTIVITYTODAYCUSTOMLISTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_customers_layout, LAYOUT_FRAGMENTCUSTOMERSLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id yields 0, skips the tag check and ends at the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag throws here, before any case runs.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its exact tag and otherwise throws IllegalArgumentException naming
      // the tag received. For example, R.layout.fragment_customers_layout maps to 6, and with the
      // tag layout/fragment_customers_layout_0 the result is a DetailBinding.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLIULIANGCUSTOMOLDSETTING: {
          if ("layout/activity_liuliang_custom_old_setting_0".equals(tag)) {
            return new CustomOldSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_liuliang_custom_old_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIULIANGCUSTOMERDETAIL: {
          if ("layout/activity_liuliang_customer_detail_0".equals(tag)) {
            return new CustomerDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_liuliang_customer_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIULIANGRIGHTEXCHANGESUCCESS: {
          if ("layout/activity_liuliang_right_exchange_success_0".equals(tag)) {
            return new SuccessResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_liuliang_right_exchange_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIULIANGTODAYCUSTOMLIST: {
          if ("layout/activity_liuliang_today_custom_list_0".equals(tag)) {
            return new FragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_liuliang_today_custom_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTODAYCUSTOMLISTNEW: {
          if ("layout/activity_today_custom_list_new_0".equals(tag)) {
            return new IndicatorPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_today_custom_list_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUSTOMERSLAYOUT: {
          if ("layout/fragment_customers_layout_0".equals(tag)) {
            return new DetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_customers_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // In this multi-root overload, a null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no cases here, a known layout whose first view carries a tag still ends in null,
      // while one whose first view has no tag throws above.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same as a tag that is not in the map.
    if (tag == null) {
      return 0;
    }
    // For example, layout/activity_today_custom_list_new_0 returns
    // R.layout.activity_today_custom_list_new. The null check before unboxing makes a missing key
    // give 0 rather than a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 and 1 have names, so any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 7 matches the seven mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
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
   * Kept in a nested class so the map is built when it is first read, not when the mapper loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Maps a tag string to a resource id. The keys are the same tags getDataBinder checks, so the
   * two lookups must change together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_liuliang_custom_old_setting_0", com.rensarix.lanzhi_liuliang.R.layout.activity_liuliang_custom_old_setting);
      sKeys.put("layout/activity_liuliang_customer_detail_0", com.rensarix.lanzhi_liuliang.R.layout.activity_liuliang_customer_detail);
      sKeys.put("layout/activity_liuliang_right_exchange_success_0", com.rensarix.lanzhi_liuliang.R.layout.activity_liuliang_right_exchange_success);
      sKeys.put("layout/activity_liuliang_today_custom_list_0", com.rensarix.lanzhi_liuliang.R.layout.activity_liuliang_today_custom_list);
      sKeys.put("layout/activity_today_custom_list_new_0", com.rensarix.lanzhi_liuliang.R.layout.activity_today_custom_list_new);
      sKeys.put("layout/fragment_customers_layout_0", com.rensarix.lanzhi_liuliang.R.layout.fragment_customers_layout);
    }
  }
}
