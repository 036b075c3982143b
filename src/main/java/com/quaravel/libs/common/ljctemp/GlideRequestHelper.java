package com.quaravel.libs.common.ljctemp;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * Entry point returning {@link GlideRequests} objects for Glide requests.
 */
public final class GlideRequestHelper {

  /**
   * Replacement for {@link Glide#with(Context)}.
   * Returns the GlideRequests object for the given context.
   */
  public static GlideRequests with(@NonNull Context context) {
    // Each overload casts Glide's result to GlideRequests. This holds only when Glide is set up to
    // return that type; otherwise ClassCastException is thrown.
    return (GlideRequests) Glide.with(context);
  }

  /**
   * Replacement for {@link Glide#with(Activity)}.
   * Returns the GlideRequests object for the given activity.
   */
  @SuppressWarnings("deprecation")
  public static GlideRequests with(@NonNull Activity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  /**
   * Replacement for {@link Glide#with(FragmentActivity)}.
   * Returns the GlideRequests object for the given activity.
   */
  public static GlideRequests with(@NonNull FragmentActivity activity) {
    return (GlideRequests) Glide.with(activity);
  }
}
