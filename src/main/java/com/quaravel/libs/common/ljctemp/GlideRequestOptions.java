/*
 * A Glide RequestOptions subclass whose option methods return GlideRequestOptions instead of the
 * base type, so calls chain without casts. Each override calls the RequestOptions implementation
 * and casts the result. The cast relies on the base method handing back an object whose runtime
 * class is this one. The static factories each build a new instance with a single transformation
 * applied, so every caller gets its own object.
 */
package com.quaravel.libs.common.ljctemp;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options whose option methods return this type.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

  public GlideRequestOptions() {
    super();
  }

  /**
   * A new instance per call means later changes by one caller never reach another caller's
   * options.
   */
  public static GlideRequestOptions centerCropTransform() {
    return new GlideRequestOptions().centerCrop();
  }

  public static GlideRequestOptions fitCenterTransform() {
    return new GlideRequestOptions().fitCenter();
  }

  public static GlideRequestOptions centerInsideTransform() {
    return new GlideRequestOptions().centerInside();
  }

  public static GlideRequestOptions circleCropTransform() {
    return new GlideRequestOptions().circleCrop();
  }

  /**
   * super.clone() keeps the runtime class of the object, which is why the downcast to
   * GlideRequestOptions succeeds.
   */
  @Override
  public GlideRequestOptions clone() {
    return (GlideRequestOptions) super.clone();
  }

  /**
   * Glide requires a multiplier between 0 and 1 and throws IllegalArgumentException otherwise; for
   * example, 0.5f loads at half the target size.
   */
  @Override
  public GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
    return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
  }

  /**
   * Animations stay on unless flag is false, which turns them off as dontAnimate() does.
   */
  public GlideRequestOptions enableAnimation(boolean flag) {
    // true returns this unchanged, so it leaves any earlier dontAnimate in place; false behaves
    // exactly like dontAnimate().
    return flag ? this : dontAnimate();
  }

  @Override
  public GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
    return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
  }

  @Override
  public GlideRequestOptions priority(@NonNull Priority priority) {
    return (GlideRequestOptions) super.priority(priority);
  }

  @Override
  public GlideRequestOptions placeholder(int resourceId) {
    return (GlideRequestOptions) super.placeholder(resourceId);
  }

  @Override
  public GlideRequestOptions error(int resourceId) {
    return (GlideRequestOptions) super.error(resourceId);
  }

  @Override
  public GlideRequestOptions skipMemoryCache(boolean skip) {
    return (GlideRequestOptions) super.skipMemoryCache(skip);
  }

  @Override
  public GlideRequestOptions override(int width, int height) {
    return (GlideRequestOptions) super.override(width, height);
  }

  /**
   * The timeout is in milliseconds and applies to the network fetch.
   */
  @Override
  public GlideRequestOptions timeout(int timeout) {
    return (GlideRequestOptions) super.timeout(timeout);
  }

  @Override
  public GlideRequestOptions format(@NonNull DecodeFormat format) {
    return (GlideRequestOptions) super.format(format);
  }

  /**
   * Delegates to clone(), so the result has the same type and copy behaviour as clone().
   */
  public GlideRequestOptions copyOptions() {
    return clone();
  }

  @Override
  public <Y> GlideRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
    return (GlideRequestOptions) super.set(option, value);
  }

  @Override
  public GlideRequestOptions decode(@NonNull Class<?> clazz) {
    return (GlideRequestOptions) super.decode(clazz);
  }

  /**
   * The value is the frame time in microseconds used when a bitmap is decoded from a video.
   */
  @Override
  public GlideRequestOptions frame(long value) {
    return (GlideRequestOptions) super.frame(value);
  }

  @Override
  public GlideRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
    return (GlideRequestOptions) super.downsample(strategy);
  }

  @Override
  public GlideRequestOptions centerCrop() {
    return (GlideRequestOptions) super.centerCrop();
  }

  @Override
  public GlideRequestOptions fitCenter() {
    return (GlideRequestOptions) super.fitCenter();
  }

  @Override
  public GlideRequestOptions centerInside() {
    return (GlideRequestOptions) super.centerInside();
  }

  @Override
  public GlideRequestOptions circleCrop() {
    return (GlideRequestOptions) super.circleCrop();
  }

  @Override
  public GlideRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
    return (GlideRequestOptions) super.transform(transformation);
  }

  /**
   * Only options explicitly set in other are copied over, and they replace the matching values
   * here.
   */
  @Override
  public GlideRequestOptions apply(@NonNull BaseRequestOptions<?> other) {
    return (GlideRequestOptions) super.apply(other);
  }

  /**
   * Removes every transformation set so far, including one applied by the static factories above.
   */
  @Override
  public GlideRequestOptions dontTransform() {
    return (GlideRequestOptions) super.dontTransform();
  }

  @Override
  public GlideRequestOptions dontAnimate() {
    return (GlideRequestOptions) super.dontAnimate();
  }
}
