/*
 * Adapter that forwards each item to onValue and sends both terminal events to onFinished.
 */
package com.quaravel.libs.common.support;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 只关心结果的观察者：onValue 收到每个值，onFailure 收到错误，结束或出错后都会调用 onFinished
 */
public abstract class CommonObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onValue(t);
    }

    @Override
    public void onError(Throwable e) {
        // onFailure runs first, so the error has already been handled when onFinished runs;
        // completion skips onFailure.
        onFailure(e);
        onFinished();
    }

    @Override
    public void onComplete() {
        onFinished();
    }

    public abstract void onValue(T value);

    public void onFailure(Throwable e) {
        // The default only prints the stack trace.
        e.printStackTrace();
    }

    public void onFinished() {
    }
}
