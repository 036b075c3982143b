/*
 * Runs single poster actions from a dialog. Each method makes one ApiRepository call on io with
 * its result delivered on main, bound to the activity's lifecycle, and on success calls the
 * matching PosterDialogView method. Errors go to the default ErrorConsumer, and no view method is
 * called for them.
 */
package com.quaravel.lanzhi.mvp.presenter;

import androidx.appcompat.app.AppCompatActivity;

import com.quaravel.lib_bean.bean.NullInfo;
import com.quaravel.libs.common.api.endpoints.ApiRepository;
import com.quaravel.libs.common.base.BasePresenter;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.utils.CommonUtils;

public class ZhiDaoPosterDialogPresenter extends BasePresenter {

    /**
     * Set once in the constructor and used in every success callback, so it must not be null.
     */
    private PosterDialogView view;

    public ZhiDaoPosterDialogPresenter(PosterDialogView view) {
        this.view = view;
    }

    public void submitPoster(AppCompatActivity activity, String posterId) {
        // Sends the same removePoster request as withdrawPoster; the two methods differ only in
        // which view callback follows success.
        ApiRepository.removePoster(posterId)
                .compose(RxSchedulers.ioToMain(activity))
                .as(CommonUtils.bindLifecycle(activity))
                .subscribe(new ResponseConsumer<NullInfo>() {
                    @Override
                    protected void onSuccess(NullInfo nullInfo) {
                        view.onSubmitted();
                    }
                }, new ErrorConsumer());
    }

    public void withdrawPoster(AppCompatActivity activity, String posterId) {
        ApiRepository.removePoster(posterId)
                .compose(RxSchedulers.ioToMain(activity))
                .as(CommonUtils.bindLifecycle(activity))
                .subscribe(new ResponseConsumer<NullInfo>() {
                    @Override
                    protected void onSuccess(NullInfo nullInfo) {
                        view.onWithdrawn();
                    }
                }, new ErrorConsumer());
    }

    public void deletePoster(AppCompatActivity activity, String posterId) {
        // Unlike the other two actions, this one sends cancelPoster and then reports onDeleted.
        ApiRepository.cancelPoster(posterId)
                .compose(RxSchedulers.ioToMain(activity))
                .as(CommonUtils.bindLifecycle(activity))
                .subscribe(new ResponseConsumer<NullInfo>() {
                    @Override
                    protected void onSuccess(NullInfo nullInfo) {
                        view.onDeleted();
                    }
                }, new ErrorConsumer());
    }

    public interface PosterDialogView {
        void onWithdrawn();
        void onDeleted();
        void onSubmitted();
    }

}
