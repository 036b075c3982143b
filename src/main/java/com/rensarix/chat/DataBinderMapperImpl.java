/*
 * Maps the chat module's three layouts to their binding classes for the data binding framework.
 * getDataBinder turns a layout resource id into a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag and builds the matching Impl binding.
 * getLayoutId runs the other way, from a tag string back to the resource id. The tag strings in
 * both methods must agree for a layout to round-trip.
 */
package com.rensarix.chat;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.chat.databinding.ActivityChatMessageBindingImpl;
import com.rensarix.chat.databinding.ChatSetBaseBindingImpl;
import com.rensarix.chat.databinding.VoiceRecordBaseBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because the lookup table answers 0 for a miss.
   */
  private static final int LAYOUT_ACTIVITYCHATMESSAGE = 1;

  private static final int LAYOUT_ACTIVITYCHATSET = 2;

  private static final int LAYOUT_VIEWVOICERECORD = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_message, LAYOUT_ACTIVITYCHATMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_set, LAYOUT_ACTIVITYCHATSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_voice_record, LAYOUT_VIEWVOICERECORD);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an id not in the table, so any layout outside these three
    // fails the > 0 test and gets null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag can't be matched, so this throws instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHATMESSAGE: {
          if ("layout/activity_chat_message_0".equals(tag)) {
            return new ActivityChatMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATSET: {
          // For example, R.layout.activity_chat_set maps to 2, so a root tagged
          // layout/activity_chat_set_0 gets a ChatSetBaseBindingImpl. Any other tag throws
          // IllegalArgumentException naming the layout.
          if ("layout/activity_chat_set_0".equals(tag)) {
            return new ChatSetBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_set is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWVOICERECORD: {
          if ("layout/view_voice_record_0".equals(tag)) {
            return new VoiceRecordBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_voice_record is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null comes back on every path, including null or empty input.
    if(views == null || views.length == 0) {
      return null;
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag or an unknown tag both give 0.
    if (tag == null) {
      return 0;
    }
    switch(tag) {
      case "layout/activity_chat_message_0": return R.layout.activity_chat_message;
      case "layout/activity_chat_set_0": return R.layout.activity_chat_set;
      case "layout/view_voice_record_0": return R.layout.view_voice_record;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Every id maps to null.
    return null;
  }
}
