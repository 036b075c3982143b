package com.quaravel.libs.common.ljctemp;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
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
   * Each short-named override forwards to its named method below. That method calls the
   * same-signature method on RequestOptions and casts the result, so chained calls keep returning
   * GlideRequestOptions. The letter overloads are not interchangeable: a(int) is placeholder,
   * b(int) error, c(int) timeout; a(boolean) is enableAnimation, b(boolean) skipMemoryCache.
   */
  @Override
  public BaseRequestOptions a(float arg1) {
    return sizeMultiplier(arg1);
  }
  @Override
  public BaseRequestOptions a(boolean arg1) {
    return enableAnimation(arg1);
  }
  @Override
  public BaseRequestOptions a(DiskCacheStrategy arg1) {
    return diskCacheStrategy(arg1);
  }
  @Override
  public BaseRequestOptions a(Priority arg1) {
    return priority(arg1);
  }

  @Override
  public BaseRequestOptions a(int arg1) {
    return placeholder(arg1);
  }
  @Override
  public BaseRequestOptions b(int arg1) {
    return error(arg1);
  }
  @Override
  public BaseRequestOptions b(boolean arg1) {
    return skipMemoryCache(arg1);
  }
  @Override
  public BaseRequestOptions c(int arg1, int arg2) {
    return override(arg1, arg2);
  }
  @Override
  public BaseRequestOptions c(int arg1) {
    return timeout(arg1);
  }
  @Override
  public BaseRequestOptions a(com.bumptech.glide.load.c arg1) {
    return encodeFormat(arg1);
  }
  @Override
  public BaseRequestOptions c() {
    return copyOptions();
  }
  @Override
  public BaseRequestOptions a(Option arg1, Object arg2) {
    return set(arg1, arg2);
  }
  @Override
  public BaseRequestOptions a(Class arg1) {
    return decode(arg1);
  }
  @Override
  public BaseRequestOptions a(long arg1) {
    return frame(arg1);
  }
  @Override
  public BaseRequestOptions a(Transformation arg1) {
    return transform(arg1);
  }
  @Override
  public BaseRequestOptions b(BaseRequestOptions arg1) {
    return apply(arg1);
  }
  @Override
  public BaseRequestOptions a(DownsampleStrategy arg1) {
    return downsample(arg1);
  }
  @Override
  public BaseRequestOptions f() {
    return centerCrop();
  }
  @Override
  public BaseRequestOptions g() {
    return centerCropTransform();
  }
  @Override
  public BaseRequestOptions h() {
    return fitCenter();
  }
  @Override
  public BaseRequestOptions i() {
    return centerInside();
  }
  @Override
  public BaseRequestOptions j() {
    return fitCenterTransform();
  }
  @Override
  public BaseRequestOptions k() {
    return centerInsideTransform();
  }

  @Override
  public BaseRequestOptions l() {
    return circleCropTransform();
  }
  @Override
  public BaseRequestOptions m() {
    return dontTransform();
  }

  @Override
  public BaseRequestOptions n() {
    return dontAnimate();
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    return copyOptions();
  }

  public GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
    // The cast assumes the superclass returns a GlideRequestOptions, normally this instance; any
    // other result throws ClassCastException.
    return (GlideRequestOptions) super.a(sizeMultiplier);
  }

  public GlideRequestOptions enableAnimation(boolean flag) {
    return (GlideRequestOptions) super.a(flag);
  }

  public GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
    return (GlideRequestOptions) super.a(diskCacheStrategy);
  }

  public GlideRequestOptions priority(@NonNull Priority priority) {
    return (GlideRequestOptions) super.a(priority);
  }

  public GlideRequestOptions placeholder(int resourceId) {
    return (GlideRequestOptions) super.a(resourceId);
  }

  public GlideRequestOptions error(int resourceId) {
    return (GlideRequestOptions) super.b(resourceId);
  }

  public GlideRequestOptions skipMemoryCache(boolean skip) {
    return (GlideRequestOptions) super.b(skip);
  }

  public GlideRequestOptions override(int width, int height) {
    return (GlideRequestOptions) super.c(width, height);
  }

  public GlideRequestOptions timeout(int timeout) {
    return (GlideRequestOptions) super.c(timeout);
  }

  public GlideRequestOptions encodeFormat(@NonNull com.bumptech.glide.load.c blah) {
    return (GlideRequestOptions) super.a(blah);
  }

  public GlideRequestOptions copyOptions() {
    return (GlideRequestOptions) super.c();
  }

  /**
   * The type parameter ties the value to the option's type. The a(Option, Object) override reaches
   * this through raw types, without that check.
   */
  public <Y> GlideRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
    return (GlideRequestOptions) super.a(option, value);
  }

  public GlideRequestOptions decode(@NonNull Class<?> clazz) {
    return (GlideRequestOptions) super.a(clazz);
  }

  public GlideRequestOptions frame(long value) {
    return (GlideRequestOptions) super.a(value);
  }

  public GlideRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
    return (GlideRequestOptions) super.a(strategy);
  }

  public GlideRequestOptions centerCrop() {
    return (GlideRequestOptions) super.f();
  }

  public GlideRequestOptions centerCropTransform() {
    return (GlideRequestOptions) super.g();
  }

  public GlideRequestOptions fitCenter() {
    return (GlideRequestOptions) super.h();
  }

  public GlideRequestOptions centerInside() {
    return (GlideRequestOptions) super.i();
  }

  public GlideRequestOptions fitCenterTransform() {
    return (GlideRequestOptions) super.j();
  }

  public GlideRequestOptions centerInsideTransform() {
    return (GlideRequestOptions) super.k();
  }

  /**
   * Typed to Transformation<Bitmap>, while the a(Transformation) override passes a raw
   * Transformation through unchecked.
   */
  public GlideRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
    return (GlideRequestOptions) super.a(transformation);
  }

  public GlideRequestOptions circleCropTransform() {
    return (GlideRequestOptions) super.l();
  }

  public GlideRequestOptions apply(@NonNull BaseRequestOptions<?> other) {
    return (GlideRequestOptions) super.b(other);
  }

  public GlideRequestOptions dontTransform() {
    return (GlideRequestOptions) super.m();
  }

  public GlideRequestOptions dontAnimate() {
    return (GlideRequestOptions) super.n();
  }
}
