/*
 * Supplies this module's data binding mapper. Its layout table is empty, so both getDataBinder
 * overloads find no entry and return null. getLayoutId answers 0 for every tag. The variable-name
 * table holds only 0 → "_all". collectDependencies hands back only the androidx base adapters
 * mapper.
 */
package com.rensarix.lanzhi.res;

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
   * Empty, so get returns its default 0 for every id, the "> 0" branches are never entered, and no
   * binding is built here.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array is answered with null before views[0] is read.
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

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpId = LayoutIdMap.idsByLayout.get(tag);
    return tmpId == null ? 0 : tmpId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Any id other than 0 returns null, because SparseArray.get yields null for an absent key.
    String tmpVar = BrIdNames.namesById.get(localId);
    return tmpVar;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The list has a single entry, so lookups passed on from this mapper reach only the androidx
    // base adapters mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class LayoutIdMap {
    static final HashMap<String, Integer> idsByLayout = new HashMap<String, Integer>(0);
  }

  private static class BrIdNames {
    static final SparseArray<String> namesById = new SparseArray<>(2);
    static {
      namesById.put(0, "_all");
    }
  }

}
