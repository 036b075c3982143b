/*
 * Holds the store detail page's twelve views as public final fields: store name, image, address,
 * brief and intro, plus a poster block with title, content, image, time and likes, and two poster
 * layouts. A concrete subclass finds the views and passes them to the constructor, which forwards
 * the component, root and local field count to ViewDataBinding before storing each one.
 */
package com.rensarix.lanzhi_street.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.rensarix.lib_widget.view.RoundAngleImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_lanzhi_street_store_detail, in the form the data binding compiler writes.
 */
public abstract class ActivityStoreDetailBindingBase extends ViewDataBinding {
  @NonNull
  public final LinearLayout hasPosterLayout;
  @NonNull
  public final LinearLayout noPosterLayout;
  @NonNull
  public final TextView posterContent;
  @NonNull
  public final ImageView posterImage;
  @NonNull
  public final TextView posterLike;
  @NonNull
  public final TextView posterTime;
  @NonNull
  public final TextView posterTitle;
  @NonNull
  public final TextView storeAddress;
  @NonNull
  public final TextView storeBrief;
  /**
   * storeImage is the widget library's RoundAngleImageView rather than a plain ImageView, so a
   * subclass must cast its slot to that type.
   */
  @NonNull
  public final RoundAngleImageView storeImage;
  @NonNull
  public final TextView storeIntro;
  @NonNull
  public final TextView storeName;

  protected ActivityStoreDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout hasPosterLayout,
      LinearLayout noPosterLayout,
      TextView posterContent,
      ImageView posterImage,
      TextView posterLike,
      TextView posterTime,
      TextView posterTitle,
      TextView storeAddress,
      TextView storeBrief,
      RoundAngleImageView storeImage,
      TextView storeIntro,
      TextView storeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hasPosterLayout = hasPosterLayout;
    this.noPosterLayout = noPosterLayout;
    this.posterContent = posterContent;
    this.posterImage = posterImage;
    this.posterLike = posterLike;
    this.posterTime = posterTime;
    this.posterTitle = posterTitle;
    this.storeAddress = storeAddress;
    this.storeBrief = storeBrief;
    this.storeImage = storeImage;
    this.storeIntro = storeIntro;
    this.storeName = storeName;
  }
}
