/*
 * Holds typed references to the eight views of the publish screen that have ids, so screen code
 * can reach them without lookups. A subclass finds the views in the inflated tree and passes them
 * to the constructor, which stores each one once. The fields are final and never reassigned. The
 * ViewDataBinding base keeps the root view and schedules rebinds.
 */
package com.rensarix.socialize.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.rensarix.lib_widget.view.HyxFilterEditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_social_publish, in the form the data binding compiler writes.
 */
public abstract class PublishBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView bottomDeleteTips;
  @NonNull
  public final TextView bottomTips;
  @NonNull
  public final FrameLayout bottomTipsLayout;
  @NonNull
  public final TextView cancelButton;
  @NonNull
  public final HyxFilterEditText contentInput;
  @NonNull
  public final RecyclerView imageList;
  @NonNull
  public final TextView inputCount;
  @NonNull
  public final TextView submitButton;

  /**
   * Arguments arrive in the same order as the fields. Swapping two of the same type, such as the
   * five TextViews, would still compile but bind the wrong view.
   */
  protected PublishBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bottomDeleteTips,
      TextView bottomTips,
      FrameLayout bottomTipsLayout,
      TextView cancelButton,
      HyxFilterEditText contentInput,
      RecyclerView imageList,
      TextView inputCount,
      TextView submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDeleteTips = bottomDeleteTips;
    this.bottomTips = bottomTips;
    this.bottomTipsLayout = bottomTipsLayout;
    this.cancelButton = cancelButton;
    this.contentInput = contentInput;
    this.imageList = imageList;
    this.inputCount = inputCount;
    this.submitButton = submitButton;
  }
}
