/*
 * Lets the data binding library turn a layout resource id into the matching binding object for
 * three zhidao layouts. getDataBinder maps the resource id to a small local number, checks that
 * the inflated root carries the expected layout tag, and builds the Impl class for that layout.
 * getLayoutId goes the other way, from tag string to resource id. Layouts not listed here yield
 * null from getDataBinder and 0 from getLayoutId.
 */
package com.rensarix.zhidaoUi;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.zhidaoUi.databinding.FragmentZhidaoMessageBindingImpl;
import com.rensarix.zhidaoUi.databinding.ZhiDaoActivityNotificationBindingImpl;
import com.rensarix.zhidaoUi.databinding.ZhidaoActivityMessageDetailBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 means
   * the layout isn't one of these three.
   */
  private static final int LAYOUT_FRAGMENTZHIDAOMESSAGE = 1;

  private static final int LAYOUT_ZHIDAOACTIVITYNOTIFICATION = 2;

  private static final int LAYOUT_ZHIDAOACTIVITYMESSAGEDETAIL = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_zhidao_message, LAYOUT_FRAGMENTZHIDAOMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zhidao_activity_notification, LAYOUT_ZHIDAOACTIVITYNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zhidao_activity_message_detail, LAYOUT_ZHIDAOACTIVITYMESSAGEDETAIL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root's tag must name the layout as "layout/<name>_0". A null tag throws rather than
      // returning null, since the layout id has already matched one of these layouts.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: layoutId R.layout.zhidao_activity_notification gives 2, and a root tagged
      // "layout/zhidao_activity_notification_0" yields a ZhiDaoActivityNotificationBindingImpl.
      // Any other tag throws IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTZHIDAOMESSAGE: {
          if ("layout/fragment_zhidao_message_0".equals(tag)) {
            return new FragmentZhidaoMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_zhidao_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ZHIDAOACTIVITYNOTIFICATION: {
          if ("layout/zhidao_activity_notification_0".equals(tag)) {
            return new ZhiDaoActivityNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zhidao_activity_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ZHIDAOACTIVITYMESSAGEDETAIL: {
          if ("layout/zhidao_activity_message_detail_0".equals(tag)) {
            return new ZhidaoActivityMessageDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zhidao_activity_message_detail is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Every path returns null, so inflation with several root views never gets a binding from this
    // mapper.
    if(views == null || views.length == 0) {
      return null;
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverses the tag check above: only the three exact tag strings map to resource ids, and null
    // or any other string gives 0.
    if (tag == null) {
      return 0;
    }
    switch(tag) {
      case "layout/fragment_zhidao_message_0": return R.layout.fragment_zhidao_message;
      case "layout/zhidao_activity_notification_0": return R.layout.zhidao_activity_notification;
      case "layout/zhidao_activity_message_detail_0": return R.layout.zhidao_activity_message_detail;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
