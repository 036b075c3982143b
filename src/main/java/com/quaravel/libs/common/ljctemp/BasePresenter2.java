package com.quaravel.libs.common.ljctemp;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaravel.libs.common.base.LegacyMarker;
import com.quaravel.libs.common.base.LoadView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 基础 Presenter
 *
 */
@Deprecated
public class BasePresenter2<V extends LegacyMarker> implements LoadView<V> {
    private Context context;
    private V view;
    private CompositeDisposable disposables;

    @Override
    public void attachContext(Context context) {
	    this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void attachView(@NonNull V v) {
        // Each call replaces the container without touching the old one. Disposables added earlier
        // are no longer tracked.
        view = v;
        // 这里指的是 View 创建时 Presenter 也同时创建
        disposables = new CompositeDisposable();
    }

    /**
     * View 解绑时回调此方法
     */
    @Override
    public void detachView() {
        // After this, getView() returns null and addDisposable ignores new disposables until
        // attachView runs again.
        view = null;
        if (null != disposables) {
            disposables.clear();
            disposables = null;
        }
    }

    public void addDisposable(@Nullable Disposable disposable) {
        // The disposable is dropped silently before attachView or after detachView, and when it
        // is null.
        if (null == disposables) {
            return;
        }
        if(null == disposable){
            return;
        }
        disposables.add(disposable);
    }

    /**
     * 注意：这里会有返回为空的情况，比如点击了 Button 执行了某个操作后 Activity 被销毁了，之后网络回调
     * 仍然回调了过来，此时 getView() 就会返回 null，所以请处理好该情况
     */
    @Nullable
    public V getView() {
        return view;
    }
}
