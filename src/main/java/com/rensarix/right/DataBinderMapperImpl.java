/*
 * Maps the eight data-binding layouts listed here to their binding classes and back. getDataBinder
 * turns an R.layout constant into a local index through layoutIds, checks that the root view
 * carries the expected layout tag, then constructs the matching binding. getLayoutId does the
 * reverse lookup from tag string to R.layout constant through LayoutTagHolder. convertBrIdToString
 * names the two integer ids in BrIdHolder, and collectDependencies gives the data binding
 * framework the mappers of seven other modules so their layouts resolve too.
 */
package com.rensarix.right;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.right.binding.ActivityShareNodesMsgBinding;
import com.rensarix.right.binding.ActivityShareRightBinding;
import com.rensarix.right.binding.ActivityShareRightHistoryBinding;
import com.rensarix.right.binding.ActivityShareRightQuotaBinding;
import com.rensarix.right.binding.ActivityShareRightUsedBinding;
import com.rensarix.right.binding.NoMoreBinding;
import com.rensarix.right.binding.ShareRightListBinding;
import com.rensarix.right.binding.ShareRightUsedFragmentBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are R.layout constants and values are the local indices 1 to 8 used by the switch.
   * SparseIntArray.get yields 0 for an absent key, so 0 means the layout is not one of these
   * eight.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(8);

  static {
    layoutIds.put(R.layout.activity_share_nodes_msg, 1);
    layoutIds.put(R.layout.activity_share_right, 2);
    layoutIds.put(R.layout.activity_share_right_history, 3);
    layoutIds.put(R.layout.activity_share_right_quota, 4);
    layoutIds.put(R.layout.activity_share_right_used, 5);
    layoutIds.put(R.layout.activity_share_right_used_day, 6);
    layoutIds.put(R.layout.fragment_share_notes_msg_layout, 7);
    layoutIds.put(R.layout.fragment_share_right, 8);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_share_right gives 2, so the tag must equal
    // "layout/activity_share_right_0" and an ActivityShareRightBinding is built. A layout outside
    // the table gives 0, and the method returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      // A mapped layout whose root view has no tag throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the single "_0" tag for its layout; any other tag throws
      // IllegalArgumentException naming the layout and the received tag.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_share_nodes_msg_0".equals(tag)) {
            return new ActivityShareNodesMsgBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_nodes_msg is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_share_right_0".equals(tag)) {
            return new ActivityShareRightBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_right is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_share_right_history_0".equals(tag)) {
            return new ActivityShareRightHistoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_right_history is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_share_right_quota_0".equals(tag)) {
            return new ActivityShareRightQuotaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_right_quota is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_share_right_used_0".equals(tag)) {
            return new ActivityShareRightUsedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_right_used is invalid. Received: " + tag);
        }
        // Indices 6 to 8 construct ShareRightUsedFragmentBinding, ShareRightListBinding and
        // NoMoreBinding respectively.
        case  6: {
          if ("layout/activity_share_right_used_day_0".equals(tag)) {
            return new ShareRightUsedFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_right_used_day is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_share_notes_msg_layout_0".equals(tag)) {
            return new ShareRightListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_notes_msg_layout is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_share_right_0".equals(tag)) {
            return new NoMoreBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_right is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Multi-root variant. It returns null for a null or empty array and for every layout; for a
   * layout in the table it first throws if the first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns the R.layout constant for a tag such as "layout/fragment_share_right_0", or 0 when the
   * tag is null or is not one of the eight known tags.
   */
  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagHolder.layoutTags.get(tag);
    if(tmpVal == null) {
      return 0;
    }
    return tmpVal;
  }

  /**
   * Looks the id up in BrIdHolder: 0 gives "_all", 1 gives "viewModel", and any other id gives
   * null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int id) {
    return BrIdHolder.brIds.get(id);
  }

  /**
   * Builds new instances of the seven other modules' mappers on each call; the initial capacity of
   * 7 matches the number of adds.
   */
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
   * Nested holder, so the id table is filled only when the class is first used, through Java class
   * initialization.
   */
  private static class BrIdHolder {
    static final SparseArray<String> brIds = new SparseArray<String>(3);

    static {
      brIds.put(0, "_all");
      brIds.put(1, "viewModel");
    }
  }

  /**
   * Keys must match the tag strings compared in getDataBinder exactly, or getLayoutId and
   * getDataBinder will disagree about a layout.
   */
  private static class LayoutTagHolder {
    static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(8);

    static {
      layoutTags.put("layout/activity_share_nodes_msg_0", R.layout.activity_share_nodes_msg);
      layoutTags.put("layout/activity_share_right_0", R.layout.activity_share_right);
      layoutTags.put("layout/activity_share_right_history_0", R.layout.activity_share_right_history);
      layoutTags.put("layout/activity_share_right_quota_0", R.layout.activity_share_right_quota);
      layoutTags.put("layout/activity_share_right_used_0", R.layout.activity_share_right_used);
      layoutTags.put("layout/activity_share_right_used_day_0", R.layout.activity_share_right_used_day);
      layoutTags.put("layout/fragment_share_notes_msg_layout_0", R.layout.fragment_share_notes_msg_layout);
      layoutTags.put("layout/fragment_share_right_0", R.layout.fragment_share_right);
    }
  }
}
