/*
 * Turns a layout resource id plus its inflated root view into the matching binding. The id is
 * first mapped to a local number; the switch on that number then checks the root's tag and
 * constructs the binding class. getLayoutId runs the other way, from a tag to the layout id, and
 * convertBrIdToString names the variable ids that BR declares. The lookups and the switch must all
 * list the same four layouts with the same tags.
 */
package com.quaravel.wallet.laijc;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaravel.wallet.laijc.bindings.ActivityDeviceActivationSuccessBindingImpl;
import com.quaravel.wallet.laijc.bindings.ActivityLinkNetworkBindingImpl;
import com.quaravel.wallet.laijc.bindings.FragmentHomeMerchantStallBindingImpl;
import com.quaravel.wallet.laijc.bindings.HomeVipDataBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this package's binding layouts to their binding classes, in the form of the other
 * package mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, which
   * getDataBinder reads as "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYDEVICEACTIVATIONSUCCESS = 1;

  private static final int LAYOUT_ACTIVITYLINKNETWORK = 2;

  private static final int LAYOUT_FRAGMENTHOMEMERCHANTSTALL = 3;

  private static final int LAYOUT_VIEWHOMEVIPDATALAYOUT = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_activation_success, LAYOUT_ACTIVITYDEVICEACTIVATIONSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_link_network, LAYOUT_ACTIVITYLINKNETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_merchant_stall, LAYOUT_FRAGMENTHOMEMERCHANTSTALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_vip_data_layout, LAYOUT_VIEWHOMEVIPDATALAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For example, R.layout.activity_link_network maps to 2 and reaches that case; any other
    // layout id gives 0 and falls through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root without a tag cannot be checked against its layout, so it fails here instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDEVICEACTIVATIONSUCCESS: {
          // The tag must equal the layout's name with the "_0" suffix exactly; anything else
          // throws, naming the layout and the tag received.
          if ("layout/activity_device_activation_success_0".equals(tag)) {
            return new ActivityDeviceActivationSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_activation_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLINKNETWORK: {
          if ("layout/activity_link_network_0".equals(tag)) {
            return new ActivityLinkNetworkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_link_network is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEMERCHANTSTALL: {
          if ("layout/fragment_home_merchant_stall_0".equals(tag)) {
            return new FragmentHomeMerchantStallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_merchant_stall is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOMEVIPDATALAYOUT: {
          if ("layout/view_home_vip_data_layout_0".equals(tag)) {
            return new HomeVipDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_home_vip_data_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Views with several roots are never mapped here.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 and 1 give "_all" and "viewModel", as in BR; SparseArray.get returns null for any
    // other id.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // No other mapper is chained.
    return new ArrayList<DataBinderMapper>(0);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * This map is the inverse of the tag checks in getDataBinder. A Java nested class is initialised
   * on first use, so the map is built when getLayoutId first runs.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_device_activation_success_0", R.layout.activity_device_activation_success);
      sKeys.put("layout/activity_link_network_0", R.layout.activity_link_network);
      sKeys.put("layout/fragment_home_merchant_stall_0", R.layout.fragment_home_merchant_stall);
      sKeys.put("layout/view_home_vip_data_layout_0", R.layout.view_home_vip_data_layout);
    }
  }
}
