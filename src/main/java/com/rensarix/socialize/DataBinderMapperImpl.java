/*
 * Turns a layout resource id and its inflated root view into the binding object for seven layouts
 * of this package, and turns binding tags back into layout ids. getDataBinder first maps the
 * resource id to a local number through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root
 * view carries the expected tag before it builds the binding. getLayoutId does the reverse lookup
 * through InnerLayoutIdLookup, and collectDependencies names the base-adapters mapper to consult
 * as well.
 */
package com.rensarix.socialize;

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
   * Local numbers run from 1 to 7. SparseIntArray.get returns 0 for an absent key, so 0 means the
   * layout is not in this table. Adding a layout needs an entry here, a case in the switch and a
   * tag entry in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_socialize_boss_detail, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_socialize_home, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_socialize_image_preview, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_socialize_message_detail, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_social_publish, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_socialize_mine, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_boss_socialize_home, 7);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Example: a resource id missing from the table yields 0, skips this block and returns null.
    if (localizedLayoutId > 0) {
      Object tag = view.getTag();
      // A null tag throws instead of returning null, because the tag is what confirms which layout
      // was inflated.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case 1:
          // Binding class names do not follow the layout names, so each case records which class
          // serves its layout. Here activity_socialize_boss_detail gives ProfileBinding.
          if ("layout/activity_socialize_boss_detail_0".equals(tag)) {
            return new com.rensarix.socialize.databinding.ProfileBinding(component, view);
          }
          // The resource id already matched, so a wrong tag is an error rather than a null result.
          throw new IllegalArgumentException("The tag for activity_socialize_boss_detail is invalid. Received: " + tag);
        case 2:
          if ("layout/activity_socialize_home_0".equals(tag)) {
            return new com.rensarix.socialize.databinding.MagicTabBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_socialize_home is invalid. Received: " + tag);
        case 3:
          if ("layout/activity_socialize_image_preview_0".equals(tag)) {
            return new com.rensarix.socialize.databinding.AnimIndicatorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_socialize_image_preview is invalid. Received: " + tag);
        case 4:
          if ("layout/activity_socialize_message_detail_0".equals(tag)) {
            return new com.rensarix.socialize.databinding.MomentDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_socialize_message_detail is invalid. Received: " + tag);
        case 5:
          if ("layout/activity_social_publish_0".equals(tag)) {
            return new com.rensarix.socialize.databinding.PublishBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_social_publish is invalid. Received: " + tag);
        case 6:
          if ("layout/fragment_socialize_mine_0".equals(tag)) {
            return new com.rensarix.socialize.databinding.SimpleRefreshListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_socialize_mine is invalid. Received: " + tag);
        case 7:
          if ("layout/fragment_boss_socialize_home_0".equals(tag)) {
            return new com.rensarix.socialize.databinding.RefreshListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_boss_socialize_home is invalid. Received: " + tag);
      }
    }
    return null;
  }

  /**
   * Always returns null. Only the single-view form above builds bindings.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name. Any other id yields null from the SparseArray.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Returning the base-adapters mapper lets layouts and ids that it knows be looked up there
    // too.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The JVM initializes a nested holder on first access, so these tables are built only when a
   * lookup first needs them.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the root tags that getDataBinder checks. This table and the switch must stay in
     * step.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_socialize_boss_detail_0", com.rensarix.socialize.R.layout.activity_socialize_boss_detail);
      sKeys.put("layout/activity_socialize_home_0", com.rensarix.socialize.R.layout.activity_socialize_home);
      sKeys.put("layout/activity_socialize_image_preview_0", com.rensarix.socialize.R.layout.activity_socialize_image_preview);
      sKeys.put("layout/activity_socialize_message_detail_0", com.rensarix.socialize.R.layout.activity_socialize_message_detail);
      sKeys.put("layout/activity_social_publish_0", com.rensarix.socialize.R.layout.activity_social_publish);
      sKeys.put("layout/fragment_socialize_mine_0", com.rensarix.socialize.R.layout.fragment_socialize_mine);
      sKeys.put("layout/fragment_boss_socialize_home_0", com.rensarix.socialize.R.layout.fragment_boss_socialize_home);
    }
  }
}
