/*
 * Connects this module's layouts to their binding classes for the data binding library.
 * getDataBinder turns a layout resource id into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag against the expected layout tag
 * before building the binding. getLayoutId goes the other way, from tag to resource id.
 * convertBrIdToString turns a variable id into its name. collectDependencies returns the mappers
 * of other modules so their layouts resolve as well.
 */
package com.rensarix.lanzhi_street;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 means
   * the layout is not one of this module's.
   */
  private static final int LAYOUT_ACTIVITYLANZHISTREETSTOREDETAIL = 1;

  private static final int LAYOUT_ACTIVITYSTREETGETNEW = 2;

  private static final int LAYOUT_FRAGMENTSTREETHOME = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lanzhi_street_store_detail, LAYOUT_ACTIVITYLANZHISTREETSTOREDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_street_get_new, LAYOUT_ACTIVITYSTREETGETNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_street_home, LAYOUT_FRAGMENTSTREETHOME);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout from another module looks up as 0, skips the switch and gets null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a binding class, so this throws
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLANZHISTREETSTOREDETAIL: {
          // Only the exact tag string for this layout is accepted; a different tag on a known
          // layout id throws IllegalArgumentException rather than building the wrong binding.
          if ("layout/activity_lanzhi_street_store_detail_0".equals(tag)) {
            return new com.rensarix.lanzhi_street.databinding.ActivityStoreDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lanzhi_street_store_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTREETGETNEW: {
          if ("layout/activity_street_get_new_0".equals(tag)) {
            return new com.rensarix.lanzhi_street.databinding.StreetGetNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_street_get_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTREETHOME: {
          if ("layout/fragment_street_home_0".equals(tag)) {
            return new com.rensarix.lanzhi_street.databinding.StreetHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_street_home is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, meaning no matching layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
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
   * Both holder classes are initialized on first access, so their tables are built only when these
   * lookups first run.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 is _all, the field id that StreetHomeBinding's change callbacks test for.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
      sKeys.put(2, "bean");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      // These tags are the same strings getDataBinder compares against, so both tables must be
      // edited together when a layout changes.
      sKeys.put("layout/activity_lanzhi_street_store_detail_0", com.rensarix.lanzhi_street.R.layout.activity_lanzhi_street_store_detail);
      sKeys.put("layout/activity_street_get_new_0", com.rensarix.lanzhi_street.R.layout.activity_street_get_new);
      sKeys.put("layout/fragment_street_home_0", com.rensarix.lanzhi_street.R.layout.fragment_street_home);
    }
  }
}
