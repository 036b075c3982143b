/*
 * Holds final references to a message list's RecyclerView and its bottom and top text views. A
 * subclass constructor sets them once, passing arguments in the alphabetical parameter order rc,
 * tvMsgBot, tvMsgTop.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MsgListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rc;

  @NonNull
  public final TextView tvMsgBot;

  @NonNull
  public final TextView tvMsgTop;

  protected MsgListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rc, TextView tvMsgBot, TextView tvMsgTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rc = rc;
    this.tvMsgBot = tvMsgBot;
    this.tvMsgTop = tvMsgTop;
  }
}
