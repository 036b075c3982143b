/*
 * Maps the six layouts of this module to their binding classes for the data binding library, and
 * lists the mappers of seven other modules. A layout resource id first goes through layoutIdMap to
 * a local number from 1 to 6. That number picks the switch branch in getDataBinder, where the root
 * view's tag must equal the matching "layout/<name>_0" string or an exception is thrown.
 * getLayoutId runs the other way, from such a tag to the resource id, and convertBrIdToString
 * turns a variable id into its name.
 */
package com.rensarix.business_mall;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.business_mall.databinding.ActivityMallBinding;
import com.rensarix.business_mall.databinding.ActivityMallModifyAddrBinding;
import com.rensarix.business_mall.databinding.ActivityMallOrderDetailBinding;
import com.rensarix.business_mall.databinding.ActivityMallSuccessBinding;
import com.rensarix.business_mall.databinding.MallHomeBinding;
import com.rensarix.business_mall.databinding.MallRecyclerBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout resource id to a local number from 1 to 6. A layout not put here reads back as 0
   * from SparseIntArray, and both getDataBinder overloads treat 0 as not handled.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(6);

  static {
    layoutIdMap.put(R.layout.activity_mall, 1);
    layoutIdMap.put(R.layout.activity_mall_modify_addr, 2);
    layoutIdMap.put(R.layout.activity_mall_order_detail, 3);
    layoutIdMap.put(R.layout.activity_mall_success, 4);
    layoutIdMap.put(R.layout.fragment_mall_bill, 5);
    layoutIdMap.put(R.layout.fragment_mall_home, 6);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_mall_success yields 4, so the tag must be
    // "layout/activity_mall_success_0" and an ActivityMallSuccessBinding is built. A layout from
    // another module yields 0 and falls through to null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Each branch identifies the layout by the tag on the root view, so a view without one
      // cannot be bound here.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_mall_0".equals(tag)) {
            return new ActivityMallBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mall is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_mall_modify_addr_0".equals(tag)) {
            return new ActivityMallModifyAddrBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mall_modify_addr is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_mall_order_detail_0".equals(tag)) {
            return new ActivityMallOrderDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mall_order_detail is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_mall_success_0".equals(tag)) {
            return new ActivityMallSuccessBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mall_success is invalid. Received: " + tag);
        }
        case  5: {
          // The fragment_mall_bill layout is served by MallRecyclerBinding.
          if ("layout/fragment_mall_bill_0".equals(tag)) {
            return new MallRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mall_bill is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_mall_home_0".equals(tag)) {
            return new MallHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mall_home is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in layoutIdMap, since every case from 1 to 6 returns
    // or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. No layout has a branch in this overload, so every
      // input that passes the checks gets null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and an unknown tag give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds seven mappers, one per dependency module, which the data binding library can query for
    // layouts this class does not map.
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
   * Maps a variable id to its name: 0 is "_all", 1 is "viewModel" and 2 is "bean". Any other id
   * gives null from convertBrIdToString.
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
   * Maps a tag string to a layout resource id, the reverse of the tag checks in getDataBinder.
   * Each tag is the layout name wrapped as "layout/<name>_0".
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_mall_0", com.rensarix.business_mall.R.layout.activity_mall);
      sKeys.put("layout/activity_mall_modify_addr_0", com.rensarix.business_mall.R.layout.activity_mall_modify_addr);
      sKeys.put("layout/activity_mall_order_detail_0", com.rensarix.business_mall.R.layout.activity_mall_order_detail);
      sKeys.put("layout/activity_mall_success_0", com.rensarix.business_mall.R.layout.activity_mall_success);
      sKeys.put("layout/fragment_mall_bill_0", com.rensarix.business_mall.R.layout.fragment_mall_bill);
      sKeys.put("layout/fragment_mall_home_0", com.rensarix.business_mall.R.layout.fragment_mall_home);
    }
  }
}
