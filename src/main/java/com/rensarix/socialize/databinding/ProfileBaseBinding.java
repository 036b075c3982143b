/*
 * Exposes the boss profile screen's views as public final fields: avatar, back button, name, four
 * labels, message list, info layout and refresh container. The constructor fills each field once.
 */
package com.rensarix.socialize.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_socialize_boss_detail, in the form the data binding compiler writes.
 */
public abstract class ProfileBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;
  @NonNull
  public final ImageView backButton;
  @NonNull
  public final TextView dpNameView;
  @NonNull
  public final TextView juLiLabel;
  @NonNull
  public final RecyclerView msgList;
  @NonNull
  public final LinearLayout otherInfoLayout;
  @NonNull
  public final SmartRefreshLayout refreshLayout;
  @NonNull
  public final TextView tongJieLabel;
  @NonNull
  public final TextView tongYeLabel;
  @NonNull
  public final TextView yinLiuLabel;

  /**
   * Views are assigned by position, so the subclass must pass them in this order. Four arguments
   * are TextViews in a row, so a swap among them would still compile. The count goes to
   * ViewDataBinding to size its observed-field slots; ProfileBinding passes 0.
   */
  protected ProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage,
      ImageView backButton,
      TextView dpNameView,
      TextView juLiLabel,
      RecyclerView msgList,
      LinearLayout otherInfoLayout,
      SmartRefreshLayout refreshLayout,
      TextView tongJieLabel,
      TextView tongYeLabel,
      TextView yinLiuLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.backButton = backButton;
    this.dpNameView = dpNameView;
    this.juLiLabel = juLiLabel;
    this.msgList = msgList;
    this.otherInfoLayout = otherInfoLayout;
    this.refreshLayout = refreshLayout;
    this.tongJieLabel = tongJieLabel;
    this.tongYeLabel = tongYeLabel;
    this.yinLiuLabel = yinLiuLabel;
  }
}
