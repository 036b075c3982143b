/*
 * Exposes the message detail screen's twenty-two views as public final fields: reply input and
 * send button, images, likes, comments, reply list, refresh and scroll containers, and the author
 * and text fields. The constructor assigns each field once, so callers use them directly instead
 * of looking views up by id.
 */
package com.rensarix.socialize.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.rensarix.lib_widget.ExpandTextView;
import com.rensarix.lib_widget.view.HyxFilterEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_socialize_message_detail, in the form the data binding compiler writes.
 */
public abstract class MomentDetailBaseBinding extends ViewDataBinding {
  /**
   * etReply is typed as HyxFilterEditText rather than a plain EditText, so callers can use that
   * class's own methods without a cast.
   */
  @NonNull
  public final HyxFilterEditText etReply;
  @NonNull
  public final FrameLayout flImages;
  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final ImageView ivHead;
  @NonNull
  public final ImageView ivSingleImage;
  @NonNull
  public final ImageView ivZan;
  @NonNull
  public final LinearLayout llBottomBar;
  @NonNull
  public final LinearLayout llComment;
  @NonNull
  public final LinearLayout llInputLayout;
  @NonNull
  public final LinearLayout llZan;
  @NonNull
  public final SmartRefreshLayout refreshLayout;
  @NonNull
  public final RecyclerView rvImage;
  @NonNull
  public final RecyclerView rvReply;
  @NonNull
  public final NestedScrollView scrollView;
  @NonNull
  public final ExpandTextView tvContent;
  @NonNull
  public final TextView tvDelete;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final TextView tvReplyCount;
  @NonNull
  public final TextView tvSend;
  @NonNull
  public final TextView tvTime;
  @NonNull
  public final TextView tvZan;
  @NonNull
  public final TextView tvZanCount;

  /**
   * The parameters are matched to fields by position, so the subclass's casts must keep this exact
   * order. A swap between two views of the same type, such as tvZan and tvZanCount, would compile
   * and mix up the fields.
   */
  protected MomentDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HyxFilterEditText etReply,
      FrameLayout flImages,
      ImageView ivBack,
      ImageView ivHead,
      ImageView ivSingleImage,
      ImageView ivZan,
      LinearLayout llBottomBar,
      LinearLayout llComment,
      LinearLayout llInputLayout,
      LinearLayout llZan,
      SmartRefreshLayout refreshLayout,
      RecyclerView rvImage,
      RecyclerView rvReply,
      NestedScrollView scrollView,
      ExpandTextView tvContent,
      TextView tvDelete,
      TextView tvName,
      TextView tvReplyCount,
      TextView tvSend,
      TextView tvTime,
      TextView tvZan,
      TextView tvZanCount) {
    // _localFieldCount sizes ViewDataBinding's observed-field slots; MomentDetailBinding passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.etReply = etReply;
    this.flImages = flImages;
    this.ivBack = ivBack;
    this.ivHead = ivHead;
    this.ivSingleImage = ivSingleImage;
    this.ivZan = ivZan;
    this.llBottomBar = llBottomBar;
    this.llComment = llComment;
    this.llInputLayout = llInputLayout;
    this.llZan = llZan;
    this.refreshLayout = refreshLayout;
    this.rvImage = rvImage;
    this.rvReply = rvReply;
    this.scrollView = scrollView;
    this.tvContent = tvContent;
    this.tvDelete = tvDelete;
    this.tvName = tvName;
    this.tvReplyCount = tvReplyCount;
    this.tvSend = tvSend;
    this.tvTime = tvTime;
    this.tvZan = tvZan;
    this.tvZanCount = tvZanCount;
  }
}
