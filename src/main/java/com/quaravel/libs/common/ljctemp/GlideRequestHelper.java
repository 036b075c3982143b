package com.quaravel.libs.common.ljctemp;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Entry point returning {@link RequestManager} objects for Glide requests.
 */
public final class GlideRequestHelper {

  /**
   * Replacement for {@link Glide#with(Context)}.
   * Returns the RequestManager for the given context.
   */
  public static RequestManager with(@NonNull Context context) {
    return Glide.with(context);
  }

  /**
   * Replacement for {@link Glide#with(Activity)}.
   * Returns the RequestManager for the given activity.
   */
  @SuppressWarnings("deprecation")
  public static RequestManager with(@NonNull Activity activity) {
    return Glide.with(activity);
  }

  /**
   * Replacement for {@link Glide#with(FragmentActivity)}.
   * Returns the RequestManager for the given activity.
   */
  public static RequestManager with(@NonNull FragmentActivity activity) {
    return Glide.with(activity);
  }
}
