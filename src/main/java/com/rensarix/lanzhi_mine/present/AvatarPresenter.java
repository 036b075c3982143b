/*
 * Uploads a chosen avatar image and loads header action info for the ServiceView. Each request is
 * kept as a presenter disposable and delivered on the main thread. submitFeedback takes a local
 * file path, and on success the view gets the path returned in the upload response.
 */
package com.rensarix.lanzhi_mine.present;

import com.quaravel.lib_bean.bean.QueryHeaderActionInfo;
import com.quaravel.lib_bean.bean.UploadHeaderInfo;
import com.quaravel.libs.common.ljctemp.BasePresenter2;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.rensarix.lanzhi_mine.api.MineRepository;
import com.rensarix.lanzhi_mine.contract.ServiceContract;

import java.io.File;

public class AvatarPresenter extends BasePresenter2<ServiceContract.ServiceView> implements ServiceContract.ServicePresenter {

    @Override
    public void submitFeedback(String path) {

        // The path is wrapped in a File without any check, so a null path throws
        // NullPointerException before any request is made.
        addDisposable(MineRepository.uploadHeader(new File(path))
                .compose(RxSchedulers.ioToMainObservableDefault(getContext()))
                .subscribe(new ResponseConsumer<UploadHeaderInfo>() {
                    @Override
                    protected void onSuccess(UploadHeaderInfo info) {
                        getView().showServiceMessage(info.path);
                    }
                }, new ErrorConsumer()));
    }

    @Override
    public void loadServiceList() {
        // Failures get only the default ErrorConsumer handling; showServiceAction is called on
        // success alone.
        addDisposable(MineRepository.fetchQueryHeaderAction()
                .compose(RxSchedulers.ioToMainObservableDefault(getContext()))
                .subscribe(new ResponseConsumer<QueryHeaderActionInfo>() {
                    @Override
                    protected void onSuccess(QueryHeaderActionInfo info) {
                        getView().showServiceAction(info);
                    }
                }, new ErrorConsumer()));

    }
}
