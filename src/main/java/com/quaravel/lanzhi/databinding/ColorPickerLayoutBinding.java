/*
 * Holds final, typed references to the color-picker layout's views, so callers use fields instead
 * of looking views up. These are a card, a color group with seven color radios, a status-bar view,
 * a pager with its indicator, and a send text. A subclass resolves the views and passes them in
 * once through the constructor.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.rensarix.mediapicker.image.view.IMGColorGroup;
import com.rensarix.mediapicker.image.view.IMGColorRadio;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ColorPickerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final IMGColorGroup colorsGroup;

  @NonNull
  public final IMGColorRadio crBlack;

  @NonNull
  public final IMGColorRadio crBlue;

  @NonNull
  public final IMGColorRadio crGreen;

  @NonNull
  public final IMGColorRadio crPurple;

  @NonNull
  public final IMGColorRadio crRed;

  @NonNull
  public final IMGColorRadio crWhite;

  @NonNull
  public final IMGColorRadio crYellow;

  @NonNull
  public final View mStatusBarView;

  @NonNull
  public final ViewPager mViewPager;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView tvSend;

  /**
   * Parameters are alphabetical by field name, so the radios arrive as black, blue, green, purple,
   * red, white, yellow. All seven share one type, so a caller that swaps two of them still
   * compiles but binds the wrong color.
   */
  protected ColorPickerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, IMGColorGroup colorsGroup, IMGColorRadio crBlack, IMGColorRadio crBlue,
      IMGColorRadio crGreen, IMGColorRadio crPurple, IMGColorRadio crRed, IMGColorRadio crWhite,
      IMGColorRadio crYellow, View mStatusBarView, ViewPager mViewPager,
      MagicIndicator magicIndicator, TextView tvSend) {
    // The local field count tells ViewDataBinding how many observable fields this binding tracks.
    // ColorPickerBinding passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.colorsGroup = colorsGroup;
    this.crBlack = crBlack;
    this.crBlue = crBlue;
    this.crGreen = crGreen;
    this.crPurple = crPurple;
    this.crRed = crRed;
    this.crWhite = crWhite;
    this.crYellow = crYellow;
    this.mStatusBarView = mStatusBarView;
    this.mViewPager = mViewPager;
    this.magicIndicator = magicIndicator;
    this.tvSend = tvSend;
  }
}
