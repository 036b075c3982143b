/*
 * Maps this module's layout resources to their generated binding classes for the data binding
 * library. getDataBinder turns a layout id into a local case number, checks the root view's tag
 * and builds the matching binding; getLayoutId does the reverse, from tag to layout id. Layouts
 * not listed here yield null or 0, and collectDependencies names the mappers of other modules to
 * consult.
 */
package com.rensarix.lanzhi_bonus;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi_bonus.databinding.BonusCashBankBindingImpl;
import com.rensarix.lanzhi_bonus.databinding.BonusHomeBinding;
import com.rensarix.lanzhi_bonus.databinding.BonusListBindingImpl;
import com.rensarix.lanzhi_bonus.databinding.BonusMonthDetailBindingImpl;
import com.rensarix.lanzhi_bonus.databinding.BonusTimeChooseBindingImpl;
import com.rensarix.lanzhi_bonus.databinding.BonusUseBindingImpl;
import com.rensarix.lanzhi_bonus.databinding.RefreshRecyclerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYBONUSCASH = 1;

  private static final int LAYOUT_ACTIVITYBONUSCHART = 2;

  private static final int LAYOUT_ACTIVITYBONUSDETAILNEW = 3;

  private static final int LAYOUT_ACTIVITYBOUNSCONSUME = 4;

  private static final int LAYOUT_FRAGMENTBONUSCOIN = 5;

  private static final int LAYOUT_FRAGMENTBONUSDETAIL = 6;

  private static final int LAYOUT_FRAGMENTHOMEBONUS = 7;

  /**
   * Keys are R.layout ids and values are the case numbers 1 to 7; SparseIntArray.get returns 0 for
   * an unknown key, which the callers read as not handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bonus_cash, LAYOUT_ACTIVITYBONUSCASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bonus_chart, LAYOUT_ACTIVITYBONUSCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bonus_detail_new, LAYOUT_ACTIVITYBONUSDETAILNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bouns_consume, LAYOUT_ACTIVITYBOUNSCONSUME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bonus_coin, LAYOUT_FRAGMENTBONUSCOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bonus_detail, LAYOUT_FRAGMENTBONUSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_bonus, LAYOUT_FRAGMENTHOMEBONUS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layouts from other modules give 0 and fall through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // The tag written into the layout is what picks and validates the binding, so an untagged
        // view cannot be bound.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own tag. For example, R.layout.fragment_home_bonus maps to 7
      // and needs the tag layout/fragment_home_bonus_0 to build BonusHomeBinding; binding class
      // names do not follow layout names, so this switch is where they are paired.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBONUSCASH: {
          if ("layout/activity_bonus_cash_0".equals(tag)) {
            return new BonusCashBankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bonus_cash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBONUSCHART: {
          if ("layout/activity_bonus_chart_0".equals(tag)) {
            return new BonusTimeChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bonus_chart is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBONUSDETAILNEW: {
          if ("layout/activity_bonus_detail_new_0".equals(tag)) {
            return new BonusMonthDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bonus_detail_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOUNSCONSUME: {
          if ("layout/activity_bouns_consume_0".equals(tag)) {
            return new BonusListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bouns_consume is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBONUSCOIN: {
          if ("layout/fragment_bonus_coin_0".equals(tag)) {
            return new RefreshRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bonus_coin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBONUSDETAIL: {
          if ("layout/fragment_bonus_detail_0".equals(tag)) {
            return new BonusUseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bonus_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEBONUS: {
          if ("layout/fragment_home_bonus_0".equals(tag)) {
            return new BonusHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_bonus is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // For a listed layout it only insists that the first view carries a tag, and then returns null
    // in every case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing the null returned for an unknown tag would throw, so it is turned into 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that is not in the table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Seven mappers from library and sibling modules, one per dependency, each built new on every
    // call.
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
   * A nested holder, so the table is built only when first used, through class initialization; it
   * maps the local ids 0, 1 and 2 to their names.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
      sKeys.put(2, "bankInfo");
    }
  }

  /**
   * The reverse direction of the layout lookup: it maps tag strings to R.layout ids and is built
   * on the first use of getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_bonus_cash_0", R.layout.activity_bonus_cash);
      sKeys.put("layout/activity_bonus_chart_0", R.layout.activity_bonus_chart);
      sKeys.put("layout/activity_bonus_detail_new_0", R.layout.activity_bonus_detail_new);
      sKeys.put("layout/activity_bouns_consume_0", R.layout.activity_bouns_consume);
      sKeys.put("layout/fragment_bonus_coin_0", R.layout.fragment_bonus_coin);
      sKeys.put("layout/fragment_bonus_detail_0", R.layout.fragment_bonus_detail);
      sKeys.put("layout/fragment_home_bonus_0", R.layout.fragment_home_bonus);
    }
  }
}
