/*
 * Resolves a layout id and its inflated root view to the matching binding class for the five
 * layouts of this package. It also answers two reverse lookups: tag string to layout id, and
 * variable id to variable name. Layout ids first pass through INTERNAL_LAYOUT_ID_LOOKUP to a local
 * number, and that number drives the switch in getDataBinder. Each nested lookup class holds its
 * table in a static field, so the table is built only when its class is first used. Adding a
 * layout means keeping its local number, its switch case and its tag entry in step.
 */
package com.rensarix.overview;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this package's layouts to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as a layout this mapper does not know.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_overview_switch_store, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_overview_form, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_overview_form_sub, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_overview_store, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_overview_today, 5);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Example: R.layout.fragment_overview_form gives 2 and goes on to case 2, while a layout id
    // from elsewhere gives 0 and falls through to return null.
    if (localizedLayoutId > 0) {
      Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // A known layout id with a tag other than the exact string for that layout throws below
      // instead of returning null; for case 2 only "layout/fragment_overview_form_0" is accepted.
      switch (localizedLayoutId) {
        case 1:
          if ("layout/activity_overview_switch_store_0".equals(tag)) {
            return new com.rensarix.overview.binding.OverviewSwitchStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_overview_switch_store is invalid. Received: " + tag);
        case 2:
          if ("layout/fragment_overview_form_0".equals(tag)) {
            return new com.rensarix.overview.binding.OverviewFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_overview_form is invalid. Received: " + tag);
        case 3:
          if ("layout/fragment_overview_form_sub_0".equals(tag)) {
            return new com.rensarix.overview.binding.OverviewFormSubBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_overview_form_sub is invalid. Received: " + tag);
        case 4:
          if ("layout/fragment_overview_store_0".equals(tag)) {
            return new com.rensarix.overview.binding.OverviewStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_overview_store is invalid. Received: " + tag);
        case 5:
          if ("layout/fragment_overview_today_0".equals(tag)) {
            return new com.rensarix.overview.binding.OverviewTodayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_overview_today is invalid. Received: " + tag);
      }
    }
    // Null tells the caller that this mapper does not handle the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Every layout here goes through the single-view overload, so the array form always returns
    // null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both map to 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0 and 1, since SparseArray.get yields null for a missing
    // key.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Listing the base adapters mapper lets lookups reach that library mapper as well as this one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Ids 0 and 1 here must agree with BR._all and BR.viewModel.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Keys are the same tag strings getDataBinder checks, and values are real layout resource ids,
   * not the local numbers 1 to 5.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_overview_switch_store_0", com.rensarix.overview.R.layout.activity_overview_switch_store);
      sKeys.put("layout/fragment_overview_form_0", com.rensarix.overview.R.layout.fragment_overview_form);
      sKeys.put("layout/fragment_overview_form_sub_0", com.rensarix.overview.R.layout.fragment_overview_form_sub);
      sKeys.put("layout/fragment_overview_store_0", com.rensarix.overview.R.layout.fragment_overview_store);
      sKeys.put("layout/fragment_overview_today_0", com.rensarix.overview.R.layout.fragment_overview_today);
    }
  }
}
