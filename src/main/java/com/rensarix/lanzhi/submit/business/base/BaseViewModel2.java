/*
 * View model base that collects RxJava subscriptions through addDisposable and clears them all
 * when the view model is cleared.
 */
package com.rensarix.lanzhi.submit.business.base;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseViewModel2 extends AndroidViewModel {

    /**
     * Created lazily on the first addDisposable, so it stays null for models that never subscribe.
     */
    private CompositeDisposable disposables;

    public BaseViewModel2(Application application) {
        super(application);
    }

    protected void addDisposable(Disposable disposable) {
        if (disposables == null) disposables = new CompositeDisposable();
        disposables.add(disposable);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear() disposes every held subscription but leaves the container usable, unlike
        // dispose().
        if (disposables != null && !disposables.isDisposed()) disposables.clear();
    }
}
